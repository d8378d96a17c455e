package com.dorsabex.nbstreet.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.siderecy.lib.recycler.ArrayHeadersAdapter;
import com.dorsabex.siderecy.lib.recycler.RecyclerItemClickListener;
import com.dorsabex.siderecy.lib.sidein.RecyWithSide;

import java.util.List;
import java.util.Map;

/**
 * 通讯录列表Fragment
 *
 */

public class ContactListFragment extends Fragment {

    private static String TAG = "ContactListFragment";
    View mView;
    ContactListActivity mActivity;
    //    交互设计
    @InjectView(R.id.id_contactlist)
    RecyWithSide mRecyWithSide;

    @InjectView(R.id.rl_list)
    RelativeLayout rlList;

    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    MaterialDialog waitDialog;

    private ArrayHeadersAdapter arrayHeadersAdapter;

    private List<Map<String, String>> mDataList;

    /**
     * Safe to call before the view exists: the list is kept for init(), and the adapter and empty
     * text are used only once they exist. This only ever turns the empty text on.
     */
    public void updataView(List<Map<String, String>> dataList) {
        this.mDataList = dataList;
        if (null != arrayHeadersAdapter) {
            arrayHeadersAdapter.addAll(mDataList);
        }
        if ((dataList == null || dataList.size() == 0) && mNodataTv != null) {
            mNodataTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a ContactListActivity, or this cast throws when the fragment is
        // attached.
        this.mActivity = (ContactListActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.message_contact_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init() runs here because the injected views and mActivity are both set by now. mDataList
        // may still be null if updataView has not been called yet.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the injected views, so mNodataTv can be null later, and updataView checks for
        // that.
        ButterKnife.reset(this);
    }

    private void init() {
        arrayHeadersAdapter = new ArrayHeadersAdapter(mActivity);
        arrayHeadersAdapter.addAll(mDataList);
        mRecyWithSide.setAdapter(arrayHeadersAdapter);
        mRecyWithSide.setListener(null, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When state is false, a tap opens a single chat with the contact. When it is
                // true, the row's map goes to the activity's addFriend.
                if (!state) {
                    ChatFriendModel friend = new ChatFriendModel(
                            ((Map<String, String>) arrayHeadersAdapter.getItem(position)).get("id"),
                            ((Map<String, String>) arrayHeadersAdapter.getItem(position)).get("easemobId"),
                            ((Map<String, String>) arrayHeadersAdapter.getItem(position)).get("pic"),
                            ((Map<String, String>) arrayHeadersAdapter.getItem(position)).get("nick"));
                    mActivity.startActivity(new Intent(mActivity, ChatActivity.class).putExtra("friend", friend).putExtra("type", "single"));
                } else {
                    mActivity.addFriend((Map<String, String>) arrayHeadersAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * state picks what a tap does, and the adapter gets the same state and selectStrs.
     */
    private boolean state = false;
    private String selectStrs = "";

    /**
     * This must come after init(), since arrayHeadersAdapter is used without a null check.
     */
    public void updataView(boolean state, String selectStrs) {
        this.state = state;
        this.selectStrs = selectStrs;
        arrayHeadersAdapter.setState(state);
        arrayHeadersAdapter.setSelectStrs(selectStrs);
        arrayHeadersAdapter.notifyDataSetChanged();
    }
}
