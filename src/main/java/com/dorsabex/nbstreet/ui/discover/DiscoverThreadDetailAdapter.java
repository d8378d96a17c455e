/*
 * Renders the comments of a thread through BaseLoadRecyAdapter's content-item hooks. Each row
 * shows one coloured line, either "name : content" or "name 回复 replied-name : content", plus a
 * shortened time. Tapping a row hands the comment to CommentCallBack: as a delete request when its
 * reply user id equals the cached current user's id, otherwise as a reply request. Binding
 * resolves colours through a Context captured when a holder is created, so creation must run
 * before any bind.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadCommentUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverThreadDetailAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

    /**
     * Read once from the cache at construction and not refreshed; the click handler compares its
     * userId.
     */
    private UserUiModel user;
    private CommentCallBack callBack;

    List<DiscoverThreadCommentUiModel> commntList;
    private Context context;

    /**
     * A null list becomes an empty one so getContentItemCount can call size(); a non-null list is
     * kept by reference.
     */
    public DiscoverThreadDetailAdapter(List<DiscoverThreadCommentUiModel> cntList,CommentCallBack callBack) {
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        this.callBack = callBack;
        if (cntList == null) {
            this.commntList = new ArrayList<>();
        } else {
            this.commntList = cntList;
        }
    }

    /**
     * Replaces the list as given and redraws every row.
     */
    public void updateList(List<DiscoverThreadCommentUiModel> cntList) {
        this.commntList = cntList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Stored so onBindContentItemView can resolve colours; each new holder overwrites it with
        // its parent's context.
        context = parent.getContext();

        ViewHolder viewHolder = new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.discover_threaddetail_item_layout, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder baseHolder, final int position) {

        final ViewHolder holder = (ViewHolder) baseHolder;
        final DiscoverThreadCommentUiModel commentUiModel = commntList.get(position);

        // Plain comment when there is no replied-to name or the replied-to id contains "-1";
        // otherwise a reply line.
        if (TextUtils.isEmpty(commentUiModel.getCommentBeReplyUserName()) || commentUiModel.getCommentBeReplyUserId().contains("-1")) {
            //原创
            String contentStr = commentUiModel.getCommentUserName()+" : "+commentUiModel.getCommentContent();
            SpannableStringBuilder style = new SpannableStringBuilder(contentStr);
            // The author name, indices 0 to name length, takes the theme colour; the rest,
            // including " : ", is grey. For example, "Ann : hi" is coloured over 0-3 and grey over
            // 3-8.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                    0, commentUiModel.getCommentUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor_a0a0a0)),
                    commentUiModel.getCommentUserName().length(), contentStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mContentTv.setText(style);
        }else {
            //回复
            String contentStr1 = commentUiModel.getCommentUserName()+" 回复 ";
            // The prefix strings give the span offsets. For "Ann 回复 Bob : hi", contentStr1 has
            // length 7 and contentStr2 has length 10, so 0-3 and 7-10 take the theme colour and
            // 10-15 is grey.
            String contentStr2 = commentUiModel.getCommentUserName()+" 回复 "+commentUiModel.getCommentBeReplyUserName();
            String contentStr = commentUiModel.getCommentUserName() + " 回复 " + commentUiModel.getCommentBeReplyUserName()+" : "+ commentUiModel.getCommentContent();

            SpannableStringBuilder style = new SpannableStringBuilder(contentStr);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                    0, commentUiModel.getCommentUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)),
                    contentStr1.length(), contentStr2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor_a0a0a0)),
                    contentStr2.length(), contentStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mContentTv.setText(style);
        }

        // Times longer than 11 characters lose their last 10; a 19-character value keeps its first
        // 9. Shorter values are shown unchanged.
        if (commentUiModel.getCommentTime().length()>11){
            holder.mTimeTv.setText(commentUiModel.getCommentTime().substring(0,
                    commentUiModel.getCommentTime().length()-10));
        }else {
            holder.mTimeTv.setText(commentUiModel.getCommentTime());
        }

        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the reply user id matches the current user, the comment is treated as theirs
                // and deletion is requested by comment id; otherwise a reply to that user id is
                // requested. position is the one captured at bind time.
                if (commentUiModel.getCommentReplyUserId().equals(user.userId)){
                    //删除自己
                    callBack.onDelComment(commentUiModel.getCommentId(),position);
                }else {
                    //回复别人
                    callBack.onComment(commentUiModel.getCommentReplyUserId(),position);
                }
            }
        });
    }

    @Override
    public int getContentItemCount() {
        return commntList.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type.
        return  0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;

        @InjectView(R.id.root_lay)
        LinearLayout rootLay;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Implemented by the adapter's owner; the adapter only forwards ids and row positions from
     * taps.
     */
    public interface CommentCallBack{
        //回复 replyUserId 对应的用户
        void onComment(String replyUserId,int position);

        void onDelComment(String commentId,int position);
    }

}
