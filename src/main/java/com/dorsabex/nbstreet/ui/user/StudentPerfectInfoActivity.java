/*
 * Collects a student's profile (photo, nickname, true name, sex, graduate type, birthday, city,
 * school, major, status, grade) and submits it through UserPresenter. Values are prefilled either
 * from third-party login data in the "thdInfo" intent extra or from the cached user when an "id"
 * extra is present. Each row opens a picker, an editor activity or a presenter request; its result
 * lands in a plain String/long field and is mirrored into the matching TextView, and done()
 * validates those fields in a fixed order before sending. City, school and major lists come back
 * through onLoadComplete(Object, Class) and feed a two-level MulSelectorDialog, whose choice
 * returns via onMulSelection. A successful save returns a UserUiModel to onLoadComplete(Object),
 * which waits two seconds and then opens LoginActivity.
 */
package com.dorsabex.nbstreet.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.library.ui.activity.PhotoActivity;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.library.ui.widget.material.timepicker.date.DatePickerDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.SaveImgUtils;
import com.dorsabex.nbstreet.common.ThirdUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.MajorUiModel;
import com.dorsabex.nbstreet.model.ui.SchoolsUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.user.UserPresenter;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity.InputType;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As the presenter's listener this receives both load callbacks; it also gets date picks from
 * DatePickerDialog and two-level picks from MulSelectorDialog, while photo results come from
 * PhotoActivity through photoSuccess and photoFaild.
 */
