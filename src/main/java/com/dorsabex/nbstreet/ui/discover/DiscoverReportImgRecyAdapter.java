/*
 * Shows report images in a grid of square cells, each screen-width / colnum on a side, and lets
 * the user remove entries. Each removal changes the list passed in, refreshes the adapter and
 * calls initRecycler again, which resets the layout manager and recomputes the RecyclerView height
 * from the remaining count. Every cell currently shows the same default image.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;

import java.util.List;

public class DiscoverReportImgRecyAdapter extends RecyclerView.Adapter<DiscoverReportImgRecyAdapter.ViewHolder> {

    Activity mActivity;
    List<String> dataList;
    RecyclerView recyclerView;

    /**
     * Number of grid columns. It divides the screen width, so it must be positive.
     */
    int colnum;

    public DiscoverReportImgRecyAdapter(Activity activity, RecyclerView recyclerView, List<String> dataList, int colnum) {
        this.mActivity = activity;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
        this.colnum = colnum;
        initRecycler();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.discover_report_img_item_layout, null);
        int width = (int) Utils.getScreenSize(recyclerView.getContext())[0];
        // Square cells: a 1080 px screen with colnum 4 gives 270 x 270 px.
        GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(width / colnum, width / colnum);
        v.setLayoutParams(layoutParams);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemImg.setImageResource(R.drawable.chat_default_image);
        holder.itemDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured when this cell was bound, then
                // rebinds every cell and shrinks the grid's height.
                dataList.remove(position);
                notifyDataSetChanged();
                initRecycler();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The RecyclerView must already have layout params when this runs, since their height field is
     * written directly.
     */
    public void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, colnum);
        recyclerView.setLayoutManager(layoutManager);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Height is the cell side times the rows, rounded up: 1080 / 4 = 270 and 5 items give
        // ceil(5 / 4) = 2 rows, so 540 px. An empty list gives 0.
        layoutParams.height = (int)(Utils.getScreenSize(recyclerView.getContext())[0] / colnum)
                * (int)Math.ceil(dataList.size() / (float)colnum);
        recyclerView.setLayoutParams(layoutParams);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;
        View itemDeleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImg = (ImageView) itemView.findViewById(R.id.discover_report_item_img);
            itemDeleteBtn = itemView.findViewById(R.id.discover_report_item_delete_btn);

        }
    }
}
