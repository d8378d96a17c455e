/*
 * Binds topic models into a two-column grid and sizes both the RecyclerView and each cell from the
 * screen width. The constructor stores the list and immediately sizes the RecyclerView and gives
 * it a GridLayoutManager, so the RecyclerView must already be bound. Each cell shows a title, a
 * subtitle and a rounded 16:9 image, or a default icon when there is no picture URL. Tapping a
 * cell opens the detail screen with that topic's id. At most showNum items are shown.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicListUiModel;

import java.util.List;

public class DiscoverTopicListAdapter extends RecyclerView.Adapter<DiscoverTopicListAdapter.ViewHolder> {

    Activity mActivity;
    RecyclerView mDiscoverTalkRecy;
    List<DiscoverTopicListUiModel> mDataList;
    /**
     * The default of 4 is always replaced by the constructor argument.
     */
    int showNum = 4;
    /**
     * This is the most items that fit in the two fixed-height rows built in initRecy.
     */
    public final static int SHOW = 4;
    float imgWidth;
    float imgHeight;
    float layHeight;
    float layWidth;
    float recyHeight;

    public DiscoverTopicListAdapter(Activity mActivity, List<DiscoverTopicListUiModel> mDataList, RecyclerView mDiscoverTalkRecy, int showNum) {
        this.mActivity = mActivity;
        this.mDataList = mDataList;
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        this.showNum = showNum;
        initRecy();
    }

    private void initRecy() {
        // Each column is half of the first value of getScreenSize, after taking off 8dp. For
        // example, if that value is 1080 and dip2px(8) gives 24, then layWidth = (1080 - 24) / 2 =
        // 528. imgWidth is then 504 and imgHeight = 504 / 16 * 9 = 283.5.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 8)) / 2.0F;
        imgWidth = layWidth - Utils.dip2px(mActivity, 8);
        imgHeight = imgWidth / 16 * 9;
        // The 47dp added below the image leaves room for the title and subtitle.
        layHeight = imgHeight + Utils.dip2px(mActivity, 47);
        // The height covers two rows of cells plus 16dp.
        recyHeight = layHeight * 2 + Utils.dip2px(mActivity, 16);
        LinearLayout.LayoutParams params;
        // With four or fewer items the RecyclerView is fixed at two rows high. With more items it
        // fills its parent and scrolls.
        if (showNum <= SHOW) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }


        mDiscoverTalkRecy.setLayoutParams(params);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with a null parent, so its root layout params are dropped. That is
        // why explicit width and height are set just below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.discover_recycler_talk_item_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.mTitle.setText(mDataList.get(i).getTopicTitle());
        viewHolder.mTextView.setText(mDataList.get(i).getTopicSubTitle());

        // The image is resized on every bind because it uses the precomputed 16:9 size, not the
        // one in the item layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imgWidth, (int)
                imgHeight);
        viewHolder.mImageView.setLayoutParams(params);
        // A URL that is empty or contains the text "null" gets the bundled default icon and no
        // network load.
        if (!TextUtils.isEmpty(mDataList.get(i).getTopicPic()) && !mDataList.get(i).getTopicPic
                ().contains("null")) {
            // Glide shows a loading placeholder and then the image with corners rounded by 8.
            Glide.with(mActivity).load(mDataList.get(i).getTopicPic()).transform(new
                    GlideRoundTransform(mActivity, 8)).placeholder(R.drawable.now_loading).into
                    (viewHolder.mImageView);
        } else {
            viewHolder.mImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.discover_talk_default_icon));
        }

        // A new listener is attached on each bind. It captures the position from that bind to pick
        // the topic id.
        viewHolder.mTopicLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //swap to next Activity
                mActivity.startActivity(new Intent(mActivity, DiscoverTopicDetailActivity.class).putExtra("topicId", mDataList.get(i).getTopicId()));
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count is the smaller of the list size and showNum.
        return (mDataList.size() > showNum) ? showNum : mDataList.size();
    }

    /**
     * The holder looks up its four child views once, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mTopicLay;
        ImageView mImageView;
        TextView mTextView;
        TextView mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = ((ImageView) itemView.findViewById(R.id.discover_recycler_talk_item_img));
            mTitle = ((TextView) itemView.findViewById(R.id.discover_recycler_talk_item_title));
            mTextView = ((TextView) itemView.findViewById(R.id.discover_recycler_talk_item_tv));
            mTopicLay = ((LinearLayout) itemView.findViewById(R.id.id_topic_lay));
        }
    }
}
