/*
 * Shows a student's resume, built from the cached user and the server's copy, and lets the user
 * edit it in place before saving it through ResumePresenter. The screen's data lives in
 * mResumeUiModel: each change, whether from a child activity result, a selector dialog, a photo
 * pick or a delete tap, is written into that model and then buildData redraws every section from
 * it. editFlag switches between view and edit mode; setMode toggles the add rows, while buildData
 * decides delete icons, dividers and empty labels. Presenter replies arrive in the two
 * onLoadComplete methods, which close the wait dialog and dispatch on the reply's type.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.dorsabex.library.ui.activity.PhotoActivity;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.SaveImgUtils;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.common.UmengUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.ResumeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.ResumePresenter;
import com.dorsabex.nbstreet.ui.common.choseVideo.ImageGridActivity;
import com.dorsabex.umeng.lib.UmengShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * takephoto and pickphoto, used in click, are not defined in this class and come from the
 * PhotoActivity base; ILoadPVListener receives presenter replies and MulSelectCallback receives
 * choices from the two-level selector.
 */
public class ResumeActivity extends PhotoActivity implements ILoadPVListener, MulSelectorDialog.MulSelectCallback {

    /**
     * Used as the request code when opening the video picker; onActivityResult also matches this
     * value against the result code to detect a chosen video.
     */
    public static final int REQUEST_CODE_SELECT_VIDEO = 0x17; //选择视频
    /**
     * Matched against the request code in onActivityResult, where the edit result bundle is read
     * only for RESULT_OK.
     */
    public static final int REQUEST_CODE_QUPAI_VIDEO = 0x18;  //趣拍

