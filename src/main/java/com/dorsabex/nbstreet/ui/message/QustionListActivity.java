/*
 * Shows the question bank as tabs over a ViewPager, one page per question module. onCreate binds
 * the views and creates a QuestionsPresenter with this activity as its ILoadPVListener. initView
 * links tab clicks and page swipes both ways, then calls getData, which shows a wait dialog and
 * asks the presenter for the list. The presenter answers through onLoadComplete, which dismisses
 * the dialog and, for a list of QustionUiModel, builds one fragment and one tab title per module.
 * onResult ends the activity and returns the chosen question's id to the caller.
 */
package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.fragment.FragmentPageAdapter;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.scrollswitchview.ClickHandler;
import com.dorsabex.library.ui.widget.scrollswitchview.HorizontalScrollTextView;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.QustionUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.message.QuestionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class QustionListActivity extends AppCompatActivity implements
        ILoadPVListener {

    /**
     * Result code that onResult returns together with the questionId extra.
     */
    public static final int QUSTIONID = 27;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_hstv)
    HorizontalScrollTextView mHstv;
    @InjectView(R.id.pager)
    ViewPager pager;

    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    @InjectView(R.id.id_nodata_tv)
    TextView nodataTv;

    ArrayList<Fragment> fragments;

    MaterialDialog waitDialog;
    private Context mContext;

    private UserUiModel user;
    private QuestionsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = (UserUiModel) CacheUtils.getInstance().loadCache(
                NbApplication.USER_URL);

        setContentView(R.layout.message_qustions_activity_layout);
        // Must follow setContentView, since the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new QuestionsPresenter(this);
        initView();
    }

    private void initView() {
        mTitle.setText("题库");

        fragments = new ArrayList<Fragment>();

        // A tab click moves the pager to the tab's index, and pageListener moves the tabs back
        // when the page changes, so both stay at the same position.
        mHstv.setItemClickHanlder(new ClickHandler() {

            @Override
            public void click(int id, String title) {
                pager.setCurrentItem(id);
            }
        });

        pager.setOnPageChangeListener(pageListener);


        getData();
    }

    public void getData() {
        // The wait dialog is created once and reused on later calls.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }

        waitDialog.show();

        mPresenter.getQustionList(mContext);
    }

    @OnClick(R.id.id_leftLay)
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        @SuppressWarnings("unchecked")
        List<QustionUiModel> mQustionList = null;

        if (Utils.equalsClass(itemClass, QustionUiModel.class)) {
            mQustionList = (List<QustionUiModel>) object;

            buildData(mQustionList);

        }
    }

    /**
     * Fragments and titles are added in the same order, so tab i and page i show the same module:
     * three models give tabs 0 to 2 over pages 0 to 2. A null or empty list shows the no-data text
     * instead and leaves the pager without an adapter.
     */
    private void buildData(List<QustionUiModel> mQustionList) {

        if (mQustionList != null && !mQustionList.isEmpty()) {
            int size = mQustionList.size();
            String[] itemTexts = null;

            List<String> temp = new ArrayList<String>();

            for (int i = 0; i < size; i++) {

                QustionUiModel model = mQustionList.get(i);

                Fragment fragment = new QustionListFragment(QustionListActivity.this, model);

                fragments.add(fragment);
                temp.add(model.getModuleName());
            }

            int tempSize = temp.size();
            itemTexts = new String[tempSize];

            for (int i = 0; i < tempSize; i++) {
                itemTexts[i] = temp.get(i);
            }

            mHstv.buildItem(itemTexts);

            FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
            pager.setAdapter(adapter);
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the chosen question id under the extra key questionId with result code 27, then
     * closes the list.
     */
    public void onResult(String qustionId){
        setResult(QUSTIONID,new Intent().putExtra("questionId",qustionId));
        finish();
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pager.setCurrentItem(position);
            // Highlights the selected tab and scrolls the tab strip so that tab stays visible
            // after a swipe.
            mHstv.updateStyle(position);
            mHstv.scrollPosition(position);
        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
