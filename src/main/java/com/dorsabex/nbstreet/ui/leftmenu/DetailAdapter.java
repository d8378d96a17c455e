/*
 * Turns a list of UserDynamicUiModel entries into timeline rows through the content hooks of
 * BaseLoadRecyAdapter. Creating a holder measures the screen to size the image grid and keeps the
 * parent's context. Binding fills the text and shows the date only where an entry's time differs
 * from the previous entry's. It then shows one image, a grid of up to nine, or none. Tapping a row
 * opens DynamicDetailActivity with the entry's dynamicId, and tapping an image opens a popup
 * through ShowImgUtil.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.ui.UserDynamicUiModel;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: the constructor and updateList store the caller's list, so clearList and
     * the caller's own changes act on the same object.
     */
    List<UserDynamicUiModel> list;
    Activity mActivity;
    private int dataSize = 0;
    private String lastTime = "";

    Context context;
    private int gridWidSize;
    int gridItemSize;

    public DetailAdapter(Activity activity, List<UserDynamicUiModel> list) {
        this.mActivity = activity;
        if (list != null) {
            this.list = list;
            this.dataSize = list.size();
        } else {
            this.list = new ArrayList<>();
            this.dataSize = 0;
        }
    }

    public void updateList(List<UserDynamicUiModel> tempList) {
        if (tempList != null) {
            this.list = tempList;
            this.dataSize = tempList.size();
        } else {
            this.list = new ArrayList<>();
            this.dataSize = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without notifyDataSetChanged, so rows already shown stay until the
     * next refresh.
     */
    public void clearList() {
        list.clear();
    }

    public List<UserDynamicUiModel> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // context, gridWidSize and gridItemSize are refreshed on every holder creation and are
        // read later by binding and by click handlers. RecyclerView creates a holder before
        // binding it, so these are set by then.
        context = parent.getContext();
        float[] screenSize = Utils.getScreenSize(context);
        // The grid gets the screen width less 130dp, split into three equal columns. For example,
        // if 130dp comes to 390px on a 1080px-wide screen, the grid is 690px and each cell is
        // 230px.
        gridWidSize = (int) (screenSize[0] - Utils.dip2px(context, 130));
        gridItemSize = gridWidSize / 3;
        View view = LayoutInflater.from(context).inflate(R.layout.leftmenu_detail_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        // The previous entry's time decides whether this row repeats the date. The first row has
        // no predecessor, so it always shows its date.
        if (position != 0) {
            lastTime = list.get(position - 1).getTime();
        } else {
            lastTime = "";
        }
        final UserDynamicUiModel model = list.get(position);
        ViewHolder vh = (ViewHolder) holder;

        vh.idDetailTv.setText(model.getDetail());
        String day, year = "2015";

        // The whole time strings are compared, so two entries share one date label only when their
        // getTime values are identical.
        if (!TextUtils.isEmpty(lastTime) && lastTime.equals(model.getTime())) {
            vh.idDayTv.setVisibility(View.INVISIBLE);
            vh.idYearTv.setVisibility(View.INVISIBLE);
        } else {
            // The part before the first space is split on '-' into year, month and day, and the
            // day label becomes month, 月, day, 日. If the time is null or has fewer than three
            // parts, day falls back to "1月1日" and year keeps its initial "2015", because the
            // failure comes before year is assigned.
            try {
                String timeStr = model.getTime().split(" ")[0];
                String[] ts = timeStr.split("-");
                day = ts[1] + "月" + ts[2] + "日";
                year = ts[0];
            } catch (Exception e) {
                day = "1月1日";
            }
            vh.idDayTv.setText(day);
            vh.idYearTv.setText(year);

            vh.idDayTv.setVisibility(View.VISIBLE);
            vh.idYearTv.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on each bind, so a recycled row opens the entry it
        // currently shows.
        vh.rootlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("dynamicId", model.getDynamicId()));
            }
        });

        // Every branch sets the visibility of both image views, because a recycled holder still
        // carries the previous entry's state.
        if (model.getImg() != null && model.getImg().size() != 0) {
            if (model.getImg().size() == 1) {
                vh.idOneimgImg.setVisibility(View.VISIBLE);
                vh.idMulimgGv.setVisibility(View.GONE);
                Glide.with(context).load(model.getImg().get(0)).placeholder(R.drawable.now_loading).into(vh.idOneimgImg);
                vh.idOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowImgUtil.createImgPopupWindow(mActivity, model.getImg().get(0));
                    }
                });
            } else {
                vh.idOneimgImg.setVisibility(View.GONE);
                vh.idMulimgGv.setVisibility(View.VISIBLE);
                // Only the first nine images are shown. Grid height is one cell per row of three,
                // rounded up: 5 images give 5 / 3 = 1, plus 1 for the remainder, so 2 rows, or
                // 460px with 230px cells.
                final int size = model.getImg().size() > 9 ? 9 : model.getImg().size();
                final List<String> imgList = model.getImg();
                vh.idMulimgGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                ViewGroup.LayoutParams lParams = vh.idMulimgGv.getLayoutParams();
                lParams.width = gridWidSize;
                lParams.height = size % 3 == 0 ? gridItemSize * (size / 3) : gridItemSize * (size / 3 + 1);
                vh.idMulimgGv.setLayoutParams(lParams);
                vh.idMulimgGv.setColumnWidth((int) Utils.dip2px(context, 2));

                // A fresh adapter is built on each bind, and every getView builds a new square
                // ImageView 5dp smaller than a cell, loaded with Glide. Tapping a cell opens the
                // list popup at that index over the entry's full image list.
                vh.idMulimgGv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return size;
                    }

                    @Override
                    public Object getItem(int i) {
                        return imgList.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(final int i, View view, ViewGroup viewGroup) {
                        ImageView img = new ImageView(viewGroup.getContext());
                        AbsListView.LayoutParams imgLayP = new AbsListView.LayoutParams((int) (gridItemSize - Utils.dip2px(context, 5)), (int) (gridItemSize - Utils.dip2px(context, 5)));
                        img.setLayoutParams(imgLayP);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(imgList.get(i)).placeholder(R.drawable.now_loading).into(img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShowImgUtil.createImgListPopupWindow(mActivity, i, imgList);
                            }
                        });
                        return img;
                    }
                });
            }
        } else {
            vh.idOneimgImg.setVisibility(View.GONE);
            vh.idMulimgGv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses one layout, so a single view type is reported.
        return 0;
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    /**
     * Its six view fields are filled by ButterKnife.inject from the row layout inflated in
     * onCreateContentItemViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_day_tv)
        TextView idDayTv;
        @InjectView(R.id.id_year_tv)
        TextView idYearTv;
        @InjectView(R.id.id_detail_tv)
        TextView idDetailTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView idOneimgImg;
        @InjectView(R.id.id_mulimg_gv)
        GridView idMulimgGv;
        @InjectView(R.id.root_lay)
        LinearLayout rootlay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
