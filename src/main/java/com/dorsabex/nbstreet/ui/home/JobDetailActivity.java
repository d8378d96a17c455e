/*
 * Shows one job's details, loaded by an id from the launching intent, and lets the user collect,
 * share, contact the company or send a resume. onCreate sets the layout and binds the views; init
 * then reads the cached user, creates a JobPresenter and requests the detail behind a wait dialog.
 * Every presenter reply comes back through onLoadComplete. An error shows its message, a success
 * reply updates the collect or delivery state, and a JobUiModel is stored in model and rendered by
 * buildData. The click branches that need job data check model, which stays null until the detail
 * arrives.
 */
package com.dorsabex.nbstreet.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.UmengUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.home.JobPresenter;
import com.dorsabex.nbstreet.ui.message.ChatActivity;
import com.dorsabex.umeng.lib.UmengShareContent;

/**
 * 职位详情
 */
public class JobDetailActivity extends AppCompatActivity implements ILoadPVListener {

    /**
     * Result codes compared in onAddFriendResult. Each one selects a Snackbar message, and a value
     * matching none of them shows nothing.
     */
    static final int ISFRIEND = 1 , ISYOURSELF = 2 , ISINVITATION = 3 , INTERNETERROR = 4 ,INVITATIONOK = 5;

    /**
     * These view fields are filled by ButterKnife.inject in onCreate and are null before that
     * call. They must stay non-private so the binder can assign them directly.
     */
    @InjectView(R.id.id_title)
    TextView                                        mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView                                       mRightImage;
    @InjectView(R.id.id_jobnameTv)
    TextView                                        mJobnameTv;
    @InjectView(R.id.id_addtimeTv)
    TextView                                        mAddTimeTv;
    @InjectView(R.id.id_jobMoney)
    TextView                                        mJobMoney;
    @InjectView(R.id.id_jobAddr)
    TextView                                        mJobAddr;
    @InjectView(R.id.id_jobProperty)
    TextView                                        mJobProperty;
    @InjectView(R.id.id_jobWorkExp)
    TextView                                        mJobWorkExp;
    @InjectView(R.id.id_jobDegree)
    TextView                                        mJobDegree;
    @InjectView(R.id.id_jobSalfgoldImg)
    ImageView                                       mJobSalfgoldImg;
    @InjectView(R.id.id_companyLay)
    LinearLayout                                    mCompanyLay;
    @InjectView(R.id.id_companyimg)
    ImageView                                       mCompanyimg;
    @InjectView(R.id.id_companyname)
    TextView                                        mCompanyname;
    @InjectView(R.id.id_companytype)
    TextView                                        mCompanytype;
    @InjectView(R.id.id_companyscope)
    TextView                                        mCompanyscope;
    @InjectView(R.id.id_arrowrightImage)
    ImageView                                       mArrowrightImage;
    @InjectView(R.id.id_dividerLine)
    View                                            mDividerLine;
    @InjectView(R.id.id_jobRequire)
    TextView                                        mJobRequire;
    @InjectView(R.id.id_send_resume_tv)
    TextView                                        mSendResumeTv;
    @InjectView(R.id.id_recommendJobsLay)
    LinearLayout                                    mRecommendJobsLay;
    @InjectView(R.id.id_connect_lay)
    LinearLayout                                    mConnectLay;

    /**
     * Sends the requests and reports each reply back through this activity's ILoadPVListener
     * methods.
     */
    JobPresenter                                    mPresenter;
    String                                          jobId;
    Context                                         mContext;
    /**
     * Local copies of the job's flags, taken from each loaded JobUiModel. Afterwards isLove and
     * isDeliver change only when a matching success reply arrives.
     */
    boolean                                         isLove , isFriend , isDeliver;
    /**
     * Holds the collect state asked of the server; it is copied into isLove only on success.
     */
    boolean                                         loveRequested;
    JobUiModel                                      model;
    /**
     * The signed-in user, read from the cache. A non-empty companyName marks a company account.
     */
    UserUiModel                                     user;
    /**
     * Created on the first request and reused; onLoadComplete hides it after any reply.
     */
    MaterialDialog                                  waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, since inject searches it for every required id.
        setContentView(R.layout.main_home_jobdetail_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        // processBundle calls finish when the intent has no jobId, but finish does not stop this
        // method. The isFinishing check returns before a request is made with a null id.
        processBundle();
        if (isFinishing()) return;

        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        // For a company account the contact bar is hidden and the collect icon made invisible. The
        // id_rightLay branch of click also does nothing for such users.
        if (!TextUtils.isEmpty(user.companyName)) {
            mConnectLay.setVisibility(View.GONE);  //HR只看不能联系～
            mRightImage.setVisibility(View.INVISIBLE);
        }
        mPresenter = new JobPresenter(this);
        mTitle.setText(R.string.main_jobdetail);
        // Shows the not-collected icon until the detail reply sets the real state.
        mRightImage.setImageResource(R.drawable.common_unlove);
        getJobDetail();
    }

