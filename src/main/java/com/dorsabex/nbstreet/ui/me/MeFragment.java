/*
 * Shows the signed-in user's profile header, menu entries and three counters for friends, dynamics
 * and visitors, and opens the screen that matches each tapped entry. init reads the user record
 * from the cache, fills the header in either company or student form, and then asks MePresenter
 * for counts. Results come back through onLoadComplete. A friend result triggers the dynamic
 * request and a dynamic result triggers the visitor request, so the counters fill in that chain,
 * while a CountUiModel result sets all three at once. Counts are requested again whenever the
 * fragment is shown after being hidden.
 */
package com.dorsabex.nbstreet.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.BrowserUiModel;
import com.dorsabex.nbstreet.model.ui.CountUiModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.UserDetailUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.me.MePresenter;
import com.dorsabex.nbstreet.ui.leftmenu.CareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.CollectActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCollectActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ResumeActivity;
import com.dorsabex.nbstreet.ui.leftmenu.SendCareerActivity;
import com.dorsabex.nbstreet.ui.message.ContactListActivity;
import com.dorsabex.nbstreet.ui.user.CompanyPerfectInfoActivity;
import com.dorsabex.nbstreet.ui.user.StudentPerfectInfoActivity;

import java.util.List;

public class MeFragment extends Fragment implements ILoadPVListener {
    @InjectView(R.id.id_userphoto_img)
    ImageView mUserphotoImg;
    @InjectView(R.id.id_username_tv)
    TextView mUsernameTv;
    @InjectView(R.id.id_usersex)
    View mUsersex;
    @InjectView(R.id.id_userschool_tv)
    TextView mUserschoolTv;
    @InjectView(R.id.id_usermajor_tv)
    TextView mUsermajorTv;
    @InjectView(R.id.id_type_studet_lay)
    LinearLayout mTypeStudetLay;
    @InjectView(R.id.id_type_company_lay)
    LinearLayout mTypeCompanyLay;
    @InjectView(R.id.id_info_lin)
    LinearLayout mInfoLin;
    @InjectView(R.id.id_num_friend_tv)
    TextView mNumFriendTv;
    @InjectView(R.id.id_num_dynamic_tv)
    TextView mNumDynamicTv;
    @InjectView(R.id.id_num_look_tv)
    TextView mNumLookTv;
    /**
     * Root view returned by onCreateView; Snackbar error messages are anchored on it.
     */
    View mView;
    MaterialDialog waitDialog;

    /**
     * Loaded once in init from the cache entry under NbApplication.USER_URL, and read by every
     * later request and click handler.
     */
    private UserUiModel user;
    /**
     * Created in onActivityCreated; getCountData does nothing until it exists.
     */
    MePresenter mPresenter;


    FragmentActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so the later callbacks can use it for Glide transforms and
        // Intents.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is attached by the fragment manager.
        mView = inflater.inflate(R.layout.about_fragment_layout, null, false);
        // Runs MeFragment$$ViewInjector, which fills the @InjectView fields and routes the
        // clickable views to click.
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before init, because init ends in getCountData, which skips the
        // request while mPresenter is null.
        mPresenter = new MePresenter(this);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields; onLoadComplete checks mNumFriendTv for null so that results
        // arriving after this are ignored.
        ButterKnife.reset(this);
    }

    /**
     * 获取用户信息 判断是学生类型还是企业类型 设置对应的用户信息，然后加载统计数据
     */

    private void init() {
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        // Any user type other than the company string takes the student branch below.
        if (user.userType.equals(getResources().getString(R.string.user_type_company))) {
            mTypeStudetLay.setVisibility(View.GONE);
            mTypeCompanyLay.setVisibility(View.VISIBLE);
            // As in the student branch, a picture path containing "null" counts as missing, and
            // the circle-cropped default avatar is shown instead.
            if (user.companyPic != null && !user.companyPic.contains("null")) {
                Glide.with(this)
                        .load(user.companyPic)
                        .transform(new GlideCircleTransform(mActivity))
                        .placeholder(R.drawable.register_perfect_default_studentpic)
                        .into(mUserphotoImg);
            } else {
                Glide.with(this)
                        .load(R.drawable.register_perfect_default_studentpic)
                        .transform(new GlideCircleTransform(mActivity))
                        .into(mUserphotoImg);
            }
            mUsernameTv.setText(user.companyName);
            mUserschoolTv.setText(user.companyIndustryName);
            mUsermajorTv.setText(user.companyScale);
            // Company users have no sex icon, so that view is hidden.
            mUsersex.setVisibility(View.GONE);
        } else {
            mTypeStudetLay.setVisibility(View.VISIBLE);
            mTypeCompanyLay.setVisibility(View.GONE);
            if (user.studentPic != null && !user.studentPic.contains("null")) {
                Glide.with(this)
                        .load(user.studentPic)
                        .transform(new GlideCircleTransform(mActivity))
                        .placeholder(R.drawable.register_perfect_default_studentpic)
                        .into(mUserphotoImg);
            } else {
                Glide.with(this)
                        .load(R.drawable.register_perfect_default_studentpic)
                        .transform(new GlideCircleTransform(mActivity))
                        .into(mUserphotoImg);
            }
            mUsernameTv.setText(user.studentTrueName);
            mUserschoolTv.setText(user.studentSchoolName);
            mUsermajorTv.setText(user.studentMajorName);
            // Only an exact "男" selects the man icon; any other value shows the miss icon.
            if (user.studentSex.equals("男")) {
                mUsersex.setBackgroundResource(R.drawable.leftdrawer_resumer_man_icon);
            } else {
                mUsersex.setBackgroundResource(R.drawable.leftdrawer_resumer_miss_icon);
            }
        }
        // Called last, so counters are requested only after the header is filled from the same
        // user.
        getCountData();
    }

    @OnClick({R.id.id_userphoto_img, R.id.id_num_friend_lin, R.id.id_num_dynamic_lin, R.id.id_num_look_lin, R.id.id_myresumes_lin, R.id.id_sendresume_lin, R.id.id_studentcollect_lin, R.id.id_sendcareer_lin, R.id.id_receiveresume_lin, R.id.id_companycollect_lin, R.id.id_about_lay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_userphoto_img://修改个人信息
/**
 * 1.学生类型，跳转完善个人信息界面
 * 2.企业类型，跳转完善企业信息界面
 */
                if (user.userType.equals(getResources().getString(R.string.user_type_student))) {
                    startActivity(new Intent(mActivity, StudentPerfectInfoActivity.class)
                            .putExtra("userId", user.userId)
                            .putExtra("id", user.id)
                            .putExtra("from", "meFragment"));
                } else if (user.userType.equals(getResources().getString(R.string.user_type_company))) {
                    startActivity(new Intent(mActivity, CompanyPerfectInfoActivity.class)
                            .putExtra("userId", user.userId)
                            .putExtra("id", user.id)
                            .putExtra("from", "meFragment"));

                }
                break;

            case R.id.id_num_friend_lin://跳转联系人列表
                startActivity(new Intent(mActivity, ContactListActivity.class)
                                .putExtra("from", "meFragment")
                );
                break;
            case R.id.id_num_dynamic_lin://跳转动态详情
                startActivity(new Intent(mActivity, DetailActivity.class)
                        .putExtra("userId", user.userId)
                        .putExtra("beLookUserId", user.userId)
                        .putExtra("id", user.id)
                        .putExtra("from", "meFragment"));
                break;
            case R.id.id_num_look_lin://浏览列表
                // Unlike the dynamic entry, the browser list screen gets no extras.
                startActivity(new Intent(mActivity, BrowserListActivity.class));
                break;
            case R.id.id_myresumes_lin://我的简历
                startActivity(new Intent(mActivity, ResumeActivity.class));
                break;
            case R.id.id_sendresume_lin://投递简历
                startActivity(new Intent(mActivity, CareerActivity.class));
                break;
            case R.id.id_studentcollect_lin://学生端我的收藏
                startActivity(new Intent(mActivity, CollectActivity.class));
                break;
            case R.id.id_sendcareer_lin://发布职位
                startActivity(new Intent(mActivity, SendCareerActivity.class));
                break;
            case R.id.id_receiveresume_lin://收到的简历
                startActivity(new Intent(mActivity, ComCareerActivity.class));
                break;
            case R.id.id_companycollect_lin://企业端我的收藏
                startActivity(new Intent(mActivity, ComCollectActivity.class));
                break;

            case R.id.id_about_lay://关于
                startActivity(new Intent(mActivity, aboutActivity.class));
                break;

        }
    }

    /**
     * Starts true, so getCountData also needs firstIn to let the first call from init through;
     * onHiddenChanged keeps this value current.
     */
    boolean hidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {//当Fragment显示的时候刷新统计数据
            getCountData();
        }
    }

    boolean firstIn = true;

    public void getCountData() {
        // Example: the first call from init sees hidden true and firstIn true, so the request goes
        // out and firstIn becomes false. After that, requests go out only while hidden is false,
        // as on each onHiddenChanged(false).
        if (mPresenter != null && (!hidden || firstIn)) {
            firstIn = false;
            mPresenter.getCount(mActivity, user.userId);
        }
    }

    /**
     * Second link of the counter chain, started by a friend result in onLoadComplete.
     */
    public void getDynamicListData() {
        mPresenter.getUserDetail(mActivity, user.userId);
    }

    public void getLookListData() {
        // Company users are looked up by userId and students by studentPaperId. A student without
        // a paper ID gets "0" and no request is made.
        if (user.userType.contains(getResources().getString(R.string.user_type_company))) {
            mPresenter.getBrowser(mActivity, user.userId, user.userType);
        }//企业显示
        else {//谁看了我
            if (!TextUtils.isEmpty(user.studentPaperId)) {
                mPresenter.getBrowser(mActivity, user.studentPaperId, user.userType);
            } else {
                mNumLookTv.setText("0");
            }
        }

    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // After onDestroyView the injected views are null, so a late result is dropped here.
        if (mNumFriendTv == null) {
            return;
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // An error shows a short Snackbar and stops the chain, so the later counters keep
            // their previous text.
            Snackbar.make(mView, errorModel.error, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (object instanceof FriendUiModel) {
            FriendUiModel mFriend = (FriendUiModel) object;
            // Example: 2 company friends and 3 student friends give "5"; a null list adds 0.
            int friendNum = 0;
            if (mFriend.getCompanyFriends() != null) {
                friendNum += mFriend.getCompanyFriends().size();
            }
            if (mFriend.getStudentFriends() != null) {
                friendNum += mFriend.getStudentFriends().size();
            }
            mNumFriendTv.setText(String.valueOf(friendNum));
            // The friend count is done, so request the dynamics next.
            getDynamicListData();
        } else if (object instanceof UserDetailUiModel) {
            UserDetailUiModel mDynamic = (UserDetailUiModel) object;
            int dynamicNum = 0;
            if (mDynamic.dynamics != null) {
                dynamicNum += mDynamic.dynamics.size();
            }
            mNumDynamicTv.setText(String.valueOf(dynamicNum));
            // The dynamic count is done, so request the visitors, which arrive in the two-argument
            // onLoadComplete.
            getLookListData();
        } else if (object instanceof CountUiModel) {
            CountUiModel mCount = (CountUiModel) object;
            if (mCount != null) {
                // Sets all three counters from one result and does not start the request chain.
                mNumFriendTv.setText(mCount.getFriendCount());
                mNumDynamicTv.setText(mCount.getDynamicCount());
                mNumLookTv.setText(mCount.getBrowseCount());
            }
        }

    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Only BrowserUiModel lists are handled. The counter shows how many visitor records came
        // back, so a list of 4 shows "4".
        if (Utils.equalsClass(itemClass, BrowserUiModel.class)) {//谁看我
            List<BrowserUiModel> mDataList = (List<BrowserUiModel>) object;
            mNumLookTv.setText(String.valueOf(mDataList.size()));
        }
    }

}
