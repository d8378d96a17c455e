/*
 * Shows hot topics as a two-column grid of 16:9 images with a title and subtitle under each, sized
 * from the screen width in initRecy. The isMain flag picks a fixed two-row height or a full-parent
 * height for the RecyclerView. Binding loads each picture with Glide, and tapping a topic opens
 * DiscoverTopicDetailActivity with that topic's id.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.DiscoverHotTopicUiModel;

import java.util.List;

public class DiscoverRecyTalkAdapter extends RecyclerView.Adapter<DiscoverRecyTalkAdapter.ViewHolder> {

    Activity mActivity;
    RecyclerView mDiscoverTalkRecy;
    List<DiscoverHotTopicUiModel> mDataList;

    float layWidth;
    float layHeight;
    float imgWidth;
    float imgHeight;
    float recyHeight;
    private boolean isMain;//区分更多主题面页和发现页圈话题面页

    public DiscoverRecyTalkAdapter(Activity activity, List<DiscoverHotTopicUiModel> dataList, RecyclerView recyclerView, boolean isMain) {
        this.mActivity = activity;
        if(mDataList != null && !mDataList.isEmpty()) {
            mDataList.clear();
        }
        this.mDataList = dataList;
        this.mDiscoverTalkRecy = recyclerView;
        this.isMain = isMain;
        initRecy();
    }

    private void initRecy() {
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 8)) / 2f;
        imgWidth = layWidth - Utils.dip2px(mActivity, 8);
        imgHeight = imgWidth / 16f * 9f;
        // Same width maths as the module grid, but the cell adds 47 dp under the image instead of
        // 8 dp. At density 3 on a 1080 px screen: image 504 x 283.5, cell 283.5 + 141 = 424.5 px.
        layHeight = imgHeight + Utils.dip2px(mActivity, 47);
        //确定列表高度，使其不能上下滑动，只能跟随NSV滑动
        recyHeight = layHeight * 2 + Utils.dip2px(mActivity, 16);
        LinearLayout.LayoutParams layoutParams;
        if(isMain) {//区分更多分圈面页和发现页面
            layoutParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        } else {
            // When isMain is false the list fills its parent, so it is no longer held to two rows.
            layoutParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the fixed cell size set below is the only size
        // it gets.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.discover_recycler_talk_item_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTitle.setText(mDataList.get(position).topicTitle);
        holder.mTextView.setText(mDataList.get(position).topicSubTitle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) imgWidth, (int) imgHeight);
        holder.mImageView.setLayoutParams(layoutParams);
        Object imgStr = mDataList.get(position).topicPic;
        // A null topicPic loads the use_for_show drawable. Any other value is passed to Glide as
        // it is, with a GlideRoundTransform built with radius 8.
        Glide.with(mActivity)
                .load(imgStr == null ? R.drawable.use_for_show : imgStr)
                .transform(new GlideRoundTransform(mActivity, 8))
                .into(holder.mImageView);
        // The click reads topicId from the position captured at bind time and tags the launch with
        // the "from" extra "DiscoverRecyOther".
        holder.mTopicLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到该话题详情
                mActivity.startActivity(new Intent(mActivity, DiscoverTopicDetailActivity.class)
                        .putExtra("topicId", mDataList.get(position).topicId)
                        .putExtra("from", "DiscoverRecyOther"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTitle;
        TextView mTextView;
        LinearLayout mTopicLay;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.discover_recycler_talk_item_img);
            mTitle = (TextView) itemView.findViewById(R.id.discover_recycler_talk_item_title);
            mTextView = (TextView) itemView.findViewById(R.id.discover_recycler_talk_item_tv);
            mTopicLay = (LinearLayout) itemView.findViewById(R.id.id_topic_lay);
        }
    }
}
