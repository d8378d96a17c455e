/*
 * Feeds the hot-company grid. It sizes every cell from the screen width once at construction,
 * binds each company's name and rounded picture, and opens CompanyDetailActivity with the company
 * id on tap. The list passed in starts out shared with DiscoverHotCompanyActivity. cleanList
 * empties it in place, while updateList either adopts the incoming list or appends to the current
 * one. Callers therefore re-read getmDataList after each update.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.DiscoverHotCompanyUiModel;
import com.dorsabex.nbstreet.ui.home.CompanyDetailActivity;

import java.util.List;

/**
 * Class Note: 热门企业adapter
 */
public class DiscoverHotCompanyAdapter extends BaseLoadRecyAdapter<DiscoverHotCompanyAdapter.ViewHolder> {
    List<DiscoverHotCompanyUiModel> mDataList;

    Activity mActivity;
    float layWidth;
    float imgWidth;
    float imgHeight;
    float layHeight;

    public DiscoverHotCompanyAdapter(Activity mActivity, List<DiscoverHotCompanyUiModel> mDataList) {
        this.mActivity = mActivity;
        this.mDataList = mDataList;
        init();
    }

    private void init() {
        // Screen width less 8dp, split over HOT_COM_COLS columns. With a 1080px screen and dip2px
        // giving 24 for 8 and 105 for 35, a cell is (1080 - 24) / 3 = 352px wide. The image is
        // then 352 - 24 = 328px square, and the cell is 328 + 105 = 433px tall.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 8)) / DiscoverHotCompanyActivity.HOT_COM_COLS;
        imgWidth = layWidth - Utils.dip2px(mActivity, 8);
        imgHeight = imgWidth;
        layHeight = imgHeight + Utils.dip2px(mActivity, 35);
    }

    public void cleanList() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<DiscoverHotCompanyUiModel> list) {
        // A null list changes nothing and triggers no redraw.
        if (null != list) {
            // An empty list is replaced rather than filled. After cleanList, or at the start, the
            // adapter therefore holds the caller's list object, and later pages are appended to
            // it.
            if (mDataList.isEmpty())
                mDataList = list;
            else
                mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_hot_company_item_layout, null);
        // A fixed size is set here because the item is inflated without a parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.mHotCompanyTv.setText(mDataList.get(position).companyName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imgWidth, (int) imgHeight);
        mHolder.mHotCompanyImg.setLayoutParams(layoutParams);
        Object companyPic = mDataList.get(position).companyPic;
        // A null companyPic falls back to a bundled drawable. The placeholder shows while the
        // image loads, and GlideRoundTransform gets 8 for the corners.
        Glide.with(mActivity).load(companyPic == null ? R.drawable.use_for_show : companyPic).transform(new GlideRoundTransform(mActivity, 8)).placeholder(R.drawable.leftmenu_resume_default_icon).into(mHolder.mHotCompanyImg);
        mHolder.mItemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the item must still be at that index
                // when it is tapped.
                mActivity.startActivity(new Intent(mActivity, CompanyDetailActivity.class).putExtra("companyId", mDataList.get(position).companyId));
            }
        });
    }

    @Override
    public int getContentItemCount() {
        return mDataList.size();
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    public List<DiscoverHotCompanyUiModel> getmDataList() {
        return mDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            mHotCompanyImg = (ImageView) itemView.findViewById(R.id.discover_hot_company_img);
            mHotCompanyTv = (TextView) itemView.findViewById(R.id.discover_hot_company_tv);
            mItemLay = (LinearLayout) itemView.findViewById(R.id.id_item_lay);
        }

        ImageView mHotCompanyImg;
        TextView mHotCompanyTv;
        LinearLayout mItemLay;
    }
}
