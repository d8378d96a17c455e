/*
 * Shows a list of image entries as a grid of square thumbnails inside a RecyclerView, and sets
 * that RecyclerView's height itself. The constructor and updateList store the list and call
 * updataView. updataView installs a GridLayoutManager with colnum columns, sizes the RecyclerView
 * to fit every row, and hides it when the list is empty. Each cell loads its entry's "path" value
 * with Glide, and the cell's delete button removes that entry and runs updataView again.
 * getDataList returns the same non-empty list the adapter edits, so callers see each deletion.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：发布动态上传图片适配器
 */
public class DynamicReportImgRecyAdapter extends RecyclerView.Adapter<DynamicReportImgRecyAdapter.ViewHolder> {

    List<Map<String, Object>> dataList;
    RecyclerView recyclerView;
    Activity mActivity;
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;

        View itemDeleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            itemImg = (ImageView) itemView.findViewById(R.id.discover_report_item_img);
            itemDeleteBtn = itemView.findViewById(R.id.discover_report_item_delete_btn);
        }
    }
    int colnum = 0;

    public DynamicReportImgRecyAdapter(Activity mActivity, RecyclerView recyclerView, List<Map<String, Object>> dataList, int colnum) {
        this.mActivity = mActivity;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
        this.colnum = colnum;

        updataView();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.discover_report_img_item_layout, null);
        int width = (int) Utils.getScreenSize(recyclerView.getContext())[0];
        // Each cell is a square whose side is the screen width divided by colnum, so 1080 px and 3
        // columns give 360 x 360; colnum must not be zero or the division throws.
        GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(width / colnum, width / colnum);
        v.setLayoutParams(layoutParams);
        ViewHolder mViewHolder = new ViewHolder(v);

        return mViewHolder;
    }

    public void updateList(List<Map<String, Object>> dataList) {
        // Null or empty input is replaced by a fresh empty list, so getItemCount and
        // onBindViewHolder never read a null list.
        if (dataList == null || dataList.size() == 0) {
            this.dataList = new ArrayList<>();
            recyclerView.setVisibility(View.GONE);
        } else {
            this.dataList = dataList;
        }
        updataView();
    }

    public List<Map<String, Object>> getDataList() {
        // When the stored list is empty, a new empty list is returned instead of the stored one.
        return dataList != null && dataList.size() > 0 ? dataList : new ArrayList<Map<String, Object>>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(mActivity).load(dataList.get(position).get("path")).placeholder(R.drawable.now_loading)
                .into(holder.itemImg);

        holder.itemDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry at the position this row was bound with, then lays out and
                // refreshes the whole grid again.
                dataList.remove(position);
                updataView();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void updataView() {
        if (dataList != null && dataList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new GridLayoutManager is set on every call, so a changed colnum or item count
            // takes effect.
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, colnum);
            recyclerView.setLayoutManager(layoutManager);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // The height is the row height times the row count, rounded up; with 1080 px, 3
            // columns and 4 items this is 360 * ceil(4 / 3.0) = 360 * 2 = 720.
            layoutParams.height = (int) (Utils.getScreenSize(recyclerView.getContext())[0] / colnum) * (int) Math.ceil((dataList.size() / (float) colnum));
            recyclerView.setLayoutParams(layoutParams);
            notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
