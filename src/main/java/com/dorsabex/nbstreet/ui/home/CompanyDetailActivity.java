/*
 * Shows one company's details, chosen by the companyId intent extra, and lets the user toggle the
 * company as a favourite. onCreate binds the views, reads the cached user and calls init, which
 * asks CompanyPresenter for the details while a wait dialog shows. The presenter answers through
 * onLoadComplete with one of three types. A CompanyUiModel fills the header, the job rows and the
 * image strip. An HttpSuccessModel answers a favourite toggle, and an HttpErrorModel shows its
 * error. isLove and loveRequested are shared between click and onLoadComplete, so the icon changes
 * only after the server confirms.
 */
package com.dorsabex.nbstreet.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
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
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.CompanyUiModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.home.CompanyPresenter;

/**
 * 公司详情界面
 */

public class CompanyDetailActivity extends AppCompatActivity implements ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView mTitle;//标题
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;//收藏按钮图标
    @InjectView(R.id.id_companyname)
    TextView mCompanyname;//公司名称
    @InjectView(R.id.id_companyimg)
    ImageView mCompanyimg;//公司图标
    @InjectView(R.id.id_companytype)
    TextView mCompanytype;//公司类型
    @InjectView(R.id.id_companyscope)
    TextView mCompanyscope;//公司规模
    @InjectView(R.id.id_arrowrightImage)
    ImageView mArrowrightImage;//右箭头图标，此界面中隐藏
    @InjectView(R.id.id_companyDesc)
    TextView mCompanyDesc;//公司简述
    @InjectView(R.id.id_tel_tv)
    TextView mTelTv;//电话号码
    @InjectView(R.id.id_imagesLay)
    LinearLayout mImagesLay;//图片
    @InjectView(R.id.id_imagesScrollView)
    HorizontalScrollView mImagesScrollView;//图片合集
    @InjectView(R.id.id_recommendJobsLay)
    LinearLayout mRecommendJobsLay;//公司招聘职位

    Context mContext;
    String companyId;//公司id
    boolean isLove;//当前收藏状态
    /**
     * The favourite state sent with the last toggle request. It is copied into isLove only when
     * the reply's status contains the success text.
     */
    boolean loveRequested;
    UserUiModel user;//用户登录信息

    CompanyPresenter mPresenter;//presenter

    MaterialDialog waitDialog;//等待中对话框
    private CompanyUiModel company;//公司信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_companydetail_layout);
        ButterKnife.inject(this);
        mContext = this;

        user = (UserUiModel) CacheUtils.getInstance().loadCache(
                NbApplication.USER_URL);
        init();
    }

    /**
     * processBundle may call finish() when the extra is missing, but finish does not stop this
     * method. The isFinishing check is what keeps the presenter call from running with a null
     * companyId.
     */
    private void init() {
        processBundle();
        if (isFinishing()) return;
        mPresenter = new CompanyPresenter(this);
        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        mTitle.setText(R.string.main_companyjob);
        // Shows the not-favourite icon until the company details arrive and set the real state.
        mRightImage.setImageResource(R.drawable.common_unlove);
        // The reply arrives later in onLoadComplete, which also dismisses waitDialog.
        mPresenter.getCompanyDetail(this, companyId, user.userId);
    }

    private void processBundle() {
        companyId = getIntent().getStringExtra("companyId");
        if (companyId == null) {
            finish();
        }
    }


    //按钮点击事件
    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay://收藏事件,更改相应信息。通知后台
                // Asks for the opposite of the current state; isLove takes the requested value only
                // once the server answers with a success message.
                loveRequested = !isLove;
                mPresenter.collectCompany(this, companyId, user.userId, loveRequested);
                break;
        }
    }

    //presenter加载后回调
    @Override
    public void onLoadComplete(Object object) {
        //如果等待框未关闭，关闭它
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {//若返回错误信息
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {//若返回成功信息
            HttpSuccessModel model = (HttpSuccessModel) object;
            //如果收藏成功，更改收藏状态和收藏按钮状态
            if (model.getStatu().contains("成功")) {
                // For example, with isLove false a tap sends true. Only a reply whose status
                // contains 成功 sets isLove to true and switches to the filled icon. Any other
                // status leaves both unchanged and is only shown.
                isLove = loveRequested;
                mRightImage.setImageResource(isLove ? R.drawable.common_love : R.drawable.common_unlove);
            }
            // The status text is shown whether or not it counted as success.
            Snackbar.make(mTitle, model.getStatu(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof CompanyUiModel) {
            // m is final because the header image listener below captures it.
            final CompanyUiModel m = (CompanyUiModel) object;

            //设置各控件相应值
            mCompanyname.setText(m.companyName);
            Glide.with(this).load(m.companyImg).transform(new GlideRoundTransform(mContext, 6)).placeholder(R.drawable.leftmenu_resume_default_icon).into(mCompanyimg);
            mCompanyimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    ShowImgUtil.createImgPopupWindow(CompanyDetailActivity.this, m.companyImg);
                }
            });
            mCompanytype.setText(m.companyIndustryName);
            mCompanyscope.setText(m.companyScope);
            mArrowrightImage.setVisibility(View.GONE);
            mCompanyDesc.setText(m.companyDesc);
            mTelTv.setText(m.companyPhoneNumber);
            // The server's favourite state seeds isLove, so the first tap asks for its opposite.
            isLove = m.companyIsLove;
            mRightImage.setImageResource(m.companyIsLove ? R.drawable.common_love : R.drawable.common_unlove);

            //设置招聘信息的相应值
            if (m.companyJobs != null) {
                mRecommendJobsLay.setVisibility(View.VISIBLE);
                // Rows are appended, not replaced, so a second CompanyUiModel reply would add its
                // rows after the first set. The same holds for the image strip below.
                for (final JobUiModel entity : m.companyJobs) {
                    // Inflating with a null parent means the row root's layout_ attributes are not
                    // applied when it is added to mRecommendJobsLay.
                    View subView = LayoutInflater.from(this).inflate(R.layout.main_home_fragment_recysubitem1_layout, null);
                    SubViewHolder subView1Holder = new SubViewHolder(subView);
                    subView1Holder.mJobname.setText(entity.jobName);
                    subView1Holder.mCompanyname.setText(entity.companyName);
                    subView1Holder.mMoney.setText(entity.jobMoney);
                    subView1Holder.mAddr.setText(entity.addr);
                    subView1Holder.mDegree.setText(entity.degree);
                    // Each row's company logo is hidden, because the company's image is already
                    // shown in the header.
                    subView1Holder.mJobCompanyImg.setVisibility(View.GONE);
                    subView1Holder.mJobLay.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Opens JobDetailActivity with the row's jobId passed as the "jobId"
                            // extra.
                            startActivity(new Intent(CompanyDetailActivity.this, JobDetailActivity.class).putExtra("jobId", entity.jobId));
                        }
                    });
                    mRecommendJobsLay.addView(subView);
                }
            } else {
                mRecommendJobsLay.setVisibility(View.GONE);
            }

            //设置公司图片
            if (m.companyImages != null && m.companyImages.size() > 0) {
                mImagesScrollView.setVisibility(View.VISIBLE);
                // s is final so that each image's click listener opens the popup with its own URL.
                for (final String s : m.companyImages) {
                    View v = LayoutInflater.from(this).inflate(R.layout.main_home_companyimage_layout, null);
                    ImageView iv = (ImageView) v.findViewById(R.id.id_img);
                    Glide.with(this).load(s).placeholder(R.drawable.now_loading).into(iv);
                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            ShowImgUtil.createImgPopupWindow(CompanyDetailActivity.this, s);
                        }
                    });
                    mImagesLay.addView(v);
                }

            } else {
                mImagesScrollView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Left empty, so any reply delivered through this two-argument form is ignored.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Holds the views of one inflated job row. The constructor binds them through the
     * SubViewHolder injector, and onLoadComplete creates one holder per job and fills it from the
     * JobUiModel.
     */
    static class SubViewHolder {
        @InjectView(R.id.id_jobLay)
        LinearLayout mJobLay;
        @InjectView(R.id.id_jobname)
        TextView mJobname;
        @InjectView(R.id.id_companyname)
        TextView mCompanyname;
        @InjectView(R.id.id_money)
        TextView mMoney;
        @InjectView(R.id.id_addr)
        TextView mAddr;
        @InjectView(R.id.id_degree)
        TextView mDegree;
        @InjectView(R.id.id_lovebtn)
        ImageView mLoveBtn;
        @InjectView(R.id.id_jobcompanyimg)
        ImageView mJobCompanyImg;

        SubViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
