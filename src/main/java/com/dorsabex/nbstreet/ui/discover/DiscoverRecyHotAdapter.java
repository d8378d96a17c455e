/*
 * Shows up to ten hot entries as circular pictures with a name in a single horizontal row,
 * choosing companies or students according to the cached logged-in user's type. The constructor
 * loads that user through CacheUtils under NbApplication.USER_URL and stores the passed list in
 * the company field or the student field. It also records the list size once, and initRecy then
 * sizes the RecyclerView to fit one row. onBindViewHolder repeats the same userType test to decide
 * which list to read and which detail screen to open on tap. The constructor expects a cached user
 * and a non-null list.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.DiscoverHotCompanyUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotStudentUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.home.CompanyDetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.List;

public class DiscoverRecyHotAdapter extends RecyclerView.Adapter<DiscoverRecyHotAdapter.ViewHolder> {

    Activity mActivity;
    List<DiscoverHotCompanyUiModel> mCompanyDataList;
    List<DiscoverHotStudentUiModel> mStudentDataList;
    RecyclerView mDiscoverHotRecy;

    /**
     * Cached logged-in user. Its userType picks the list, and its userId is sent when a student's
     * detail is opened.
     */
    UserUiModel user;
    private String userType;

    float layWidth, layHeight, imgDiameter, recyHeight;
    /**
     * Captured at construction, so later changes to the list do not change the row count.
     */
    private int mSize = 0;

    /**
     * A raw List lets one parameter carry either companies or students. The caller must pass
     * elements that match the user's type, because an element is only cast when it is read during
     * binding.
     */
    public DiscoverRecyHotAdapter(Activity mActivity, List mDataList, RecyclerView mDiscoverHotRecy) {
        this.mActivity = mActivity;
        this.mDiscoverHotRecy = mDiscoverHotRecy;
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        userType = user.userType;
        mSize = mDataList.size();
        // Students see hot companies, everyone else sees hot students
        if ("学生".equals(userType)) {
            if (mCompanyDataList != null && !mCompanyDataList.isEmpty()) {
                mCompanyDataList.clear();
            }
            mCompanyDataList = mDataList;
            // Only one of the two lists is set; the other is null, and the binder reads only the
            // one matching userType.
            mStudentDataList = null;
        } else {
            if (mStudentDataList != null && !mStudentDataList.isEmpty()) {
                mStudentDataList.clear();
            }
            mStudentDataList = mDataList;
            mCompanyDataList = null;
        }
        initRecy();
    }

    private void initRecy() {
        float[] screenPx = Utils.getScreenSize(mActivity);
        // Five items fit across the screen. Example: 1080 px / 5 = 216 px; if 8 dp is 24 px, the
        // image diameter is 192 px.
        layWidth = screenPx[0] / 5;
        imgDiameter = layWidth - Utils.dip2px(mActivity, 8);
        // The item height is its width plus 20 dp (8 + 12). In the example, 216 + 60 = 276 px, and
        // the RecyclerView gets 276 + 24 = 300 px.
        layHeight = layWidth + Utils.dip2px(mActivity, 8 + 12);
        recyHeight = layHeight + Utils.dip2px(mActivity, 8);
        LinearLayout.LayoutParams dcvHotParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverHotRecy.setLayoutParams(dcvHotParams);
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(mActivity);
        hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDiscoverHotRecy.setLayoutManager(hotLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params; the size set below
        // replaces them.
        View v = LayoutInflater.from(mActivity)
                .inflate(R.layout.discover_recycler_hot_item_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title;
        Object obj;
        // Uses the same test as the constructor, so it reads the list that was filled there and
        // never the null one.
        if ("学生".equals(userType)) {
            title = mCompanyDataList.get(position).companyName;
            obj = mCompanyDataList.get(position).companyPic;
            // Each lambda captures the position it was bound with and looks up the id only when
            // tapped.
            holder.mItemLay.setOnClickListener((view) -> {
                mActivity.startActivity(new Intent(mActivity, CompanyDetailActivity.class)
                        .putExtra("companyId",mCompanyDataList.get(position).companyId));
            });
        } else {
            title = mStudentDataList.get(position).studentTrueName;
            obj = mStudentDataList.get(position).studentPic;
            holder.mItemLay.setOnClickListener((view) -> {
                // Sends both the viewer's id and the viewed student's id to the detail screen.
                mActivity.startActivity(new Intent(mActivity, DetailActivity.class)
                        .putExtra("userId",user.userId)
                        .putExtra("beLookUserId", mStudentDataList.get(position).studentId));
            });
        }
        holder.mTextView.setText(title);
        // Sets the square picture size to imgDiameter on every bind, so recycled views keep a
        // consistent size.
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                (int) imgDiameter, (int) imgDiameter);
        holder.mImageView.setLayoutParams(imgLayoutParams);
        // A missing picture falls back to a bundled drawable id, loaded by Glide in place of a
        // URL.
        if (obj == null) {
            obj = R.drawable.use_for_show;
        }
        Glide.with(mActivity)
                .load(obj)
                .transform(new GlideCircleTransform(mActivity))
                .placeholder(R.drawable.register_perfect_default_studentpic)
                .into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        // Example: 14 items give 10 rows and 3 give 3. The count comes from mSize, not from the
        // list's current size.
        return mSize > 10 ? 10 : mSize;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mImageView;
        /**
         * The whole item layout is the tap target; the listener is set on it at bind time.
         */
        LinearLayout mItemLay;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.discover_recycler_hot_item_tv);
            mImageView = itemView.findViewById(R.id.discover_recycler_hot_item_img);
            mItemLay = itemView.findViewById(R.id.id_item_lay);
        }
    }
}
