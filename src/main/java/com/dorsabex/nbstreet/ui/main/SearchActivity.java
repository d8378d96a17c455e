/*
 * Runs the search screen, which shows one of two fragments in a shared container: a keyword page
 * (SearchSub1Fragment) and a results page (SearchSub2Fragment), swapped by changeToShow. A search
 * starts from the keyboard's search action or from a keyword tap in the first fragment. thisPage
 * and nextPage re-run the last keyword. Every request goes through search, which sends the
 * keyword, user id, sort label and page number to SearchPresenter. Results come back through the
 * ILoadPVListener callbacks: job lists go to the results fragment, and on error the page counter
 * is rolled back.
 */
package com.dorsabex.nbstreet.ui.main;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.SearchJobUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.main.SearchPresenter;

import java.util.List;

public class SearchActivity extends AppCompatActivity implements ILoadPVListener{
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_searchEt)
    EditText mSearchEt;

    /**
     * mFm is fetched again in changeToShow, and mTransaction holds whichever transaction was begun
     * last.
     */
    FragmentManager mFm;
    FragmentTransaction mTransaction;

    /**
     * Values accepted by changeToShow; any other value commits an empty transaction.
     */
    public static final int KEYWORD_PAGE = 1;
    public static final int SEARCH_PAGE = 2;
    /**
     * Found by tag in init, or created there, and shown or hidden by changeToShow.
     */
    SearchSub1Fragment searchSub1Fragment;
    SearchSub2Fragment searchSub2Fragment;

    MaterialDialog waitDialog;
    SearchPresenter presenter;
    UserUiModel user;

    /**
     * The last keyword passed to search, reused by thisPage and nextPage.
     */
    String searchKeyword;
    /**
     * The label of the chosen sort item. It stays null until the user picks one, and search then
     * sends the default sort string.
     */
    String filterSortSelected;
    /**
     * The index preselected in the sort dialog; 0 is the first entry of R.array.searchFilter.
     */
    int filterSelected = 0;
    /**
     * Current results page, starting at 1. nextPage increments it, and thisPage, the search action
     * and the keyword click listener reset it to 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_search_layout);
        // Must come before init, because init reads mTitle, mRightLay and mSearchEt.
        ButterKnife.inject(this);

        init();
    }

    private void init() {
        // The cached user may be null, and search then sends "-1" as the user id.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);

        presenter = new SearchPresenter(this);
        mTitle.setText(R.string.main_search);
        mRightLay.setVisibility(View.INVISIBLE);

        mFm = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments under these tags. Both
        // are created and added only when a lookup misses, and the results fragment is added
        // hidden so the keyword page shows first.
        searchSub1Fragment = (SearchSub1Fragment) mFm.findFragmentByTag("searchSub1");
        searchSub2Fragment = (SearchSub2Fragment) mFm.findFragmentByTag("searchSub2");
        if (searchSub1Fragment == null || searchSub2Fragment == null) {
            searchSub1Fragment = new SearchSub1Fragment();
            searchSub2Fragment = new SearchSub2Fragment();
            mTransaction = mFm.beginTransaction();
            mTransaction.add(R.id.id_contentLay, searchSub1Fragment, "searchSub1");
            mTransaction.add(R.id.id_contentLay, searchSub2Fragment, "searchSub2");
            mTransaction.hide(searchSub2Fragment);
            mTransaction.commit();
        }

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with a non-empty keyword starts a search. The inline page
                // = 1 resets the counter and passes 1. Returning true consumes every editor
                // action, including ones that are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mSearchEt.getText().toString();
                    if (!Utils.isEmpty(keyword)) {
                        changeToShow(SEARCH_PAGE);
                        search(keyword, false, page = 1);
                    }

                }
                return true;
            }
        });
        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the field while results are shown switches back to the keyword page;
                // the isHidden check skips the transaction when that page is already visible.
                if (hasFocus && searchSub1Fragment.isHidden()) {
                    changeToShow(KEYWORD_PAGE);
                }
            }
        });

    }

    /**
     * The left layout closes the screen. The filter layout opens a single-choice sort dialog with
     * filterSelected preselected.
     */
    @OnClick({R.id.id_leftLay, R.id.id_filterLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_filterLay:
                new MaterialDialog.Builder(this)
                        .title(R.string.main_searchsortmethod)
                        .items(R.array.searchFilter)
                        .itemsCallbackSingleChoice(filterSelected, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The index and label are stored for the next request, and the
                                // results are refreshed at once only while the results fragment is
                                // visible.
                                filterSelected = which;
                                filterSortSelected = text.toString();
                                if (searchSub2Fragment.isVisible()) {
                                    searchSub2Fragment.refresh();
                                }
                                return true;
                            }
                        })
                        .negativeText(R.string.common_cancle)
                        .positiveText(R.string.common_okay)
                        .show();
                break;
        }
    }

    /**
     * Hides the keyboard, records the keyword and writes it into the field so a tapped keyword
     * shows in the box. The wait dialog is shown only for non-load-more requests. For example,
     * with no cached user, no sort chosen and showPage 3, the presenter gets the keyword, "-1",
     * the default sort string and "3".
     */
    public void search(final String keyword, final boolean isLoadmore, final int showPage) {
        mSearchEt.clearFocus();
        Utils.closeInputPad(this);
        searchKeyword = keyword;
        mSearchEt.setText(keyword);
        if (!isLoadmore) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        presenter.getSearchList(this, keyword, user == null ? "-1" : user.userId,
                filterSortSelected == null ? getResources().getString(R.string.main_searchdefaultsortmethod)
                        : filterSortSelected
                , String.valueOf(showPage));
    }
    /**
     * Reloads the first page of the last keyword, with the wait dialog.
     */
    public void thisPage(){
        page = 1;
        search(searchKeyword, false, page);
    }
    /**
     * Bumps page before the request, as a load-more without the dialog. If it fails,
     * onLoadComplete undoes it: page 2 becomes 3, "3" is requested, and on error page returns to
     * 2.
     */
    public void nextPage(){
        page ++;
        search(searchKeyword, true, page);
    }

    /**
     * Error results roll page back only while it is above 1, so it never drops below the first
     * page. The snackbar is anchored on mTitle, and other results are ignored here.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (page > 1) {
                page--;
            }
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Only lists of SearchJobUiModel are forwarded. The cast is unchecked, so the presenter must
     * deliver that item type with the class.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (Utils.equalsClass(itemClass, SearchJobUiModel.class)) {
            List<SearchJobUiModel> list = (List<SearchJobUiModel>) object;
            searchSub2Fragment.updateList(list);
            searchSub2Fragment.setIsRefresh(false);
        }

    }

    /**
     * The parameter page shadows the field page, so the switch reads the argument and the page
     * counter is not touched.
     */
    public void changeToShow(int page) {
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        switch (page) {
            case KEYWORD_PAGE:

                mTransaction.show(searchSub1Fragment);
                mTransaction.hide(searchSub2Fragment);
                break;
            case SEARCH_PAGE:

                mTransaction.hide(searchSub1Fragment);
                mTransaction.show(searchSub2Fragment);
                break;
        }
        mTransaction.commit();
    }

}
