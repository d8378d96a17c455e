/*
 * Shows the discover home screen under a pull-to-refresh layout: a scrolling banner, a hot
 * companies or people list, newest activities, hot topics, the user's school and one extra module.
 * onActivityCreated reads the cached user and, if one is present, asks DiscoverPresenter for the
 * main list while a wait dialog is showing. The onLoadComplete callbacks store the
 * DiscoverHomeUiModel, fill the sections through initData and reveal the content layout. Views
 * exist only between onCreateView and onDestroyView, and callbacks that arrive after reset return
 * early. Pulling down re-requests the data, and the "more" buttons open detail screens.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.advview.lib.ScrollAdvView;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHomeUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotCompanyUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotStudentUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotTopicUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverNewestActiveUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverSpecialActiveUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverUserFindMoudleUiModel;
import com.dorsabex.nbstreet.model.ui.MyCollageUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverPresenter;
import com.dorsabex.nbstreet.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAlumniFragment extends Fragment implements ILoadPVListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Banner aspect ratio of 16 wide to 9 high, used by initAdvview to size the banner and each of
     * its images.
     */
    public static final int EACH_IMG_WIDTH = 16;
    public static final int EACH_IMG_HEIGHT = 9;

    @InjectView(R.id.discover_main_advview)
    ScrollAdvView mDiscoverMainAdvview;

    @InjectView(R.id.discover_main_hot_recy)
    RecyclerView mDiscoverHotRecy;

    @InjectView(R.id.discover_main_act_recy)
    RecyclerView mDiscoverActRecy;

    @InjectView(R.id.discover_main_myschool_recy)
    RecyclerView mDiscoverSchoolRecy;

    @InjectView(R.id.discover_main_talk_recy)
    RecyclerView mDiscoverTalkRecy;

    @InjectView(R.id.discover_main_other_recy)
    RecyclerView mDiscoverOtherRecy;

    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @InjectView(R.id.id_showdata_lay)
    LinearLayout mShowdataLay;

    @InjectView(R.id.discover_main_myschool_lin)
    LinearLayout mMyschoolLin;

    @InjectView(R.id.discover_hot_show_tv)
    TextView mHotShowTv;

    @InjectView(R.id.discover_other_show_tv)
    TextView mOtherShowTv;

    /**
     * Host activity saved in onAttach and used as the Context for dialogs, adapters, Glide and
     * intents.
     */
    FragmentActivity mActivity;
    View                 mView;
    /**
     * Created by the first request and reused by later ones. Either onLoadComplete dismisses it,
     * and onDestroyView discards it.
     */
    MaterialDialog       waitDialog;
    DiscoverPresenter    mPresenter;
    /**
     * Last home payload, assigned in onLoadComplete and read by every helper that initData calls.
     */
    DiscoverHomeUiModel  mDiscoverHomeData;
    List<MyCollageUiModel> collageUiModelList;
    private UserUiModel user;
    private String      userType;
    /**
     * True when the cached userType equals the student-type string resource. It decides the hot
     * section's title, where its "more" button leads and whether the school section shows.
     */
    boolean isStudent = false;

    @Override
    public void onAttach(Activity activity) {
        // The cast requires a support-library FragmentActivity host.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's XML layout attributes are not applied.
        // The injector then binds the fields from this view.
        mView = inflater.inflate(R.layout.discover_alumni_fragment_layout,null,false);
        ButterKnife.inject(this,mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has injected the views that initView configures. initView also
        // sets user, and the request is sent only when a cached user was found.
        initView();
        if (user != null) {
            netDiscoverMainData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the injected fields makes late presenter callbacks see mShowdataLay as null.
        // The dialog is dismissed so it does not outlive the view, and nulling it makes the next
        // request build a fresh one.
        ButterKnife.reset(this);
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    private void initView() {
        mPresenter = new DiscoverPresenter(this);
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        // With no cached user, login is launched but this method keeps running: userType stays
        // null, isStudent becomes false and onActivityCreated does not send the request.
        if (user == null) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        } else {
            userType = user.userType;
        }
        // All four colours of the refresh spinner use the same resource.
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        isStudent = mActivity.getResources().getString(R.string.user_type_student).equals(userType);
        mHotShowTv.setText(isStudent ? getResources().getString(R.string.discover_hot_company) : getResources().getString(R.string.discover_hot_person));
        // Content stays hidden until a home payload arrives in onLoadComplete.
        mShowdataLay.setVisibility(View.GONE);
    }


    /**
     * Rebuilds every section from mDiscoverHomeData with new adapters, so a refresh replaces
     * content rather than appending to it.
     */
    public void initData() {
        initAdvview();
        initHotRecy();
        initActRecy();
        initTalkRecy();
        initMyschoolRecy();
        initOtherRecy();
    }

    private void netDiscoverMainData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        // Results come back in onLoadComplete: the two-argument form stores a DiscoverHomeUiModel,
        // and the one-argument form shows an HttpErrorModel's message.
        mPresenter.findMainList(mActivity, userType);
    }
    private void getMyCollageData(){
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getMyCollageData(mActivity,user.studentSchoolName,"1");
    }

    private void initOtherRecy() {
        // Only the first module is shown. An empty userFindMoudle list leaves the section
        // unfilled.
        if (mDiscoverHomeData.userFindMoudle.isEmpty()) {
            return;
        }
        DiscoverUserFindMoudleUiModel userFindMoudle  = mDiscoverHomeData.userFindMoudle.get(0);
        mOtherShowTv.setText(userFindMoudle.userMoudleName);
        DiscoverRecyOtherAdapter recyOtherAdapter = new DiscoverRecyOtherAdapter(mActivity,userFindMoudle.moudleList,mDiscoverOtherRecy);
        mDiscoverOtherRecy.setAdapter(recyOtherAdapter);
    }

    private void initTalkRecy() {
        List<DiscoverHotTopicUiModel> hotTopicList =  mDiscoverHomeData.hotTopic;
        DiscoverRecyTalkAdapter recyTalkAdapter = new DiscoverRecyTalkAdapter(mActivity,hotTopicList,mDiscoverTalkRecy,true);
        mDiscoverTalkRecy.setAdapter(recyTalkAdapter);
    }

    private void initMyschoolRecy() {
        // The section shows only for students with a non-empty myCollage list. Every other case
        // hides both the header row and the list, which also hides a section left visible by an
        // earlier load.
        if (isStudent){
            if (mDiscoverHomeData.myCollage!=null && mDiscoverHomeData.myCollage.size() > 0) {
                mMyschoolLin.setVisibility(View.VISIBLE);
                mDiscoverSchoolRecy.setVisibility(View.VISIBLE);
                DiscoverRecyMySchoolAdapter recyActAdapter = new DiscoverRecyMySchoolAdapter(mActivity, mDiscoverHomeData.myCollage, mDiscoverSchoolRecy, true);
                mDiscoverSchoolRecy.setAdapter(recyActAdapter);
            } else {
                mMyschoolLin.setVisibility(View.GONE);
                mDiscoverSchoolRecy.setVisibility(View.GONE);
            }
        }else {
            mMyschoolLin.setVisibility(View.GONE);
            mDiscoverSchoolRecy.setVisibility(View.GONE);
        }
    }

    private void initActRecy() {
        List<DiscoverNewestActiveUiModel> newestActiveList =  mDiscoverHomeData.newestActive;
        DiscoverRecyActAdapter recyActAdapter = new DiscoverRecyActAdapter(mActivity,newestActiveList,mDiscoverActRecy,true);
        mDiscoverActRecy.setAdapter(recyActAdapter);
    }

    private void initHotRecy() {
        DiscoverRecyHotAdapter recyHotAdapter;
        // The list is chosen by comparing userType with a fixed literal, apart from isStudent. A
        // match selects hotCompany, and any other value, null included, selects hotStudent.
        if ("\u5b66\u751f".equals(userType)) {
            List<DiscoverHotCompanyUiModel> hotCompanyList = mDiscoverHomeData.hotCompany;
            recyHotAdapter = new DiscoverRecyHotAdapter(mActivity, hotCompanyList, mDiscoverHotRecy);
        } else {
            List<DiscoverHotStudentUiModel> hotStudentList = mDiscoverHomeData.hotStudent;
            recyHotAdapter = new DiscoverRecyHotAdapter(mActivity, hotStudentList, mDiscoverHotRecy);
        }
        mDiscoverHotRecy.setAdapter(recyHotAdapter);
    }

    private void initAdvview() {
        List<DiscoverSpecialActiveUiModel> specialActiveUiModelList = mDiscoverHomeData.specialActive;
        // One image per special activity, so an empty list builds the banner with no pages.
        ImageView [] imageViews = new ImageView[specialActiveUiModelList.size()];
        List<View> list = new ArrayList<>();
        // Takes the first value from getScreenSize, divides it by 16 and multiplies by 9: 1600
        // gives 1600 / 16 * 9 = 900 pixels. The banner and each image get this height, and
        // CENTER_CROP fills it.
        float ivHeight = Utils.getScreenSize(mActivity)[0] / EACH_IMG_WIDTH * EACH_IMG_HEIGHT;
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ivHeight);
        mDiscoverMainAdvview.setLayoutParams(llp);
        for (int i = 0; i < imageViews.length;i++){
            ImageView view = imageViews[i];
            ImageView iv = new ImageView(mActivity);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)ivHeight));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object activePic =  specialActiveUiModelList.get(i).activePic;
            // A null activePic falls back to a bundled drawable, and the loading placeholder shows
            // until Glide finishes.
            Glide.with(mActivity).load(activePic==null ? R.drawable.use_for_show : activePic).placeholder(R.drawable.now_loading).into(iv);
            String s = "http://203.0.113.10:8080/tcjweb/webview/activeDetail.html?" + specialActiveUiModelList.get(i).activeId + "&" + System.currentTimeMillis();
            list.add(iv);
        }
        mDiscoverMainAdvview.build(list,null);
    }

    /**
     * Reached through the injector's debounced listeners for the three ids. The hot button opens
     * the company list for students and the person list otherwise, matching the title set in
     * initView.
     */
    @OnClick(value={R.id.discover_myschool_more_btn, R.id.discover_hot_more_btn,R.id.discover_act_more_btn})
    void click(View v){
        switch (v.getId()){
            case R.id.discover_hot_more_btn:
                if (isStudent) {
                    mActivity.startActivity(new Intent(mActivity,DiscoverHotCompanyActivity.class));
                }else {
                    mActivity.startActivity(new Intent(mActivity,DiscoverHotPersonActivity.class));
                }
                break;
            case R.id.discover_act_more_btn:
                mActivity.startActivity(new Intent(mActivity,DiscoverActActivity.class));
                break;
            case R.id.discover_myschool_more_btn:
                mActivity.startActivity(new Intent(mActivity,DiscoverMyschoolActivity.class));
                break;
        }
    }


    @Override
    public void onLoadComplete(Object object) {
        // The dialog is dismissed for every result, before the view check, because it is not one
        // of the injected views.
        if (waitDialog!=null && waitDialog.isShowing()){waitDialog.dismiss();}
        // mShowdataLay is null once onDestroyView has reset the injected fields, so returning here
        // keeps a late response from touching discarded views.
        if (mShowdataLay == null) {
            return;
        }
        // An HttpErrorModel's message shows in a short Snackbar on mView and the content is
        // hidden. Any other object is ignored.
        if (object instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mView,errorModel.error,Snackbar.LENGTH_SHORT).show();
            mShowdataLay.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog!=null && waitDialog.isShowing()){waitDialog.dismiss();}
        if (mShowdataLay == null) {
            return;
        }
        // itemClass decides how object is read: a DiscoverHomeUiModel replaces the home data,
        // while a MyCollageUiModel result arrives as a List and is stored separately. Both
        // branches rebuild all sections from mDiscoverHomeData and show the content, and an
        // unmatched class changes nothing.
        if (Utils.equalsClass(itemClass,DiscoverHomeUiModel.class)) {
            mDiscoverHomeData = (DiscoverHomeUiModel) object;
            initData();
            mShowdataLay.setVisibility(View.VISIBLE);
        } else if (Utils.equalsClass(itemClass,MyCollageUiModel.class)){
            collageUiModelList = (List<MyCollageUiModel>) object;
            initData();
            mShowdataLay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRefresh() {
        netDiscoverMainData();
        // The spinner stops as soon as the request is sent. The wait dialog shows progress
        // instead, and the result arrives through onLoadComplete.
        mRefreshLayout.setRefreshing(false);
    }
}