    private void processBundle() {
        jobId = getIntent().getStringExtra("jobId");
        // Only a missing extra is rejected here.
        if (jobId == null) {
            finish();
        }
    }

    private void getJobDetail() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this , R.string.common_please_wait);
        }
        waitDialog.show();
        // Sends the user id along with the job id. The reply is a JobUiModel, handled in
        // onLoadComplete.
        mPresenter.getJobDetail(mContext ,jobId ,user.userId);
    }

    @OnClick({ R.id.id_leftLay, R.id.id_rightLay, R.id.id_companyLay, R.id.id_rightLay1, R.id.id_connect_hr_lin, R.id.id_send_resume })
    void click(View v) {
        // Dispatches on the tapped view's id. id_companyLay is bound to click but has no branch;
        // buildData later replaces its listener so that company taps open CompanyDetailActivity
        // directly.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                //should ALL is studentUser
                if (TextUtils.isEmpty(user.companyName)) {
                    if (model != null) {
                        // Requests the opposite of the current state: with isLove false this asks
                        // to collect (true), and with isLove true it asks to cancel (false).
                        loveRequested = isLove ? false : true;
                        mPresenter.collectJob(mContext , jobId , user.userId , loveRequested);
                    }else {
                        // With no loaded detail there is no job state to toggle, so only a message
                        // is shown.
                        Snackbar.make(mTitle , "职位详情获取失败" , Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.id_rightLay1: {
                if (model == null) {
                    Snackbar.make(mTitle , "职位详情获取失败" , Snackbar.LENGTH_SHORT).show();
                    break;
                }
                // The share link carries the job id and the current time in milliseconds. The
                // title, image and text come from the loaded model.
                String url = "http://app.share-host.example/webview/share.html?"+jobId+"&"+System.currentTimeMillis()+"/";
                UmengUtils.showSharePopup(this,
                        new UmengShareContent(
                                model.jobName+"｜招聘广场" ,
                                url ,
                                model.companyImg ,
                                "大家快来查看"+
                                        model.jobName+"这个职位吧！"+
                                        "#友前途，不寂寞#"));
            }
                break;
            case R.id.id_connect_hr_lin:
                if (model == null) {
                    Snackbar.make(mTitle , "职位详情获取失败" , Snackbar.LENGTH_SHORT).show();
                    break;
                }
                //跳转到环信单聊～
                if (isFriend) {
                    // Already friends: opens a single chat with the company, using
                    // model.companyEasemobId as the peer.
                    ChatFriendModel friend = new ChatFriendModel(model.companyId,model.companyEasemobId,model.companyImg,model.companyName);
                    startActivity(new Intent(mContext, ChatActivity.class)
                            .putExtra("friend" ,friend)
                            .putExtra("type" , "single"));
                }else {
                    //添加好友
                    //弹出加好友对话框prompt_job_addfriend
                    new MaterialDialog.Builder(mContext)
                            .title(getResources().getString(R.string.prompt_title))
                            .content(getResources().getString(R.string.prompt_job_addfriend))
                            .positiveText(getResources().getString(R.string.prompt_yes))
                            .negativeText(getResources().getString(R.string.prompt_no))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);


                                    // On confirm, a friend request is sent with the student's name
                                    // and picture. Its outcome arrives in onAddFriendResult as one
                                    // of the result codes.
                                    mPresenter.addFriend(user.userId, model.companyEasemobId, user.studentTrueName,
                                                         user.studentPic, new JobPresenter.AddFriendCallBack() {
                                        @Override
                                        public void onAddFriendResult(int result) {
                                            switch (result) {
                                                case ISYOURSELF:
                                                    Snackbar.make(mTitle ,
                                                                  R.string.message_add_contact_error_isyourself ,
                                                                  Snackbar.LENGTH_LONG).show();
                                                    break;
                                                case ISFRIEND:
                                                    Snackbar.make(mTitle ,
                                                                  R.string.message_add_contact_error_isfriend ,
                                                                  Snackbar.LENGTH_LONG).show();
                                                    break;
                                                case ISINVITATION:
                                                    Snackbar.make(mTitle,
                                                                  R.string.message_add_contact_error_isinvitated,
                                                                  Snackbar.LENGTH_LONG).show();
                                                    break;
                                                case INVITATIONOK:
                                                    Snackbar.make(mTitle,
                                                                  R.string.message_add_contact_invitate_ok,
                                                                  Snackbar.LENGTH_LONG).show();
                                                    break;
                                                case INTERNETERROR:
                                                    Snackbar.make(mTitle,
                                                                  R.string.message_add_contact_error_interneterror,
                                                                  Snackbar.LENGTH_LONG).show();
                                                    break;
                                            }
                                        }
                                    });
                                    // The dialog closes as soon as the request is sent, without
                                    // waiting for onAddFriendResult.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
                break;
            case R.id.id_send_resume:
                //不在deliver过去就直接投递
                if (model != null) {
                    if (isDeliver) {
                        // Already delivered: only an informational dialog is shown, and no request
                        // is sent.
                        new MaterialDialog.Builder(this)
                                .title(getResources().getString(R.string.prompt_title))
                                .content(getResources().getString(R.string.prompt_job_delivered))
                                .positiveText(getResources().getString(R.string.prompt_yes))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    }else {
                        // The delivery request carries the company id. Its success reply sets
                        // isDeliver and relabels the button in onLoadComplete.
                        mPresenter.deliver(mContext , jobId , user.userId , model.companyId);
                    }
                }else {
                    Snackbar.make(mTitle , "职位详情获取失败" , Snackbar.LENGTH_SHORT).show();
                }

        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Every reply type closes the wait dialog if it is showing, so collect and delivery
        // replies close it too.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle ,errorModel.error ,Snackbar.LENGTH_SHORT).show();
        }else if (object instanceof HttpSuccessModel) {
            // This local model is the success reply; inside this branch it hides the JobUiModel
            // field of the same name.
            HttpSuccessModel model = (HttpSuccessModel) object;
            // The presenter labels each reply, so the status text tells collect ("收藏成功",
            // "取消收藏成功") from deliver ("简历投递成功"). The status message is shown whether or
            // not it matched.
            if (model.getStatu().contains("收藏成功")) {
                // The local flag takes the requested value only after the server confirms, so the
                // icon follows the confirmed state.
                isLove = loveRequested;
                // Example: with isLove true, loveRequested is false. The reply 取消收藏成功 also
                // contains 收藏成功, so this branch sets isLove to false and shows the unlove icon.
                mRightImage.setImageResource(isLove ? R.drawable.common_love : R.drawable.common_unlove);
            }else if (model.getStatu().contains("投递成功")) {
                // From now on, taps on send resume lead only to the already-delivered dialog.
                isDeliver = true;
                mSendResumeTv.setText("已投递");
            }
            Snackbar.make(mTitle , model.getStatu() ,Snackbar.LENGTH_SHORT).show();
        }else if (object instanceof JobUiModel) {
            // A fresh detail reply overwrites all three local flags with the server's values
            // before rendering.
            model = (JobUiModel) object;
            isLove = model.isLove;
            isFriend = model.isFriend;
            isDeliver = model.isDeliver;
            buildData(model);
        }
    }

    /**
     * The typed overload does nothing on this screen.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {}

    /**
     * Fills every detail view from the model and rebuilds the recommended-job rows. It runs each
     * time a JobUiModel reply arrives.
     */
    private void buildData(final JobUiModel model) {
        mJobnameTv.setText(model.jobName);
        // The add-time label is the resource prefix followed directly by model.addTime, with no
        // separator.
        mAddTimeTv.setText(getResources().getString(R.string.main_home_add_time) + model.addTime);
        mJobMoney.setText(model.jobMoney);
        mJobAddr.setText(model.addr);
        mJobProperty.setText(model.property);
        mJobWorkExp.setText(model.workExp);
        mJobDegree.setText(model.degree);
        mRightImage.setImageResource(model.isLove ? R.drawable.common_love : R.drawable.common_unlove);

        mJobSalfgoldImg.setImageResource(model.safeguardGold ? R.drawable.jobdetail_salfgold_yes : R.drawable.jobdetail_salfgold_no);

        // Replaces the debounced listener bound at injection. After the detail loads, a company
        // tap opens its detail page with companyId and no longer reaches click.
        mCompanyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(JobDetailActivity.this, CompanyDetailActivity.class)
                                        .putExtra("companyId", model.companyId));
            }
        });
        // Loads the company logo through GlideRoundTransform with 6 as its argument, showing the
        // default icon until the image arrives.
        Glide.with(this)
             .load(model.companyImg)
             .transform(new GlideRoundTransform(mContext , 6))
             .placeholder(R.drawable.leftmenu_resume_default_icon)
             .into(mCompanyimg);
        mCompanyname.setText(model.companyName);
        mCompanytype.setText(model.companyIndustryName);
        mCompanyscope.setText(model.companyScope);
        // Shows the arrow and hides the divider once data is present.
        mArrowrightImage.setVisibility(View.VISIBLE);
        mDividerLine.setVisibility(View.GONE);
        mJobRequire.setText(model.jobRequire);
        // Only the delivered case sets the text. Otherwise the label keeps what the layout or an
        // earlier render gave it.
        if (isDeliver) {
            mSendResumeTv.setText("已投递");
        }
        //recommendjobs
        mRecommendJobsLay.removeAllViews();
        if (model.recommendJobs != null) {
            for (final JobUiModel entity : model.recommendJobs) {
                // The row is inflated without a parent, so its root's layout_ attributes are not
                // applied and addView gives it the container's default layout params.
                View subView = LayoutInflater.from(this).inflate(R.layout.main_home_fragment_recysubitem1_layout, null);
                // The holder binds the row's own child views through its injector.
                SubViewHolder subView1Holder = new SubViewHolder(subView);

                subView1Holder.mJobname.setText(entity.jobName);
                subView1Holder.mCompanyname.setText(entity.companyName);
                subView1Holder.mMoney.setText(entity.jobMoney);
                subView1Holder.mAddr.setText(entity.addr);
                subView1Holder.mDegree.setText(entity.degree);
                // The company image is hidden in these rows. The love button only shows the
                // entity's state; no click handler is set on it here.
                subView1Holder.mJobCompanyImg.setVisibility(View.GONE);
                subView1Holder.mLoveBtn.setImageResource(entity.isLove?R.drawable.common_canclelove:R.drawable.common_addlove);

                // Tapping a row starts this activity again with that row's jobId.
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JobDetailActivity.this.startActivity(new Intent(mContext,JobDetailActivity.class)
                                                             .putExtra("jobId" ,entity.jobId));
                    }
                });
                mRecommendJobsLay.addView(subView);
            }
        }
    }

    /**
     * Holds the views of one recommended-job row; buildData creates one holder per row.
     */
    static class SubViewHolder {

        @InjectView(R.id.id_jobname)
        TextView     mJobname;
        @InjectView(R.id.id_companyname)
        TextView     mCompanyname;
        @InjectView(R.id.id_money)
        TextView     mMoney;
        @InjectView(R.id.id_addr)
        TextView     mAddr;
        @InjectView(R.id.id_degree)
        TextView     mDegree;
        @InjectView(R.id.id_lovebtn)
        ImageView    mLoveBtn;
        @InjectView(R.id.id_jobcompanyimg)
        ImageView    mJobCompanyImg;

        SubViewHolder(View view) {
            // Binds with the row view as source, so each id is found within that row.
            ButterKnife.inject(this , view);
        }
    }

}
