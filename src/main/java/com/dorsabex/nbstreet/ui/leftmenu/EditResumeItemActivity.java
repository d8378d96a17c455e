/*
 * Lets the user fill in one resume entry (an education record, a work record or a certificate),
 * chosen by the "type" extra "1", "2" or "3", and hands it back to the calling screen. onCreate
 * shows only that kind's section, and every tap goes through click. click either opens a local
 * picker, starts a presenter load that returns through onLoadComplete into a two-level selector
 * whose pick arrives in onMulSelection, or opens AddContentActivity, whose text comes back in
 * onActivityResult. Dates return through onDateSet as year-month text, and whichDatePicker, set
 * before each picker opens, tells it which view to fill. The right header button runs
 * setResultDatas, which checks that the section is complete, turns the month texts into epoch
 * seconds and sets result EDIT before finishing.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.library.ui.widget.material.timepicker.date.DatePickerDialog;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.MajorUiModel;
import com.dorsabex.nbstreet.model.ui.SchoolsUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.EditResumeItemPresenter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the callback target for three kinds of asynchronous answer: date picks
 * (onDateSet), presenter loads (onLoadComplete) and two-level selections (onMulSelection). Each of
 * them writes straight into the bound views.
 */
public class EditResumeItemActivity extends AppCompatActivity implements DatePickerDialog
        .OnDateSetListener, ILoadPVListener, MulSelectorDialog.MulSelectCallback {
    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_rightText)
    TextView idRightText;
    @InjectView(R.id.editresume_education_school_tv)
    TextView editresumeEducationSchoolTv;
    @InjectView(R.id.editresume_education_major_tv)
    TextView editresumeEducationMajorTv;
    @InjectView(R.id.editresume_education_degree_tv)
    TextView editresumeEducationDegreeTv;
    @InjectView(R.id.editresume_education_begin_tv)
    TextView editresumeEducationBeginTv;
    @InjectView(R.id.editresume_education_end_tv)
    TextView editresumeEducationEndTv;
    @InjectView(R.id.editresume_education_desc_tv)
    TextView editresumeEducationDescTv;
    @InjectView(R.id.editresume_education_lay)
    LinearLayout editresumeEducationLay;
    @InjectView(R.id.editresume_work_company_et)
    EditText editresumeWorkCompanyEt;
    @InjectView(R.id.editresume_work_jobtype_tv)
    TextView editresumeWorkJobtypeTv;
    @InjectView(R.id.editresume_work_begin_tv)
    TextView editresumeWorkBeginTv;
    @InjectView(R.id.editresume_work_end_tv)
    TextView editresumeWorkEndTv;
    @InjectView(R.id.editresume_work_desc_tv)
    TextView editresumeWorkDescTv;
    @InjectView(R.id.editresume_work_lay)
    LinearLayout editresumeWorkLay;
    @InjectView(R.id.editresume_certificate_name_et)
    EditText editresumeCertificateNameEt;
    @InjectView(R.id.editresume_certificate_time_tv)
    TextView editresumeCertificateTimeTv;
    @InjectView(R.id.editresume_certificate_lay)
    LinearLayout editresumeCertificateLay;
    /**
     * Built on the first degree tap and then kept, so its item list is fixed to the degrees array
     * loaded in initView.
     */
    private MaterialDialog mDegreeDialog;
    /**
     * Shared by the school, major and job-type loads. It is created lazily in click and dismissed
     * either in onLoadComplete or in the IOException branch.
     */
    MaterialDialog waitDialog;   //加载的等待框
    private Context mContext;
    /**
     * 1:教育经历;2:工作经历;3:相关证书
     */
    private String type = "1";
    private String[] degrees;//学历数组
    /**
     * Result code passed to setResult for every accepted entry; the extras carry the entry kind
     * under "type" next to its fields.
     */
    public static final int EDIT = 1001;
    //各种弹出框
    DatePickerDialog datePickerDialog;
    /**
     * Captured once in initView. Its year, month and day are a picker's start values wherever the
     * matching stored field is 0.
     */
    Calendar now;
    /**
     * Zero marks a value as unset, and each picker falls back to now for any part that is still 0.
     */
    private int year1 = 0, year2 = 0, month1 = 0, month2 = 0, day1 = 0, day2 = 0;
    /**
     * The "yyyy-MM" pattern matches the text onDateSet writes, so setResultDatas can parse it
     * back. Parsing gives the first day of that month at midnight in the default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    /**
     * Values for whichDatePicker; onDateSet uses them to choose which text view receives the
     * picked month.
     */
    private final static int EdUCATION_BEGIN = 1;
    private final static int EdUCATION_END = 2;
    private final static int WORK_BEGIN = 3;
    private final static int WORK_END = 4;
    private final static int CERTIFICATE_TIME = 5;
    /**
     * Set in click just before a picker opens and read in onDateSet, so the picker opened last
     * decides where the next picked date goes.
     */
    private int whichDatePicker = EdUCATION_BEGIN;

    /**
     * Created with this activity as its listener, so the answers to getSchool, getMajor and
     * getJobtype come back through onLoadComplete.
     */
    EditResumeItemPresenter mPresenter;
    /**
     * Replaced on every load. The title string given to it is what onMulSelection later switches
     * on.
     */
    MulSelectorDialog mMulSelctorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_edit_resume_activity_layout);
        // Injection must follow setContentView, because the injector looks views up in the
        // inflated layout and fails on any missing one. initView then relies on the injected
        // fields.
        ButterKnife.inject(this);
        // This overwrites the field's default. A missing extra leaves type null, and the String
        // switches in initView and setResultDatas throw NullPointerException on null.
        type = getIntent().getStringExtra("type");
        mPresenter = new EditResumeItemPresenter(this);
        // The activity is its own context here; click and the build methods use mContext for
        // dialogs, intents and presenter calls.
        mContext = this;
        initView();
    }


    private void initView() {
        //日期选择控件的默认初始时间
        now = Calendar.getInstance();
        // Only "1", "2" and "3" are handled; any other value changes no view and keeps the title
        // and section visibility from the layout. degrees is loaded only for "1".
        switch (type) {
            case "1":    //教育经历
                idTitle.setText("教育经历");
                idRightText.setText("完成");
                editresumeEducationLay.setVisibility(View.VISIBLE);
                editresumeWorkLay.setVisibility(View.GONE);
                editresumeCertificateLay.setVisibility(View.GONE);
                degrees = getResources().getStringArray(R.array.degreeArray);
                break;
            case "2":   //工作经历
                idTitle.setText("工作经历");
                idRightText.setText("完成");
                editresumeEducationLay.setVisibility(View.GONE);
                editresumeWorkLay.setVisibility(View.VISIBLE);
                editresumeCertificateLay.setVisibility(View.GONE);
                break;
            case "3":
                idTitle.setText("相关证书");
                idRightText.setText("完成");
                editresumeEducationLay.setVisibility(View.GONE);
                editresumeWorkLay.setVisibility(View.GONE);
                editresumeCertificateLay.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Single handler for every clickable id the injector wires, branching on the view id. Loader
     * rows show the wait dialog and start a presenter call, picker rows record whichDatePicker
     * before showing a picker, and description rows hand off to AddContentActivity.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.editresume_education_school_lin, R.id.editresume_education_major_lin, R.id.editresume_education_degree_lin, R.id.editresume_education_time_lin, R.id.editresume_education_begin_tv, R.id.editresume_education_end_tv, R.id.editresume_education_desc_lin, R.id.editresume_work_company_lin, R.id.editresume_work_jobtype_lin, R.id.editresume_work_begin_tv, R.id.editresume_work_end_tv, R.id.editresume_work_desc_lin, R.id.editresume_certificate_name_lin, R.id.editresume_certificate_time_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                setResultDatas();
                break;
            case R.id.editresume_education_school_lin:  //选择学校
                // The wait dialog is created once and reused by all three loader rows.
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                // If the request cannot be started, the IOException is caught and the dialog is
                // dismissed here. Otherwise onLoadComplete dismisses it and opens the selector.
                try {
                    mPresenter.getSchool(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;
            case R.id.editresume_education_major_lin:  //选择专业
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                try {
                    mPresenter.getMajor(mContext);
                } catch (IOException e) {
                    waitDialog.dismiss();
                    e.printStackTrace();
                }
                break;
            case R.id.editresume_education_degree_lin:  //选择学历
                if (mDegreeDialog == null) {
                    mDegreeDialog = new MaterialDialog.Builder(mContext)
                            .title("学位")
                            .items(degrees)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                                    // i is the tapped row and indexes degrees directly, because
                                    // the dialog's items are that same array.
                                    editresumeEducationDegreeTv.setText(degrees[i]);
                                    mDegreeDialog.dismiss();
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
                }
                mDegreeDialog.show();
                break;
            case R.id.editresume_education_begin_tv:    //选择日期
                whichDatePicker = EdUCATION_BEGIN;
                new DatePickerDialog();
                // Each part of the start date falls back to now when its stored value is 0. For
                // example, with year1, month1 and day1 all 0, the picker opens on today.
                datePickerDialog = DatePickerDialog.newInstance(this, year1 == 0 ? now.get(Calendar.YEAR) : year1, month1 == 0 ? now.get(Calendar.MONTH) : month1, day1 == 0 ? now.get(Calendar.DAY_OF_MONTH) : day1);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.editresume_education_end_tv:
                whichDatePicker = EdUCATION_END;
                new DatePickerDialog();
                datePickerDialog = DatePickerDialog.newInstance(this, year2 == 0 ? now.get(Calendar.YEAR) : year2, month2 == 0 ? now.get(Calendar.MONTH) : month2, day2 == 0 ? now.get(Calendar.DAY_OF_MONTH) : day2);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.editresume_education_desc_lin:    //教育经历描述
                // Sends the current description as "value", or null when the text is empty, under
                // request code 110. The reply is matched in onActivityResult by result code and
                // returned type, not by this request code.
                startActivityForResult(new Intent(mContext, AddContentActivity.class).putExtra("type", AddContentActivity.InputType.majorDesc).putExtra("title", getResources().getString(R.string.leftmenu_sendcareer_majordesc)).putExtra("value", Utils.isEmpty(editresumeEducationDescTv.getText().toString()) ? null : editresumeEducationDescTv.getText().toString()), 110);
                break;
            case R.id.editresume_work_jobtype_lin:  //选择工种
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                try {
                    mPresenter.getJobtype(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;
            case R.id.editresume_work_begin_tv:
                whichDatePicker = WORK_BEGIN;
                new DatePickerDialog();
                datePickerDialog = DatePickerDialog.newInstance(this, year1 == 0 ? now.get(Calendar.YEAR) : year1, month1 == 0 ? now.get(Calendar.MONTH) : month1, day1 == 0 ? now.get(Calendar.DAY_OF_MONTH) : day1);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.editresume_work_end_tv:
                whichDatePicker = WORK_END;
                new DatePickerDialog();
                datePickerDialog = DatePickerDialog.newInstance(this, year1 == 0 ? now.get(Calendar.YEAR) : year1, month1 == 0 ? now.get(Calendar.MONTH) : month1, day1 == 0 ? now.get(Calendar.DAY_OF_MONTH) : day1);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.editresume_work_desc_lin:
                startActivityForResult(new Intent(mContext, AddContentActivity.class).putExtra("type", AddContentActivity.InputType.workDesc).putExtra("title", getResources().getString(R.string.leftmenu_sendcareer_jobrequire)).putExtra("value", Utils.isEmpty(editresumeWorkDescTv.getText().toString()) ? null : editresumeWorkDescTv.getText().toString()), 110);
                break;
            case R.id.editresume_certificate_time_lin:
                whichDatePicker = CERTIFICATE_TIME;
                new DatePickerDialog();
                datePickerDialog = DatePickerDialog.newInstance(this, year1 == 0 ? now.get(Calendar.YEAR) : year1, month1 == 0 ? now.get(Calendar.MONTH) : month1, day1 == 0 ? now.get(Calendar.DAY_OF_MONTH) : day1);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
        }
    }


    /**
     * Reads the section chosen by type and converts each month text to seconds. It then either
     * shows an incomplete-data Snackbar and stays open, or sets result EDIT and finishes. The
     * extra keys differ per kind, so a receiver must read them according to "type".
     */
    private void setResultDatas() {
        String degree;   //学位
        String schoolName;   //学校名
        String MajorName;  //专业名
        String startTime = "";  //开始时间戳
        String endTime = "";    //结束时间戳
        String majorDesc;   //专业描述

        String companyName;  //公司名
        String jobType;     //工种分类
        // Work and certificate times start at a fixed fallback and are emptied when their month
        // cannot be parsed; education times start empty.
        String jobStartTime = "1443495838";  //入职时间
        String jobEndTime = "1443495838";      //离职时间
        String jobDesc;   //工作描述

        String certifateName;      //证书名称
        String certifateTime = "1443495838";    //证书颁发日期

        switch (type) {
            case "1":  //教育经历
                degree = editresumeEducationDegreeTv.getText().toString().trim();
                schoolName = editresumeEducationSchoolTv.getText().toString().trim();
                MajorName = editresumeEducationMajorTv.getText().toString().trim();
                try {
                    // Month text parses to the first of that month at local midnight; getTime()
                    // gives milliseconds, and dividing by 1000 gives whole seconds as a decimal
                    // string. Empty text, as when no month has been picked, throws ParseException.
                    // If the begin parse fails, both times stay empty; if only the end parse
                    // fails, endTime stays empty, so the check below rejects the entry either way.
                    startTime = String.valueOf(sdf.parse(editresumeEducationBeginTv.getText().toString()).getTime() / 1000);
                    endTime = String.valueOf(sdf.parse(editresumeEducationEndTv.getText().toString()).getTime() / 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                majorDesc = editresumeEducationDescTv.getText().toString().trim();

                // All six values must be non-empty, with each compared after trimming.
                if (TextUtils.isEmpty(degree) || TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(MajorName) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(majorDesc)) {
                    Snackbar.make(idTitle, "数据填写不完整", Snackbar.LENGTH_SHORT).show();
                } else {
                    this.setResult(EDIT, new Intent().putExtra("type", type)
                            .putExtra("degree", degree)
                            .putExtra("schoolName", schoolName)
                            .putExtra("MajorName", MajorName)
                            .putExtra("startTime", startTime)
                            .putExtra("endTime", endTime)
                            .putExtra("majorDesc", majorDesc));
                    finish();
                }
                break;

            case "2"://工作经历
                companyName = editresumeWorkCompanyEt.getText().toString().trim();
                jobType = editresumeWorkJobtypeTv.getText().toString().trim();
                try {
                    // Uses the same month-to-seconds conversion as the education branch.
                    jobStartTime = String.valueOf(sdf.parse(editresumeWorkBeginTv.getText().toString()).getTime() / 1000);
                    jobEndTime = String.valueOf(sdf.parse(editresumeWorkEndTv.getText().toString()).getTime() / 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On failure both times are emptied, so the check below rejects the entry.
                    jobStartTime = "";
                    jobEndTime = "";
                }
                jobDesc = editresumeWorkDescTv.getText().toString().trim();
                if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(jobType) || TextUtils.isEmpty(jobStartTime) || TextUtils.isEmpty(jobEndTime) || TextUtils.isEmpty(companyName) || TextUtils.isEmpty(jobDesc))
                    Snackbar.make(idTitle, "数据填写不完整", Snackbar.LENGTH_SHORT).show();
                else {
                    this.setResult(EDIT, new Intent().putExtra("type", type)
                            .putExtra("companyName", companyName)
                            .putExtra("jobType", jobType)
                            .putExtra("jobStartTime", jobStartTime)
                            .putExtra("jobEndTime", jobEndTime)
                            .putExtra("jobDesc", jobDesc));
                    finish();
                }
                break;

            case "3":
                certifateName = editresumeCertificateNameEt.getText().toString().trim();
                try {
                    // On failure the time is emptied, so an unset date or an empty name makes
                    // this entry incomplete.
                    certifateTime = String.valueOf(sdf.parse(editresumeCertificateTimeTv.getText().toString()).getTime() / 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                    certifateTime = "";
                }
                if (TextUtils.isEmpty(certifateName) || TextUtils.isEmpty(certifateTime))
                    Snackbar.make(idTitle, "数据填写不完整", Snackbar.LENGTH_SHORT).show();
                else {
                    // A certificate returns only its name and issue time in seconds, besides
                    // "type".
                    this.setResult(EDIT, new Intent().putExtra("type", type)
                            .putExtra("certifateName", certifateName)
                            .putExtra("certifateTime", certifateTime));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDateSet(com.dorsabex.library.ui.widget.material.timepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String time = "";
        if (monthOfYear + 1 < 10)
            time = year + "-0" + (monthOfYear + 1);
        else
            time = year + "-" + (monthOfYear + 1);
        // whichDatePicker, set in click when the picker opened, picks the target view; any other
        // value writes nothing.
        switch (whichDatePicker) {
            case EdUCATION_BEGIN:
                editresumeEducationBeginTv.setText(time);
                break;
            case EdUCATION_END:
                editresumeEducationEndTv.setText(time);
                break;
            case WORK_BEGIN:
                editresumeWorkBeginTv.setText(time);
                break;
            case WORK_END:
                editresumeWorkEndTv.setText(time);
                break;
            case CERTIFICATE_TIME:
                editresumeCertificateTimeTv.setText(time);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    /**
     * Builds a two-level list with names at level one. Each name maps to its subs with a back
     * entry at index 0, so sub j sits at j + 1; e.g. 3 subs give an array of 4. A name repeated in
     * jobTypes replaces the earlier map entry.
     */
    private void buildJobtypeData(List<JobtypeUiModel> jobTypes) {
        // typeNames keeps the order of jobTypes and becomes the selector's first level.
        String[] typeNames = new String[jobTypes.size()];
        Map<String, String[]> subTypesByType = new HashMap<>();
        for (int i = 0; i < jobTypes.size(); i++) {
            typeNames[i] = jobTypes.get(i).getName();
            List<String> subTypes = jobTypes.get(i).getSubs();
            String[] subTypeItems = new String[subTypes.size() + 1];   //第一项为返回上一级
            subTypeItems[0] = "返回上一级";
            for (int j = 0; j < subTypes.size(); j++) {
                subTypeItems[j + 1] = subTypes.get(j);
            }
            subTypesByType.put(typeNames[i], subTypeItems);
        }
        // The title passed here doubles as the key that onMulSelection uses to route the pick into
        // the job-type view. The 2 is passed together with the two-level data built above.
        mMulSelctorDialog = new MulSelectorDialog(mContext, "所有行业", 2, typeNames, subTypesByType);
        mMulSelctorDialog.show(getFragmentManager(), "JoytypeSelect");
    }

    /**
     * Uses the same two-level layout as buildJobtypeData, for majors, and its title routes the
     * pick to the major view. For example, a major with 3 subs maps to an array of 4, because the
     * back entry sits at index 0.
     */
    private void buildMajorData(List<MajorUiModel> majors) {
        String[] majorNames = new String[majors.size()];
        Map<String, String[]> subMajorsByMajor = new HashMap<>();
        for (int i = 0; i < majors.size(); i++) {
            majorNames[i] = majors.get(i).getName();
            List<String> subMajors = majors.get(i).getSubs();
            String[] subMajorItems = new String[subMajors.size() + 1];   //第一项为返回上一级
            subMajorItems[0] = "返回上一级";
            for (int j = 0; j < subMajors.size(); j++) {
                subMajorItems[j + 1] = subMajors.get(j);
            }
            subMajorsByMajor.put(majorNames[i], subMajorItems);
        }
        mMulSelctorDialog = new MulSelectorDialog(mContext, "所有专业", 2, majorNames, subMajorsByMajor);
        mMulSelctorDialog.show(getFragmentManager(), "MajorSelect");
    }

    /**
     * Provinces form the first level, and each maps to its schools with the back entry at index 0,
     * so a province with 2 schools maps to an array of 3. A province listed twice appears twice in
     * the first level, but the map keeps only its last school list.
     */
    private void buildSchoolData(List<SchoolsUiModel> m) {
        String[] mProvinceDatas = new String[m.size()];
        Map<String, String[]> mCollegeDatasMap = new HashMap<>();
        for (int i = 0; i < m.size(); i++) {
            mProvinceDatas[i] = m.get(i).getProvince();
            List<String> school = m.get(i).getSchools();
            String[] provinceCollegeDatas = new String[school.size() + 1];   //第一项为返回上一级
            provinceCollegeDatas[0] = "返回上一级";
            for (int j = 0; j < school.size(); j++) {
                provinceCollegeDatas[j + 1] = school.get(j);
            }
            mCollegeDatasMap.put(mProvinceDatas[i], provinceCollegeDatas);
        }
        // The title "中国" routes the selection to the school view in onMulSelection.
        mMulSelctorDialog = new MulSelectorDialog(mContext, "中国", 2, mProvinceDatas, mCollegeDatasMap);
        mMulSelctorDialog.show(getFragmentManager(), "SchoolSelect");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_JOBREQUIRE is the result code accepted from AddContentActivity, and data is read
        // without a null check. The returned type, not the request code, picks which description is
        // filled.
        if (resultCode == AddContentActivity.RESULT_JOBREQUIRE) {
            // This cast succeeds only if AddContentActivity stored an InputType under "type".
            AddContentActivity.InputType type = (AddContentActivity.InputType) data.getSerializableExtra("type");
            String result = data.getStringExtra("result");
            // A null result leaves both descriptions unchanged, and a returned type other than the
            // two description kinds is ignored.
            if (result != null) {
                if (type == AddContentActivity.InputType.workDesc) {   //工作描述
                    editresumeWorkDescTv.setText(result);
                } else if (type == AddContentActivity.InputType.majorDesc) {//专业描述
                    editresumeEducationDescTv.setText(result);
                }
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        if (Utils.equalsClass(itemClass, SchoolsUiModel.class)) {
            List<SchoolsUiModel> m = (List<SchoolsUiModel>) object;
            buildSchoolData(m);
        } else if (Utils.equalsClass(itemClass, MajorUiModel.class)) {
            List<MajorUiModel> m = (List<MajorUiModel>) object;
            buildMajorData(m);
        } else if (Utils.equalsClass(itemClass, JobtypeUiModel.class)) {
            List<JobtypeUiModel> m = (List<JobtypeUiModel>) object;
            buildJobtypeData(m);
        }
    }


    @Override
    public void onMulSelection(String MulSelectResult, String title) {
        // Routes by the title given to the dialog, so every case label here must equal a title
        // passed in one of the build methods.
        switch (title) {
            case "所有行业":
                // Keeps the text after the first "+": "A+B" shows "B". With no "+", indexOf
                // returns -1, so the start index is 0 and the whole string is shown.
                editresumeWorkJobtypeTv.setText(MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length()));
                break;
            case "所有专业":
                editresumeEducationMajorTv.setText(MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length()));
                break;
            case "中国":
                editresumeEducationSchoolTv.setText(MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length()));
                break;
        }
    }

}
