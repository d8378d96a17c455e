/*
 * Collects a company profile (logo, name, industry, scale, description, three paper images and a
 * list of advertising images) and submits it through UserPresenter. onCreate binds the views, then
 * checkThd prefills the name and logo from a third-party info map in the intent. init then reads
 * the userId and id extras and, when id is set, fills the fields and image lists from the cached
 * UserUiModel. Row taps open choice dialogs, photo capture through PhotoActivity (results come
 * back in photoSuccess under slot numbers 1 to 5) or editor activities answered in
 * onActivityResult. done validates the form and picks one of three presenter calls, and
 * onLoadComplete shows the outcome and goes to LoginActivity after two seconds.
 */
package com.dorsabex.nbstreet.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorsabex.library.ui.activity.PhotoActivity;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.SaveImgUtils;
import com.dorsabex.nbstreet.common.ThirdUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.user.UserPresenter;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity;
import com.dorsabex.nbstreet.ui.leftmenu.AddContentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyPerfectInfoActivity extends PhotoActivity implements
        ILoadPVListener,
        MulSelectorDialog.MulSelectCallback,
        CompanyAdvAdapter.picCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_rightText)
    TextView mRightText;

    @InjectView(R.id.id_companylogoImg)
    ImageView mCompanylogoImg;
    @InjectView(R.id.id_companynameTv)
    TextView mCompanynameTv;
    @InjectView(R.id.id_scopeTv)
    TextView mScopeTv;
    @InjectView(R.id.id_industryTv)
    TextView mIndustryTv;
    @InjectView(R.id.id_paper1Img)
    ImageView mPaper1Img;
    @InjectView(R.id.id_paper3Img)
    ImageView mPaper3Img;
    @InjectView(R.id.id_paper2Img)
    ImageView mPaper2Img;
    @InjectView(R.id.id_descTv)
    TextView mDescTv;

    @InjectView(R.id.id_adv_recyview)
    RecyclerView mAdvRecyView;

    /**
     * Local file for the logo, set by photoSuccess slot 1 or by the SaveImgUtils handler in
     * checkThd; it stays null if neither has run.
     */
    File companyLogoPic;
    File paper1Pic;
    File paper2Pic;
    File paper3Pic;

    UserPresenter presenter;
    MaterialDialog waitDialog;
    MulSelectorDialog mMulSelctorDialog;

    /**
     * Last chosen index of each single-choice dialog, passed back to the builder so that reopening
     * a dialog preselects the previous choice.
     */
    int picSelected = 0;
    int scopeSelected = 0;
    int instruSelected = 0;
    int paper1Selected = 0;
    int paper2Selected = 0;
    int paper3Selected = 0;
    int advSelected = 0;
    /**
     * Third-party account data from the "thdInfo" extra; done reads "KEN" and "mode" from it only
     * when isThd is true.
     */
    HashMap<String, Object> mInfo = null;
    private boolean isThd = false;
    int DOWNTIME = 3;
    /**
     * Cached profile, loaded only when id is non-empty; in done, a null user chooses a new-profile
     * call and means that no existing paper URLs count.
     */
    UserUiModel user;
    String userId;
    String id;
    @InjectView(R.id.id_scrolview)
    ScrollView mScrolview;
    /**
     * Set by photoSuccess when the matching image is replaced, and passed to perfectCompany next
     * to the new file and the old URL.
     */
    boolean iscompanyPicChange = false;
    boolean iscompanyPaper1Change = false;
    boolean iscompanyPaper2Change = false;
    boolean iscompanyPaper3Change = false;
    boolean iscompanyAdvChange = false;

    /**
     * Values checked by done; they are filled from the cache, the dialogs, the editor results and
     * the third-party name.
     */
    String companyName;
    String industry;
    String scope;
    String companyDesc;

    private Context mContext;
    /**
     * Everything the adapter shows: existing image URLs first, then new local paths, so dataList
     * always equals oldDataList followed by nowDataList.
     */
    List<String> dataList = new ArrayList<>();
    private CompanyAdvAdapter mAdapter;
    /**
     * oldDataList holds the cached URLs that are still kept, nowDataList the newly added paths,
     * and advFile the files for the same indexes as nowDataList.
     */
    List<String> oldDataList = new ArrayList<>();
    List<String> nowDataList = new ArrayList<>();
    List<File> advFile = new ArrayList<>();
    List<String> advPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_perfect_info_company_layout);
        // Views must be injected before checkThd and init, which both write into them.
        ButterKnife.inject(this);
        mContext = this;
        // checkThd runs first, so when id is set, init overwrites the third-party name and logo
        // with the cached values.
        checkThd();
        init();
    }

    private void init() {
        processBundle();
        // Only editing an existing profile (id non-empty) reads the cache; for a new profile all
        // fields start empty.
        if (!TextUtils.isEmpty(id)) {
            user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
            mIndustryTv.setText(user.companyIndustryName);
            mCompanynameTv.setText(user.companyName);
            mScopeTv.setText(user.companyScale);
            mDescTv.setText(user.companyDesc);
            Glide.with(this)
                    .load(user.companyPic)
                    .placeholder(R.drawable.leftmenu_resume_default_icon)
                    .into(mCompanylogoImg);
            // Each paper is loaded only when its URL is non-empty, so the layout's own image stays
            // in place otherwise.
            if (!TextUtils.isEmpty(user.companyPaper1)) {
                Glide.with(this)
                        .load(user.companyPaper1)
                        .placeholder(R.drawable.now_loading)
                        .into(mPaper1Img);
            }
            if (!TextUtils.isEmpty(user.companyPaper2)) {
                Glide.with(this)
                        .load(user.companyPaper2)
                        .placeholder(R.drawable.now_loading)
                        .into(mPaper2Img);
            }
            if (!TextUtils.isEmpty(user.companyPaper3)) {
                Glide.with(this)
                        .load(user.companyPaper3)
                        .placeholder(R.drawable.now_loading)
                        .into(mPaper3Img);
            }
            // Copying the cached values into the checked fields lets done pass without the user
            // editing each row again.
            companyName = user.companyName;
            industry = user.companyIndustryName;
            scope = user.companyScale;
            companyDesc = user.companyDesc;
            // Each cached image goes into both lists at the same index, which keeps dataList equal
            // to oldDataList while nowDataList is still empty.
            if (user.companyImage != null && user.companyImage.length > 0) {
                for (int i = 0; i < user.companyImage.length; i++) {
                    oldDataList.add(user.companyImage[i]);
                    dataList.add(user.companyImage[i]);
                }
            }
        }
        presenter = new UserPresenter(this);
        mTitle.setText(R.string.user_perfectinfo);
        mRightText.setText(R.string.common_done);
        // The adapter is given dataList itself and this activity as picCallBack, so onAddPic and
        // onDelPic receive positions in dataList.
        mAdapter = new CompanyAdvAdapter(this, mAdvRecyView, dataList, 2, this);
        mAdvRecyView.setAdapter(mAdapter);
        mScrolview.scrollTo(0, 0);
        Utils.openInputPad(this);
    }

    private void checkThd() {
        // Unchecked cast: the extra is expected to be a HashMap from String keys; if it is absent,
        // mInfo is null and isThd stays false.
        mInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("thdInfo");
        if (mInfo != null && !mInfo.isEmpty()) {
            String thdType = (String) mInfo.get("mode");
            // The key for name and image differs per third-party mode, so ThirdUtils builds it
            // from the base name and the "mode" value.
            String name = (String) mInfo.get(ThirdUtils.getEachModeKeyName("name", thdType));
            String image = (String) mInfo.get(ThirdUtils.getEachModeKeyName("image", thdType));
            Glide.with(this)
                    .load(image)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                    .placeholder(R.drawable.register_perfect_default_studentpic)
                    .into(mCompanylogoImg);
            mCompanynameTv.setText(name);
            // The remote image is saved as a local file, whose path arrives as msg.obj on this
            // handler; until then companyLogoPic is null, so an early done sends no logo file.
            new SaveImgUtils(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    companyLogoPic = new File(String.valueOf(msg.obj));
                }
            }, image, "companyThirdPic.png", true).start();
            companyName = name;
            // Together with a null user, this flag makes done use thdPerfectCompany.
            isThd = true;
        } else {
            isThd = false;
        }
    }

    private void processBundle() {
        userId = getIntent().getStringExtra("userId");
        id = getIntent().getStringExtra("id");
        // finish() only asks the activity to close; init still runs after this returns.
        if (userId == null) {
            finish();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_companypicLay, R.id.id_companynameLay,
            R.id.id_industryLay, R.id.id_scopeLay, R.id.id_descLay, R.id.id_paper1Lay,
            R.id.id_paper2Lay, R.id.id_paper3Lay, R.id.id_rightLay})
    void click(View v) {
        // Tap handler for every row bound in the injector, switched on the tapped view's id.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                done();
                break;
            case R.id.id_companypicLay:
                // The order of choosePicArray is taken as camera at index 0 and gallery at index
                // 1; slot 1 tells photoSuccess to treat the result as the logo.
                new MaterialDialog.Builder(this)
                        .title(R.string.user_perfectstudentchoosepic)
                        .items(R.array.choosePicArray)
                        .itemsCallbackSingleChoice(picSelected, (dialog, view, which, text) -> {
                            switch (which) {
                                case 0:
                                    takephoto(1);
                                    break;
                                case 1:
                                    pickphoto(1);
                                    break;
                                default:
                                    break;
                            }
                            // The index is stored even for choices the switch ignores, so the
                            // dialog reopens on it.
                            picSelected = which;
                            return true;
                        })
                        .negativeText(R.string.common_cancle)
                        .positiveText(R.string.common_okay)
                        .show();
                break;
            case R.id.id_companynameLay:
                // The current name is passed for editing only when it is non-empty, otherwise
                // null; the edited value returns through onActivityResult.
                startActivityForResult(new Intent(this, CommonSingleEditActivity.class)
                        .putExtra("type", CommonSingleEditActivity.InputType.companyname)
                        .putExtra("title", getResources().getString(R.string.user_perfectcompanyname))
                        .putExtra("value", !Utils.isEmpty(mCompanynameTv.getText().toString()) ?
                                mCompanynameTv.getText().toString() : null), 110);
                break;
            case R.id.id_industryLay:
                // The text of the chosen item becomes the industry itself, not its index.
                new MaterialDialog.Builder(this)
                        .title(R.string.user_instru)
                        .items(R.array.instru)
                        .itemsCallbackSingleChoice(instruSelected, ((dialog, view, which, text) -> {
                            industry = text.toString();
                            mIndustryTv.setText(industry);
                            instruSelected = which;
                            return true;
                        }))
                        .negativeText(R.string.common_cancle)
                        .positiveText(R.string.common_okay)
                        .show();
                break;
            case R.id.id_scopeLay:
                new MaterialDialog.Builder(this)
                        .title(R.string.user_perfectcompanyscope)
                        .items(R.array.companyScope)
                        .itemsCallbackSingleChoice(scopeSelected, ((dialog, view, which, text) -> {
                            scope = text.toString();
                            mScopeTv.setText(scope);
                            scopeSelected = which;
                            return true;
                        }))
                        .negativeText(R.string.common_cancle)
                        .positiveText(R.string.common_okay)
                        .show();
                break;
            case R.id.id_descLay:
                // Opens the description editor, whose result code
                // AddContentActivity.RESULT_JOBREQUIRE is handled in onActivityResult.
                startActivityForResult(new Intent(mContext, AddContentActivity.class)
                        .putExtra("type", AddContentActivity.InputType.companyDesc)
                        .putExtra("title", getResources().getString(R.string.user_perfectcompanydesc))
                        .putExtra("value", !TextUtils.isEmpty(mDescTv.getText().toString()) ?
                                mDescTv.getText().toString() : null), 1000);
                break;
            case R.id.id_paper1Lay:
                // Paper rows use slots 2, 3 and 4, which photoSuccess maps to paper1Pic, paper2Pic
                // and paper3Pic.
                new MaterialDialog.Builder(this)
                        .title(R.string.user_perfectcompanychoosepaper1)
                        .items(R.array.choosePicArray)
                        .itemsCallbackSingleChoice(paper1Selected, (dialog, view, which, text) -> {
                            switch (which) {
                                case 0:
                                    takephoto(2);
                                    break;
                                case 1:
                                    pickphoto(2);
                                    break;
                                default:
                                    break;
                            }
                            paper1Selected = which;
                            return true;
                        })
                        .negativeText(R.string.common_cancle)
                        .positiveText(R.string.common_okay)
                        .show();
                break;
            case R.id.id_paper2Lay:
                new MaterialDialog.Builder(this)
                        .title(R.string.user_perfectcompanychoosepaper2)
                        .items(R.array.choosePicArray)
                        .itemsCallbackSingleChoice(paper2Selected, (dialog, view, which, text) -> {
                            switch (which) {
                                case 0:
                                    takephoto(3);
                                    break;
                                case 1:
                                    pickphoto(3);
                                    break;
                                default:
                                    break;
                            }
                            paper2Selected = which;
                            return true;
                        })
                        .negativeText(R.string.common_cancle)
                        .positiveText(R.string.common_okay)
                        .show();
                break;
            case R.id.id_paper3Lay:
                new MaterialDialog.Builder(this)
                        .title(R.string.user_perfectcompanychoosepaper3)
                        .items(R.array.choosePicArray)
                        .itemsCallbackSingleChoice(paper3Selected, (dialog, view, which, text) -> {
                            switch (which) {
                                case 0:
                                    takephoto(4);
                                    break;
                                case 1:
                                    pickphoto(4);
                                    break;
                                default:
                                    break;
                            }
                            paper3Selected = which;
                            return true;
                        })
                        .negativeText(R.string.common_cancle)
                        .positiveText(R.string.common_okay)
                        .show();
                break;
        }
    }

    private void done() {
        // Checks run in this order, and only the first missing field's hint is shown; nothing is
        // sent until all four are set.
        if (Utils.isEmpty(companyName))
            Snackbar.make(mTitle, R.string.user_perfectcompanynamehint, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(industry))
            Snackbar.make(mTitle, R.string.user_perfectcompanyindustry, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(scope))
            Snackbar.make(mTitle, R.string.user_perfectcompanyscope, Snackbar.LENGTH_SHORT).show();
        else if (Utils.isEmpty(companyDesc))
            Snackbar.make(mTitle, R.string.user_perfectcompanydesc, Snackbar.LENGTH_SHORT).show();
        else {
            // Existing images are sent as paths, new ones as files; the position list marks which is which
            String companyImagePath = "";
            String companyImagePosition = "";
            // Example: kept URLs "a" and "b" plus one new file give path "a,b,null," and position
            // "path,path,file,", which become "a,b,null" and "path,path,file" after trimming.
            if (oldDataList != null && oldDataList.size() > 0) {
                for (int i = 0; i < oldDataList.size(); i++) {
                    companyImagePath = companyImagePath + oldDataList.get(i) + ",";
                    companyImagePosition = companyImagePosition + "path,";
                }
            }
            // Stays null when no new picture was added, so only existing paths are sent.
            File[] companyImages = null;
            if (nowDataList != null && nowDataList.size() > 0) {
                companyImages = new File[nowDataList.size()];
                for (int j = 0; j < nowDataList.size(); j++) {
                    // advFile shares its indexes with nowDataList, so the j-th new path has its
                    // file at the same index.
                    companyImages[j] = advFile.get(j);
                    companyImagePosition = companyImagePosition + "file,";
                    companyImagePath = companyImagePath + "null,";
                }
            }
            // The last comma is dropped; with no images at all, both strings become null instead
            // of empty.
            if (!TextUtils.isEmpty(companyImagePosition)) {
                companyImagePosition = companyImagePosition.substring(0, companyImagePosition.length() - 1);
            } else {
                companyImagePosition = null;
            }
            if (!TextUtils.isEmpty(companyImagePath)) {
                companyImagePath = companyImagePath.substring(0, companyImagePath.length() - 1);
            } else {
                companyImagePath = null;
            }
            // At least one paper must be present, either newly picked or an existing URL on the
            // cached profile.
            if (paper1Pic == null && paper2Pic == null && paper3Pic == null
                    && (user == null || (TextUtils.isEmpty(user.companyPaper1)
                    && TextUtils.isEmpty(user.companyPaper2) && TextUtils.isEmpty(user.companyPaper3)))) {
                Snackbar.make(mTitle, R.string.user_perfectcompanypaperhint, Snackbar.LENGTH_SHORT).show();
            } else {
                // The wait dialog is created once and reused, and onLoadComplete dismisses it.
                if (waitDialog == null)
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                waitDialog.show();
                // With no cached profile the old image URLs are unknown, so the new-profile calls
                // are used.
                if (user == null) {
                    if (isThd) {
                        // The third-party key and mode are read from the same map that checkThd
                        // filled.
                        String thdKey = (String) mInfo.get("KEN");
                        String thdType = (String) mInfo.get("mode");
                        presenter.thdPerfectCompany(this, id, userId, companyLogoPic,
                                companyName, industry, scope, companyDesc, paper1Pic, paper2Pic,
                                paper3Pic, thdKey, thdType, companyImages, companyImagePath, companyImagePosition);
                    } else {
                        presenter.perfectCompany(this, id, userId, companyLogoPic, null,
                                iscompanyPicChange, companyName, industry, scope, companyDesc,
                                paper1Pic, null, iscompanyPaper1Change, paper2Pic, null,
                                iscompanyPaper2Change, paper3Pic, null, iscompanyPaper3Change,
                                companyImages, companyImagePath, companyImagePosition);
                    }
                } else {
                    // The cached URLs are passed next to the new files and the change flags, so
                    // the presenter gets both the old and the new image for the logo and for each
                    // paper.
                    presenter.perfectCompany(this, id, userId, companyLogoPic, user.companyPic,
                            iscompanyPicChange, companyName, industry, scope, companyDesc,
                            paper1Pic, user.companyPaper1, iscompanyPaper1Change, paper2Pic,
                            user.companyPaper2, iscompanyPaper2Change, paper3Pic,
                            user.companyPaper3, iscompanyPaper3Change, companyImages, companyImagePath, companyImagePosition);
                }
            }
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // The dialog is dismissed before anything else, so it also closes after an error.
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        // On an error, its message is shown and the activity stays open for another try.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof UserUiModel) {
            UserUiModel user = (UserUiModel) object;
            // An empty id means a new profile, so after 2000 ms only LoginActivity is opened.
            if (TextUtils.isEmpty(id)) {
                Snackbar.make(mTitle, "注册成功，请登录", Snackbar.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(CompanyPerfectInfoActivity.this, LoginActivity.class));
                        finish();
                    }
                }, 2000);
            } else {
                Snackbar.make(mTitle, "个人详情完善成功,请重新登陆", Snackbar.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For an edited profile, the returned phone number and password are stored
                        // on the application before LoginActivity opens with "register" set to
                        // true.
                        NbApplication.getInstance().setUserName(user.userPhoneNumber);
                        NbApplication.getInstance().setPassword(user.userPassword);
                        startActivity(new Intent(CompanyPerfectInfoActivity.this, LoginActivity.class).putExtra("register", true));
                        finish();
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // Results for other item classes are ignored after the dialog has closed.
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if (Utils.equalsClass(itemClass, JobtypeUiModel.class)) {
            List<JobtypeUiModel> jobTypes = (List<JobtypeUiModel>) object;
            buildJobTypeData(jobTypes);
        }
    }

    /**
     * typeNames[i] and the map entry under that name describe the same job type, so the dialog can
     * find the sub items of each top-level name.
     */
    private void buildJobTypeData(List<JobtypeUiModel> jobTypes) {
        String[] typeNames = new String[jobTypes.size()];
        Map<String, String[]> subTypesByType = new HashMap<>();
        for (int i = 0; i < jobTypes.size(); i++) {
            typeNames[i] = jobTypes.get(i).getName();
            List<String> subTypes = jobTypes.get(i).getSubs();
            String[] subTypeItems = new String[subTypes.size() + 1];
            // Index 0 holds a fixed entry, so the real sub types shift by one: subs ["x","y"]
            // become [entry, "x", "y"].
            subTypeItems[0] = "返回上一级";
            for (int j = 0; j < subTypes.size(); j++) {
                subTypeItems[j + 1] = subTypes.get(j);
            }
            subTypesByType.put(typeNames[i], subTypeItems);
        }
        // This title must match the case in onMulSelection, which decides how the selection is
        // handled.
        mMulSelctorDialog = new MulSelectorDialog(this, "所有行业", 2, typeNames, subTypesByType);
        mMulSelctorDialog.show(getFragmentManager(), "JoytypeSelect");
    }

    @Override
    public void photoSuccess(String path, File file, int... queue) {
        // An empty queue carries no slot, so the result is dropped.
        if (queue.length > 0) {
            switch (queue[0]) {
                case 1:
                    if (path != null && file != null) {
                        Glide.with(this)
                                .load(path)
                                .into(mCompanylogoImg);
                    }
                    // The file and change flag are set even when file is null; only the preview
                    // needs both path and file.
                    companyLogoPic = file;
                    iscompanyPicChange = true;
                    break;
                case 2:
                    if (path != null && file != null) {
                        Glide.with(this)
                                .load(path)
                                .into(mPaper1Img);
                    }
                    paper1Pic = file;
                    iscompanyPaper1Change = true;
                    break;
                case 3:
                    if (path != null && file != null) {
                        Glide.with(this)
                                .load(path)
                                .into(mPaper2Img);
                    }
                    paper2Pic = file;
                    iscompanyPaper2Change = true;
                    break;
                case 4:
                    if (path != null && file != null) {
                        Glide.with(this)
                                .load(path)
                                .into(mPaper3Img);
                    }
                    paper3Pic = file;
                    iscompanyPaper3Change = true;
                    break;
                case 5:
                    // Advertising pictures are added only with both path and file, and go to the
                    // end of every list, which keeps dataList equal to oldDataList plus
                    // nowDataList.
                    if (path != null && file != null) {
                        nowDataList.add(path);
                        dataList.add(path);
                        advFile.add(file);
                        mAdapter.updateList(dataList);
                        iscompanyAdvChange = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void photoFaild() {
        Snackbar.make(mTitle, R.string.user_perfectstudentchoosepiccancle, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onMulSelection(String MulSelectResult, String title) {
        switch (title) {
            case "所有行业":
                // Keeps the text after the first "+": "A+B" gives "B"; without a "+", indexOf
                // returns -1 and the whole string is kept.
                industry = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
                mIndustryTv.setText(industry);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CommonSingleEditActivity.RESULT and AddContentActivity.RESULT_JOBREQUIRE are the result
        // codes of the name and description editors. A null "result" leaves the current value
        // unchanged.
        if (resultCode == CommonSingleEditActivity.RESULT) {
            String result = data.getStringExtra("result");
            if (result != null) {
                companyName = result;
                mCompanynameTv.setText(companyName);
            }
        } else if (resultCode == AddContentActivity.RESULT_JOBREQUIRE) {
            String result = data.getStringExtra("result");
            if (result != null) {
                companyDesc = result;
                mDescTv.setText(companyDesc);
            }
        }
    }

    @Override
    public void onAddPic(int posion) {
        new MaterialDialog.Builder(this)
                .title(R.string.user_perfectcompanychoseadvertismap)
                .items(R.array.choosePicArray)
                .itemsCallbackSingleChoice(advSelected, (dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            takephoto(5, 2);
                            break;
                        case 1:
                            pickphoto(5, 2);
                            break;
                        default:
                            break;
                    }
                    advSelected = which;
                    return true;
                })
                .negativeText(R.string.common_cancle)
                .positiveText(R.string.common_okay)
                .show();
    }

    @Override
    public void onDelPic(int posion) {
        // Positions below the kept-URL count refer to cached images; example: with two kept URLs,
        // position 3 removes index 1 from nowDataList and advFile.
        if (posion < oldDataList.size()) {
            oldDataList.remove(posion);
        } else {
            nowDataList.remove(posion - oldDataList.size());
            advFile.remove(posion - oldDataList.size());
        }
        // Removing the same position from dataList keeps it equal to oldDataList followed by
        // nowDataList.
        dataList.remove(posion);
        mAdapter.updateList(dataList);
        iscompanyAdvChange = true;
    }
}
