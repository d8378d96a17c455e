/*
 * Shows university items as image cards with a caption, using the same activity item layout and
 * model as the activity list, and opens the detail web page in CommonWebViewActivity with a fixed
 * title when an image is tapped. The constructor keeps the caller's list and target RecyclerView,
 * and initRecy lays the RecyclerView out as a horizontal strip or a vertical list depending on
 * isMain. The sizes stored by initRecy are used each time a card is created or bound. cleanList
 * and updateList change the shared list and then request a full rebind.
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

public class DiscoverRecyMySchoolAdapter extends BaseLoadRecyAdapter<DiscoverRecyMySchoolAdapter.ViewHolder> {

    Activity mActivity;
    List<DiscoverNewestActiveUiModel> mDataList;
    RecyclerView mDiscoverActRecy;

    /**
     * Pixel sizes set once in initRecy and shared by all created and bound items.
     */
    float layWidth, layHeight, imgWidth, imgHeight, recyHeight;
    /**
     * Chooses between a horizontal strip of two-thirds-width cards (true) and a full-width
     * vertical list (false).
     */
    boolean isMain = false;

    /**
     * The list is held by reference; initRecy runs after isMain and the RecyclerView are stored
     * because it needs both.
     */
    public DiscoverRecyMySchoolAdapter(Activity mActivity, List<DiscoverNewestActiveUiModel> mDataList,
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
     * Clears the held list in place, which is also the caller's list, then redraws.
     */
    public void cleanList() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Ignores null. If nothing is held yet, the given list is adopted as is; otherwise its items
     * are appended, and one full refresh follows either way.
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
            // Example: a 720 px screen with 8 dp as 16 px gives (720 - 16) / 3 * 2 ≈ 469.3 px per
            // card, truncated to 469 when cast for the item.
            layWidth = (screenPx[0] - Utils.dip2px(mActivity, 8)) / 3 * 2;
        } else {
            layWidth = screenPx[0];
        }
        imgWidth = layWidth - Utils.dip2px(mActivity, 8);
        // Uses a 16:9 ratio; the image width of about 453.3 px in the example gives about 255 px
        // of height.
        imgHeight = imgWidth / 16 * 9;
        layHeight = imgHeight + Utils.dip2px(mActivity, 8);
        // The extra 8 dp is used only for the fixed height of the horizontal strip; the vertical
        // case fills its parent instead.
        recyHeight = layHeight + Utils.dip2px(mActivity, 8);
        LinearLayout.LayoutParams dcvMySchoolParams;
        LinearLayoutManager actlayoutManager = new LinearLayoutManager(mActivity);
        if (isMain) {
            dcvMySchoolParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) recyHeight);
            actlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            dcvMySchoolParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            actlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        mDiscoverActRecy.setLayoutParams(dcvMySchoolParams);
        mDiscoverActRecy.setLayoutManager(actlayoutManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the XML root's layout params are discarded, so the explicit width
        // and height below apply.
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
        // Falls back to a bundled drawable id when the item has no picture.
        if (obj == null) {
            obj = R.drawable.use_for_show;
        }
        Glide.with(mActivity)
                .load(obj)
                .transform(new GlideRoundTransform(mActivity, 8))
                .into(mHolder.mImageView);

        // Computed when the item is bound, from the item's activeId and the current time in whole
        // seconds; for example, id 7 at 9,999,000 ms appends 7&9999.
        String url = "http://app.street-host.example/webview/activeDetail.html?"
                + mDataList.get(position).activeId + "&" + System.currentTimeMillis() / 1000;
        // Taps are handled on the image only; the caption is not clickable.
        mHolder.mImageView.setOnClickListener((view) -> {
            mActivity.startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                    .putExtra("title", "我的大学")
                    .putExtra("url", url));
        });
    }

    @Override
    public int getContentItemCount() {
        // Reflects the current list, including items appended by updateList.
        return mDataList.size();
    }

    @Override
    public int getContentItemType(int position) {
        // A single view type, so every content row is built by onCreateContentItemViewHolder with
        // the same layout.
        return 0;
    }

    /**
     * Finds the caption and image views once when an item is inflated.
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
     * Exposes the internal list itself rather than a copy.
     */
    public List<DiscoverNewestActiveUiModel> getmDataList() {
        return mDataList;
    }
}
