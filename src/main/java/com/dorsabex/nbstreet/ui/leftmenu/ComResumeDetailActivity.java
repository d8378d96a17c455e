/*
 * Shows one person's resume to the signed-in user and lets them favorite it, play its video, open
 * the person's profile, or send a message or a friend request. onCreate binds the views, loads the
 * cached user and reads paperId and jobId from the intent. When paperId is usable, getData sends a
 * request through the presenter and shows a wait dialog. onLoadComplete sorts the replies by type:
 * an error, a resume (which fills the header in initView and the sections in initSubView) or a
 * favorite status. Friend requests leave through addFriend and come back in onAddFriendResult, and
 * each of these callbacks closes the one shared wait dialog.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ResumeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.ComResumeDetailPresenter;
import com.dorsabex.nbstreet.ui.message.ChatActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 企业查看个人简历（企用标题）
 */
public class ComResumeDetailActivity extends AppCompatActivity implements ILoadPVListener, ComResumeDetailPresenter.AddFriendCallBack {
    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_rightImage)
    ImageView idRightImage;
    @InjectView(R.id.id_rightLay)
    LinearLayout idRightLay;
    @InjectView(R.id.id_video_lay)
    FrameLayout idVideoLay;
    @InjectView(R.id.id_userphoto_img)
    ImageView idUserphotoImg;
    @InjectView(R.id.id_username_tv)
    TextView idUsernameTv;
    @InjectView(R.id.id_usersex_view)
    View idUsersexView;
    @InjectView(R.id.id_school_tv)
    TextView idSchoolTv;
    @InjectView(R.id.id_major_tv)
    TextView idMajorTv;
    @InjectView(R.id.id_selfdescription_tv)
    TextView idSelfdescriptionTv;
    @InjectView(R.id.id_phone_tv)
    TextView idPhoneTv;
    @InjectView(R.id.resume_no_education_tv)
    TextView resumeNoEducationTv;
    @InjectView(R.id.id_playvideo_lin)
    LinearLayout mPlayvideoLin;
    @InjectView(R.id.resume_education_lin)
    LinearLayout resumeEducationLin;
    @InjectView(R.id.resume_no_work_tv)
    TextView resumeNoWorkTv;
    @InjectView(R.id.resume_work_lin)
    LinearLayout resumeWorkLin;
    @InjectView(R.id.resume_no_certificate_tv)
    TextView resumeNoCertificateTv;
    @InjectView(R.id.resume_certificate_lin)
    LinearLayout resumeCertificateLin;
    @InjectView(R.id.resume_no_city_tv)
    TextView resumeNoCityTv;
    @InjectView(R.id.id_video_img)
    ImageView idVideoImg;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_add_friend_tv)
    TextView idAddFriendTv;

    /**
     * Holds the same object as this; it is set in onCreate and used to inflate rows, build intents
     * and call the presenter.
     */
    Context mContext;
    /**
     * Stays null until onLoadComplete receives a ResumeUiModel. click checks it before the
     * favorite, profile and friend actions.
     */
    ResumeUiModel resume;//简历
    private ComResumeDetailPresenter mPresenter;
    /**
     * Created in init only when paperId is usable. It formats every date that initSubView shows as
     * year and month.
     */
    SimpleDateFormat sdf;//日期格式化
    //传过来的值
    private String paperId = null;
    private String jobId = null;
    private UserUiModel user;
    /**
     * Current favorite state. initSubView reads it from the resume for company users, and after
     * that it changes only when a favorite response reports success.
     */
    private boolean isLove;//是否收藏
    /**
     * The state last sent to collectPeople. onLoadComplete copies it into isLove when the reply
     * reports success.
     */
    private boolean loveRequested;
    /**
     * Created on first need by getData or addFriend, then reused for every later request.
     */
    MaterialDialog waitDialog = null;//等待框

    /**
     * Result codes that onAddFriendResult turns into messages. Any other value shows nothing.
     */
    static final int ISFRIEND = 1;//是好友
    static final int ISYOURSELF = 2;//是自己
    static final int ISINVITATION = 3;//已邀请
    static final int INTERNETERROR = 4;//网络异常
    static final int INVITATIONOK = 5;//邀请成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_comresume_activity_layout);
        // Must come after setContentView, because the views are looked up in the content view just
        // set.
        ButterKnife.inject(this);
        mContext = this;
        //获取保存的用户
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Created before processBundle and getData because getData sends its request through this
        // presenter.
        mPresenter = new ComResumeDetailPresenter(this);
        idTitle.setText("个人简历");
        processBundle();
        // An absent or empty id, or one containing the text null, is rejected. In that case no
        // request is sent, resume stays null and only a notice is shown.
        if (!TextUtils.isEmpty(paperId) && !paperId.contains("null")) {
            getData();
            sdf = new SimpleDateFormat("yyyy年MM月");
            // The icon starts as not favorited; initSubView sets the real state once the resume
            // arrives.
            idRightImage.setImageResource(R.drawable.common_unlove);
        } else {
            Snackbar.make(idTitle, "该用户还没有创建简历", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 界面展示
     */
    private void initView() {
        // Runs from onLoadComplete after resume is set. A photo path containing the text null is
        // treated like an empty one and gets the default picture. Otherwise Glide loads the path
        // with a circle crop and shows the default until the load ends.
        if (!TextUtils.isEmpty(resume.getUserPhoto()) && !resume.getUserPhoto().contains("null")) {
            //头像
            Glide.with(this).load(resume.getUserPhoto()).transform(new GlideCircleTransform(this)).placeholder(R.drawable.register_perfect_default_studentpic).into(idUserphotoImg);
        } else {
            idUserphotoImg.setImageDrawable(getResources().getDrawable(R.drawable.register_perfect_default_studentpic));
        }
        idUsernameTv.setText(resume.getStudent().getUserTrueName());//名字
        //自我描述
        idSelfdescriptionTv.setText(!TextUtils.isEmpty(resume.getSelfDesc()) && !resume.getSelfDesc().equals("null") ? resume.getSelfDesc() : "暂无");
        idPhoneTv.setText(resume.getStudent().getUserPhoneNumber());//手机
        // Only "男" picks the male icon. Any other value, including null, picks the other icon,
        // because equals is called on the literal.
        if ("男".equals(resume.getStudent().getUserSex())) {//性别
            idUsersexView.setBackgroundResource(R.drawable.leftmenu_resumer_man_icon);
        } else {
            idUsersexView.setBackgroundResource(R.drawable.leftmenu_resumer_miss_icon);
        }
        idSchoolTv.setText(resume.getStudent().getUserSchoolName());
        // For example, grade "2014" and major "Math" show "2014级 Math".
        idMajorTv.setText(resume.getStudent().getUserGrade() + "级 " + resume.getStudent().getUserMajorName());
        //初始化部分界面
        initSubView();
    }

    /**
     * 获取传递过来的值
     */
    private void processBundle() {
        // getStringExtra returns null for a missing extra. jobId is not checked and is put into
        // the request map as it is.
        jobId = getIntent().getStringExtra("jobId");
        paperId = getIntent().getStringExtra("paperId");
    }

    /**
     * 请求服务器获取数据
     */
    public void getData() {
        // The request carries the job, the resume and the viewer's id. The resume comes back in
        // onLoadComplete as a ResumeUiModel.
        Map<String, String> map = new HashMap<>();
        map.put("jobId", jobId);
        map.put("paperId", paperId);
        map.put("userId", user.userId);
        mPresenter.getComResumeDetail(this, map);
        //创建等待框
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
    }

    /**
     * 初始化子界面
     */
    private void initSubView() {
        // Only a company user sees the favorite button, with its icon taken from the resume. For
        // anyone else it is set INVISIBLE, so it is hidden but keeps its space in the title bar.
        if (user.userType.equals(getResources().getString(R.string.user_type_company))) {
            isLove = resume.getIsLove();
            idRightImage.setImageResource(isLove ? R.drawable.common_love : R.drawable.common_unlove);
        } else {
            idRightLay.setVisibility(View.INVISIBLE);
        }
        //教育经历
        if (resume.getEducationexp() != null && resume.getEducationexp().size() != 0) {
            View view;
            ViewHolder holder;
            // Clears old rows first so that a second resume reply replaces the rows instead of
            // adding a duplicate set.
            resumeEducationLin.removeAllViews();
            int size = resume.getEducationexp().size();
            String time;
            resumeNoEducationTv.setVisibility(View.GONE);
            resumeEducationLin.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                // Inflated with no parent, so the item root's layout attributes are dropped and
                // addView gives the row the container's default layout params.
                view = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_comresume_item_layout, null);
                holder = new ViewHolder(view);
                try {
                    // Stored times are seconds, so they are multiplied by 1000 for Date. For
                    // example, 1500 becomes 1500000 ms. A null or non-numeric value makes
                    // parseLong throw, and the row shows no date.
                    time = sdf.format(new Date(Long.parseLong(resume.getEducationexp().get(i).getStartTime()) * 1000));
                    // If the start time parses but the end time does not, the catch still resets
                    // time. A row therefore shows both dates or none; for example, start 1500 with
                    // an unreadable end shows an empty date.
                    time += "到" + sdf.format(new Date(Long.parseLong(resume.getEducationexp().get(i).getEndTime()) * 1000));
                } catch (Exception e) {
                    time = "";
                }
                holder.idTimeTv.setText(time);
                holder.idSchoolTv.setText(resume.getEducationexp().get(i).getSchoolName());
                holder.idMajorTv.setText(resume.getEducationexp().get(i).getMajorName());
                // The first row hides its top connector and the last row hides its bottom one, so
                // connectors appear only between rows. A single entry hides both.
                if (i == 0) {
                    holder.idHeardView.setVisibility(View.INVISIBLE);
                }
                if (i == size - 1) {
                    holder.idButtomView.setVisibility(View.INVISIBLE);
                }
                resumeEducationLin.addView(view);
            }
        } else {
            resumeNoEducationTv.setVisibility(View.VISIBLE);
            resumeEducationLin.setVisibility(View.GONE);
        }
        //工作经历
        if (resume.getWorkexp() != null && resume.getWorkexp().size() != 0) {
            View view;
            ViewHolder holder;
            String time;
            int size = resume.getWorkexp().size();
            resumeWorkLin.removeAllViews();
            resumeNoWorkTv.setVisibility(View.GONE);
            resumeWorkLin.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                view = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_comresume_item_layout, null);
                holder = new ViewHolder(view);
                try {
                    time = sdf.format(new Date(Long.parseLong(resume.getWorkexp().get(i).getStartTime()) * 1000));
                    time += "到" + sdf.format(new Date(Long.parseLong(resume.getWorkexp().get(i).getEndTime()) * 1000));
                } catch (Exception e) {
                    time = "";
                }
                holder.idTimeTv.setText(time);
                holder.idSchoolTv.setText(resume.getWorkexp().get(i).getCompanyName());
                holder.idMajorTv.setText(resume.getWorkexp().get(i).getJobName());
                if (i == 0) {
                    holder.idHeardView.setVisibility(View.INVISIBLE);
                }
                if (i == size - 1) {
                    holder.idButtomView.setVisibility(View.INVISIBLE);
                }
                resumeWorkLin.addView(view);
            }
        } else {
            resumeNoWorkTv.setVisibility(View.VISIBLE);
            resumeWorkLin.setVisibility(View.GONE);
        }
        //个人证书
        if (resume.getCertificates() != null && resume.getCertificates().size() != 0) {
            int size = resume.getCertificates().size();
            String time;
            resumeCertificateLin.removeAllViews();
            resumeNoCertificateTv.setVisibility(View.GONE);
            View view;
            ViewHolder holder;
            resumeCertificateLin.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                view = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_comresume_item_layout, null);
                holder = new ViewHolder(view);
                try {
                    time = sdf.format(new Date(Long.parseLong(resume.getCertificates().get(i).getCertificateTime()) * 1000));
                } catch (Exception e) {
                    // Unlike the other two sections, an unparsable certificate time is shown as
                    // raw text instead of being blanked.
                    time = resume.getCertificates().get(i).getCertificateTime();
                }
                holder.idTimeTv.setText(time);
                holder.idSchoolTv.setText(resume.getCertificates().get(i).getCertificateName());
                // Certificates have no second line, so the major view is removed from the row.
                holder.idMajorTv.setVisibility(View.GONE);
                if (i == 0) {
                    holder.idHeardView.setVisibility(View.INVISIBLE);
                }
                if (i == size - 1) {
                    holder.idButtomView.setVisibility(View.INVISIBLE);
                }
                resumeCertificateLin.addView(view);
            }
        } else {
            resumeNoCertificateTv.setVisibility(View.VISIBLE);
            resumeCertificateLin.setVisibility(View.GONE);
        }
        //视频封面图
        if (!TextUtils.isEmpty(resume.getVideosPicPath()) && !resume.getVideosPicPath().contains("null")) {
            Glide.with(this).load(resume.getVideosPicPath()).into(idVideoImg);
        } else {
            Glide.with(this).load(R.drawable.leftmenu_novideo_icon).into(idVideoImg);
            mPlayvideoLin.setVisibility(View.GONE);
        }
        //期望城市
        if (resume.getWantWorkAddr() != null && !resume.getWantWorkAddr().equals("null")) {
            resumeNoCityTv.setText(resume.getWantWorkAddr());
        } else {
            resumeNoCityTv.setText("暂无");
        }
        //是否加为好友
        if (resume.getIsFriend()) {
            idAddFriendTv.setText("发送消息");
        } else {
            idAddFriendTv.setText("加为好友");
        }
    }

    /**
     * 监听点击
     */
    @OnClick({R.id.id_rightLay, R.id.id_leftLay, R.id.id_userphoto_img, R.id.id_playvideo_lin, R.id.id_add_friend_lin})
    void click(View v) {
        // One handler serves all five bound views and picks the action from the clicked view's id.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay://收藏
                if (resume != null) {
                    // Sends the requested new state. isLove takes it only when the response status
                    // contains "成功".
                    loveRequested = !isLove;
                    // isLove does not change until the reply arrives, so a second tap before then
                    // sends the same requested value again.
                    mPresenter.collectPeople(mContext, resume.getPaperId(), user.userId, loveRequested);
                } else {
                    Snackbar.make(rootLay, "简历不存在，不能收藏", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_playvideo_lin://播放视频简历
                //前提是服务器有视频简历
                if (!TextUtils.isEmpty(paperId) && !paperId.contains("null") && resume != null && !TextUtils.isEmpty(resume.getVideos()) && !resume.getVideos().contains("null")) {
                    startActivity(new Intent(mContext, PlayVideoActivity.class).putExtra("path", resume.getVideos()).putExtra("videothumb", resume.getVideosPicPath()));
                } else {
                    Snackbar.make(rootLay, "该用户暂未录制视频简历", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_userphoto_img:
                if (resume != null) {
                    // Opens the person's profile with both the viewer's id and the viewed person's
                    // id.
                    startActivity(new Intent(mContext, DetailActivity.class).putExtra("userId", user.userId).putExtra("beLookUserId", resume.getStudent().getUserId()));
                } else {
                    Snackbar.make(rootLay, "简历不存在，不能查看个人详情", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_add_friend_lin:
                if (resume != null) {
                    if (resume.getIsFriend()) {//是否是好友，如果是，进去聊天界面
                        // The chat partner is built from the person's id, phone number, photo and
                        // name and opened as a single chat.
                        ChatFriendModel friend = new ChatFriendModel(resume.getStudent().getUserId(), resume.getStudent().getUserPhoneNumber(), resume.getUserPhoto(), resume.getStudent().getUserTrueName());
                        startActivity(new Intent(this, ChatActivity.class).putExtra("friend", friend).putExtra("type", "single"));
                    } else {//申请成为好友
                        // Asks for a reason in a dialog with a text field. addFriend runs only
                        // from the positive button.
                        MaterialDialog dialog = new MaterialDialog.Builder(this)
                                .title(R.string.prompt_title)
                                .customView(R.layout.common_singleedit_dialog_layout, true)
                                .positiveText(R.string.prompt_yes)
                                .negativeText(R.string.prompt_no)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        // Reads the reasonInput field, which is assigned just
                                        // after build() and before show(), so it is set by the
                                        // time the button can be pressed.
                                        addFriend(reasonInput.getText().toString().trim());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build();
                        // positiveAction and reasonInput are fields because the callback above is
                        // created before they are assigned and so cannot capture them as locals.
                        // Each new dialog overwrites them.
                        positiveAction = dialog.getActionButton(DialogAction.POSITIVE);

                        //根据输入框内容是否为空判断能否点击确定按钮
                        reasonInput = (MaterialEditText) dialog.getCustomView().findViewById(R.id.id_resonEt);
                        reasonInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Enables the button only for text with a non-space character. For
                                // example, "  " keeps it disabled and " hi" enables it.
                                positiveAction.setEnabled(s.toString().trim().length() > 0);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        dialog.show();
                        // Disabled after show because the field starts empty and the watcher fires
                        // only on changes.
                        positiveAction.setEnabled(false);
                    }
                }
                // When resume is null this tap does nothing, while the other actions show a
                // notice.
                break;
        }
    }

    private View positiveAction;
    private MaterialEditText reasonInput;


    /**
     * 申请成为好友
     *
     * @param reson 申请理由
     */
    private void addFriend(String reson) {
        String userSelfNickName;
        String userSelfPic;
        // A user with no companyName is sent as a student, with the student's name and picture.
        // Otherwise the company's name and picture are sent.
        if (user.companyName == null) {
            userSelfNickName = user.studentTrueName;
            userSelfPic = user.studentPic;
        } else {
            userSelfNickName = user.companyName;
            userSelfPic = user.companyPic;
        }
        //创建等待框
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The person's phone number identifies whom to add. Passing this as the callback makes the
        // result arrive in onAddFriendResult.
        mPresenter.addFriend(user.userId, resume.getStudent().getUserPhoneNumber(), userSelfNickName, userSelfPic, reson, this);
    }

    @Override
    public void onLoadComplete(Object object) {
        // Closes the wait dialog before looking at the reply, whatever its type.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Handles three reply types. Any other type only closes the dialog.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof ResumeUiModel) {//获取简历详情结果
            resume = (ResumeUiModel) object;
            initView();
        } else if (object instanceof HttpSuccessModel) {//收藏,取消收藏
            HttpSuccessModel model = (HttpSuccessModel) object;
            // Only a status containing "成功" sets the local state to the requested value. The status
            // text is shown either way.
            if (model.getStatu().contains("成功")) {
                isLove = loveRequested;
                idRightImage.setImageResource(isLove ? R.drawable.common_love : R.drawable.common_unlove);
            }
            Snackbar.make(rootLay, model.getStatu(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 加人回调
     */
    @Override
    public void onAddFriendResult(int result) {
        // Closes the dialog, then maps the code to a long notice. An unknown code closes the
        // dialog without any message.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        switch (result) {
            case ISFRIEND:
                Snackbar.make(rootLay, R.string.message_add_contact_error_isfriend, Snackbar.LENGTH_LONG).show();
                break;
            case ISYOURSELF:
                Snackbar.make(rootLay, R.string.message_add_contact_error_isyourself, Snackbar.LENGTH_LONG).show();
                break;
            case ISINVITATION:
                Snackbar.make(rootLay, R.string.message_add_contact_error_isinvitated, Snackbar.LENGTH_LONG).show();
                break;
            case INTERNETERROR:
                Snackbar.make(rootLay, R.string.message_add_contact_error_interneterror, Snackbar.LENGTH_LONG).show();
                break;
            case INVITATIONOK:
                Snackbar.make(rootLay, R.string.message_add_contact_invitate_ok, Snackbar.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the views of one inflated section row. The constructor binds them from that row only,
     * so ids that also exist in the activity layout resolve inside the row.
     */
    class ViewHolder {
        @InjectView(R.id.id_time_tv)
        TextView idTimeTv;
        @InjectView(R.id.id_school_tv)
        TextView idSchoolTv;
        @InjectView(R.id.id_major_tv)
        TextView idMajorTv;
        @InjectView(R.id.id_heard_view)
        View idHeardView;
        @InjectView(R.id.id_buttom_view)
        View idButtomView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
