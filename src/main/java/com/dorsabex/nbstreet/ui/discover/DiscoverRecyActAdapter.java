/*
 * Shows a list of activity items as image cards with a caption, and opens each item's detail page
 * in CommonWebViewActivity when its image is tapped. The constructor keeps the caller's list and
 * the RecyclerView it drives, then initRecy sizes that RecyclerView and gives it a horizontal or
 * vertical LinearLayoutManager depending on isMain. The card and image sizes computed there are
 * stored in fields and read again by onCreateContentItemViewHolder and onBindContentItemView.
 * cleanList and updateList change the shared list and then ask for a full rebind through
 * BaseLoadRecyAdapter's content-item hooks.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.DiscoverNewestActiveUiModel;
import com.dorsabex.nbstreet.ui.common.CommonWebViewActivity;

import java.util.List;

public class DiscoverRecyActAdapter extends BaseLoadRecyAdapter<DiscoverRecyActAdapter.ViewHolder> {

    Activity mActivity;
    List<DiscoverNewestActiveUiModel> mDataList;
    RecyclerView mDiscoverActRecy;

    /**
     * Pixel sizes computed once by initRecy in the constructor and reused for every item created
     * and bound.
     */
    float layWidth, layHeight, imgWidth, imgHeight, recyHeight;
    /**
     * True gives a horizontal strip of cards two-thirds of the screen wide; false gives full-width
     * cards in a vertical list.
     */
    boolean isMain = false;

    /**
     * The list is kept by reference, not copied, so cleanList and updateList change the caller's
     * object. initRecy must run last because it reads both isMain and the RecyclerView.
     */
    public DiscoverRecyActAdapter(Activity mActivity, List<DiscoverNewestActiveUiModel> mDataList,
                                  RecyclerView mDiscoverActRecy, boolean isMain) {
        this.mActivity = mActivity;
        if (this.mDataList != null && !this.mDataList.isEmpty()) {
            this.mDataList.clear();
        }
        this.mDataList = mDataList;
        this.mDiscoverActRecy = mDiscoverActRecy;
        this.isMain = isMain;
        initRecy();
    }

    /**
     * Empties the current list in place and redraws everything; the list must not be null.
     */
    public void cleanList() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and causes no refresh. When the current list is empty, the
     * incoming list replaces it by reference, so later calls append into that object.
     */
    public void updateList(List<DiscoverNewestActiveUiModel> list) {
        if (list != null) {
            if (mDataList.isEmpty()) {
                mDataList = list;
            } else {
                mDataList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    private void initRecy() {
        float[] screenPx = Utils.getScreenSize(mActivity);
        if (isMain) {
            // Example: on a 1080 px wide screen where 8 dp is 24 px, (1080 - 24) / 3 * 2 = 704 px
            // per card.
            layWidth = (screenPx[0] - Utils.dip2px(mActivity, 8)) / 3 * 2;
        } else {
            layWidth = screenPx[0];
        }
        imgWidth = layWidth - Utils.dip2px(mActivity, 8);
        // Keeps a 16:9 image; continuing the example, 680 px wide gives 382.5 px high, which is
        // truncated to 382 when cast.
        imgHeight = imgWidth / 16 * 9;
        layHeight = imgHeight + Utils.dip2px(mActivity, 8);
        // Adds 8 dp below the card; this height is applied only in the horizontal isMain case.
        recyHeight = layHeight + Utils.dip2px(mActivity, 8);
        LinearLayout.LayoutParams dcvHotParams;
        LinearLayoutManager actlayoutManager = new LinearLayoutManager(mActivity);
        if (isMain) {
            dcvHotParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) recyHeight);
            actlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            dcvHotParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            actlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        mDiscoverActRecy.setLayoutParams(dcvHotParams);
        mDiscoverActRecy.setLayoutManager(actlayoutManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so the explicit size
        // set below is what takes effect.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discover_recycler_act_item_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.mTextView.setText(mDataList.get(position).activeName);
        FrameLayout.LayoutParams imgLayoutParams =
                new FrameLayout.LayoutParams((int) imgWidth, (int) imgHeight);
        mHolder.mImageView.setLayoutParams(imgLayoutParams);
        Object obj = mDataList.get(position).activePic;
        // A missing picture falls back to a bundled drawable id, which Glide loads in place of a
        // URL.
        if (obj == null) {
            obj = R.drawable.use_for_show;
        }
        Glide.with(mActivity)
                .load(obj)
                .transform(new GlideRoundTransform(mActivity, 8))
                .into(mHolder.mImageView);

        // Built at bind time from the item's activeId and the current time in whole seconds. For
        // example, id 42 at 12,345,678 ms appends 42&12345.
        String url = "http://app.street-host.example/webview/activeDetail.html?"
                + mDataList.get(position).activeId + "&" + System.currentTimeMillis() / 1000;
        // Only the image reacts to taps; the caption has no listener.
        mHolder.mImageView.setOnClickListener((view) -> {
            mActivity.startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                    .putExtra("title", "活动详情")
                    .putExtra("url", url));
        });
    }

    @Override
    public int getContentItemCount() {
        // Reads the live list size, so appends from updateList show up after its
        // notifyDataSetChanged.
        return mDataList.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type and holder.
        return 0;
    }

    /**
     * Looks up the caption and image views once per inflated item, so binding only sets their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.discover_recycler_act_item_tv);
            mImageView = itemView.findViewById(R.id.discover_recycler_act_item_img);
        }
    }

    /**
     * Returns the internal list itself, so the caller's changes show up here after the next
     * refresh.
     */
    public List<DiscoverNewestActiveUiModel> getmDataList() {
        return mDataList;
    }
}
