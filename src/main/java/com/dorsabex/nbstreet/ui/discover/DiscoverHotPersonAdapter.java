/*
 * Feeds the hot-student grid: each cell shows a student's name, school and rounded photo, and
 * tapping it opens DetailActivity for that student. Cell and image sizes are computed once from
 * the screen width in init and applied on every create and bind. The owning activity adds pages
 * with updateList, empties the list with cleanList, and reads the current list back through
 * getmDataList.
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
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.DiscoverHotStudentUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.List;

public class DiscoverHotPersonAdapter extends BaseLoadRecyAdapter<DiscoverHotPersonAdapter.ViewHolder> {

    Activity mActivity;
    List<DiscoverHotStudentUiModel> mDataList;
    float layWidth, layHeight;
    float imgWidth, imgHeight;

    public DiscoverHotPersonAdapter(Activity mActivity, List<DiscoverHotStudentUiModel> mDataList) {
        this.mActivity = mActivity;
        this.mDataList = mDataList;
        init();
    }

    private void init() {
        // Screen width less 8 dp, split over HOT_STU_COLS columns. The image is the cell width
        // less 8 dp and square, and the cell adds 47 dp below it for the text. For a 1080 px wide
        // screen where 8 dp is 24 px: cell 1056 / 3 = 352, image 328 by 328, cell height 328 plus
        // 47 dp (141 px) = 469.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 8)) / DiscoverHotPersonActivity.HOT_STU_COLS;
        imgWidth = layWidth - Utils.dip2px(mActivity, 8);
        imgHeight = imgWidth;
        layHeight = imgHeight + Utils.dip2px(mActivity, 47);
    }

    public void cleanList() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<DiscoverHotStudentUiModel> list) {
        if (list != null) {
            // An empty list is replaced by the incoming one instead of copied into, so after
            // cleanList the adapter holds the caller's list object; later pages are appended to
            // it.
            if (mDataList.isEmpty()) {
                mDataList = list;
            } else {
                mDataList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Cell size is set explicitly from layWidth and layHeight, since inflating without a
        // parent applies no layout params from the item layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_hot_student_item_layout, null);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.mHotStudentTv.setText(mDataList.get(position).studentTrueName);
        mHolder.mHotSchoolTv.setText(mDataList.get(position).studentSchoolName);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) imgWidth, (int) imgHeight);
        mHolder.mHotStudentImg.setLayoutParams(layoutParams);

        // A null picture loads the bundled use_for_show drawable; the placeholder shows while the
        // picture loads.
        Object studentPic = mDataList.get(position).studentPic;
        Glide.with(mActivity)
                .load(studentPic == null ? R.drawable.use_for_show : studentPic)
                .transform(new GlideRoundTransform(mActivity, 8))
                .placeholder(R.drawable.leftmenu_resume_default_icon)
                .into(mHolder.mHotStudentImg);

        // The cached user is read on each bind, and its userId is sent with the clicked student's
        // id.
        final UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mHolder.mItemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入第三方用户的简历
                mActivity.startActivity(new Intent(mActivity, DetailActivity.class)
                        .putExtra("userId", user.userId)
                        .putExtra("beLookUserId", mDataList.get(position).studentId));
            }
        });

    }

    @Override
    public int getContentItemCount() {
        return mDataList.size();
    }

    @Override
    public int getContentItemType(int i) {
        // All content items share one view type.
        return 0;
    }

    public List<DiscoverHotStudentUiModel> getmDataList() {
        return mDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mHotStudentImg;
        TextView mHotStudentTv, mHotSchoolTv;
        LinearLayout mItemLay;

        public ViewHolder(View itemView) {
            super(itemView);
            mHotStudentImg = (ImageView) itemView.findViewById(R.id.discover_hot_student_img);
            mHotStudentTv = (TextView) itemView.findViewById(R.id.discover_hot_student_tv);
            mHotSchoolTv = (TextView) itemView.findViewById(R.id.discover_hot_school_tv);
            mItemLay = (LinearLayout) itemView.findViewById(R.id.id_item_lay);
        }
    }
}
