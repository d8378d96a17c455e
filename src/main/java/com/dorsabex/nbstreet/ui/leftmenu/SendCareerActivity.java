/*
 * Collects the fields of a job posting and submits it through SendCareerPresenter, either as a new
 * post or as an edit of an existing one. onCreate injects views, loads the cached user and reads
 * the "from" and "jobId" extras; when both are present the job is fetched and onLoadComplete fills
 * the form. Clicking a row opens a local list dialog, a two-level picker built from presenter
 * data, or a text editor activity, and each choice is written both to its TextView and to a String
 * field. done validates those String fields, not the TextViews, and the presenter reports back
 * through the two onLoadComplete callbacks.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.SendCareerPresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布职位Activity
 */
public class SendCareerActivity extends AppCompatActivity implements ILoadPVListener, MulSelectorDialog.MulSelectCallback {

    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_rightText)
    TextView idRightText;
    @InjectView(R.id.id_career_name_tv)
    TextView mCareerNameTv;//选择职位文本
    @InjectView(R.id.id_career_treatment_tv)
    TextView mCareerTreatmentTv;//薪资待遇
    @InjectView(R.id.id_career_character_tv)
    TextView mCareerCharacterTv;//职位性质
    @InjectView(R.id.id_career_experience_tv)
    TextView mCareerExperienceTv;//工作经验
    @InjectView(R.id.id_career_education_tv)
    TextView mCareerEducationTv;//学历
    @InjectView(R.id.id_career_require_tv)
    TextView mCareerRequireTv;//职位要求
    @InjectView(R.id.id_career_addr_tv)
    TextView mCareerAddrTv;//招聘地址
    @InjectView(R.id.id_have_ensure)
    RadioButton mHaveEnsure;//是否保证金
    /**
     * Assigned in onCreate before initView, whose edit path sends it with getJobDetail.
     */
    private Context mContext;
    SendCareerPresenter mPresenter;
    private MaterialDialog mDialog;
    /**
     * The option arrays are loaded from string resources in initView. The dialog callbacks index
     * them with the picked position, so they must be loaded before any picker row is clicked.
     */
    private String[] treetments;//薪资待遇
    private String[] character;//职位性质
    private String[] education;//学历
    private String[] experience;//工作经验
    /**
     * Shared by the job-type and address pickers; each new picker replaces the previous instance.
     */
    MulSelectorDialog mMulSelctorDialog;
    /**
     * Wait dialog shown before each presenter call and dismissed in either onLoadComplete
     * callback.
     */
    MaterialDialog waitDialog;
    private UserUiModel user;
    /**
     * These seven Strings are what done checks and submits; the TextViews only display them.
     */
    private String jobName;//职位
    private String jobMoney;//薪资
    private String jobType;//职位性质
    private String jobDegree;//学历
    private String jobAddr;//招聘地址
    private String jobWorkExp;//工作经验
    private String jobRequire;//工作需求
    /**
     * Starts empty, but processBundle overwrites it with the extra, which may be null. initView
     * tests it with TextUtils.isEmpty, which accepts null.
     */
    private String from = "";
    /**
     * Empty or null means a new post; otherwise done sends it so the presenter updates that job.
     */
    private String jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_sendcareer_activity_layout);
        // Injection must come before initView, which writes to idTitle and idRightText.
        ButterKnife.inject(this);
        // The cached user is read before initView because getJobDetail and done pass user.userId
        // to the presenter.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mPresenter = new SendCareerPresenter(this);
        mContext = this;
        processBundle();
        initView();
    }

    private void processBundle() {
        from = getIntent().getStringExtra("from");
        jobId = getIntent().getStringExtra("jobId");
    }

    private void initView() {
        idTitle.setText("发布职位");
        idRightText.setText("完成");
        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        treetments = getResources().getStringArray(R.array.jobMoneyArray);
        character = getResources().getStringArray(R.array.workProperty);
        experience = getResources().getStringArray(R.array.workExp);
        education = getResources().getStringArray(R.array.degreeArray);
        // Edit mode needs both extras. With only one of them the form starts blank and done posts
        // a new job.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(jobId)) {
            getJobDetail();
        }
    }

    private void getJobDetail() {
        // Normally already built by initView; the check keeps this method usable on its own.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The reply arrives as a JobUiModel in onLoadComplete(Object), which dismisses the wait
        // dialog.
        mPresenter.getJobDetail(mContext, jobId, user.userId);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_career_name_lin,
            R.id.id_career_treatment_lin, R.id.id_career_character_lin, R.id.id_career_experience_lin,
            R.id.id_career_addr_lin, R.id.id_career_education_lin, R.id.id_career_require_lin,})
    void click(View v) {
        // Every bound row ends here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                done();
                break;
            case R.id.id_career_name_lin:
                // The job-type list is fetched rather than held locally. The reply comes through
                // onLoadComplete(Object, Class) with JobtypeUiModel, which builds the picker. If
                // the call throws IOException, the wait dialog is closed at once.
                waitDialog.show();
                try {
                    mPresenter.getJobtype(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;
            case R.id.id_career_treatment_lin:
                // mDialog is shared by the four local pickers. A click while one is showing only
                // closes it, and the next click builds a fresh dialog.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    // With autoDismiss off, neither a list pick nor the button closes the dialog
                    // by itself, so both callbacks call dismiss. The positive button acts as
                    // cancel and leaves jobMoney as it was.
                    mDialog = new MaterialDialog.Builder(mContext)
                            .title("薪资待遇")
                            .items(treetments)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
                                    // The picked position indexes treetments, so picking the third
                                    // item sets both the label and jobMoney to treetments[2].
                                    mCareerTreatmentTv.setText(treetments[i]);
                                    jobMoney = treetments[i];
                                    dialog.dismiss();
                                }
                            })
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .positiveText("取消").build();
                    mDialog.show();
                }
                break;
            case R.id.id_career_character_lin:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    // Same pattern as the salary picker, writing jobType from the character array.
                    mDialog = new MaterialDialog.Builder(mContext)
                            .title("职位性质")
                            .items(character)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
                                    mCareerCharacterTv.setText(character[i]);
                                    jobType = character[i];
                                    dialog.dismiss();
                                }
                            })
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .positiveText("取消").build();
                    mDialog.show();
                }
                break;
            case R.id.id_career_experience_lin:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    // Same pattern, writing jobWorkExp from the experience array.
                    mDialog = new MaterialDialog.Builder(mContext)
                            .title("工作经验")
                            .items(experience)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
                                    mCareerExperienceTv.setText(experience[i]);
                                    jobWorkExp = experience[i];
                                    dialog.dismiss();
                                }
                            })
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .positiveText("取消").build();
                    mDialog.show();
                }
                break;
            case R.id.id_career_addr_lin:
                // Like the job-type row, but the city list comes back as CitysUiModel items and
                // ends in buildAddrData.
                waitDialog.show();
                try {
                    mPresenter.getAddr(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;
            case R.id.id_career_education_lin:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    // Same pattern, writing jobDegree from the education array.
                    mDialog = new MaterialDialog.Builder(mContext)
                            .title("学位")
                            .items(education)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
                                    mCareerEducationTv.setText(education[i]);
                                    jobDegree = education[i];
                                    dialog.dismiss();
                                }
                            })
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .positiveText("取消").build();
                    mDialog.show();
                }
                break;
            case R.id.id_career_require_lin:
                // The current text goes back as "value", or null when empty. The reply is matched
                // in onActivityResult by resultCode RESULT_JOBREQUIRE and the type extra, not by the
                // request code 110.
                startActivityForResult(new Intent(this, AddContentActivity.class)
                        .putExtra("type", AddContentActivity.InputType.jobRequire)
                        .putExtra("title", getResources().getString(R.string.leftmenu_sendcareer_jobrequire))
                        .putExtra("value", Utils.isEmpty(mCareerRequireTv.getText().toString()) ? null : mCareerRequireTv.getText().toString()), 110);
            default:
                break;
        }
    }

    /**
     * 完成
     */
    private void done() {
        // Checks run in a fixed order and stop at the first empty field, so only one hint shows
        // per tap. For example, with name and salary set but type empty, the type hint appears and
        // nothing is sent.
        if (Utils.isEmpty(jobName)) {
            Snackbar.make(idTitle, R.string.leftmenu_sendcareer_jobnamehint, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(jobMoney)) {
            Snackbar.make(idTitle, R.string.leftmenu_sendcareer_jobmoneyhint, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(jobType)) {
            Snackbar.make(idTitle, R.string.leftmenu_sendcareer_jobtypehint, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(jobWorkExp)) {
            Snackbar.make(idTitle, R.string.leftmenu_sendcareer_jobworkexphint, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(jobAddr)) {
            Snackbar.make(idTitle, R.string.leftmenu_sendcareer_jobaddrhint, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(jobDegree)) {
            Snackbar.make(idTitle, R.string.leftmenu_sendcareer_jobdegreehint, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.isEmpty(jobRequire)) {
            Snackbar.make(idTitle, R.string.leftmenu_sendcareer_jobrequirehint, Snackbar.LENGTH_SHORT).show();
        } else {
            // The radio button's state is sent as the string "1" when checked and "0" otherwise.
            String jobSafeguardGold = mHaveEnsure.isChecked() ? "1" : "0";
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            // The two calls differ only in the id argument: an empty string for a new job, jobId
            // for an edit.
            if (TextUtils.isEmpty(jobId)) {//发布新的职位
                mPresenter.addOrUpdateJob(this, "", user.userId, jobName, jobMoney, jobType, jobWorkExp, jobAddr, jobDegree, jobRequire, jobSafeguardGold);
            } else {//修改已经存在的职位
                mPresenter.addOrUpdateJob(this, jobId, user.userId, jobName, jobMoney, jobType, jobWorkExp, jobAddr, jobDegree, jobRequire, jobSafeguardGold);
            }
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Both callbacks close the wait dialog first, whatever the result type.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // HttpSuccessModel is the result of addOrUpdateJob. The screen closes one second after the
        // message so the Snackbar can be seen.
        if (object instanceof HttpSuccessModel) {
            Snackbar.make(idTitle, "职位发布成功", Snackbar.LENGTH_SHORT).show();
            // new Handler() binds to the looper of the calling thread, and finish runs on it after
            // 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        } else if (object instanceof JobUiModel) {
            // A JobUiModel is the reply to getJobDetail. Copying every value into the String
            // fields as well lets done pass validation without the user picking each value again.
            JobUiModel model = (JobUiModel) object;
            mCareerNameTv.setText(model.jobName);
            mCareerTreatmentTv.setText(model.jobMoney);
            mCareerCharacterTv.setText(model.property);
            mCareerExperienceTv.setText(model.workExp);
            mCareerAddrTv.setText(model.addr);
            mCareerEducationTv.setText(model.degree);
            mCareerRequireTv.setText(model.jobRequire);
            // safeguardGold is used as a boolean here, while done sends the flag as "1" or "0".
            mHaveEnsure.setChecked(model.safeguardGold);
            jobName = model.jobName;
            jobMoney = model.jobMoney;
            jobType = model.property;
            jobWorkExp = model.workExp;
            jobAddr = model.addr;
            jobDegree = model.degree;
            jobRequire = model.jobRequire;
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // itemClass tells the two list replies apart, since object arrives as a raw Object in both
        // cases and the casts are unchecked. Any other class only closes the wait dialog.
        if (Utils.equalsClass(itemClass, JobtypeUiModel.class)) {
            List<JobtypeUiModel> m = (List<JobtypeUiModel>) object;
            buildJobtypeData(m);
        } else if (Utils.equalsClass(itemClass, CitysUiModel.class)) {
            List<CitysUiModel> m = (List<CitysUiModel>) object;
            buildAddrData(m);
        }
    }

    /**
     * Builds a two-level picker from the top-level names in order. Each name maps to an array
     * whose index 0 is a fixed back entry followed by the subtypes, so a type with 3 subtypes maps
     * to 4 entries. If two types share a name, the later one's subtypes replace the earlier's in
     * the map.
     */
    private void buildJobtypeData(List<JobtypeUiModel> jobTypes) {
        String[] typeNames = new String[jobTypes.size()];
        Map<String, String[]> subTypesByType = new HashMap<>();
        for (int i = 0; i < jobTypes.size(); i++) {
            typeNames[i] = jobTypes.get(i).getName();
            List<String> subTypes = jobTypes.get(i).getSubs();
            String[] subTypeItems = new String[subTypes.size() + 1];
            subTypeItems[0] = "返回上一级";
            for (int j = 0; j < subTypes.size(); j++) {
                subTypeItems[j + 1] = subTypes.get(j);
            }
            subTypesByType.put(typeNames[i], subTypeItems);
        }
        // The title "所有行业" passed here is the key onMulSelection switches on, so the two must stay
        // equal.
        mMulSelctorDialog = new MulSelectorDialog(mContext, "所有行业", 2, typeNames, subTypesByType);
        mMulSelctorDialog.show(getFragmentManager(), "JoytypeSelect");
    }

    /**
     * Same layout as buildJobtypeData, with provinces as the first level and city names, after the
     * back entry, as the second.
     */
    private void buildAddrData(List<CitysUiModel> m) {
        String[] mProvinceDatas = new String[m.size()];
        Map<String, String[]> mCollegeDatasMap = new HashMap<>();
        for (int i = 0; i < m.size(); i++) {
            mProvinceDatas[i] = m.get(i).getName();
            List<CitysUiModel.CityEntity> citys = m.get(i).getCity();
            String[] mCityDatas = new String[citys.size() + 1];
            mCityDatas[0] = "返回上一级";
            for (int j = 0; j < citys.size(); j++) {
                mCityDatas[j + 1] = citys.get(j).getName();
            }
            mCollegeDatasMap.put(mProvinceDatas[i], mCityDatas);
        }
        // The title "中国" is likewise the key that routes the result to jobAddr in onMulSelection.
        mMulSelctorDialog = new MulSelectorDialog(this, "中国", 2, mProvinceDatas, mCollegeDatasMap);
        mMulSelctorDialog.show(getFragmentManager(), "CitySelect");
    }

    /**
     * Keeps the part of the result after the first "+", so "A+B" gives "B"; with no "+", indexOf
     * returns -1 and the whole string is kept. The title chooses which field receives it, and any
     * other title is ignored.
     */
    @Override
    public void onMulSelection(String MulSelectResult, String title) {
        switch (title) {
            case "所有行业":
                jobName = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
                mCareerNameTv.setText(jobName);
                break;
            case "中国":
                jobAddr = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
                mCareerAddrTv.setText(jobAddr);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only under resultCode RESULT_JOBREQUIRE. A null result or another input type
        // leaves jobRequire unchanged.
        if (resultCode == AddContentActivity.RESULT_JOBREQUIRE) {
            // The input type comes back as a serializable extra and is cast before it is compared.
            AddContentActivity.InputType type = (AddContentActivity.InputType) data.getSerializableExtra("type");
            String result = data.getStringExtra("result");
            if (result != null && type == AddContentActivity.InputType.jobRequire) {
                jobRequire = result;
                mCareerRequireTv.setText(jobRequire);
            }
        }
    }
}
