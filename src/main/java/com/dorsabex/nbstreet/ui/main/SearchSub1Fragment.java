/*
 * Shows the keyword page of the search screen: hot keywords as text views in a flow layout and
 * past searches as inflated rows, each of which starts a search in SearchActivity when tapped.
 * Three SearchPresenter instances, one each for hot keywords, history and clearing, report back
 * through onLoadComplete(Object). That method branches on the result type to rebuild a layout,
 * empty the history or show an error. Data loads in onActivityCreated and again whenever the
 * fragment is shown. The host must be a SearchActivity, because onAttach casts to it.
 */
package com.dorsabex.nbstreet.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.liangfeizc.flowlayout.FlowLayout;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.ClearHistoryUiModel;
import com.dorsabex.nbstreet.model.ui.HistoryUiModel;
import com.dorsabex.nbstreet.model.ui.HotKeywordUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.main.SearchPresenter;

public class SearchSub1Fragment extends Fragment implements ILoadPVListener{

    /**
     * Set in onAttach; the cast throws ClassCastException for any other host activity.
     */
    SearchActivity activity;

    @InjectView(R.id.id_flowLay)
    FlowLayout mFlowLay;
    @InjectView(R.id.id_historyLay)
    LinearLayout mHistoryLay;

    MaterialDialog waitDialog;
    SearchPresenter presenterHot;
    SearchPresenter presenterHistory;
    SearchPresenter presenterClean;
    UserUiModel user;
    View view;
    @Override
    public void onAttach(Activity activity) {
        this.activity = (SearchActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_search_sub1_layout, null);
        ButterKnife.inject(this , view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because the presenters and the dialog need the
        // attached activity.
        init();
    }

    private void init() {
        // One wait dialog serves the initial load and clear history. The first callback to arrive
        // dismisses it, so with two requests in flight it closes when either returns.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(activity, R.string.common_please_wait);
        }
        waitDialog.show();
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        presenterHot = new SearchPresenter(this);
        presenterHistory = new SearchPresenter(this);
        presenterClean = new SearchPresenter(this);
        presenterHot.getHotKeywordList(activity);
        presenterHistory.getHistoryList(activity, user == null ? "-1" : user.userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mFlowLay and mHistoryLay, which onLoadComplete checks so results arriving after
        // the view is gone are dropped.
        ButterKnife.reset(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads both lists each time changeToShow shows this fragment, without the wait dialog.
        if(!hidden){
            presenterHot.getHotKeywordList(activity);
            presenterHistory.getHistoryList(activity , user == null ? "-1" : user.userId);
        }
    }

    /**
     * Only ACTION_UP hides the keyboard and reports the touch as handled; every other action
     * returns false.
     */
    @OnTouch(R.id.id_rootLay) boolean touch(View v, MotionEvent event) {
        boolean handled = true;
        if(event.getAction() == MotionEvent.ACTION_UP){
            Utils.closeInputPad(activity);
        }else{
            handled = false;
        }
        return handled;
    }
    /**
     * The outcome arrives in onLoadComplete as a ClearHistoryUiModel.
     */
    @OnClick({R.id.id_clearHistoryTv}) void click(View view){
        switch (view.getId()){
            case R.id.id_clearHistoryTv:
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(activity, R.string.common_please_wait);
                }
                waitDialog.show();
                presenterClean.clearHistory(activity, user == null ? "-1" : user.userId);

                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The dialog is dismissed before this check, so it closes even when the views are already
        // gone.
        if (mFlowLay == null || mHistoryLay == null) {
            return;
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mFlowLay, errorModel.error, Snackbar.LENGTH_SHORT).show();

        }else if(object instanceof HotKeywordUiModel){
            HotKeywordUiModel model = (HotKeywordUiModel) object;
            if(model.hotKeywords != null){
                // The old keywords are removed first so repeated loads don't pile up. i gives the
                // insertion order; for three keywords, the views go in at indexes 0, 1 and 2. A
                // null list leaves the current views untouched.
                int i = 0;
                int count = mFlowLay.getChildCount();
                if(count > 0){
                    mFlowLay.removeAllViews();
                }

                for(String str : model.hotKeywords){
                    TextView tv = new TextView(activity);
                    tv.setTextAppearance(activity, R.style.mainSearchValueTextStyle);
                    tv.setText(str);
                    tv.setOnClickListener(new KeywordItemClickListener(str));
                    mFlowLay.addView(tv, i ++);
                }
            }
        }else if(object instanceof HistoryUiModel){
            HistoryUiModel model = (HistoryUiModel) object;
            if(model.historyArray != null){
                int count = mHistoryLay.getChildCount();
                if(count > 0){
                    mHistoryLay.removeAllViews();
                }

                for(String str : model.historyArray){
                    View v = LayoutInflater.from(activity).inflate(R.layout.main_search_sub1_historykey_layout , null);
                    TextView tv = (TextView) v.findViewById(R.id.id_historyTv);
                    tv.setOnClickListener(new KeywordItemClickListener(str));
                    tv.setText(str);
                    mHistoryLay.addView(v);
                }
            }
        }else if(object instanceof ClearHistoryUiModel){
            ClearHistoryUiModel result = (ClearHistoryUiModel) object;
            // Compared by identity with the success constant; any other value shows a generic
            // error.
            if(result == ClearHistoryUiModel.success){
                int count = mHistoryLay.getChildCount();
                if(count > 0){
                    mHistoryLay.removeAllViews();
                }
            }else{
                Snackbar.make(mFlowLay, HttpErrorModel.createError().error, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * List-typed results are ignored here.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }
    /**
     * Captures one keyword per row. The click searches page 1, switches to the results page, then
     * sets page to 1 so a later nextPage counts from there.
     */
    class KeywordItemClickListener implements View.OnClickListener	{
        private String keyword;
        public KeywordItemClickListener(String keyword) {
            this.keyword = keyword;
        }
        @Override
        public void onClick(View view) {
            activity.search(keyword, false, 1);
            activity.changeToShow(SearchActivity.SEARCH_PAGE);
            activity.page = 1;
        }
    }
}
