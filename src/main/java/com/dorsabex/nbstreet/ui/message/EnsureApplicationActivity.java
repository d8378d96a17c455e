package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.message.EnsureApplicationPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*** 确认添加好友Activity*/
public class EnsureApplicationActivity extends AppCompatActivity implements ILoadPVListener, EnsureApplicationPresenter.AcceptInvitationCallBack, EnsureApplicationPresenter.RefuseInvitationCallBack {
    public static final String TAG = "EnsureApplicationActivity";
    Context mContext;
    EnsureApplicationActivity mActivity;
    //    title相关
    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;

    EnsureApplicationAdapter mAdapter;

    //    中间内容
    List<Map<String, String>> mDataList = new ArrayList<>();
    /**
     * mDataList is the shown list: mCurDataList entries first, then mOldDataList. Row position p
     * is current when p < mCurDataList.size(), and otherwise it is old index p -
     * mCurDataList.size().
     */
    List<Map<String, String>> mCurDataList = new ArrayList<>();
    List<Map<String, String>> mOldDataList = new ArrayList<>();

    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    MaterialDialog waitDialog;

    UserUiModel user;
    EnsureApplicationPresenter mPresenter;

    /**
     * These hold the row confirmed in a dialog until the presenter's result callback arrives. Only
     * one pending row is tracked at a time.
     */
    private String curToUid = null;
    private int curPosion = 0;
    /**
     * A no-argument Handler runs on the thread that creates the activity. So the view updates
     * posted after a refusal happen on that thread, whatever thread delivers the callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter.updateList(mDataList);
                if (mDataList == null || mDataList.size() == 0) {
                    mNodataTv.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                } else {
                    mNodataTv.setVisibility(View.GONE);
                    mRecyclerview.setVisibility(View.VISIBLE);
                }
                // The stored invitation is deleted only after the list has been rebuilt and
                // redrawn.
                mPresenter.delInvitation(curPosion, user.userId, "refuse");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_ensure_application_activity_layout);
        ButterKnife.inject(this);
        this.mContext = this;
        this.mActivity = this;
        // user.userId is read throughout, so the cached user must be present.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mPresenter = new EnsureApplicationPresenter(this);
        initView();
    }

    private void initView() {
        mTitle.setText("添加好友");
        // Current invitations are added before old ones, which is the order that row positions
        // depend on.
        mCurDataList = mPresenter.getInvitationList(user.userId);
        mOldDataList = mPresenter.getOldInvitationList(user.userId);
        if (mCurDataList != null) {
            mDataList.addAll(mCurDataList);
        }
        if (mOldDataList != null) {
            mDataList.addAll(mOldDataList);
        }
        if (mDataList == null || mDataList.size() == 0) {
            mNodataTv.setVisibility(View.VISIBLE);
        } else {
            mNodataTv.setVisibility(View.GONE);
            // The adapter and layout manager are set only when there is at least one entry at
            // start.
            mAdapter = new EnsureApplicationAdapter(this, mDataList);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRecyclerview.setAdapter(mAdapter);
        }
    }

    /**
     * An empty toUid shows a message and opens no dialog.
     */
    public void acceptInvitation(final String easemobId, final String toUid, final int posion) {
        if (TextUtils.isEmpty(toUid)) {
            Snackbar.make(rootLay, "该用户不存在", Snackbar.LENGTH_SHORT).show();
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("你确定同意他的好友申请吗？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (waitDialog == null) {
                            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
                        }
                        waitDialog.show();
                        // The result callbacks read curToUid and curPosion to find the row this
                        // dialog was for.
                        curToUid = toUid;
                        curPosion = posion;
                        mPresenter.acceptInvitation(easemobId, mActivity);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    public void delOldInvitation(final int posion) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.prompt_title)
                .content(R.string.prompt_invitation_del)
                .positiveText(R.string.prompt_yes)
                .negativeText(R.string.prompt_no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Rows past the end of the combined list are ignored.
                        if (mDataList.size() > posion) {
                            // A row past the current part maps into the old list. For example,
                            // with 2 current rows, row 3 is old index 1.
                            if (mCurDataList != null && mCurDataList.size() <= posion) {
                                mOldDataList.remove(posion - mCurDataList.size());
                                mPresenter.delOldInvitation(posion - mCurDataList.size(), user.userId);
                            } else {
                                mOldDataList.remove(posion);
                                mPresenter.delOldInvitation(posion, user.userId);
                            }
                            // The combined list is trimmed after the backing list, then redrawn.
                            mDataList.remove(posion);
                            mAdapter.updateList(mDataList);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    public void refuseInvitation(final String easemobId, final String toUid, final int posion) {
        if (TextUtils.isEmpty(toUid)) {
            Snackbar.make(rootLay, "该用户不存在", Snackbar.LENGTH_SHORT).show();
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("你确定拒绝他的好友申请吗？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (waitDialog == null) {
                            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
                        }
                        waitDialog.show();
                        curToUid = toUid;
                        curPosion = posion;
                        mPresenter.refuseInvitation(easemobId, mActivity);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    @OnClick({R.id.id_leftLay})
    void click(View v) {
        switch (v.getId()) {
//            返回
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    //    改变一条数据，移入历史列表并置于历史列表首位
    private void changeData(int posion, String type) {

        // The map is kept by reference, so it survives mDataList.clear() and can be moved into
        // history.
        String easemobId = mDataList.get(posion).get("easemobId");
        Map<String, String> map = mDataList.get(posion);
        // posion must fall in the current part, since it indexes mCurDataList directly.
        mCurDataList.remove(posion);
        mDataList.clear();
        if (mOldDataList != null) {
            // Any older entry with the same easemobId is dropped, so an id appears at most once in
            // history. Only the first match goes, and easemobId must not be null.
            for (int i = 0; i < mOldDataList.size(); i++) {
                if (easemobId.equals(mOldDataList.get(i).get("easemobId"))) {
                    mOldDataList.remove(i);
                    break;
                }
            }
        } else {
            mOldDataList = new ArrayList<>();
        }
        map.put("state", type);
        // Example: cur [A,B] and old [C,A'] with changeData(0, "agree") give cur [B], old [A,C]
        // and shown [B,A,C].
        mOldDataList.add(0, map);
        mDataList.addAll(mCurDataList);
        mDataList.addAll(mOldDataList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadComplete(Object object) {

        // This is the reply to operFriendship after an accept, and it ends the wait dialog opened
        // in the dialog callback.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Snackbar.make(rootLay, successModel.getStatu(), Snackbar.LENGTH_SHORT).show();
            // The row moves to history before the redraw and before delInvitation reuses
            // curPosion.
            changeData(curPosion, "agree");
            mAdapter.updateList(mDataList);
            mPresenter.delInvitation(curPosion, user.userId, "agree");

            //    通知Tab相关页面刷新数据
            SharedPreferences sp = getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("noticeRefresh", true);
            editor.putBoolean("messageRefresh", true);
            editor.apply();

        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onAcceptInvitationResult(String result) {

        // On success the wait dialog stays up here and is dismissed when operFriendship answers in
        // onLoadComplete.
        if (result.contains("success")) {
            mPresenter.operFriendship(this, user.userId, curToUid, "添加好友");
        } else {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(rootLay, "同意失败,请检查网络连接是否正常", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefuseInvitationResult(String result) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (result.contains("success")) {
            // The lists are rebuilt here, but the views are only touched through the handler
            // message.
            changeData(curPosion, "refuse");
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            Snackbar.make(rootLay, "拒绝失败,请检查网络连接是否正常", Snackbar.LENGTH_LONG).show();
        }
    }

}
