/*
 * Shows one topic thread as a header card (author, text, images, like and comment counts) above a
 * RecyclerView of its comments, with actions to like, comment, reply and delete. processBundle
 * reads the launch intent: the thread arrives as a serialized model, or for a push launch it is
 * fetched over HTTP before initView runs. initView builds the header and the list, then asks
 * DiscoverThreadPresenter for comments. Every presenter result comes back through one of the two
 * onLoadComplete callbacks, which dismiss the shared wait dialog and update the counts, the list
 * and the result Intent.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.commonlib.SnackBarUtils;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadCommentUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadGoodUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicThreadListUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverThreadPresenter;
import com.dorsabex.nbstreet.ui.common.Bookends;

import org.apache.http.Header;

import java.util.List;

/**
 * Serves as the presenter's listener and as the adapter's comment callback, so reply and delete
 * taps in list rows come back to this activity.
 */
public class DiscoverThreadDetailActivity extends AppCompatActivity implements ILoadPVListener,
        DiscoverThreadDetailAdapter.CommentCallBack {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_up_img)
    ImageView mUpImg;
    @InjectView(R.id.id_comment_et)
    EditText mCommentEt;
    @InjectView(R.id.id_send_comment_tv)
    TextView mCommentTv;
    @InjectView(R.id.id_commend_lin)
    LinearLayout mCommendLin;
    @InjectView(R.id.id_oper_lay)
    LinearLayout mOperLay;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    FragmentActivity mActivity;
    Context mContext;
    DiscoverTopicThreadListUiModel threadModel;
    List<DiscoverThreadCommentUiModel> commntList;
    List<DiscoverThreadGoodUiModel> goodList;
    MaterialDialog waitDialog;
    private TextView mOptionGoodTv;
    private TextView mOptionCommentTv;
    private DiscoverThreadPresenter mPresenter;
    private UserUiModel user;
    private final static int GoodItem = 1;
    private final static int CommentItem = 2;
    /**
     * Set to CommentItem in initView; it is read only when a like list arrives.
     */
    private int curType = CommentItem;
    /**
     * Tracks whether the current user has liked the thread. It starts from
     * threadModel.getIsGood(), is updated on like or cancel success, and makes operGood refuse a
     * second like.
     */
    boolean goodStatu;
    String threadId;
    /**
     * These counts start from the header's parsed model values, change by one on each matching
     * success, and are sent back in the result Intent.
     */
    private int curGoodNum = 0;
    private int curComentNum = 0;
    /**
     * Comes from the "type" extra, default 1. A value of 1 shows the action bar; any other value
     * opens the comment bar with focus.
     */
    private int type = 1;
    private DiscoverThreadDetailAdapter mAdapter;
    private Bookends<DiscoverThreadDetailAdapter> mBookends;
    private final static int OPERGOOD = 1;
    private final static int OPERCOMMENT = 2;
    /**
     * Set before a like or comment request. onLoadComplete reloads the comment list after any
     * success while this is not OPERGOOD.
     */
    private int curOperType = OPERGOOD;
    private int curOperPosion = 0;
    /**
     * Holds the user id being replied to. Null or empty means the next send is a top-level
     * comment. onComment sets it and a tap on the comment bar clears it.
     */
    private String curOperBeReplyUId = "";
    /**
     * Passed to setResult as the result code, together with "goodNum" and "commentNum" extras.
     */
    public static final int GOODANDCOMMENT = 1001;// 点赞和评论返回时要返回结果
    private boolean isFromJpush;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_threaddetail_activity_layout2);
        ButterKnife.inject(this);
        mContext = this;
        mActivity = this;
        mPresenter = new DiscoverThreadPresenter(this);
        // user is loaded before anything else because every request below sends user.userId, so
        // the cache must hold a user when this screen opens.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        processBundle();
        // processBundle may already have called finish() when the thread model is missing.
        // Returning here avoids building views that read threadModel.
        if (isFinishing()) return;
        if (isFromJpush) {
            initFromJpush();
        } else {
            initView();
        }
    }


    /**
     * Used for push launches, where only the "topicthreadId" extra is available. It posts that id
     * and the user id, parses the reply into threadModel, fills threadId and goodStatu, and only
     * then calls initView.
     */
    private void initFromJpush() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        String topicthreadId = getIntent().getStringExtra("topicthreadId");
        RequestParams params = new RequestParams();
        params.put("topicthreadId", topicthreadId);
        params.put("userId", user.userId);
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "http://app.host.example/api/getTopicThreadDetail.jsonp";
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                SnackBarUtils.displayInActivity(mActivity, rootLay, "网络异常");
                // The 3000 ms delay gives the snackbar time to show before the activity closes.
                new Handler().postDelayed(() -> {
                    DiscoverThreadDetailActivity.this.finish();
                }, 3000);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                try {
                    threadModel = ParseJsonUtils.getBean(responseString, DiscoverTopicThreadListUiModel.class);
                    threadId = threadModel.getTopicThreadId();
                    goodStatu = threadModel.getIsGood();
                } catch (Exception e) {
                    // A reply that cannot be parsed is handled like a network failure. The user
                    // sees the same message and the screen closes, and initView never runs with a
                    // missing model.
                    onFailure(statusCode, headers, responseString, e);
                    return;
                }
                initView();
            }

        });
    }

    /**
     * Needs threadModel to be set, because getHeardView reads it. The send view starts in its grey
     * cancel state, matching an empty input.
     */
    final void initView() {
        mTitle.setText("话题跟帖");
        mRightImage.setVisibility(View.INVISIBLE);
        mCommentTv.setText("取消");
        mCommentTv.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
        mCommentEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mCommentEt.setFocusable(true);
        mCommentEt.setFocusableInTouchMode(true);

        // Relabels the send view on each edit. Empty trimmed text gives the grey "取消" label, and
        // click() then collapses the bar; any other text gives the theme-coloured "发送" label, and
        // click() sends.
        mCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String commentStr = mCommentEt.getText().toString().trim();
                if (TextUtils.isEmpty(commentStr)) {
                    mCommentTv.setText("取消");
                    mCommentTv.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                } else {
                    mCommentTv.setText("发送");
                    mCommentTv.setTextColor(getResources().getColor(R.color.theme_color));
                }

            }
        });

        mCommentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Keyboard send posts a reply to curOperBeReplyUId, or a top-level comment when
                // it is empty, as the send view in click() does.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String commentStr = mCommentEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentStr)) {
                        operComment(commentStr, curOperBeReplyUId);
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });


        // The comments have not been loaded yet at this point. The adapter receives the real list
        // through updateList when the presenter replies.
        mAdapter = new DiscoverThreadDetailAdapter(commntList, this);
        curType = CommentItem;
        // Bookends puts the header as a row above the comments, so later changes must notify both
        // adapters, as onLoadComplete and onDelComment do.
        mBookends = new Bookends<>(mAdapter);
        // Building the header also captures mOptionGoodTv and mOptionCommentTv, which
        // onLoadComplete writes to. The header must therefore exist before any like or comment
        // result arrives.
        mBookends.addHeader(getHeardView());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mBookends);
        mUpImg.setImageDrawable((goodStatu ? getResources().getDrawable(R.drawable.leftmenu_dynamic_up_selected_icon) : getResources().getDrawable(R.drawable.leftmenu_dynamic_up_icon)));
        getCommentListData();


        if (type == 1) {
            mCommendLin.setVisibility(View.GONE);
            mOperLay.setVisibility(View.VISIBLE);
        } else {
            // Opens the comment bar straight away and focuses the input. Unlike click() and
            // onComment, this path does not call Utils.openInputPad.
            mCommendLin.setVisibility(View.VISIBLE);
            mOperLay.setVisibility(View.GONE);
            mCommentEt.setFocusable(true);
            mCommentEt.setFocusableInTouchMode(true);
            mCommentEt.requestFocus();
        }
    }

    /**
     * The wait dialog is created once and shared by every request; it is dismissed in whichever
     * onLoadComplete receives the reply.
     */
    private void getCommentListData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getThreadCommentList(mActivity, threadId);
    }

    private void getGoodListData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getThreadGoodList(mActivity, threadId);
    }

    /**
     * Posts a top-level comment by passing null as the reply id. The two-argument version passes a
     * reply target instead.
     */
    private void operComment(String comment) {
        curOperType = OPERCOMMENT;
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.threadComment(mContext, threadId, comment, user.userId, null);
    }

    /**
     * The editor's send action always uses this version with curOperBeReplyUId, which may be null
     * or empty.
     */
    private void operComment(String comment, String beReplyUId) {
        curOperType = OPERCOMMENT;
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.threadComment(mContext, threadId, comment, user.userId, beReplyUId);
    }

    private void operGood() {
        // Returns early when the thread is already liked, so no request is sent and no wait dialog
        // is shown.
        if (goodStatu) {
            Snackbar.make(rootLay, "你已经赞过该跟贴，不能重复点赞", Snackbar.LENGTH_SHORT).show();
            return;
        }
        curOperType = OPERGOOD;
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.threadGood(mContext, threadId, user.userId, (goodStatu ? false : true));
    }

    /**
     * A push launch skips the model check because initFromJpush fetches the thread later. Any
     * other launch must carry a serialized "threadModel" extra, or the activity finishes.
     */
    private void processBundle() {
        isFromJpush = getIntent().getBooleanExtra("jpush", false);
        type = getIntent().getIntExtra("type", 1);
        if (!isFromJpush) {
            threadModel = (DiscoverTopicThreadListUiModel) getIntent().getSerializableExtra("threadModel");
            if (threadModel == null) {
                finish();
                return;
            }
            threadId = threadModel.getTopicThreadId();
            goodStatu = threadModel.getIsGood();
        }
    }

    /**
     * id_rightLay has no case, so it falls to default and does nothing here.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_comment_lay, R.id.id_up_lay, R.id.id_send_comment_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_comment_lay:
                // Clearing the reply target makes the next send a top-level comment, even if a
                // reply from a row was started earlier.
                curOperBeReplyUId = null;
                mCommendLin.setVisibility(View.VISIBLE);
                mOperLay.setVisibility(View.GONE);
                mCommentEt.setFocusable(true);
                mCommentEt.setFocusableInTouchMode(true);
                mCommentEt.requestFocus();
                Utils.openInputPad(mActivity);
                break;
            case R.id.id_up_lay:
                operGood();
                break;
            case R.id.id_send_comment_tv:
                String commentStr = mCommentEt.getText().toString().trim();
                if (!TextUtils.isEmpty(commentStr)) {
                    // Picks the request by reply target. After onComment("u1", 3) the text goes to
                    // u1 as a reply; after a tap on the comment bar the target is null, so
                    // operComment(text) posts a top-level comment.
                    if (TextUtils.isEmpty(curOperBeReplyUId)) {
                        operComment(commentStr);
                    } else {
                        operComment(commentStr, curOperBeReplyUId);
                    }
                } else {
                    // An empty trimmed input turns the send view into a cancel action: it hides
                    // the keyboard and brings back the action bar.
                    Utils.closeInputPad(mActivity);
                    mCommendLin.setVisibility(View.GONE);
                    mOperLay.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Handles replies to like, comment and delete requests. An error shows its message. A success
     * shows its status text, and only a status containing "成功" changes any state. The keyword
     * checks run in order and the first match wins. For example, a like success with curGoodNum 5
     * sets it to 6, selects the up icon and sets goodStatu.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Snackbar.make(rootLay, successModel.getStatu(), Snackbar.LENGTH_SHORT).show();
            if (successModel.getStatu().contains("成功")) {
                if (successModel.getStatu().contains("点赞")) {
                    curGoodNum = curGoodNum + 1;
                    mOptionGoodTv.setText("赞  " + curGoodNum);
                    mUpImg.setImageDrawable(getResources().getDrawable(R.drawable.leftmenu_dynamic_up_selected_icon));
                    this.goodStatu = true;
                } else if (successModel.getStatu().contains("取消")) {
                    curGoodNum = curGoodNum - 1;
                    mOptionGoodTv.setText("赞  " + curGoodNum);
                    this.goodStatu = false;
                } else if (successModel.getStatu().contains("删除")) {
                    curComentNum = curComentNum - 1;
                    mOptionCommentTv.setText("评论  " + curComentNum);
                } else if (successModel.getStatu().contains("评论")) {
                    curComentNum = curComentNum + 1;
                    mOptionCommentTv.setText("评论  " + curComentNum);
                }
//              评论操作后收起输入框并重新加载评论列表
                if (curOperType != OPERGOOD) {
                    mCommentEt.setFocusable(true);
                    mCommentEt.setFocusableInTouchMode(true);
                    Utils.closeInputPad(mActivity);
                    mCommendLin.setVisibility(View.GONE);
                    mOperLay.setVisibility(View.VISIBLE);
                    // The fresh comment list comes back through the two-argument onLoadComplete,
                    // which replaces the adapter data.
                    mPresenter.getThreadCommentList(mContext, threadId);
                }
                // The result is set after every success, so the calling screen gets the latest
                // counts however the user leaves.
                setResult(GOODANDCOMMENT, new Intent().putExtra("goodNum", curGoodNum).putExtra("commentNum", curComentNum));
            }
        }
    }


    /**
     * Handles list replies, told apart by item class. A comment list replaces the adapter data,
     * and both adapters are notified because the Bookends positions include the header. A like
     * list is only stored.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (Utils.equalsClass(itemClass, DiscoverThreadCommentUiModel.class)) {
            commntList = (List<DiscoverThreadCommentUiModel>) object;
            mAdapter.updateList(commntList);
            mAdapter.notifyDataSetChanged();
            mBookends.notifyDataSetChanged();
        } else if (Utils.equalsClass(itemClass, DiscoverThreadGoodUiModel.class)) {
            goodList = (List<DiscoverThreadGoodUiModel>) object;
            if (curType == GoodItem) {
            }
        }

    }

    /**
     * Builds the header card from threadModel and returns it for Bookends. It inflates against
     * rootLay without attaching, so rootLay supplies the layout params but the view is not added
     * to it.
     */
    public View getHeardView() {
        float[] screen = Utils.getScreenSize(mContext);
        // The grid width is screen[0] minus Utils.dip2px(mContext, 20), and each cell gets a third
        // of it. For example, with 1080 and 60 px the width is 1020 and each cell is 340.
        int gridWidSize = (int) (screen[0] - Utils.dip2px(mContext, 20));
        int gridItemSize = gridWidSize / 3;

        LinearLayout heard = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.discover_threaddetail_top_layout, rootLay, false);
        ViewHolder holder = new ViewHolder(heard);
        mOptionGoodTv = (TextView) heard.findViewById(R.id.id_option_good_tv);
        mOptionCommentTv = (TextView) heard.findViewById(R.id.id_option_comment_tv);
        // A picture value that is empty or contains "null" gets the default icon and no preview
        // listener. Any other value is loaded by Glide and opens a popup when tapped.
        if (TextUtils.isEmpty(threadModel.getUserPic()) || threadModel.getUserPic().contains("null")) {
            holder.mUserphotoImg.setImageDrawable(getResources().getDrawable(R.drawable.leftmenu_resume_default_icon));
        } else {
            Glide.with(mContext).load(threadModel.getUserPic())
                    .placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.mUserphotoImg);
            holder.mUserphotoImg.setOnClickListener(v -> {
                ShowImgUtil.createImgPopupWindow(this, threadModel.getUserPic());
            });
        }
        holder.mUsernameTv.setText(threadModel.getUserName());
        holder.mTimeTv.setText(threadModel.getTopicThreadIssueTime());
        holder.mDetailTv.setText(threadModel.getTopicThreadText());
        // The counts are parsed from the model's string fields and become the baseline that
        // onLoadComplete adjusts by one.
        curGoodNum = Integer.parseInt(threadModel.getTopicThreadGoodNumber());
        curComentNum = Integer.parseInt(threadModel.getTopicThreadCommentNumber());
        mOptionGoodTv.setText("赞  " + curGoodNum);
        mOptionCommentTv.setText("评论  " + curComentNum);
        // Chooses the display by image count: none hides both views, one uses the single image
        // view, and two or more use the grid.
        if (threadModel.getTopicThreadImages() == null || threadModel.getTopicThreadImages().size() == 0) {
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mMulimgGv.setVisibility(View.GONE);
        } else {
            if (threadModel.getTopicThreadImages().size() == 1) {
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mMulimgGv.setVisibility(View.GONE);
                Glide.with(mContext).load(threadModel.getTopicThreadImages().get(0)).into(holder.mOneimgImg);
                holder.mOneimgImg.setOnClickListener(v -> {
                    ShowImgUtil.createImgPopupWindow(mActivity, threadModel.getTopicThreadImages().get(0));
                });
            } else {
                holder.mMulimgGv.setVisibility(View.GONE);
                holder.mMulimgGv.setVisibility(View.VISIBLE);
                // 九宫格最多显示 9 张图片
                final int imgCount = threadModel.getTopicThreadImages().size() > 9 ? 9 : threadModel.getTopicThreadImages().size();
                List<String> imgList = threadModel.getTopicThreadImages();
                holder.mMulimgGv.setSelector(new ColorDrawable(0));
                ViewGroup.LayoutParams lParams = holder.mMulimgGv.getLayoutParams();
                lParams.width = gridWidSize;
                // The row count is rounded up. With 340 px cells, 4 images give (4/3 + 1) * 340 =
                // 680, and 9 images give 3 * 340 = 1020. Twelve images are capped to 9 and also
                // give 1020.
                lParams.height = imgCount % 3 == 0 ? (imgCount / 3) * gridItemSize : ((imgCount / 3) + 1) * gridItemSize;
                holder.mMulimgGv.setLayoutParams(lParams);
                holder.mMulimgGv.setColumnWidth((int) Utils.dip2px(mContext, 5));
                holder.mMulimgGv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // Capping the count hides images after the ninth in the grid. A tap still
                        // passes its index and the full list to the viewer.
                        return imgCount;
                    }

                    @Override
                    public Object getItem(int i) {
                        return imgList.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        // convertView is ignored, so each call creates a new ImageView. Its side
                        // is gridItemSize minus 15 dp, for example 340 − 45 = 295 px at the same
                        // density.
                        ImageView img = new ImageView(viewGroup.getContext());
                        AbsListView.LayoutParams imgLayP = new AbsListView.LayoutParams((int) (gridItemSize - Utils.dip2px(mContext, 15))
                                , (int) (gridItemSize - Utils.dip2px(mContext, 15)));
                        img.setLayoutParams(imgLayP);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(mContext).load(imgList.get(i)).into(img);
                        img.setOnClickListener(v -> {
                            ShowImgUtil.createImgListPopupWindow(mActivity, i, imgList);
                        });
                        return img;
                    }
                });

            }


        }

        return heard;
    }


    /**
     * Holds the views of the header card only. Its constructor binds the fields from the header
     * view passed to it.
     */
    static class ViewHolder {
        @InjectView(R.id.id_userphoto_img)
        ImageView mUserphotoImg;
        @InjectView(R.id.id_username_tv)
        TextView mUsernameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_detail_tv)
        TextView mDetailTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_mulimg_gv)
        GridView mMulimgGv;
        @InjectView(R.id.id_heard_item_lay)
        LinearLayout mHeardItemLay;
        @InjectView(R.id.id_option_good_tv)
        TextView mOptionGoodTv;
        @InjectView(R.id.id_option_good_view)
        View mOptionGoodView;
        @InjectView(R.id.id_option_good_lin)
        LinearLayout mOptionGoodLin;
        @InjectView(R.id.id_option_comment_tv)
        TextView mOptionCommentTv;
        @InjectView(R.id.id_option_comment_view)
        View mOptionCommentView;
        @InjectView(R.id.id_option_comment_lin)
        LinearLayout mOptionCommentLin;
        @InjectView(R.id.id_option_lay)
        LinearLayout mOptionLay;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Called by the adapter when a row's reply is tapped. It stores the reply target and row, then
     * opens the comment bar and keyboard so the next send goes to that user.
     */
    @Override
    public void onComment(String beReplyUId, int posion) {
        curOperPosion = posion;
        curOperBeReplyUId = beReplyUId;
        mCommendLin.setVisibility(View.VISIBLE);
        mOperLay.setVisibility(View.GONE);
        mCommentEt.setFocusable(true);
        mCommentEt.setFocusableInTouchMode(true);
        mCommentEt.requestFocus();
        Utils.openInputPad(mActivity);
    }

    /**
     * Asks for confirmation first. On the positive button it sends the delete request and at once
     * removes the row at posion from commntList and the adapters, without waiting for the reply.
     * curComentNum drops only when the presenter reports a success containing "删除".
     */
    @Override
    public void onDelComment(String commentId, int posion) {
        new MaterialDialog.Builder(mActivity).title("提示")
                .content("你确定要删除这条评论吗？")
                .positiveText("确定").negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mPresenter.delTopicThreadComment(mContext, commentId);
                        commntList.remove(posion);
                        mAdapter.updateList(commntList);
                        mAdapter.notifyItemRemoved(posion);
                        mBookends.notifyDataSetChanged();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).build().show();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
