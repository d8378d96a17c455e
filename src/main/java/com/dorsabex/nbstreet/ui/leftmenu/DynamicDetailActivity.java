/*
 * Shows one post with its author, text, images, likes and comments, and lets the viewer like or
 * unlike it, comment, reply, delete their own comments and delete their own post. onCreate reads
 * the cached user and the "dynamicId" extra, then initView wires the comment box and getData asks
 * DynamicPresenter for the detail behind a wait dialog. The activity passes itself to the
 * presenter as listener, and onLoadComplete handles each reply: a post entity is drawn by
 * initSubView, which builds rows through addUpLin and addCommentLin. A success after any change
 * reloads the detail, or closes the screen after a post delete. curOperBeReplyUId, isDelDynamic
 * and isNeedRefrash carry state between the click handlers and those replies.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DynamicUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.DynamicPresenter;
import com.dorsabex.nbstreet.ui.common.Bookends;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_userphoto_img)
    ImageView idUserphotoImg;
    @InjectView(R.id.id_username_tv)
    TextView idUsernameTv;
    @InjectView(R.id.id_time_tv)
    TextView idTimeTv;
    @InjectView(R.id.id_detail_tv)
    TextView idDetailTv;
    @InjectView(R.id.id_mulimg_gv)
    GridView idMulimgGv;
    @InjectView(R.id.id_up_icon)
    ImageView idUpIcon;
    @InjectView(R.id.id_up_text)
    TextView idUpText;
    @InjectView(R.id.id_up_lay)
    LinearLayout idUpLay;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_commend_img)
    ImageView idCommendImg;
    @InjectView(R.id.id_commend_tv)
    TextView idCommendTv;
    @InjectView(R.id.id_commend_lay)
    LinearLayout idCommendLay;
    @InjectView(R.id.id_recomend_lin)
    LinearLayout idRecomendLin;
    @InjectView(R.id.id_recomend_lay)
    LinearLayout idRecomendLay;
    @InjectView(R.id.id_comment_et)
    EditText idCommentEt;
    @InjectView(R.id.id_send_comment_tv)
    TextView idSendCommentTv;
    @InjectView(R.id.id_commend_lin)
    LinearLayout idCommendLin;
    @InjectView(R.id.id_rightText)
    TextView idRightText;
    @InjectView(R.id.id_oneimg_img)
    ImageView idOneimgImg;

    /**
     * Result code handed to the calling screen through setResult, either after the post is deleted
     * or after a reload that follows a successful change.
     */
    public static final int DYNAMICREFRSH = 1003;
    List<DynamicUiModel.DynamicListEntity> mAllList = new ArrayList<>();
    DynamicPresenter mPresenter;
    DynamicAdapter mAdapter;
    Context mContext;
    /**
     * Loaded from the cache in onCreate and never re-read. Every request and every ownership check
     * reads user.userId, so a cached user must exist when this screen opens.
     */
    private UserUiModel user;
    MaterialDialog waitDialog;
    private String dynamicId;
    private Bookends<DynamicAdapter> mBookends;
    int page = 1;
    /**
     * Set by initSubView from the post's author id; click only opens the delete-post dialog when
     * it is true.
     */
    private boolean isSelf = false;
    private Activity mActivity;
    /**
     * Marks a confirmed post delete, so that onLoadComplete's next successful status closes the
     * screen instead of reloading.
     */
    boolean isDelDynamic = false;
    /**
     * Set after a successful change. The next detail reply sets DYNAMICREFRSH as the result and
     * clears it, and onResume reloads while it is still set.
     */
    private boolean isNeedRefrash = false;
    /**
     * Empty means the next send is a plain comment on the post. comment() stores the id of the
     * user being replied to, and each successful send clears it again.
     */
    private String curOperBeReplyUId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_dynamic_detail_layout);
        // Injection must follow setContentView, because the finder searches the content view that
        // call installs.
        ButterKnife.inject(this);
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);

        mContext = this;
        mActivity = this;
        mPresenter = new DynamicPresenter(this);
        processBundle();
        // finish() in processBundle does not stop onCreate, so this return keeps initView from
        // requesting a detail with an empty id.
        if(isFinishing()) return;
        initView();
    }

    private void processBundle() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        if(TextUtils.isEmpty(dynamicId)){
            finish();
        }
    }

    private void initView() {
        idTitle.setText("动态详情");
        idRightText.setText("删除");
        // Makes the keyboard show a send action, which the editor-action listener below turns into
        // a comment request.
        idCommentEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        idCommentEt.setFocusable(true);
        idCommentEt.setFocusableInTouchMode(true);
        idCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Swaps the send button's label between "取消" (cancel) for blank or whitespace-only
            // input and "发送" (send) otherwise, so the same button doubles as a cancel that just
            // closes the keyboard.
            @Override
            public void afterTextChanged(Editable editable) {
                String commentStr = idCommentEt.getText().toString().trim();
                if(TextUtils.isEmpty(commentStr)){
                    idSendCommentTv.setText("取消");
                    idSendCommentTv.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                }else{
                    idSendCommentTv.setText("发送");
                    idSendCommentTv.setTextColor(getResources().getColor(R.color.theme_color));
                }
            }
        });
        idCommentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Mirrors the send branch of click: with a reply target set it uses the
                // five-argument DynamicComment, otherwise the four-argument one. Blank text does
                // nothing here.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    String commentStr = idCommentEt.getText().toString().trim();
                    if(!TextUtils.isEmpty(commentStr)){
                        if(TextUtils.isEmpty(curOperBeReplyUId)){
                            mPresenter.DynamicComment(mContext,dynamicId,commentStr,user.userId);
                        }else{
                            mPresenter.DynamicComment(mContext,dynamicId,commentStr,user.userId,curOperBeReplyUId);
                        }
                        idCommentEt.setFocusable(true);
                        idCommentEt.setFocusableInTouchMode(true);
                        idCommentEt.setText("");
                        curOperBeReplyUId = "";
                        Utils.closeInputPad(mActivity);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor still runs its
                // default handling after the request is sent.
                return false;
            }
        });
        getData();
    }

    private void initSubView(DynamicUiModel.DynamicListEntity model) {
        // The grid spans the screen width minus 30dp and holds three columns. For example, a
        // 1080px screen at density 3 gives 1080 - 90 = 990px, so itemWidSize is 330px.
        float[] screensize = Utils.getScreenSize(mContext);
        int allWidSize = (int) (screensize[0] - Utils.dip2px(mContext, 30));
        int itemWidSize = allWidSize / 3;

        idDetailTv.setText(model.getDynamicText());
        // For the viewer's own post the header uses the cached user rather than the post. The
        // company picture and name are used when they are non-null, and the student ones
        // otherwise.
        if(model.getDynamicIssueUserId().equals(user.userId)){
            isSelf = true;
            idRightText.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(user.companyPic == null ? user.studentPic : user.companyPic).placeholder(R.drawable.leftmenu_resume_default_icon).into(idUserphotoImg);
            idUsernameTv.setText((user.companyName == null ? user.studentTrueName : user.companyName));
        }else{
            isSelf = false;
            idRightText.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(model.getDynamicIssueUserPic()).placeholder(R.drawable.leftmenu_resume_default_icon).into(idUserphotoImg);
            idUsernameTv.setText(model.getDynamicIssueUserName());
        }

        idTimeTv.setText(model.getDynamicIssueTime());
        // With no images both image views are hidden. Exactly one image uses the large single
        // view, which opens a popup on tap, and two or more use the grid.
        if(model.getDynamicImages() == null || model.getDynamicImages().size() == 0){
            idOneimgImg.setVisibility(View.GONE);
            idMulimgGv.setVisibility(View.GONE);
        }else if(model.getDynamicImages().size() == 1){
            idOneimgImg.setVisibility(View.VISIBLE);
            idMulimgGv.setVisibility(View.GONE);
            Glide.with(mContext).load(model.getDynamicImages().get(0)).placeholder(R.drawable.now_loading).into(idOneimgImg);
            idOneimgImg.setOnClickListener((v)->{
                ShowImgUtil.createImgPopupWindow(mActivity,model.getDynamicImages().get(0));
            });
        }else{
            idOneimgImg.setVisibility(View.GONE);
            idMulimgGv.setVisibility(View.VISIBLE);
            // The grid shows at most nine images, but taps still pass the full imgList to the
            // popup.
            final int showImgSize = model.getDynamicImages().size() > 9 ? 9 : model.getDynamicImages().size();
            final List<String> imgList = model.getDynamicImages();
            idMulimgGv.setSelector(new ColorDrawable(0));
            ViewGroup.LayoutParams gridLp = idMulimgGv.getLayoutParams();
            gridLp.width = allWidSize;
            // Rows are counted by rounding up the count over three. For example, 5 images give 5/3
            // + 1 = 2 rows, so 660px at 330px each, while 6 give exactly 2 rows and 9 give 3 rows
            // (990px).
            gridLp.height = showImgSize % 3 == 0 ? showImgSize / 3 * itemWidSize : (showImgSize / 3 + 1) * itemWidSize;
            idMulimgGv.setLayoutParams(gridLp);
            idMulimgGv.setColumnWidth((int) Utils.dip2px(mContext,5));
            // getCount returns showImgSize rather than imgList.size(), which is what enforces the
            // nine-image cap.
            idMulimgGv.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return showImgSize;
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
                    // A new ImageView is built on every call, and the recycled view argument is
                    // ignored. Each cell is itemWidSize minus 15dp square; with the example above
                    // that is 330 - 45 = 285px.
                    ImageView tempImg = new ImageView(viewGroup.getContext());
                    AbsListView.LayoutParams imgLp = new AbsListView.LayoutParams((int) (itemWidSize - Utils.dip2px(mContext,15)),(int) (itemWidSize - Utils.dip2px(mContext,15)));
                    tempImg.setLayoutParams(imgLp);
                    tempImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(imgList.get(i)).placeholder(R.drawable.now_loading).into(tempImg);
                    // The captured position i becomes the start index of the list popup, so
                    // tapping the third cell opens the popup at index 2.
                    tempImg.setOnClickListener((v)->{
                        ShowImgUtil.createImgListPopupWindow(DynamicDetailActivity.this,i,imgList);
                    });
                    return tempImg;
                }
            });
        }

        // The likes-and-comments panel is shown when either list has entries. removeAllViews comes
        // first so that a reload after a change does not stack duplicate rows.
        if((model.getDynamicCommentsList() != null && model.getDynamicCommentsList().size() != 0) || (model.getDynamicGoodsList() != null && model.getDynamicGoodsList().size() != 0)){
            idRecomendLay.setVisibility(View.VISIBLE);
            idRecomendLin.removeAllViews();
            if(model.getDynamicGoodsList() != null && model.getDynamicGoodsList().size() > 0){
                addUpLin(model.getDynamicGoodsList());
            }
            if(model.getDynamicCommentsList() != null && model.getDynamicCommentsList().size() > 0) {
                addCommentLin(model);
            }
        }else{
            idRecomendLay.setVisibility(View.GONE);
        }

        // The button label doubles as the viewer's like state: it starts as "点赞" (like) and
        // becomes "取消" (cancel) when the viewer's id appears among the likes.
        idUpText.setText("点赞");
        if(model.getDynamicGoodsList() != null && model.getDynamicGoodsList().size() > 0){
            for (DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity item :
                    model.getDynamicGoodsList()) {
                if(item.getGoodUserId().equals(user.userId)){
                    idUpText.setText("取消");
                    break;
                }
            }
        }

        // The label is flipped before the server answers, and the reply then triggers a reload
        // that redraws it. In cancel mode every likes entry carrying the viewer's id sends its own
        // cancel request, since the loop has no break. Nothing is sent when the likes list is
        // null.
        idUpLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String statu = idUpText.getText().toString().trim();
                if(statu.equals("点赞")){
                    idUpText.setText("取消");
                    up(model.getDynamicId(), statu);
                }else if(model.getDynamicGoodsList() != null){
                    for (DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity item :
                            model.getDynamicGoodsList()) {
                        if(item.getGoodUserId().equals(user.userId)){
                            idUpText.setText("点赞");
                            up(item.getGoodId(),model.getDynamicId(),statu);
                        }
                    }
                }
            }
        });
    }

    private void addUpLin(List<DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity> goodList){
        if(idRecomendLay.getVisibility() != View.VISIBLE){
            idRecomendLay.setVisibility(View.VISIBLE);
        }
        View mRecommendView = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_dynamic_item_comment_layout,rootLay,false);
        ViewHolder2 holder2= new ViewHolder2(mRecommendView);
        holder2.idCommentLin.setVisibility(View.GONE);
        holder2.idUpLin.setVisibility(View.VISIBLE);
        // Joins the likers' names with commas and shows the viewer as "我" (me). For example, likes
        // by A, the viewer and B give "A,我,B". Because upStr starts as null, TextUtils.isEmpty
        // picks the first name without a leading comma.
        String upStr = null;
        for (DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity item :
                goodList) {
            String goodUserName = item.getGoodUserId().equals(user.userId) ? "我" : item.getGoodUserName();
            if(TextUtils.isEmpty(upStr)){
                upStr = goodUserName;
            }else{
                upStr += ("," + goodUserName);
            }
        }
        holder2.idUpText.setText(upStr);
        idRecomendLin.addView(mRecommendView);
    }

    private void addCommentLin(DynamicUiModel.DynamicListEntity model) {
        if(idRecomendLay.getVisibility() != View.VISIBLE){
            idRecomendLay.setVisibility(View.VISIBLE);
        }
        List<DynamicUiModel.DynamicListEntity.DynamicCommentsListEntity> commentList = model.getDynamicCommentsList();
        for (DynamicUiModel.DynamicListEntity.DynamicCommentsListEntity item :
                commentList) {
            // Each comment gets its own inflated row, with the comment line shown and the like
            // line hidden.
            View mRecommendView = LayoutInflater.from(mContext).inflate(R.layout.leftmenu_dynamic_item_comment_layout,rootLay,false);
            ViewHolder2 holder2= new ViewHolder2(mRecommendView);
            holder2.idCommentLin.setVisibility(View.VISIBLE);
            holder2.idUpLin.setVisibility(View.GONE);
            // The reply format is used when the comment has a reply-target name and the target id
            // does not contain "-1". Anything else uses the plain "name : content" form.
            if(!TextUtils.isEmpty(item.getCommentBeReplyUserName()) && !item.getCommentBeReplyUserId().contains("-1")){
                String contentStr1 = "";
                String contentStr2 = "";
                String contentStr3 = "";
                String contentStr = "";
                // The three prefixes are nested: name, name plus " 回复 " (reply), then that plus
                // the target. The spans below color the pieces. For example, "Li" replying to
                // "Wang" with "hi" gives lengths 2, 6 and 10 and the text "Li 回复 Wanghi". The
                // ranges [0,2) and [6,10) get the theme color, and [2,6) and [10,12) get grey. The
                // content is appended with no separator.
                if(user.userId.equals(item.getCommentReplyUserId())){
                    contentStr1 = "我";
                    contentStr2 = "我 回复 ";
                    contentStr3 = "我 回复 " + (TextUtils.isEmpty(item.getCommentBeReplyUserName())  ? " " : item.getCommentBeReplyUserName());
                    contentStr = contentStr3 + item.getCommentContent();
                }else if(user.userId.equals(item.getCommentBeReplyUserId())){
                    contentStr1 = (TextUtils.isEmpty(item.getCommentUserName())  ? " " : item.getCommentUserName());
                    contentStr2 = contentStr1 + " 回复 ";
                    contentStr3 = contentStr2 + "我";
                    contentStr = contentStr3 + item.getCommentContent();
                }else {
                    contentStr1 = (TextUtils.isEmpty(item.getCommentUserName())  ? " " : item.getCommentUserName());
                    contentStr2 = contentStr1 + " 回复 ";
                    contentStr3 = contentStr2 + (TextUtils.isEmpty(item.getCommentBeReplyUserName())  ? " " : item.getCommentBeReplyUserName());
                    contentStr = contentStr3 + item.getCommentContent();
                }
                SpannableStringBuilder recommendStr = new SpannableStringBuilder(contentStr);
                recommendStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)),
                        0, contentStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                recommendStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.textcolor_a0a0a0)),
                        contentStr1.length(), contentStr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                recommendStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)),
                        contentStr2.length(), contentStr3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                recommendStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.textcolor_a0a0a0)),
                        contentStr3.length(), contentStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder2.idRecommendTv.setText(recommendStr);
            }else{
                // In the plain form only the author's name, or "我" for the viewer's own comment,
                // takes the theme color, and the rest is grey.
                String contentStr = "";
                String contentStr1 = "";
                if(user.userId.equals(item.getCommentReplyUserId())){
                    contentStr = "我 : " + item.getCommentContent();
                    contentStr1 = "我";
                }else{
                    contentStr1 = TextUtils.isEmpty(item.getCommentUserName()) ? " " : item.getCommentUserName() ;
                    contentStr = contentStr1 + " : " + item.getCommentContent();
                }
                SpannableStringBuilder recommendStr = new SpannableStringBuilder(contentStr);
                recommendStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)),
                        0, contentStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                recommendStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.textcolor_a0a0a0)),
                        contentStr1.length(), contentStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder2.idRecommendTv.setText(recommendStr);
            }
            // Tapping the viewer's own comment asks to delete it. Tapping anyone else's comment
            // readies the box to reply to that comment's author.
            mRecommendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item.getCommentReplyUserId().equals(user.userId)){
                        delComment(item.getCommentId());
                    }else{
                        comment(item.getCommentReplyUserId());
                    }
                }
            });
            idRecomendLin.addView(mRecommendView);
        }
    }

    private void getData() {
        //获取动态详情
        if(waitDialog == null)
        {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.DynamicDetail(mContext,user.userId,dynamicId);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay,R.id.id_send_comment_tv})
    void click(View v){
        // The three ids are those wired by the injector. The right bar does nothing unless the
        // post belongs to the viewer.
        switch (v.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                if(isSelf){
                    new MaterialDialog.Builder(mActivity)
                            .title("提示")
                            .content("你确定要删除这条动态吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    // The flag is set after the request is started. The success
                                    // branch of onLoadComplete reads it once the reply arrives.
                                    mPresenter.delDynamic(mContext,dynamicId);
                                    // On the success reply onLoadComplete tells the feed to
                                    // reload (DYNAMICREFRSH) and closes this screen.
                                    isDelDynamic = true;
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
                break;
            case R.id.id_send_comment_tv:
                String commentStr = idCommentEt.getText().toString().trim();
                if(!TextUtils.isEmpty(commentStr)){
                    if(TextUtils.isEmpty(curOperBeReplyUId)){
                        mPresenter.DynamicComment(mContext,dynamicId,commentStr,user.userId);
                    }else{
                        mPresenter.DynamicComment(mContext,dynamicId,commentStr,user.userId,curOperBeReplyUId);
                    }
                    idCommentEt.setFocusable(true);
                    idCommentEt.setFocusableInTouchMode(true);
                    idCommentEt.setText("");
                    curOperBeReplyUId = "";
                    Utils.closeInputPad(this);
                }else{
                    idCommentEt.setFocusable(true);
                    idCommentEt.setFocusableInTouchMode(true);
                    Utils.closeInputPad(this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when a change was reported but no detail reply has cleared the flag yet, and
        // clears it here.
        if(isNeedRefrash){
            getData();
            isNeedRefrash = false;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Every reply dismisses the wait dialog, whether it is an error, a status or a detail.
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if(object instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Errors only show a snackbar; none of the flags change, so a failed delete leaves
            // isDelDynamic set.
            Snackbar.make(rootLay,errorModel.error,Snackbar.LENGTH_SHORT).show();
        }
        if(object instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Snackbar.make(rootLay,successModel.getStatu(),Snackbar.LENGTH_SHORT).show();
            // Any status text containing "失败" counts as failure and only ends a pending delete.
            // After a delete, success returns DYNAMICREFRSH and closes; otherwise the detail
            // reloads and the change is remembered for the caller.
            if(!successModel.getStatu().contains("失败")){
                if(isDelDynamic){
                    setResult(DYNAMICREFRSH);
                    finish();
                }else{
                    getData();
                    isNeedRefrash = true;
                }
            }else{
                isDelDynamic = false;
            }
        }else if (object instanceof DynamicUiModel.DynamicListEntity){
            DynamicUiModel.DynamicListEntity model = (DynamicUiModel.DynamicListEntity) object;
            initSubView(model);
            if(isNeedRefrash){
                setResult(DYNAMICREFRSH);
                isNeedRefrash = false;
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    /**
     * Readies the comment box for a reply: it clears the text, sets the hint to "回复" (reply),
     * opens the keyboard and stores the target id that the next send includes.
     */
    public void comment(String beReplyUId) {
        idCommentEt.setFocusable(true);
        idCommentEt.setFocusableInTouchMode(true);
        idCommentEt.requestFocus();
        idCommentEt.setText("");
        idCommentEt.setHint("回复");
        Utils.openInputPad(this);
        curOperBeReplyUId = beReplyUId;
    }

    /**
     * Asks for confirmation first. The presenter's status reply then goes through onLoadComplete,
     * where a success reloads the detail.
     */
    public void delComment(String commentId){
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("你确定要删除这条评论吗？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mPresenter.delComment(mContext,commentId);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Sends a like for the post. statu carries the label read before the flip, which is "点赞".
     */
    public void up(String dynamicId,String statu){
        mPresenter.operDynamicGood(mContext,dynamicId,user.userId,statu);
    }

    /**
     * Cancels the like identified by goodId on the given post, passing the "取消" label as statu.
     */
    public void up(String goodId,String dynamicId,String statu){
        mPresenter.operDynamicCancelGood(mContext,goodId,dynamicId,user.userId,statu);
    }

    /**
     * Holds the views of one row of leftmenu_dynamic_item_comment_layout. addUpLin shows only its
     * like line, and addCommentLin shows only its comment line. The constructor binds the fields
     * inside the given row view.
     */
    class ViewHolder2 {
        @InjectView(R.id.id_up_text)
        TextView idUpText;
        @InjectView(R.id.id_up_lin)
        LinearLayout idUpLin;
        @InjectView(R.id.id_recommend_tv)
        TextView idRecommendTv;
        @InjectView(R.id.id_comment_lin)
        LinearLayout idCommentLin;

        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
