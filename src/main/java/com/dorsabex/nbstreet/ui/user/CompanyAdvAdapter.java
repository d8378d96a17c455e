/*
 * Shows a grid of up to five pictures, loaded from their strings with Glide, followed by an add
 * slot while fewer than five are present. The constructor installs a GridLayoutManager with colnum
 * columns and sizes both the cells and the RecyclerView's height; onCreateViewHolder gives every
 * new cell that size. Delete and add taps report a position to picCallBack, whose owner changes
 * the list and can pass it back through updateList.
 */
package com.dorsabex.nbstreet.ui.user;

import android.app.Activity;
import android.content.Context;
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

public class CompanyAdvAdapter extends RecyclerView.Adapter<CompanyAdvAdapter.ViewHolder> {

    private Context context;
    List<String> dataList;
    Activity mActivity;
    int colnum;
    RecyclerView recyclerView;
    int itemWidth;
    int itemHight;
    private picCallBack callBack;

    public CompanyAdvAdapter(Activity mActivity, RecyclerView recyclerView, List<String> dataList, int colnum, picCallBack callBack) {
        this.mActivity = mActivity;
        context = recyclerView.getContext();
        // A null list is replaced by an empty one so the size checks below never meet null.
        if (dataList == null) {
            this.dataList = new ArrayList<String>();
        } else {
            this.dataList = dataList;
        }
        this.recyclerView = recyclerView;
        this.colnum = colnum;
        this.callBack = callBack;

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, colnum);
        recyclerView.setLayoutManager(layoutManager);

        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        int rows = (this.dataList.size() + 1);
        // Cell width is the screen width less 32 dp, split over colnum; height is an integer 16:9
        // of that width plus 32 dp. For example, with a 1080 px screen, 32 dp as 96 px and colnum
        // 3: width (1080-96)/3 = 328, 328/16 = 20, height 20*9 + 96 = 276.
        itemWidth = (int) ((Utils.getScreenSize(context)[0] - Utils.dip2px(context, 32)) / colnum);
        itemHight = (int) ((itemWidth / 16) * 9 + Utils.dip2px(context, 32));

        // The list gets room for three rows of cells plus 32 dp, however many pictures there are.
        lp.height = itemHight * 3 + (int) Utils.dip2px(context, 32);
        recyclerView.setLayoutParams(lp);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(mActivity).inflate(R.layout.company_adv_img_item_layout, null);
        int width = (int) Utils.getScreenSize(recyclerView.getContext())[0];

        GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(itemWidth, itemHight);
        v.setLayoutParams(lp);
        return new ViewHolder(v);
    }

    public void updateList(List<String> dataList) {
        // Null and empty input both become a fresh empty list, leaving only the add slot.
        if (null == dataList || dataList.size() == 0) {
            this.dataList = new ArrayList<String>();
        } else {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    public List<String> getDataList() {
        if (null != dataList && dataList.size() > 0) {
            return dataList;
        } else {
            return new ArrayList<String>();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Existing picture with a delete button, otherwise the "add" slot
        if (dataList.size() > position || dataList.size() == 5) {
            Glide.with(mActivity)
                    .load(dataList.get(position))
                    .placeholder(R.drawable.now_loading)
                    .into(holder.itemImg);
            holder.itemDeleteBtn.setVisibility(View.VISIBLE);

            holder.itemDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The size is checked again at tap time, since the list may have changed after
                    // this cell was bound.
                    if (dataList.size() > position || dataList.size() == 5) {
                        callBack.onDelPic(position);
                    }
                }
            });
        } else {
            holder.itemImg.setImageResource(R.drawable.leftmenu_dynamic_add_icon);
            holder.itemDeleteBtn.setVisibility(View.GONE);

            holder.itemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataList.size() == position && dataList.size() != 5) {
                        callBack.onAddPic(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the add slot below five pictures: 3 pictures give 4 items with the
        // add slot at position 3, while 5 pictures give exactly 5.
        return dataList.size() < 5 ? dataList.size() + 1 : dataList.size();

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

    /**
     * onDelPic receives the index of the picture to remove, and onAddPic the add slot's position,
     * which equals the list size.
     */
    public interface picCallBack {
        void onDelPic(int position);

        void onAddPic(int position);
    }
}