    @InjectView(R.id.resume_user_img_img)
    ImageView resumeUserImgImg;
    @InjectView(R.id.resume_user_name_tv)
    TextView resumeUserNameTv;
    @InjectView(R.id.resume_user_gender_img)
    ImageView resumeUserGenderImg;
    @InjectView(R.id.resume_user_profession_tv)
    TextView resumeUserProfessionTv;
    @InjectView(R.id.resume_user_phone_tv)
    TextView resumeUserPhoneTv;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.resume_no_education_tv)
    TextView resumeNoEducationTv;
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
    @InjectView(R.id.resume_no_audio_resume_tv)
    TextView resumeNoAudioResumeTv;
    @InjectView(R.id.resume_no_city_tv)
    TextView resumeNoCityTv;
    @InjectView(R.id.resume_jobtype_tv)
    TextView resumeJobtypeTv;
    @InjectView(R.id.resume_selfdesc_tv)
    TextView resumeSelfdescTv;
    @InjectView(R.id.resume_add_education_lin)
    LinearLayout resumeAddEducationLin;
    @InjectView(R.id.resume_add_work_lin)
    LinearLayout resumeAddWorkLin;
    @InjectView(R.id.resume_add_certificate_lin)
    LinearLayout resumeAddCertificateLin;
    @InjectView(R.id.resume_add_audio_resume_lin)
    LinearLayout resumeAddAudioResumeLin;
    @InjectView(R.id.resume_add_city_lin)
    LinearLayout resumeAddCityLin;
    @InjectView(R.id.resume_add_jobtype_lin)
    LinearLayout resumeAddJobtypeLin;
    @InjectView(R.id.resume_city_lin)
    LinearLayout resumeCityLin;
    @InjectView(R.id.resume_jobtype_lin)
    LinearLayout resumeJobtypeLin;
    @InjectView(R.id.resume_audio_thumb_img)
    ImageView resumeAudioThumbImg;
    @InjectView(R.id.resume_audio_play_lin)
    LinearLayout resumeAudioPlayLin;
    @InjectView(R.id.resume_delete_audio_img)
    ImageView resumeDeleteAudioImg;
    @InjectView(R.id.resume_audio_thumb_lay)
    LinearLayout resumeAudioThumbLay;
    @InjectView(R.id.resume_share_lin)
    LinearLayout resumeShareLin;

    /**
     * Created in onCreate with this activity as listener, so its replies come back through
     * onLoadComplete.
     */
    ResumePresenter mResumePresenter;
    Context mContext;
    /**
     * Loaded from cache in initView and replaced by the user in a save reply; its userId and paper
     * id drive loading, saving and sharing.
     */
    UserUiModel user;
    /**
     * Created lazily; initView makes it only when a resume is fetched, so the other paths check
     * for null before showing it.
     */
    MaterialDialog waitDialog;
    /**
     * Holds the selector for either job types or cities; each new list replaces the earlier
     * dialog.
     */
    MulSelectorDialog mMulSelctorDialog;
    /**
     * The text "null" counts the same as empty: the user has no resume on the server yet.
     */
    String paperId;

    /**
     * false means view mode; set true by the right-hand title button and back to false after a
     * successful save.
     */
    private boolean editFlag = false;//是否属于编辑状态
    private File studentPic = null;    //用于存储学生头像的文件
    /**
     * Sent with the save request so the presenter can tell whether the photo changed.
     */
    boolean isStudentPicChange = false;    //学生头像是否改变
    /**
     * Remembers the last choice so the photo source dialog opens with it preselected.
     */
    private int picSelected = 0;    //头像选择框的索引

    /**
     * Starts empty in initView and is replaced by a fetched resume; every edit goes into this one
     * instance.
     */
    private ResumeUiModel mResumeUiModel;
    /**
     * Formats certificate times as year-month; used only by buildData.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

    /**
     * Sent with the save request; set to true when a new video and thumbnail are stored in the
     * model.
     */
    private boolean isChangeVideo = false;//视频是否改变

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject, because the injector requires every
        // bound id to be present in the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_resume_activity_layout);
        ButterKnife.inject(this);
        // The presenter must exist before initView, which may request the resume right away.
        mResumePresenter = new ResumePresenter(this);
        mContext = this;
        initView();

    }


    /**
     * 初始化视图
     */
    private void initView() {
        // The right-hand text names the action of the next tap: "编辑" (edit) here, "完成" (done)
        // while editing.
        mRightText.setText("编辑");
        mTitle.setText("我的简历");

        // The header fields below read straight from this cached user.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        new Exception();


        resumeUserNameTv.setText(user.studentTrueName);
        // School and major are joined with a bar: school "A" and major "B" show as "A|B".
        resumeUserProfessionTv.setText(user.studentSchoolName + "|" + user.studentMajorName);
        resumeUserPhoneTv.setText(user.userPhoneNumber);
        // Any sex value other than the man string resource, null included, gets the second icon.
        resumeUserGenderImg.setImageResource(getResources().getString(R.string.sex_man).equals(user.studentSex) ? R.drawable.leftmenu_resumer_man_icon : R.drawable.leftmenu_resumer_miss_icon);
        paperId = user.studentPaperId;

        // Starts in view mode, so setMode hides the add rows before any data arrives.
        editFlag = false;
        setMode();
        // An empty model lets editing and saving work even when no resume is fetched.
        mResumeUiModel = new ResumeUiModel();

        // A fetch runs only for a real paper id; the reply comes to onLoadComplete, which closes
        // the dialog and fills the model.
        if (!TextUtils.isEmpty(paperId)&&!"null".equals(paperId)) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            waitDialog.show();
            mResumePresenter.getResume(mContext, user.userId, user.studentPaperId);
        } else {
            // Without a resume, every section shows its empty label and the video thumbnail stays
            // hidden, with no request made.
            resumeNoEducationTv.setVisibility(View.VISIBLE);
            resumeNoWorkTv.setVisibility(View.VISIBLE);
            resumeNoCertificateTv.setVisibility(View.VISIBLE);
            resumeNoAudioResumeTv.setVisibility(View.VISIBLE);
            resumeNoCityTv.setVisibility(View.VISIBLE);
            resumeJobtypeTv.setVisibility(View.VISIBLE);
            resumeAudioThumbLay.setVisibility(View.GONE);
            resumeSelfdescTv.setHint(getResources().getString(R.string.no_datas));
        }


    }

    /**
     * One handler for every clickable id; the injector wires each of these ids to it.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.resume_user_img_img, R.id.resume_add_education_lin, R.id.resume_add_work_lin, R.id.resume_add_certificate_lin, R.id.resume_delete_audio_img, R.id.resume_audio_play_lin, R.id.resume_add_audio_resume_lin, R.id.resume_add_city_lin, R.id.resume_add_jobtype_lin, R.id.resume_self_lay, R.id.resume_share_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // The first tap enters edit mode and redraws so delete icons appear; the second
                // tap saves, and edit mode ends only when the save reply reports success.
                if (!editFlag) {
                    editFlag = true;
                    setMode();
                    mRightText.setText("完成");
                    buildData(mResumeUiModel);
                } else {
                    // waitDialog is still null here when initView fetched nothing.
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                    }
                    waitDialog.show();
                    mResumePresenter.addOrUpdatePaper(mContext, user, mResumeUiModel, isChangeVideo, isStudentPicChange);
                }
                break;
            case R.id.resume_user_img_img:
                // The photo can be changed only while editing; in view mode the tap does nothing.
                if (editFlag) {
                    new MaterialDialog.Builder(this)
                            .title(R.string.user_perfectstudentchoosepic)
                            .items(R.array.choosePicArray)
                            .itemsCallbackSingleChoice(picSelected, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    switch (which) {
                                        case 0:
                                            takephoto();
                                            break;
                                        case 1:
                                            pickphoto();
                                            break;
                                    }
                                    picSelected = which;
                                    // Returning true lets the dialog accept the choice, which is
                                    // also kept in picSelected for next time.
                                    return true;
                                }
                            })
                            .negativeText(R.string.common_cancle)
                            .positiveText(R.string.common_okay)
                            .show();
                }
                break;
            case R.id.resume_add_education_lin:
                // All three item editors share request code 1000. onActivityResult tells them
                // apart by result code EDIT and the "type" extra: "1" education, "2" work, "3"
                // certificate.
                startActivityForResult(new Intent(mContext, EditResumeItemActivity.class).putExtra("type", "1"), 1000);
                break;
            case R.id.resume_add_work_lin:
                startActivityForResult(new Intent(mContext, EditResumeItemActivity.class).putExtra("type", "2"), 1000);
                break;
            case R.id.resume_add_certificate_lin:
                startActivityForResult(new Intent(mContext, EditResumeItemActivity.class).putExtra("type", "3"), 1000);
                break;
            case R.id.resume_delete_audio_img:
                // Clearing the video path makes the redraw hide the thumbnail layout.
                mResumeUiModel.setVideos(null);
                buildData(mResumeUiModel);
                break;
            case R.id.resume_audio_play_lin:
                // Playback is allowed only in view mode; while editing, a Snackbar asks the user
                // to finish editing first.
                if (editFlag){
                    Snackbar.make(rootLay,"请编辑完简历后再播放视频简历",Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // Passes the model's video and thumbnail paths, which after a new pick are the
                // paths stored in onActivityResult.
                startActivity(new Intent(this,PlayVideoActivity.class)
                        .putExtra("path",mResumeUiModel.getVideos())
                .putExtra("videothumb",mResumeUiModel.getVideosPicPath()));

                break;
            case R.id.resume_add_audio_resume_lin:
                // The picker's chosen path comes back in onActivityResult under the "path" extra.
                startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
                break;
            case R.id.resume_add_city_lin:
                // At most three cities: a stored "a,b,c" splits into 3 parts and stops the add
                // before any request is made.
                if (!TextUtils.isEmpty(mResumeUiModel.getWantWorkAddr()) && mResumeUiModel.getWantWorkAddr().split(",").length >= 3) {
                    Snackbar.make(rootLay, "意向城市最多3个", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // The city list is fetched first; the reply goes to onLoadComplete(Object, Class),
                // which builds the selector.
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                try {
                    mResumePresenter.getAddr(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;
            case R.id.resume_add_jobtype_lin:
                // The same limit of three applies to job names, checked on their comma-separated
                // string.
                if (!TextUtils.isEmpty(mResumeUiModel.getWantJobName()) && mResumeUiModel.getWantJobName().split(",").length >= 3) {
                    Snackbar.make(rootLay, "意向职位最多3个", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                try {
                    mResumePresenter.getJobtype(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;
            case R.id.resume_self_lay:
                // Also uses request code 1000; the reply is recognised by result code
                // RESULT_JOBREQUIRE and its type extra. The current text is passed only when
                // non-empty, otherwise null.
                startActivityForResult(
                        new Intent(mContext, AddContentActivity.class)
                                .putExtra("type", AddContentActivity.InputType.selfDesc)
                                .putExtra("title", getResources().getString(R.string.leftmenu_resume_selfdesc))
                                .putExtra("value", !TextUtils.isEmpty(resumeSelfdescTv.getText().toString()) ? resumeSelfdescTv.getText().toString() : null)
                        , 1000);
                break;
            case R.id.resume_share_lin:
                // The share link carries the paper id and the current time in milliseconds.
                String url = "http://app.resume-share.example/webview/paperdetail.html?"+user.studentPaperId+"&"+System.currentTimeMillis()+"/";
                // Title, link, user photo and share text go into one content object for the share
                // popup.
                UmengUtils.showSharePopup(this,new UmengShareContent(user.studentTrueName+" 的简历｜天才街",url,user.studentPic,"大家快来查看我的简历！#友前途，不寂寞#"));
                break;
        }
    }

    /**
     * 设置显示模式
     */
    private void setMode() {
        // Edit mode shows the add rows and the video delete icon, and hides the empty labels and
        // share.
        if (editFlag) {
            resumeAddEducationLin.setVisibility(View.VISIBLE);
            resumeAddWorkLin.setVisibility(View.VISIBLE);
            resumeAddCertificateLin.setVisibility(View.VISIBLE);
            resumeAddAudioResumeLin.setVisibility(View.VISIBLE);
            resumeAddCityLin.setVisibility(View.VISIBLE);
            resumeAddJobtypeLin.setVisibility(View.VISIBLE);
            resumeNoEducationTv.setVisibility(View.GONE);
            resumeNoCertificateTv.setVisibility(View.GONE);
            resumeNoWorkTv.setVisibility(View.GONE);
            resumeNoAudioResumeTv.setVisibility(View.GONE);
            resumeNoCityTv.setVisibility(View.GONE);
            resumeJobtypeTv.setVisibility(View.GONE);
            resumeShareLin.setVisibility(View.GONE);
            resumeDeleteAudioImg.setVisibility(View.VISIBLE);
        } else {
            // View mode does not bring back the empty labels; buildData does that for empty
            // sections, so callers follow setMode with buildData or set the labels themselves.
            resumeAddEducationLin.setVisibility(View.GONE);
            resumeAddWorkLin.setVisibility(View.GONE);
            resumeAddCertificateLin.setVisibility(View.GONE);
            resumeAddAudioResumeLin.setVisibility(View.GONE);
            resumeAddCityLin.setVisibility(View.GONE);
            resumeAddJobtypeLin.setVisibility(View.GONE);
            resumeShareLin.setVisibility(View.VISIBLE);
            resumeDeleteAudioImg.setVisibility(View.GONE);
        }
    }

    /**
     * 构建职位信息
     *
     * @param jobtypes
     */
    private void buildJobtypeData(List<JobtypeUiModel> jobtypes) {
        // Builds the top-level array of type names and a map from each name to its sub-type list
        // for the two-level selector.
        String typeNames[] = new String[jobtypes.size()];
        Map<String, String[]> subTypesByType = new HashMap<String, String[]>();
        for (int i = 0; i < jobtypes.size(); i++) {
            typeNames[i] = jobtypes.get(i).getName();
            List<String> subTypes = jobtypes.get(i).getSubs();

            // One extra slot: index 0 holds "返回上一级" (back one level), so a type with 2 sub-types
            // gives an array of 3.
            String[] subTypeItems = new String[subTypes.size() + 1];
            // 第一个为返回上一级
            subTypeItems[0] = "返回上一级";
            for (int j = 0; j < subTypes.size(); j++) {
                subTypeItems[j + 1] = subTypes.get(j);
            }
            // Keyed by name, so two types with the same name keep only the later list.
            subTypesByType.put(typeNames[i], subTypeItems);
        }
        // The title "所有行业" is also the key onMulSelection switches on; the two must change
        // together.
        mMulSelctorDialog = new MulSelectorDialog(mContext, "所有行业", 2, typeNames, subTypesByType);
        mMulSelctorDialog.show(getFragmentManager(), "JoytypeSelect");
    }

    /**
     * 构建城市列表
     *
     * @param provinces
     */
    private void buildAddrData(List<CitysUiModel> provinces) {
        // Same shape as buildJobtypeData: province names and, per province, its city names after a
        // leading back entry.
        String mProvinceDatas[] = new String[provinces.size()];
        Map<String, String[]> mCollegeDatasMap = new HashMap<String, String[]>();
        for (int i = 0; i < provinces.size(); i++) {
            mProvinceDatas[i] = provinces.get(i).getName();
            List<CitysUiModel.CityEntity> citys = provinces.get(i).getCity();

            String[] mCityDatas = new String[citys.size() + 1];
            // 第一个为返回上一级
            mCityDatas[0] = "返回上一级";
            for (int j = 0; j < citys.size(); j++) {
                mCityDatas[j + 1] = citys.get(j).getName();
            }
            mCollegeDatasMap.put(mProvinceDatas[i], mCityDatas);
        }
        // The title "中国" routes the choice to the city branch of onMulSelection.
        mMulSelctorDialog = new MulSelectorDialog(this, "中国", 2, mProvinceDatas, mCollegeDatasMap);
        mMulSelctorDialog.show(getFragmentManager(), "CitySelect");

    }

    /**
     * 职位,城市选择器的回调
     *
     * @param MulSelectResult
     */
    @Override
    public void onMulSelection(String MulSelectResult, String title) {
        // The dialog title picks the target list, job names or work cities; any other title is
        // ignored.
        switch (title) {
            case "所有行业":
                // Keeps the text after the first '+': "x+y" yields "y"; with no '+', indexOf gives
                // -1, so the whole string is kept.
                String jobName = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
                // An empty value, or one containing "null", is replaced outright instead of
                // appended to.
                if (TextUtils.isEmpty(mResumeUiModel.getWantJobName()) || mResumeUiModel.getWantJobName().contains("null")) {
                  mResumeUiModel.setWantJobName(jobName);
                    buildData(mResumeUiModel);
                } else {
                    // Exact match against each stored entry; a duplicate is refused with a
                    // Snackbar and the model stays unchanged.
                    String[] jobArray = mResumeUiModel.getWantJobName().split(",");
                    boolean hasTheJob = false;
                    for (int i = 0; i < jobArray.length; i++) {
                        if (jobArray[i].equals(jobName)) {
                            hasTheJob = true;
                            break;
                        }
                    }
                    if (hasTheJob) {
                        Snackbar.make(rootLay, "该职位你已经添加了，不能重复添加", Snackbar.LENGTH_SHORT).show();

                    } else {
                        // Appends after a comma; the three-entry limit was checked in click before
                        // the selector opened.
                        mResumeUiModel.setWantJobName(mResumeUiModel.getWantJobName() + "," + jobName);
                        buildData(mResumeUiModel);
                    }

                }
                break;
            case "中国":
                // Same extraction, duplicate check and append rules as the job branch, applied to
                // the work city list.
                String addrName = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
                if (TextUtils.isEmpty(mResumeUiModel.getWantWorkAddr()) || mResumeUiModel.getWantWorkAddr().contains("null")) {
                    mResumeUiModel.setWantWorkAddr(addrName);
                    buildData(mResumeUiModel);
                } else {
                    String[] addrArray = mResumeUiModel.getWantWorkAddr().split(",");
                    boolean hasTheAddr = false;
                    for (int i = 0; i < addrArray.length; i++) {
                        if (addrArray[i].equals(addrName)) {
                            hasTheAddr = true;
                            break;
                        }
                    }
                    if (hasTheAddr) {
                        Snackbar.make(rootLay, "该城市你已经添加了，不能重复添加", Snackbar.LENGTH_SHORT).show();

                    } else {
                        mResumeUiModel.setWantWorkAddr(mResumeUiModel.getWantWorkAddr() + "," + addrName);
                        buildData(mResumeUiModel);
                    }

                }
                break;
        }
    }

    /**
     * 更新UI显示
     * @param resume
     */
    private void buildData(ResumeUiModel resume) {
        // Fixed 60dp height, one params object shared by every certificate row; other rows keep
        // their inflated height.
        LinearLayout.LayoutParams blp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Utils.dip2px(mContext, 60));


        // Each call redraws from scratch, so the containers are emptied first or rows would
        // repeat. The photo below is loaded only for a path that is non-empty and free of "null";
        // otherwise the current image stays.
        resumeEducationLin.removeAllViews();
        resumeWorkLin.removeAllViews();
        resumeCertificateLin.removeAllViews();
        resumeJobtypeLin.removeAllViews();
        resumeCityLin.removeAllViews();

        //头像
        if (!TextUtils.isEmpty(resume.getUserPhoto()) && !resume.getUserPhoto().contains("null"))
            Glide.with(mContext).load(resume.getUserPhoto()).placeholder(R.drawable.leftmenu_resume_default_icon).into(resumeUserImgImg);

        //教育经历
        if (resume.getEducationexp() != null && resume.getEducationexp().size() != 0) {
            // For a non-empty list the empty label is hidden, the container shown, and one row
            // added per entry.
            int size = resume.getEducationexp().size();
            resumeNoEducationTv.setVisibility(View.GONE);
            resumeEducationLin.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_resume_itemlin_layout, null);
                ViewHolder holder = new ViewHolder(v);
                final ResumeUiModel.EducationexpEntity edu = resume.getEducationexp().get(i);
                holder.resumeItemText1Tv.setText(edu.getSchoolName());
                holder.resumeItemText2Tv.setText(edu.getMajorName());

                // In edit mode every row shows its delete icon; in view mode the last row also
                // drops its divider, so with 3 rows only index 2 hides it.
                if (editFlag) {
                    holder.resumeDeleteItemImg.setVisibility(View.VISIBLE);
                } else {
                    if (i == size - 1) {
                        holder.resumeItemDividerView.setVisibility(View.GONE);
                    }
                    holder.resumeDeleteItemImg.setVisibility(View.GONE);
                }

                // The listener removes the captured entity from the model's list and redraws,
                // which rebuilds every row.
                holder.resumeDeleteItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mResumeUiModel.getEducationexp().remove(edu);
                        buildData(mResumeUiModel);
                    }
                });
                resumeEducationLin.addView(v);
            }
        } else {
            // While editing, an empty section keeps its label hidden so only the add row shows.
            if (!editFlag) {
                resumeNoEducationTv.setVisibility(View.VISIBLE);
                resumeEducationLin.setVisibility(View.GONE);
            }
        }

        //工作经历
        if (resume.getWorkexp() != null && resume.getWorkexp().size() != 0) {
            // Work rows follow the education rules, showing company and job name.
            int size = resume.getWorkexp().size();
            resumeNoWorkTv.setVisibility(View.GONE);
            resumeWorkLin.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                final ResumeUiModel.WorkexpEntity work = resume.getWorkexp().get(i);
                View v = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_resume_itemlin_layout, null);
                ViewHolder holder = new ViewHolder(v);

                holder.resumeItemText1Tv.setText(work.getCompanyName());
                holder.resumeItemText2Tv.setText(work.getJobName());


                if (editFlag) {
                    holder.resumeDeleteItemImg.setVisibility(View.VISIBLE);
                } else {
                    if (i == size - 1) {
                        holder.resumeItemDividerView.setVisibility(View.GONE);
                    }
                    holder.resumeDeleteItemImg.setVisibility(View.GONE);
                }

                holder.resumeDeleteItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mResumeUiModel.getWorkexp().remove(work);
                        buildData(mResumeUiModel);

                    }
                });
                resumeWorkLin.addView(v);
            }
        } else {
            if (!editFlag) {
                resumeNoWorkTv.setVisibility(View.VISIBLE);
                resumeWorkLin.setVisibility(View.GONE);
            }
        }

        //证书
        if (resume.getCertificates() != null && resume.getCertificates().size() != 0) {
            // Certificates follow the same rules, with the certificate time on the second line.
            int size = resume.getCertificates().size();
            resumeNoCertificateTv.setVisibility(View.GONE);
            resumeCertificateLin.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {

                final ResumeUiModel.CertificatesEntity cer = resume.getCertificates().get(i);
                View v = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_resume_itemlin_layout, null);
                ViewHolder holder = new ViewHolder(v);
                v.setLayoutParams(blp1);
                holder.resumeItemText1Tv.setText(cer.getCertificateName());

                // The stored text is shown as it is when the time is missing or not a number.
                String time = cer.getCertificateTime();
                try {
                    // The stored value is read as seconds and multiplied by 1000, because Date
                    // takes milliseconds.
                    time = sdf.format(new Date(Long.parseLong(cer.getCertificateTime()) * 1000));
                }catch (Exception e){
                }
                holder.resumeItemText2Tv.setText(time);





                if (editFlag) {
                    holder.resumeDeleteItemImg.setVisibility(View.VISIBLE);
                } else {
                    if (i == size - 1) {
                        holder.resumeItemDividerView.setVisibility(View.GONE);
                    }

                    holder.resumeDeleteItemImg.setVisibility(View.GONE);
                }
                holder.resumeDeleteItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mResumeUiModel.getCertificates().remove(cer);
                        buildData(mResumeUiModel);
                    }
                });
                resumeCertificateLin.addView(v);
            }
        } else {
            if (!editFlag) {
                resumeNoCertificateTv.setVisibility(View.VISIBLE);
                resumeCertificateLin.setVisibility(View.GONE);
            }

        }

        // A video path that is non-empty and free of "null" shows the thumbnail, loaded from the
        // model's thumbnail path.
        if (!TextUtils.isEmpty(resume.getVideos())&&!resume.getVideos().contains("null")) {
            resumeAudioThumbLay.setVisibility(View.VISIBLE);
            resumeNoAudioResumeTv.setVisibility(View.GONE);
            Glide.with(this).load(mResumeUiModel.getVideosPicPath()).placeholder(R.drawable.now_loading).into(resumeAudioThumbImg);
        } else {
            resumeAudioThumbLay.setVisibility(View.GONE);
            if (!editFlag) {
                resumeNoAudioResumeTv.setVisibility(View.VISIBLE);
            }
        }

        // Cities are stored as one comma-separated string; each part becomes a row with no second
        // line.
        if (!TextUtils.isEmpty(resume.getWantWorkAddr()) && !resume.getWantWorkAddr().contains("null") && resume.getWantWorkAddr().split(",").length > 0) {
            final String addrArray[] = resume.getWantWorkAddr().split(",");
            int size = addrArray.length;
            resumeNoCityTv.setVisibility(View.GONE);
            resumeCityLin.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                final String addr = addrArray[i];

                View v = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_resume_itemlin_layout, null);
                ViewHolder holder = new ViewHolder(v);
                holder.resumeItemText1Tv.setText(addrArray[i]);
                holder.resumeItemText2Tv.setVisibility(View.GONE);

                if (editFlag) {
                    holder.resumeDeleteItemImg.setVisibility(View.VISIBLE);
                } else {
                    if (i == size - 1) {
                        holder.resumeItemDividerView.setVisibility(View.GONE);
                    }
                    holder.resumeDeleteItemImg.setVisibility(View.GONE);
                }

                holder.resumeDeleteItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Rebuilds the string without any entry equal to the tapped one: "x,y,z"
                        // with y tapped gives "x,z,", and the trailing comma is cut to leave
                        // "x,z".
                        String addrs = "";
                        for (int i = 0; i < addrArray.length; i++) {
                            if (!addr.equals(addrArray[i])) {
                                addrs += addrArray[i] + ",";
                            }
                        }

                        // Removing the last city leaves an empty string, which the redraw treats
                        // as no cities.
                        if (!TextUtils.isEmpty(addrs))
                            mResumeUiModel.setWantWorkAddr(addrs.substring(0, addrs.length() - 1));
                        else mResumeUiModel.setWantWorkAddr("");
                        buildData(mResumeUiModel);
                    }
                });
                resumeCityLin.addView(v);
            }
        } else {
            if (!editFlag) {
                resumeNoCityTv.setVisibility(View.VISIBLE);
                resumeCityLin.setVisibility(View.GONE);
            }
        }

        // Job names use the same comma-separated storage and row rules as cities.
        if (!TextUtils.isEmpty(resume.getWantJobName()) && !resume.getWantJobName().contains("null") && resume.getWantJobName().split(",").length > 0) {
            final String jobArray[] = resume.getWantJobName().split(",");
            int size = jobArray.length;
            resumeJobtypeTv.setVisibility(View.GONE);
            resumeJobtypeLin.setVisibility(View.VISIBLE);

            for (int i = 0; i < size; i++) {
                final String job = jobArray[i];
                View v = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_resume_itemlin_layout, null);
                ViewHolder holder = new ViewHolder(v);
                holder.resumeItemText1Tv.setText(jobArray[i]);
                holder.resumeItemText2Tv.setVisibility(View.GONE);

                if (editFlag) {
                    holder.resumeDeleteItemImg.setVisibility(View.VISIBLE);
                } else {
                    if (i == size - 1) {
                        holder.resumeItemDividerView.setVisibility(View.GONE);
                    }
                    holder.resumeDeleteItemImg.setVisibility(View.GONE);
                }

                holder.resumeDeleteItemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same rebuild as for cities: every entry equal to the tapped name is
                        // dropped and the trailing comma cut.
                        String jobs = "";

                        for (int i = 0; i < jobArray.length; i++) {
                            if (!job.equals(jobArray[i])) {
                                jobs += jobArray[i] + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(jobs)) {
                            mResumeUiModel.setWantJobName(jobs.substring(0, jobs.length() - 1));
                        } else mResumeUiModel.setWantJobName("");
                        buildData(mResumeUiModel);
                    }
                });
                resumeJobtypeLin.addView(v);
            }
        } else {
            if (!editFlag) {
                resumeJobtypeTv.setVisibility(View.VISIBLE);
                resumeJobtypeLin.setVisibility(View.GONE);
            }
        }

        //自我描述
        if (!TextUtils.isEmpty(mResumeUiModel.getSelfDesc()) && !mResumeUiModel.getSelfDesc().equals("null")) {
            // Reads the model rather than the parameter; the text "null" counts as empty.
            resumeSelfdescTv.setText(mResumeUiModel.getSelfDesc());
        } else resumeSelfdescTv.setHint("暂无");



    }

    /**
     * Holds the widgets of one inflated row; buildData uses it only while setting up that row.
     */
    class ViewHolder {
        @InjectView(R.id.resume_delete_item_img)
        ImageView resumeDeleteItemImg;
        @InjectView(R.id.resume_item_text1_tv)
        TextView resumeItemText1Tv;
        @InjectView(R.id.resume_item_text2_tv)
        TextView resumeItemText2Tv;
        @InjectView(R.id.resume_item_root_lin)
        LinearLayout resumeItemRootLin;
        @InjectView(R.id.resume_item_divider_view)
        View resumeItemDividerView;

        ViewHolder(View view) {
            // Binds through the holder's injector with the row view as source, so lookups search
            // that row only.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * mvp,返回处理
     *
     * @param object
     */
    @Override
    public void onLoadComplete(Object object) {
        // Any reply ends the wait, so the dialog is closed before the reply's type is examined.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // An error shows the server's message and leaves the mode and data as they were.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof ResumeUiModel) {
            // A fetched resume replaces the model as a whole, and the redraw shows exactly its
            // contents.
            mResumeUiModel = (ResumeUiModel) object;
            buildData(mResumeUiModel);
        } else if (object instanceof UserUiModel) {
            // A save replies with the updated user; without a paper id the save is reported as
            // failed and edit mode stays on.
            user = (UserUiModel) object;
            if (user.studentPaperId == null || "null".equals(user.studentPaperId)) {
                Snackbar.make(rootLay, "简历更新失败", Snackbar.LENGTH_SHORT).show();
                return;
            }
            Snackbar.make(rootLay, "简历更新成功", Snackbar.LENGTH_SHORT).show();
            // Success returns to view mode and redraws, so delete icons hide and empty labels come
            // back.
            editFlag = false;
            setMode();
            mRightText.setText("编辑");
            buildData(mResumeUiModel);
        }

    }

    /**
     * mvp,返回处理
     * @param object
     * @param itemClass
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The item class tells which list arrived; each builds and shows its own selector.
        if (Utils.equalsClass(itemClass, JobtypeUiModel.class)) {
            List<JobtypeUiModel> m = (List<JobtypeUiModel>) object;
            buildJobtypeData(m);
        } else if (Utils.equalsClass(itemClass, CitysUiModel.class)) {
            List<CitysUiModel> m = (List<CitysUiModel>) object;
            buildAddrData(m);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Share login results go to the sharing library first, whatever the request.
        UMSsoHandler ssoHandler = UmengUtils.getController().getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // EDIT is the item editor's result code; "type" matches the extra sent in click.
        if (resultCode == EditResumeItemActivity.EDIT) {        //初始化教育，工作，证书信息成功
            // The editor returns the same type extra it was opened with; its text picks the list
            // to append to.
            String type = data.getStringExtra("type");
            if (type.equals("1")) {//教育经历
                List<ResumeUiModel.EducationexpEntity> eduExpList = mResumeUiModel.getEducationexp();
                // An empty list is swapped for a new one; either way the list is stored back with
                // setEducationexp below.
                if (eduExpList == null || eduExpList.size() == 0)
                    eduExpList = new ArrayList<ResumeUiModel.EducationexpEntity>();

                // The entities are inner classes of ResumeUiModel, so they are created through the
                // model instance.
                ResumeUiModel.EducationexpEntity eduExp = mResumeUiModel.new EducationexpEntity();
                // Each value comes from the editor's extras under these keys, whose spellings must
                // match what the editor puts.
                eduExp.setDegree(data.getStringExtra("degree"));
                eduExp.setMajorName(data.getStringExtra("MajorName"));
                eduExp.setSchoolName(data.getStringExtra("schoolName"));
                eduExp.setStartTime(data.getStringExtra("startTime"));
                eduExp.setEndTime(data.getStringExtra("endTime"));
                eduExp.setMajorDesc(data.getStringExtra("majorDesc"));
                eduExpList.add(eduExp);

                mResumeUiModel.setEducationexp(eduExpList);
                buildData(mResumeUiModel);
            } else if (type.equals("2")) {//工作经历

                List<ResumeUiModel.WorkexpEntity> workExpList = mResumeUiModel.getWorkexp();
                if (workExpList == null || workExpList.size() == 0)
                    workExpList = new ArrayList<ResumeUiModel.WorkexpEntity>();

                ResumeUiModel.WorkexpEntity workExp = mResumeUiModel.new WorkexpEntity();
                // Work entries take the job name from "jobType" and the times from "jobStartTime"
                // and "jobEndTime".
                workExp.setCompanyName(data.getStringExtra("companyName"));
                workExp.setJobName(data.getStringExtra("jobType"));
                workExp.setStartTime(data.getStringExtra("jobStartTime"));
                workExp.setEndTime(data.getStringExtra("jobEndTime"));
                workExp.setWorkDesc(data.getStringExtra("jobDesc"));
                workExpList.add(workExp);

                mResumeUiModel.setWorkexp(workExpList);
                buildData(mResumeUiModel);
            } else if (type.equals("3")) {//证书信息

                List<ResumeUiModel.CertificatesEntity> cerExpList = mResumeUiModel.getCertificates();
                if (cerExpList == null || cerExpList.size() == 0)
                    cerExpList = new ArrayList<ResumeUiModel.CertificatesEntity>();

                ResumeUiModel.CertificatesEntity cerExp = mResumeUiModel.new CertificatesEntity();
                // Certificate extras use the "certifate" key spellings; the time text is formatted
                // later by buildData.
                cerExp.setCertificateName(data.getStringExtra("certifateName"));
                cerExp.setCertificateTime(data.getStringExtra("certifateTime"));
                cerExpList.add(cerExp);

                mResumeUiModel.setCertificates(cerExpList);
                buildData(mResumeUiModel);
            }
        } else if (resultCode == AddContentActivity.RESULT_JOBREQUIRE) {//意向城市，自我描述
            // RESULT_JOBREQUIRE comes from AddContentActivity. Only the self description is written to
            // the model; a city result only changes the label text.
            AddContentActivity.InputType type = (AddContentActivity.InputType) data.getSerializableExtra("type");
            String result = data.getStringExtra("result");
            // A missing result leaves both the labels and the model unchanged.
            if (result != null) {

                if (type == AddContentActivity.InputType.wantAddr) {
                    resumeNoCityTv.setText(result);
                    resumeNoCityTv.setVisibility(View.VISIBLE);

                } else if (type == AddContentActivity.InputType.selfDesc) {
                    resumeSelfdescTv.setText(result);
                    mResumeUiModel.setSelfDesc(result);
                }
            }

        } else if (resultCode == REQUEST_CODE_SELECT_VIDEO) { // 视频

            // The dialog stays up until the thumbnail handler finishes, on success or failure.
            if (waitDialog==null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);}
            waitDialog.show();

            final String videos = data.getStringExtra("path");

            // The thumbnail arrives later as a Bitmap in the Message's obj; the handler saves it
            // to a file and only then stores both paths in the model.
            ShowImgUtil.getVideoThumbnail(this, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bitmap bmp = null;
                    try {
                        bmp = (Bitmap) msg.obj;
                        // Keeps the digits after the seventh, so a 13-digit millisecond value
                        // leaves its last 6, which vary the file name between picks.
                        String curtime = String.valueOf(System.currentTimeMillis()).substring(7);
                        String thumbnail = SaveImgUtils.saveBitmap(bmp, "thumbnail" + user.userId + curtime + ".jpg");
                        mResumeUiModel.setVideosPicPath(thumbnail);
                        mResumeUiModel.setVideos(videos);
                        isChangeVideo = true;
                        buildData(mResumeUiModel);
                        waitDialog.dismiss();
                    } catch (IOException e) {
                        // If the save fails, the model keeps its previous video and a Snackbar
                        // reports the failed add.
                        e.printStackTrace();
                        waitDialog.dismiss();
                        Snackbar.make(rootLay, "视频添加失败", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }, videos);

            // Redraws at once with the current model; the new thumbnail shows when the handler
            // redraws again.
            buildData(mResumeUiModel);

        }else if (requestCode == REQUEST_CODE_QUPAI_VIDEO) { // 趣拍视频
            if (resultCode == RESULT_OK) {
                // The edit result bundle carries the video path and an array of thumbnail paths;
                // the first is used when present.
                String videoPath = data.getBundleExtra("qupai.edit.result").getString("path");
                String [] thum = data.getBundleExtra("qupai.edit.result").getStringArray("thumbnail");

                mResumeUiModel.setVideos(videoPath);
                if (thum.length>0)
                    mResumeUiModel.setVideosPicPath(thum[0]);
                isChangeVideo = true;
                buildData(mResumeUiModel);
            } else {
                // Any result other than RESULT_OK shows a cancel message.
                Snackbar.make(rootLay,"取消选择",Snackbar.LENGTH_SHORT).show();
                return;
            }
        }

    }

    @Override
    public void photoSuccess(String path, File file, int... queue) {
        // The picture is shown only when both path and file are set, but the model takes the path
        // either way.
        if (path!=null&&file!=null){
            Glide.with(this).load(path).placeholder(R.drawable.leftmenu_resume_default_icon).into(resumeUserImgImg);
        }
        mResumeUiModel.setUserPhoto(path);
        studentPic = file;
        // Marks the photo as changed for the next save request.
        isStudentPicChange = true;
    }

    @Override
    public void photoFaild() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, not key repeats, opens a confirm dialog; returning true keeps the
        // activity open until the user confirms.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.prompt_title))
                    .content(getResources().getString(R.string.prompt_resume_quit))
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            ResumeActivity.this.finish();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
            return true;
        }
        // Other keys and repeated back events keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