public class StudentPerfectInfoActivity extends PhotoActivity implements ILoadPVListener,
        DatePickerDialog.OnDateSetListener, MulSelectorDialog.MulSelectCallback
{
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_studentpicImg)
    ImageView mStudentpicImg;
    @InjectView(R.id.id_nicknameTv)
    TextView mNicknameTv;
    @InjectView(R.id.id_truenameTv)
    TextView mTruenameTv;
    @InjectView(R.id.id_sexTv)
    TextView mSexTv;
    @InjectView(R.id.id_birthDayTv)
    TextView mBirthDayTv;
    @InjectView(R.id.id_cityTv)
    TextView mCityTv;
    @InjectView(R.id.id_schoolTv)
    TextView mSchoolTv;
    @InjectView(R.id.id_majorTv)
    TextView mMajorTv;
    @InjectView(R.id.id_gradeTv)
    TextView mGradeTv;
    @InjectView(R.id.id_graduateTv)
    TextView mGraduateTv;
    @InjectView(R.id.id_statuTv)
    TextView mStatuTv;

    /**
     * Created in init with this as its listener; every network call below goes through it, and its
     * answers arrive in the two onLoadComplete overloads.
     */
    UserPresenter presenter;
    /**
     * Non-null only when an "id" extra caused the cached user to be loaded; done() uses it to
     * choose the update path and to pass the existing photo address.
     */
    UserUiModel user;
    String userId;
    MaterialDialog waitDialog;
    DatePickerDialog datePickerDialog;
    MulSelectorDialog mMulSelctorDialog;

    /**
     * These indexes reopen each single-choice dialog on the last pick; 0 preselects the first
     * entry.
     */
    int picSelected = 0;
    int sexSelected = 0;
    int graduateSelected = 0;
    int statuSelected = 0;
    /**
     * Last date chosen in the shared picker; 0 means "not chosen yet", and the picker is then
     * seeded with today's value for that part.
     */
    int selectedYear = 0;
    int selectedMonth = 0;
    int selectedDay = 0;

    /**
     * Third-party login data from the intent; the "mode" entry names the provider, and done() and
     * onLoadComplete read it again when isThd is true.
     */
    HashMap<String, Object> mInfo = null;
    private boolean isThd = false;

    /**
     * Set by photoSuccess and passed to perfectStudent so the presenter knows whether studentPic
     * is a new pick.
     */
    boolean isStudentPicChange = false;
    /**
     * Tells onDateSet which field the one shared DatePickerDialog is filling: BirthDay or Grade.
     */
    private int selectTimeType = 1;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private static final int BirthDay = 1;
    private static final int Grade = 2;

    /**
     * The values done() validates and submits; each click or callback that changes one also
     * updates its TextView.
     */
    String id;
    String nickName;
    String trueName;
    String sex;
    String graduate;
    /**
     * Timestamp from Utils.getTimeFromStringDate; 0 means unset and makes done() ask for a
     * birthday.
     */
    long birthDay;
    String city;
    String school;
    String major;
    String statu;
    String grade;
    File studentPic;

    int DOWNTIME = 3;

    /**
     * Views must be injected before checkThd, which writes to them. init runs after checkThd, so
     * when an "id" extra is present the cached user's nickname and photo replace the third-party
     * ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_perfect_info_student_layout);
        ButterKnife.inject(this);
        checkThd();
        init();
    }

    /**
     * The unchecked cast trusts the "thdInfo" extra to be a HashMap<String, Object>; an absent or
     * empty map leaves isThd false.
     */
    private void checkThd()
    {
        mInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("thdInfo");
        if (mInfo != null && !mInfo.isEmpty())
        {

            // The name and image keys are looked up per provider through ThirdUtils, with "mode"
            // selecting which key set applies.
            String thdType = (String) mInfo.get("mode");
            String name = (String) mInfo.get(ThirdUtils.getEachModeKeyName("name", thdType));
            String image = (String) mInfo.get(ThirdUtils.getEachModeKeyName("image", thdType));

            Glide.with(this).load(image).transform(new GlideCircleTransform(this))
                 .placeholder(R.drawable.register_perfect_default_studentpic).into(mStudentpicImg);
            mNicknameTv.setText(name);
            // The Handler is created on the main thread, so handleMessage runs there; it builds
            // studentPic from the path string in msg.obj, and until that message arrives
            // studentPic stays null.
            new SaveImgUtils(new Handler()
            {

                @Override
                public void handleMessage(Message msg)
                {
                    super.handleMessage(msg);
                    studentPic = new File(String.valueOf(msg.obj));
                }

            }, image, "studentThirdPic.png", true).start();

            nickName = name;
            isThd = true;

        }
        else
        {
            isThd = false;
        }
    }

    /**
     * processBundle must run first because the "id" it reads decides whether the cached user
     * prefills the form.
     */
    private void init()
    {
        processBundle();
        if (!TextUtils.isEmpty(id))
        {
            // The cached user comes from CacheUtils under NbApplication.USER_URL; the view texts
            // and the submit fields are filled from the same values so the two start out equal.
            user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
            Glide.with(this).load(user.studentPic)
                 .transform(new GlideRoundTransform(this, 8))
                 .placeholder(R.drawable.leftmenu_resume_default_icon)
                 .into(mStudentpicImg);
            mNicknameTv.setText(user.studentNickName);
            mTruenameTv.setText(user.studentTrueName);
            mSchoolTv.setText(user.studentSchoolName);
            mMajorTv.setText(user.studentMajorName);
            mBirthDayTv.setText(user.studentBirthDay);
            mCityTv.setText(user.studentCityName);
            mSexTv.setText(user.studentSex);
            mStatuTv.setText(user.studentStatu);
            mGradeTv.setText(user.studentGrade);
            // An empty studenttype shows a fixed default label, but only in the view; the graduate
            // field is left unset here.
            mGraduateTv.setText(TextUtils.isEmpty(user.studenttype) ? "应届生" : user.studenttype);

            nickName = user.studentNickName;
            trueName = user.studentTrueName;
            school = user.studentSchoolName;
            major = user.studentMajorName;
            grade = user.studentGrade;
            try
            {
                // When the cached birthday string cannot be parsed, the trace is printed and
                // birthDay stays 0, so done() will ask for a birthday.
                birthDay = Utils.getTimeFromStringDate(user.studentBirthDay);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            city = user.studentCityName;
            sex = user.studentSex;
            statu = user.studentStatu;

        }

        presenter = new UserPresenter(this);
        mTitle.setText(R.string.user_perfectinfo);
        mRightText.setText(R.string.common_done);
    }

    /**
     * finish() only asks the system to close the activity; the caller goes on running, so init
     * still executes when "userId" is missing.
     */
    private void processBundle()
    {
        userId = getIntent().getStringExtra("userId");
        id = getIntent().getStringExtra("id");
        if (userId == null)
        {
            finish();
        }
    }

    @OnClick({R.id.id_leftLay,
              R.id.id_studentpicLay,
              R.id.id_nicknameLay,
              R.id.id_truenameLay,
              R.id.id_sexLay,
              R.id.id_graduateLay,
              R.id.id_birthDayLay,
              R.id.id_statuLay,
              R.id.id_rightLay,
              R.id.id_cityLay,
              R.id.id_schoolLay,
              R.id.id_majorLay,
              R.id.id_gradeLay})
    void click(View v)
    {
        // One handler serves every row listed in the annotation and picks the action by view id.
        switch (v.getId())
        {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                done();
                break;
            // Entry 0 of choosePicArray takes a photo and entry 1 picks one; the result comes back
            // through photoSuccess or photoFaild. The index is stored so the dialog reopens on it,
            // and returning true accepts the choice.
            case R.id.id_studentpicLay:
                new MaterialDialog.Builder(this).title(R.string.user_perfectstudentchoosepic)
                                                .items(R.array.choosePicArray)
                                                .itemsCallbackSingleChoice(picSelected,
                                                                           new MaterialDialog.ListCallbackSingleChoice()
                                                                           {

                                                                               @Override
                                                                               public boolean onSelection(MaterialDialog dialog,
                                                                                                          View view,
                                                                                                          int which,
                                                                                                          CharSequence text)
                                                                               {
                                                                                   switch (which)
                                                                                   {
                                                                                       case 0:
                                                                                           takephoto();
                                                                                           break;
                                                                                       case 1:
                                                                                           pickphoto();
                                                                                           break;
                                                                                       default:
                                                                                           break;
                                                                                   }
                                                                                   picSelected = which;
                                                                                   return true;
                                                                               }
                                                                           })
                                                .negativeText(R.string.common_cancle)
                                                .positiveText(R.string.common_okay)
                                                .show();
                break;
            // Opens the shared single-line editor for the nickname with request code 110, passing
            // the current text, or null when it is empty; the answer is read in onActivityResult
            // by its "type" extra, not by the request code.
            case R.id.id_nicknameLay:
                startActivityForResult(new Intent(this, CommonSingleEditActivity.class).putExtra("type", InputType.nickname)
                                                                                       .putExtra("title", getResources().getString(R.string.user_perfectstudentnickname))
                                                                                       .putExtra("value",
                                                                                                 Utils.isEmpty(mNicknameTv.getText()
                                                                                                                          .toString()) ? null
                                                                                                     : mNicknameTv.getText()
                                                                                                                  .toString()),
                                       110);
                break;
            // Same editor and request code as the nickname row; only the InputType and title
            // differ, and onActivityResult tells the two apart by type.
            case R.id.id_truenameLay:
                startActivityForResult(new Intent(this, CommonSingleEditActivity.class).putExtra("type", InputType.truename)
                                                                                       .putExtra("title", getResources().getString(R.string.user_perfectstudenttruename))
                                                                                       .putExtra("value",
                                                                                                 Utils.isEmpty(mTruenameTv.getText()
                                                                                                                          .toString()) ? null
                                                                                                     : mTruenameTv.getText()
                                                                                                                  .toString()),
                                       110);
                break;
            // The tapped label text itself becomes the submitted sex value, and its index is kept
            // to preselect it next time.
            case R.id.id_sexLay:
                new MaterialDialog.Builder(this).title(R.string.user_perfectstudentchoosesex)
                                                .items(R.array.studentSex)
                                                .itemsCallbackSingleChoice(sexSelected,
                                                                           new MaterialDialog.ListCallbackSingleChoice()
                                                                           {

                                                                               @Override
                                                                               public boolean onSelection(MaterialDialog dialog,
                                                                                                          View view,
                                                                                                          int which,
                                                                                                          CharSequence text)
                                                                               {
                                                                                   sex = text.toString();
                                                                                   mSexTv.setText(sex);
                                                                                   sexSelected = which;
                                                                                   return true;
                                                                               }
                                                                           })
                                                .negativeText(R.string.common_cancle)
                                                .positiveText(R.string.common_okay)
                                                .show();
                break;
            // The picker is built only once and shared with the grade row, so the seed date counts
            // only on the first open; selectTimeType is set first so onDateSet knows which field
            // to fill.
            case R.id.id_birthDayLay:
                selectTimeType = BirthDay;
                if (datePickerDialog == null)
                {
                    Calendar now = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(this,
                                                                    selectedYear == 0 ? now.get(Calendar.YEAR) : selectedYear,
                                                                    selectedMonth == 0 ? now.get(Calendar.MONTH) : selectedMonth,
                                                                    selectedDay == 0 ? now.get(Calendar.DAY_OF_MONTH) : selectedDay);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            // Only starts the request; the province and city list arrives in
            // onLoadComplete(Object, Class), which builds the selector. An IOException is only
            // printed, so nothing opens.
            case R.id.id_cityLay:
                try
                {
                    presenter.getAddr(this);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                break;
            // Same pattern as the city row: the school list arrives in onLoadComplete and is
            // turned into the selector by buildSchoolData.
            case R.id.id_schoolLay:
                try
                {
                    presenter.getSchool(this);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                break;
            // Same pattern again: the major list arrives in onLoadComplete and buildMajorData
            // shows the selector.
            case R.id.id_majorLay:
                try
                {
                    presenter.getMajor(this);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                break;
            // Reuses the birthday's picker instance, so its seed is whatever the first of the two
            // opens set; onDateSet keeps only the year for grade.
            case R.id.id_gradeLay:
                selectTimeType = Grade;
                if (datePickerDialog == null)
                {
                    Calendar now = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(this,
                                                                    selectedYear == 0 ? now.get(Calendar.YEAR) : selectedYear,
                                                                    selectedMonth == 0 ? now.get(Calendar.MONTH) : selectedMonth,
                                                                    selectedDay == 0 ? now.get(Calendar.DAY_OF_MONTH) : selectedDay);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            // The tapped label text becomes the graduate value that done() requires before it will
            // submit.
            case R.id.id_graduateLay:
                new MaterialDialog.Builder(this).title("请选择类型")
                                                .items(R.array.studentmGraduate)
                                                .itemsCallbackSingleChoice(graduateSelected,
                                                                           new MaterialDialog.ListCallbackSingleChoice()
                                                                           {

                                                                               @Override
                                                                               public boolean onSelection(MaterialDialog dialog,
                                                                                                          View view,
                                                                                                          int which,
                                                                                                          CharSequence text)
                                                                               {
                                                                                   graduate = text.toString();
                                                                                   mGraduateTv.setText(graduate);
                                                                                   graduateSelected = which;
                                                                                   return true;
                                                                               }
                                                                           })
                                                .negativeText(R.string.common_cancle)
                                                .positiveText(R.string.common_okay)
                                                .show();
                break;
            // The tapped label text becomes the status value that done() checks before it will
            // submit.
            case R.id.id_statuLay:
                new MaterialDialog.Builder(this).title(R.string.user_perfectstudentstatuhint)
                                                .items(R.array.studentStatu)
                                                .itemsCallbackSingleChoice(statuSelected,
                                                                           new MaterialDialog.ListCallbackSingleChoice()
                                                                           {

                                                                               @Override
                                                                               public boolean onSelection(MaterialDialog dialog,
                                                                                                          View view,
                                                                                                          int which,
                                                                                                          CharSequence text)
                                                                               {
                                                                                   statu = text.toString();
                                                                                   mStatuTv.setText(statu);
                                                                                   statuSelected = which;
                                                                                   return true;
                                                                               }
                                                                           })
                                                .negativeText(R.string.common_cancle)
                                                .positiveText(R.string.common_okay)
                                                .show();
                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked in a fixed order and only the first missing one is reported in a
     * Snackbar; nothing is sent until all ten are set and birthDay is non-zero.
     */
    private void done()
    {
        if (Utils.isEmpty(nickName))
            Snackbar.make(mTitle, R.string.user_perfectstudentnicknamehint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(trueName))
            Snackbar.make(mTitle, R.string.user_perfectstudenttruenamehint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(sex))
            Snackbar.make(mTitle, R.string.user_perfectstudentsexhint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(graduate))
            Snackbar.make(mTitle, "请选择类型", Snackbar.LENGTH_SHORT).show();
        else if (birthDay == 0)
            Snackbar.make(mTitle, R.string.user_perfectstudentbirthdayhint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(city))
            Snackbar.make(mTitle, R.string.user_perfectstudentcityhint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(school))
            Snackbar.make(mTitle, R.string.user_perfectstudentschoolhint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(major))
            Snackbar.make(mTitle, R.string.user_perfectstudentmajorhint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(statu))
            Snackbar.make(mTitle, R.string.user_perfectstudentstatuhint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(grade))
            Snackbar.make(mTitle, R.string.user_perfectstudentgradehint, Snackbar.LENGTH_SHORT).show();
        else
        {
            // The wait dialog is built once and reused; both onLoadComplete overloads dismiss it
            // when an answer comes back.
            if (waitDialog == null)
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            waitDialog.show();
            // Three submit paths: a third-party signup without a cached user, a plain signup with
            // no old photo, and an update that passes the cached user's photo address alongside
            // any new file.
            if (user == null)
            {
                if (isThd)
                {
                    // The provider key under "KEN" and the provider name under "mode" go to the
                    // server with the profile; studentPic here is whatever the download Handler
                    // set, possibly null.
                    String thdKey = (String) mInfo.get("KEN");
                    String thdType = (String) mInfo.get("mode");
                    presenter.thdPerfectStudent(this,
                                                id,
                                                userId,
                                                studentPic,
                                                nickName,
                                                trueName,
                                                sex,
                                                graduate,
                                                String.valueOf(birthDay),
                                                city,
                                                school,
                                                major,
                                                statu,
                                                thdKey,
                                                thdType,
                                                grade);
                }
                else
                {
                    // A null old photo and isStudentPicChange tell the presenter whether
                    // studentPic is a new image; birthDay is sent as its decimal string.
                    presenter.perfectStudent(this,
                                             id,
                                             userId,
                                             studentPic,
                                             null,
                                             isStudentPicChange,
                                             nickName,
                                             trueName,
                                             sex,
                                             graduate,
                                             String.valueOf(birthDay),
                                             city,
                                             school,
                                             major,
                                             statu,
                                             grade);
                }
            }
            else
            {
                presenter.perfectStudent(this,
                                         id,
                                         userId,
                                         studentPic,
                                         user.studentPic,
                                         isStudentPicChange,
                                         nickName,
                                         trueName,
                                         sex,
                                         graduate,
                                         String.valueOf(birthDay),
                                         city,
                                         school,
                                         major,
                                         statu,
                                         grade);
            }
        }
    }

    /**
     * Builds the two-level city selector: a parent array of province names and a map from each
     * name to its children, with a fixed back entry always at index 0. A province with 2 cities
     * maps to a 3-element array, back entry first; a duplicate province name keeps only the last
     * list.
     */
    private void buildAddrData(List<CitysUiModel> m)
    {
        String[] mProvinceDatas = new String[m.size()];
        Map<String, String[]> mCollegeDatasMap = new HashMap<>();
        for (int i = 0; i < m.size(); i++)
        {
            mProvinceDatas[i] = m.get(i).getName();
            // 市
            List<CitysUiModel.CityEntity> citys = m.get(i).getCity();
            String[] mCityDatas = new String[citys.size() + 1];
            mCityDatas[0] = "返回上一级";
            for (int j = 0; j < citys.size(); j++)
            {
                mCityDatas[j + 1] = citys.get(j).getName();
            }
            mCollegeDatasMap.put(mProvinceDatas[i], mCityDatas);
        }
        // The title string doubles as the key onMulSelection switches on, so it must match the
        // case label there; 2 is the number of selection levels.
        mMulSelctorDialog = new MulSelectorDialog(this, "中国", 2, mProvinceDatas, mCollegeDatasMap);
        mMulSelctorDialog.show(getFragmentManager(), "CitySelect");
    }

    /**
     * Same layout as buildAddrData: major names at the first level, and for each one its
     * sub-majors after the back entry at index 0.
     */
    private void buildMajorData(List<MajorUiModel> majors)
    {
        String[] majorNames = new String[majors.size()];
        Map<String, String[]> subMajorsByMajor = new HashMap<>();
        for (int i = 0; i < majors.size(); i++)
        {
            majorNames[i] = majors.get(i).getName();
            final List<String> subMajors = majors.get(i).getSubs();
            final String[] subMajorItems;
            subMajorItems = new String[subMajors.size() + 1];
            subMajorItems[0] = "返回上一级";
            for (int j = 0; j < subMajors.size(); j++)
            {
                subMajorItems[j + 1] = subMajors.get(j);
            }

            subMajorsByMajor.put(majorNames[i], subMajorItems);
        }
        // This title must equal the major case label in onMulSelection, or the pick is ignored.
        mMulSelctorDialog = new MulSelectorDialog(this, "所有专业", 2, majorNames,
                                                  subMajorsByMajor);
        mMulSelctorDialog.show(getFragmentManager(), "MajorSelect");
    }

    /**
     * Same layout again: province names at the first level, each mapped to its schools after the
     * back entry at index 0.
     */
    private void buildSchoolData(List<SchoolsUiModel> m)
    {
        String[] mProvinceDatas = new String[m.size()];
        Map<String, String[]> mCollegeDatasMap = new HashMap<>();
        for (int i = 0; i < m.size(); i++)
        {
            mProvinceDatas[i] = m.get(i).getProvince();
            final List<String> school = m.get(i).getSchools();
            final String[] provinceCollegeDatas;
            provinceCollegeDatas = new String[school.size() + 1];
            provinceCollegeDatas[0] = "返回上一级";
            for (int j = 0; j < school.size(); j++)
            {
                provinceCollegeDatas[j + 1] = school.get(j);
            }
            mCollegeDatasMap.put(mProvinceDatas[i], provinceCollegeDatas);
        }
        // This title must equal the school case label in onMulSelection for the choice to be
        // stored.
        mMulSelctorDialog = new MulSelectorDialog(this, "所有学校", 2, mProvinceDatas,
                                                  mCollegeDatasMap);
        mMulSelctorDialog.show(getFragmentManager(), "SchoolSelect");
    }

    /**
     * Handles the submit result: an HttpErrorModel shows its message, and a UserUiModel counts as
     * success; any other object is ignored after the wait dialog closes.
     */
    @Override
    public void onLoadComplete(Object object)
    {
        if (waitDialog != null && waitDialog.isShowing())
        {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel)
        {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
        else if (object instanceof UserUiModel)
        {
            // This local shadows the cached-user field; it is the server's answer, used only for
            // the stored login credentials.
            final UserUiModel user = (UserUiModel) object;
            // An empty id means this was a new signup: the user goes to LoginActivity, carrying
            // the third-party data when isThd, otherwise the "register" flag.
            if (TextUtils.isEmpty(id))
            {
                Snackbar.make(mTitle, "注册完成", Snackbar.LENGTH_LONG).show();
                // The 2000 ms delay lets the long Snackbar show before the activity finishes; the
                // Runnable runs on the main thread's looper.
                new Handler().postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if (isThd)
                        {
                            startActivity(new Intent(StudentPerfectInfoActivity.this,
                                                     LoginActivity.class).putExtra("thdInfo",
                                                                                   mInfo));
                        }
                        else
                        {
                            startActivity(new Intent(StudentPerfectInfoActivity.this,
                                                     LoginActivity.class).putExtra("register",
                                                                                   true));
                        }
                        finish();
                    }

                }, 2000);
            }
            else
            {
                // On the update path the returned phone number and password are stored in
                // NbApplication before LoginActivity opens with the "register" flag.
                Snackbar.make(mTitle, "个人资料完善成功", Snackbar.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        NbApplication.getInstance().setUserName(user.userPhoneNumber);
                        NbApplication.getInstance().setPassword(user.userPassword);

                        startActivity(new Intent(StudentPerfectInfoActivity.this,
                                                 LoginActivity.class).putExtra("register",
                                                                               true));
                        finish();
                    }

                }, 2000);
            }

        }
    }

    /**
     * Sends each list to its selector builder by element class; the unchecked casts rely on the
     * presenter pairing object with itemClass, and an unmatched class does nothing.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass)
    {
        if (waitDialog != null && waitDialog.isShowing())
        {
            waitDialog.dismiss();
        }

        if (Utils.equalsClass(itemClass, SchoolsUiModel.class))
        {
            List<SchoolsUiModel> m = (List<SchoolsUiModel>) object;
            buildSchoolData(m);
        }
        else if (Utils.equalsClass(itemClass, MajorUiModel.class))
        {
            List<MajorUiModel> m = (List<MajorUiModel>) object;
            buildMajorData(m);
        }
        else if (Utils.equalsClass(itemClass, CitysUiModel.class))
        {
            List<CitysUiModel> m = (List<CitysUiModel>) object;
            buildAddrData(m);
        }
    }

    /**
     * The preview is redrawn only when both path and file are set, but studentPic and the change
     * flag are written either way, so a null file still marks the photo as changed.
     */
    @Override
    public void photoSuccess(String path, File file, int... queue)
    {
        if (path != null && file != null)
        {
            Glide.with(this).load(path)
                 .transform(new GlideRoundTransform(this, 8))
                 .into(mStudentpicImg);
        }
        studentPic = file;
        isStudentPicChange = true;
    }

    /**
     * Only tells the user; studentPic and isStudentPicChange keep their earlier values.
     */
    @Override
    public void photoFaild()
    {
        Snackbar.make(mTitle, R.string.user_perfectstudentchoosepiccancle, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * monthOfYear is zero-based, so it gets +1 for the text: year Y, month 0, day 5 becomes
     * "Y-1-5", and that string is parsed back into birthDay, which falls to 0 if parsing fails.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
        switch (selectTimeType)
        {
            case BirthDay:
                selectedYear = year;
                selectedMonth = monthOfYear;
                selectedDay = dayOfMonth;
                String date = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                mBirthDayTv.setText(date);
                try
                {
                    birthDay = Utils.getTimeFromStringDate(date);
                }
                catch (ParseException e)
                {
                    birthDay = 0;
                }
                break;
            // Grade stores only the year, as a string, though the day and month are still saved as
            // the picker seed.
            case Grade:
                selectedYear = year;
                selectedMonth = monthOfYear;
                selectedDay = dayOfMonth;
                grade = String.valueOf(year);
                mGradeTv.setText(grade);
                break;
        }
    }

    /**
     * Any child that returns CommonSingleEditActivity.RESULT is handled, whatever the request
     * code; "type" picks nickname or true name, and a null "result" leaves both unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CommonSingleEditActivity.RESULT)
        {
            InputType type = (InputType) data.getSerializableExtra("type");
            String result = data.getStringExtra("result");
            if (result != null)
            {
                if (type == InputType.nickname)
                {
                    nickName = result;
                    mNicknameTv.setText(nickName);
                }
                else if (type == InputType.truename)
                {
                    trueName = result;
                    mTruenameTv.setText(trueName);
                }
            }
        }
    }

    /**
     * title is the string given to the MulSelectorDialog that produced the pick; a title with no
     * matching case is ignored.
     */
    @Override
    public void onMulSelection(String MulSelectResult, String title)
    {
        // the selection comes as "parent+child"; keep only the child part
        switch (title)
        {
            case "所有学校":
                // indexOf gives -1 when there is no "+", so the substring then starts at 0 and the
                // whole result is kept; "A+B" gives index 1 and keeps "B".
                school = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1,
                                                   MulSelectResult.length());
                mSchoolTv.setText(school);
                break;
            case "所有专业":
                major = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1,
                                                  MulSelectResult.length());
                mMajorTv.setText(major);
                break;
            // This label must stay equal to the title passed in buildAddrData.
            case "中国":
                city = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1,
                                                 MulSelectResult.length());
                mCityTv.setText(city);
                break;
        }

    }
}
