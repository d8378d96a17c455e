/*
 * Shows discover-page topic modules as a two-column grid whose cells and overall height are
 * computed from the screen width, so the list never scrolls by itself. The constructor takes the
 * data list and the RecyclerView, then initRecy sizes the view and installs the grid layout
 * manager. onCreateViewHolder and onBindViewHolder reuse the sizes stored in the float fields.
 * Tapping a cell opens DiscoverTopicListActivity for that module.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.DiscoverMoudleListUiModel;

import java.util.List;

public class DiscoverRecyOtherAdapter extends RecyclerView.Adapter<DiscoverRecyOtherAdapter.ViewHolder> {

    Activity mActivity;
    RecyclerView mDiscoverOtherRecy;
    List<DiscoverMoudleListUiModel> mDataList;

    /**
     * Pixel sizes computed once in initRecy and read by every create and bind call; they must be
     * set before the first view holder is made.
     */
    float layWidth;
    float layHeight;
    float imgWidth;
    float imgHeight;
    float recyHeight;

    public DiscoverRecyOtherAdapter(Activity activity, List<DiscoverMoudleListUiModel> dataList, RecyclerView recyclerView) {
        this.mActivity = activity;
        if(mDataList != null && !mDataList.isEmpty()) {
            mDataList.clear();
        }
        this.mDataList = dataList;
        this.mDiscoverOtherRecy = recyclerView;
        initRecy();
    }

    private void initRecy() {
        // Cell width is half of the screen width minus 8 dp, e.g. a 1080 px screen at density 3
        // gives (1080 - 24) / 2 = 528 px.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 8)) / 2f;
        imgWidth = layWidth - Utils.dip2px(mActivity, 8);
        // The image is inset by 8 dp and kept at 16:9: 528 - 24 = 504 px wide and 504 / 16 * 9 =
        // 283.5 px high, so the cell is 283.5 + 24 = 307.5 px tall.
        imgHeight = imgWidth / 16f * 9f;
        layHeight = imgHeight + Utils.dip2px(mActivity, 8);
        //根据条目数确定列表高度，使其不能上下滑动，只能跟随NSV滑动
        int temp = mDataList.size() % 2 == 0 ? (mDataList.size() / 2) : (mDataList.size() /2 + 1);
        // Row count is the item count divided by two, rounded up. Five items give 3 rows and 307.5
        // * 3 + 24 = 946.5, cut to 946 px. An empty list leaves only the 8 dp padding.
        recyHeight = layHeight * temp + Utils.dip2px(mActivity, 8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverOtherRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mDiscoverOtherRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so it gets no layout params from the XML root; the
        // explicit width and height below replace them.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.discover_recycler_other_item_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTextView.setText(mDataList.get(position).topicMoudleName);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) imgWidth, (int) imgHeight);
        // Every bound image gets the same 16:9 size, whatever size the downloaded picture has.
        holder.mImageView.setLayoutParams(layoutParams);
        Object imgStr = mDataList.get(position).topicMoudlePic;
        // A missing, empty or "null"-containing picture URL shows the bundled default icon instead
        // of starting a Glide load.
        if(TextUtils.isEmpty(mDataList.get(position).topicMoudlePic) ||
                mDataList.get(position).topicMoudlePic.contains("null")) {
            holder.mImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.discover_talk_default_icon));
        } else {
            Glide.with(mActivity)
                    .load(imgStr == null ? R.drawable.use_for_show : imgStr)
                    .transform(new GlideRoundTransform(mActivity, 8))
                    .into(holder.mImageView);
        }
        // The listener keeps the position from bind time and reads the id and name from mDataList
        // when the tap happens.
        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到该分圈列表
                mActivity.startActivity(new Intent(mActivity, DiscoverTopicListActivity.class)
                .putExtra("topicMoudleId", mDataList.get(position).topicMoudleId)
                .putExtra("topicMoudleName", mDataList.get(position).topicMoudleName));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mImageView;
        FrameLayout rootLay;

        /**
         * Looks up the title, image and root frame once per inflated cell; rootLay is the view
         * that receives the tap.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.discover_recycler_other_item_tv);
            mImageView = (ImageView) itemView.findViewById(R.id.discover_recycler_other_item_img);
            rootLay = (FrameLayout) itemView.findViewById(R.id.root_lay);
        }
    }
}
