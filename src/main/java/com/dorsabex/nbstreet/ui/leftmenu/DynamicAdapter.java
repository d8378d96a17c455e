/*
 * Fills a RecyclerView list of posts, each with the poster's photo and name, time, text, images, a
 * likes row, comment rows, and like, comment and detail buttons. The current user is loaded from
 * the cache in the constructor. Binding compares that user's id with the poster, liker and
 * commenter ids to choose "我" or the stored names. onCreateContentItemViewHolder stores context,
 * the parent view and the grid sizes, so at least one holder must be created before any bind.
 * Clicks do not change the data themselves: they call OperCallBack, and the liked state lives only
 * in the text of the holder's like label.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.ui.DynamicUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

    Activity mActivity;
    /**
     * Set in onCreateContentItemViewHolder and used later by Glide, inflation and color lookups
     * during binding.
     */
    Context context;
    /**
     * Parent from the latest onCreateContentItemViewHolder call, used only as the layout parent
     * when inflating like and comment rows.
     */
    private ViewGroup parents;
    List<DynamicUiModel.DynamicListEntity> list;
    /**
     * Side of one grid cell and height of one grid row, one third of gridWidSize.
     */
    int gridItemSize;
    private int gridWidSize;
    private OperCallBack operCallBack;
    /**
     * Cached current user whose userId decides which posts, likes and comments count as the user's
     * own.
     */
    private UserUiModel user;
    private String userName;

    /**
     * Bound rows only call these methods. The four-argument onUp is used to remove the user's
     * like, and the three-argument onUp to add one. The three-argument onComment replies to the
     * author of a tapped comment, and the two-argument form comes from the comment button.
     * onDelComment is called when the user taps one of their own comments.
     */
    public interface OperCallBack {
        void onLookDetail(String dynamicId, int position);

        void onUp(String goodId, String dynamicId, String statu, int position);   //取消点赞

        void onUp(String dynamicId, String statu, int position);   //点赞

        void onComment(String dynamicId, String replyUserId, int position);   //回复

        void onComment(String dynamicId, int position);

        void onDelComment(String commentId, int position);   //删除
    }

    /**
     * The cached user is dereferenced at once, so the cache must already hold a user under
     * NbApplication.USER_URL. A null list becomes a new empty ArrayList, so getContentItemCount
     * never sees null.
     */
    public DynamicAdapter(Activity mActivity, List<DynamicUiModel.DynamicListEntity> list, OperCallBack operCallBack) {
        this.mActivity = mActivity;
        this.operCallBack = operCallBack;
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        userName = user.companyName == null ? user.studentNickName : user.companyName;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, and swaps in a fresh empty list when
     * the argument is null or empty. It calls no notify method, so the caller must refresh the
     * view.
     */
    public void updateList(List<DynamicUiModel.DynamicListEntity> list) {
        if (list != null) {
            if (list.isEmpty()) {
                this.list = new ArrayList<>();
            } else {
                this.list = list;
            }
        } else {
            this.list = new ArrayList<>();
        }
    }

    public void clearList() {
        // Empties the stored list in place, which is the caller's own list object whenever a
        // non-empty list was handed in.
        this.list.clear();
    }

    public List<DynamicUiModel.DynamicListEntity> getList() {
        return this.list;
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same holder type, so every position reports type 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Recomputed on each holder creation. For example, on a 1080 px wide screen where
        // dip2px(20f) gives 60, gridWidSize is 1020 and gridItemSize is 340.
        context = parent.getContext();
        float[] screen = Utils.getScreenSize(context);
        gridWidSize = (int) (screen[0] - Utils.dip2px(context, 20f));
        gridItemSize = gridWidSize / 3;
        parents = parent;
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.leftmenu_dynamic_item_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, final int position) {
        final DynamicUiModel.DynamicListEntity model = list.get(position);
        final ViewHolder holder = (ViewHolder) h;
        holder.idDetailTv.setText(model.getDynamicText());
        // For the user's own post, the photo and name come from the cached user: company fields
        // when companyName is set, student fields otherwise. For anyone else's post, they come
        // from the post itself.
        if (model.getDynamicIssueUserId().equals(user.userId)) {   //当前用户自己发的动态
            Glide.with(context).load(user.companyPic == null ? user.studentPic : user.companyPic)    //用户头像url
                    .placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.idUserphotoImg);
            holder.idUsernameTv.setText(user.companyName == null ? user.studentTrueName : user.companyName);  //用户名

            holder.idUserphotoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowImgUtil.createImgPopupWindow(mActivity, user.companyPic == null ? user.studentPic : user.companyPic);
                }
            });
        } else {   //他人发的动态
            Glide.with(context).load(model.getDynamicIssueUserPic())    //用户头像url
                    .placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.idUserphotoImg);
            holder.idUsernameTv.setText(model.getDynamicIssueUserName());  //用户名
            holder.idUserphotoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowImgUtil.createImgPopupWindow(mActivity, model.getDynamicIssueUserPic());
                }
            });
        }

        holder.idTimeTv.setText(model.getDynamicIssueTime());


        // No images hides both image views. Exactly one image uses the single ImageView. Two or
        // more use the grid.
        if (model.getDynamicImages() != null && model.getDynamicImages().size() != 0) {  //图片
            if (model.getDynamicImages().size() == 1) {
                holder.idOneimgImg.setVisibility(View.VISIBLE);
                holder.idMulimgGv.setVisibility(View.GONE);
                Glide.with(context).load(model.getDynamicImages().get(0)).placeholder(R.drawable.now_loading).into(holder.idOneimgImg);
                holder.idOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImgUtil.createImgPopupWindow(mActivity, model.getDynamicImages().get(0));
                    }
                });
            } else {
                holder.idOneimgImg.setVisibility(View.GONE);
                holder.idMulimgGv.setVisibility(View.VISIBLE);
                // Shows at most nine images, but the popup opened from a cell still receives the
                // whole imgList.
                final int imgCount = model.getDynamicImages().size() > 9 ? 9 : model.getDynamicImages().size();
                final List<String> imgList = model.getDynamicImages();
                model.getDynamicImagesThumb();
                holder.idMulimgGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                ViewGroup.LayoutParams lParams = holder.idMulimgGv.getLayoutParams();
                lParams.width = gridWidSize;
                // Row count is imgCount divided by 3, rounded up. For example, 5 images give 340 *
                // 2 = 680 px and 9 images give 340 * 3 = 1020 px with the sizes above.
                lParams.height = imgCount % 3 == 0 ? gridItemSize * (imgCount / 3) : gridItemSize * ((imgCount / 3) + 1);
                holder.idMulimgGv.setLayoutParams(lParams);
                holder.idMulimgGv.setColumnWidth(((int) Utils.dip2px(context, 5)));
                // A new adapter is set on every bind. getView builds a fresh square ImageView each
                // time, gridItemSize minus 15dp on a side, and ignores the recycled view.
                holder.idMulimgGv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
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
                    public View getView(final int i, View view, ViewGroup viewGroup) {
                        ImageView img = new ImageView(viewGroup.getContext());
                        AbsListView.LayoutParams imgLayP = new AbsListView.LayoutParams((int) (gridItemSize - Utils.dip2px(context, 15)), (int) (gridItemSize - Utils.dip2px(context, 15)));
                        img.setLayoutParams(imgLayP);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(imgList.get(i)).placeholder(R.drawable.now_loading).into(img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the list popup at the tapped index i.
                                ShowImgUtil.createImgListPopupWindow(mActivity, i, imgList);
                            }
                        });
                        return img;
                    }
                });
            }
        } else {
            holder.idOneimgImg.setVisibility(View.GONE);
            holder.idMulimgGv.setVisibility(View.GONE);
        }

        // The likes and comments box is shown when either list is non-empty. removeAllViews clears
        // the rows left from the holder's previous binding before new ones are added.
        if ((model.getDynamicCommentsList() != null && model.getDynamicCommentsList().size() != 0)
                || (model.getDynamicGoodsList() != null && model.getDynamicGoodsList().size() != 0)) {
            holder.idRecomendLay.setVisibility(View.VISIBLE);
            holder.idRecomendLin.removeAllViews();

            // The like row is added before the comment rows, so the likes line always sits on top.
            if (model.getDynamicGoodsList() != null && model.getDynamicGoodsList().size() > 0) {
                addUpLin(holder, model.getDynamicGoodsList());
            }
            if (model.getDynamicCommentsList() != null && model.getDynamicCommentsList().size() > 0) {
                addCommentLin(holder, model, position);
            }
        } else {
            holder.idRecomendLay.setVisibility(View.GONE);
        }

        // The label is reset on every bind so a recycled holder does not keep "取消". It turns to
        // "取消" when any liker's name is null or equals "我".
        holder.idUpText.setText("点赞");
        if (model.getDynamicGoodsList() != null && model.getDynamicGoodsList().size() > 0) {
            for (DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity item : model.getDynamicGoodsList()) {
                if (item.getGoodUserName() == null || item.getGoodUserName().equals("我")) {
                    holder.idUpText.setText("取消");
                    break;
                }
            }
        }
        // The label text is the only like state. With "点赞", the label flips to "取消" and the add
        // form of onUp is sent. Otherwise, each like whose goodUserId matches the user flips the
        // label back and sends its goodId to the remove form. If no like matches, nothing is sent.
        holder.idUpLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String statu = holder.idUpText.getText().toString().trim();
                if (statu.equals("点赞")) {
                    holder.idUpText.setText("取消");
                    operCallBack.onUp(model.getDynamicId(), statu, position);
                } else if (model.getDynamicGoodsList() != null) {
                    for (DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity item : model.getDynamicGoodsList()) {
                        if (item.getGoodUserId().equals(user.userId)) {
                            holder.idUpText.setText("点赞");
                            operCallBack.onUp(item.getGoodId(), model.getDynamicId(), statu, position);
                        }
                    }
                }
            }
        });

        holder.idCommendLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment button always starts a comment on the post itself, with no reply
                // target.
                operCallBack.onComment(model.getDynamicId(), position);
            }
        });

        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere else on the row opens the post's detail view through the
                // callback.
                operCallBack.onLookDetail(model.getDynamicId(), position);
            }
        });
    }

    /**
     * Builds one row from the shared comment layout, showing only its likes part. It joins liker
     * names with commas and shows the current user as "我". For example, likers (user's id, "A")
     * and ("7", "B") give "我,B". upStr starts null, and a leading empty name is replaced by the
     * next name.
     */
    private void addUpLin(ViewHolder h, List<DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity> goodList) {
        if (h.idRecomendLay.getVisibility() != View.VISIBLE) {
            h.idRecomendLay.setVisibility(View.VISIBLE);
        }
        View mRecommendView = LayoutInflater.from(context).inflate(R.layout.leftmenu_dynamic_item_comment_layout, parents, false);
        ViewHolder2 holder2 = new ViewHolder2(mRecommendView);
        holder2.idCommentLin.setVisibility(View.GONE);
        holder2.idUpLin.setVisibility(View.VISIBLE);

        String upStr = null;
        for (DynamicUiModel.DynamicListEntity.DynamicGoodsListEntity item : goodList) {
            String goodUserName = item.getGoodUserId().equals(user.userId) ? "我" : item.getGoodUserName();
            if (TextUtils.isEmpty(upStr)) {
                upStr = goodUserName;
            } else {
                upStr += "," + goodUserName;
            }
        }
        holder2.idUpText.setText(upStr);
        h.idRecomendLin.addView(mRecommendView);
    }


    /**
     * Adds one comment row per comment, under any likes row already added.
     */
    private void addCommentLin(ViewHolder h, final DynamicUiModel.DynamicListEntity model, final int posion) {
        if (h.idRecomendLay.getVisibility() != View.VISIBLE) {
            h.idRecomendLay.setVisibility(View.VISIBLE);
        }
        List<DynamicUiModel.DynamicListEntity.DynamicCommentsListEntity> commentList = model.getDynamicCommentsList();
        for (final DynamicUiModel.DynamicListEntity.DynamicCommentsListEntity item : commentList) {
            View mRecommendView = LayoutInflater.from(context).inflate(R.layout.leftmenu_dynamic_item_comment_layout, parents, false);
            ViewHolder2 holder2 = new ViewHolder2(mRecommendView);
            holder2.idCommentLin.setVisibility(View.VISIBLE);
            holder2.idUpLin.setVisibility(View.GONE);
            String contentStr = null;
            String contentStr1 = null;
            String contentStr2 = null;
            String contentStr3 = null;
            // Uses the reply form only when a target name exists and the target id does not
            // contain "-1". The three branches name the user "我" when the user wrote the reply,
            // when the user is its target, or neither.
            if (!TextUtils.isEmpty(item.getCommentBeReplyUserName()) && !item.getCommentBeReplyUserId().contains("-1")) {
                if (user.userId.equals(item.getCommentReplyUserId())) {
                    contentStr1 = "我";
                    contentStr2 = "我 回复 ";
                    contentStr3 = "我 回复 " + (TextUtils.isEmpty(item.getCommentBeReplyUserName()) ? " " : item.getCommentBeReplyUserName());
                    // contentStr1, contentStr2 and contentStr3 are nested prefixes of contentStr,
                    // and the spans below use their lengths. For example, "A", "B" and "hi" give
                    // "A 回复 B :hi" with boundaries 1, 5, 6 and 10.
                    contentStr = contentStr3 + " :" + item.getCommentContent();
                } else if (user.userId.equals(item.getCommentBeReplyUserId())) {
                    contentStr1 = TextUtils.isEmpty(item.getCommentUserName()) ? " " : item.getCommentUserName();
                    contentStr2 = contentStr1 + " 回复 ";
                    contentStr3 = contentStr2 + "我";
                    contentStr = contentStr3 + " :" + item.getCommentContent();
                } else {
                    contentStr1 = TextUtils.isEmpty(item.getCommentUserName()) ? " " : item.getCommentUserName();
                    contentStr2 = contentStr1 + " 回复 ";
                    contentStr3 = contentStr2 + (TextUtils.isEmpty(item.getCommentBeReplyUserName()) ? " " : item.getCommentBeReplyUserName());
                    contentStr = contentStr3 + " :" + item.getCommentContent();
                }

                // Colors the parts in turn: speaker in the theme color, " 回复 " in grey, target in
                // the theme color, then the rest in grey.
                SpannableStringBuilder style = new SpannableStringBuilder(contentStr);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                        0, contentStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor_a0a0a0)),
                        contentStr1.length(), contentStr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                        contentStr2.length(), contentStr3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor_a0a0a0)),
                        contentStr3.length(), contentStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder2.idRecommendTv.setText(style);
            } else {
                // Plain form: the speaker name ("我" for the user) in the theme color, then " : "
                // and the content in grey.
                if (user.userId.equals(item.getCommentReplyUserId())) {
                    contentStr = "我" + " : " + item.getCommentContent();
                    contentStr1 = "我";
                } else {
                    contentStr1 = TextUtils.isEmpty(item.getCommentUserName()) ? " " : item.getCommentUserName();
                    contentStr = contentStr1 + (" : " + item.getCommentContent());
                }
                SpannableStringBuilder style = new SpannableStringBuilder(contentStr);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                        0, contentStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor_a0a0a0)),
                        contentStr1.length(), contentStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder2.idRecommendTv.setText(style);
            }
            // Tapping a row written by the user, matched on commentReplyUserId, asks to delete it.
            // Otherwise it starts a reply to that comment's author.
            mRecommendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getCommentReplyUserId().equals(user.userId)) {
                        operCallBack.onDelComment(item.getCommentId(), posion);
                    } else {
                        operCallBack.onComment(model.getDynamicId(), item.getCommentReplyUserId(), posion);
                    }
                }
            });

            h.idRecomendLin.addView(mRecommendView);
        }

    }


    /**
     * A plain holder, not a RecyclerView one, that is built afresh for each like or comment row.
     * The same layout serves both: idUpLin is shown for likes and idCommentLin for comments.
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
            super();
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public int getContentItemCount() {
        // Counts only the content items held in list.
        return list.size();
    }


    /**
     * Holder for one post row; the constructor binds all its view fields from the inflated item
     * layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_userphoto_img)
        ImageView idUserphotoImg;
        @InjectView(R.id.id_username_tv)
        TextView idUsernameTv;
        @InjectView(R.id.id_time_tv)
        TextView idTimeTv;
        @InjectView(R.id.id_detail_tv)
        TextView idDetailTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView idOneimgImg;
        @InjectView(R.id.id_mulimg_gv)
        GridView idMulimgGv;
        @InjectView(R.id.id_up_icon)
        ImageView idUpImg;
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
        @InjectView(R.id.id_recomend_lay)
        LinearLayout idRecomendLay;
        @InjectView(R.id.id_recomend_lin)
        LinearLayout idRecomendLin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
