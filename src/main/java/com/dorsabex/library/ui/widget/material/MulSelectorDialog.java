/*
 * Shows a cascading list picker of two or three levels inside one MaterialDialog. Tapping a row
 * replaces the dialog's title and items with that row's children, and row 0 of a child list steps
 * back up. A row on the last level reports the joined path to the hosting Activity. Navigation
 * state lives in fields and is written to and read back from the Bundle, so a recreated fragment
 * resumes at the same level.
 */
package com.dorsabex.library.ui.widget.material;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.Map;

public class MulSelectorDialog extends DialogFragment implements MaterialDialog.ListCallback {
    Context mcontext;
    /**
     * Number of levels. Only 2 and 3 are handled by the constructor and by onSelection.
     */
    private int step = 2;
    /**
     * Level currently shown, from 1 up to step. curContents and curParentName describe that level.
     */
    private int curStep = 1;
    private String backUpStep = "返回上一级";
    private String title;
    private String curParentName = "";
    private String[] curContents;
    private MulSelectCallback mCallback;

    private String[] mStep1Datas;
    private int mCurStep1Intdex;
    private String mCurStep1Str;
    /**
     * Child lists keyed by the chosen root string. Element 0 of each list is treated as the back
     * entry.
     */
    private Map<String, String[]> mStep2Map;
    private int mCurStep2Intdex;
    private String mCurStep2Str;
    /**
     * Third-level lists keyed by the second-level string alone, so equal second-level names under
     * different roots share one list.
     */
    private Map<String, String[]> mStep3Map;
    private int mCurStep3Intdex;
    private String mCurStep3Str;


    public MulSelectorDialog() {
    }

    /**
     * datas[0] feeds level 2, and when step is 3, datas[1] feeds level 3. Any other step value
     * leaves both maps null. On recreation the framework uses the no-arg constructor and onCreate
     * refills the fields from the Bundle.
     */
    public MulSelectorDialog(Context context, String title, int step, String[] rootDatas,
                             Map<String, String[]>... datas) {
        mcontext = context;
        this.step = step;
        mStep1Datas = rootDatas;
        switch (step) {
            case 2:
                mStep2Map = datas[0];
                break;
            case 3:
                mStep2Map = datas[0];
                mStep3Map = datas[1];
                break;
        }
        curStep = 1;
        curParentName = title;
        this.title = title;
        curContents = mStep1Datas;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is only present after recreation, and its keys must match
        // onSaveInstanceState. The unchecked casts rely on the maps having been stored as HashMap.
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt("step", step);
            curStep = savedInstanceState.getInt("curStep", curStep);
            title = savedInstanceState.getString("title");
            curParentName = savedInstanceState.getString("curParentName");
            curContents = savedInstanceState.getStringArray("curContents");
            mStep1Datas = savedInstanceState.getStringArray("step1Datas");
            mCurStep1Intdex = savedInstanceState.getInt("step1Index");
            mCurStep1Str = savedInstanceState.getString("step1Str");
            mCurStep2Intdex = savedInstanceState.getInt("step2Index");
            mCurStep2Str = savedInstanceState.getString("step2Str");
            mStep2Map = (Map<String, String[]>) savedInstanceState.getSerializable("step2Map");
            mStep3Map = (Map<String, String[]>) savedInstanceState.getSerializable("step3Map");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
        outState.putInt("curStep", curStep);
        outState.putString("title", title);
        outState.putString("curParentName", curParentName);
        outState.putStringArray("curContents", curContents);
        outState.putStringArray("step1Datas", mStep1Datas);
        outState.putInt("step1Index", mCurStep1Intdex);
        outState.putString("step1Str", mCurStep1Str);
        outState.putInt("step2Index", mCurStep2Intdex);
        outState.putString("step2Str", mCurStep2Str);
        // Copying into a HashMap gives a Serializable value whatever Map type the caller passed.
        // Null maps are skipped and come back null.
        if (mStep2Map != null) {
            outState.putSerializable("step2Map", new HashMap<String, String[]>(mStep2Map));
        }
        if (mStep3Map != null) {
            outState.putSerializable("step3Map", new HashMap<String, String[]>(mStep3Map));
        }
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // autoDismiss(false) keeps the dialog open on item taps, so onSelection can swap the items
        // in place. The positive button, labelled cancel, closes it through mButtonCallback.
        return new MaterialDialog.Builder(getActivity())
                .title(curParentName)
                .items(curContents)
                .itemsCallback(this)
                .callback(mButtonCallback)
                .autoDismiss(false)
                .positiveText("取消")
                .build();
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence text) {
        // A leaf pick happens only on the last level and never on row 0. Row 0 there falls through
        // to the back handling below.
        if (curStep == step && i != 0) {
            //返回结果
            switch (step) {
                case 2:
                    // With step 2, choosing root A and then row B reports "A+B" together with the
                    // original title.
                    mCallback.onMulSelection(mCurStep1Str + "+" + curContents[i], title);
                    dismiss();
                    break;
                case 3:
                    mCallback.onMulSelection(mCurStep1Str + "+" + mCurStep2Str + "+" + curContents[i], title);
                    dismiss();
                    break;
            }
        } else {
            // 第0项为返回上一级
            switch (curStep) {
                // At level 1 every row descends, row 0 included, and the chosen string must be a
                // key of mStep2Map.
                case 1:
                    //step1
                    mCurStep1Intdex = i;
                    mCurStep1Str = curContents[i];
                    curParentName = curContents[i];
                    curContents = mStep2Map.get(mCurStep1Str);
                    curStep = 2;
                    MaterialDialog dialog = (MaterialDialog) getDialog();
                    dialog.setTitle(curParentName);
                    dialog.setItems(curContents);
                    break;
                case 2:

                    //step2
                    dialog = (MaterialDialog) getDialog();
                    // Row 0 returns to the root list and re-highlights the root picked before.
                    if (i == 0) {
                        curParentName = title;
                        curContents = mStep1Datas;
                        dialog.setTitle(title);
                        dialog.setItems(curContents);
                        dialog.setSelectedIndex(mCurStep1Intdex);
                        curStep = 1;
                    } else {
                        mCurStep2Intdex = i;
                        mCurStep2Str = curContents[i];
                        // The title shows the path so far, for example root A and row B give
                        // "A/B".
                        curParentName = mCurStep1Str + "/" + mCurStep2Str;
                        curContents = mStep3Map.get(mCurStep2Str);
                        curStep = 3;
                        dialog.setTitle(curParentName);
                        dialog.setItems(curContents);
                        curStep = 3;
                    }
                    break;
                case 3:
                    //step3
                    dialog = (MaterialDialog) getDialog();
                    // Only row 0 is handled here. Going back to level 2 rebuilds the list from
                    // mStep2Map and highlights the previous second-level row.
                    if (i == 0) {
                        curParentName = mCurStep1Str;
                        curContents = mStep2Map.get(mCurStep1Str);
                        dialog.setTitle(curParentName);
                        dialog.setItems(curContents);
                        dialog.setSelectedIndex(mCurStep2Intdex);
                        curStep = 2;
                    }
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host Activity must implement MulSelectCallback, or this cast throws when the
        // fragment attaches.
        mCallback = (MulSelectCallback) activity;
    }

    private final MaterialDialog.ButtonCallback mButtonCallback = new MaterialDialog.ButtonCallback() {
        @Override
        public void onPositive(MaterialDialog materialDialog) {
            materialDialog.dismiss();
        }
    };

    public interface MulSelectCallback {
        /**
         * Receives the chosen path joined with "+" and the dialog's original title.
         */
        void onMulSelection(String Result, String selectedTitle);
    }
}
