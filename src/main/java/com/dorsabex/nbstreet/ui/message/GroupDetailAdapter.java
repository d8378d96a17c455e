/*
 * Shows a five-column grid of chat members, each with a rounded avatar and name, and when isOwer
 * is true it appends one extra "add" cell after the members. The constructor and refreshData both
 * store the list, using an empty list for null, and call initRecy, which sizes the host
 * RecyclerView to fit every row before any cell is laid out. Tapping a member opens its detail
 * screen; tapping the add cell opens contact picking for a result with request code 1001.
 */
package com.dorsabex.nbstreet.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailAdapter extends RecyclerView.Adapter<GroupDetailAdapter.ViewHolder> {


    /**
     * Cell side and total grid height in pixels, recomputed by initRecy and read by
     * onCreateViewHolder.
     */
    float layWidth;
    float layHeight;
    float recyHeight;
    List<ChatFriendModel> mDataList;
    Activity mActivity;
    RecyclerView mDiscoverTalkRecy;
    private UserUiModel user;
    /**
     * When true, getItemCount and initRecy both count one extra trailing cell.
     */
    boolean isOwer = false;

    public GroupDetailAdapter(Activity activity, List<ChatFriendModel> dataList, RecyclerView discoverTalkRecy, boolean isOwer) {
        this.mActivity = activity;
        if (dataList != null) {
            this.mDataList = dataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mDiscoverTalkRecy = discoverTalkRecy;
        this.isOwer = isOwer;
        // Read once here; the click handler reads userId and userType from it, so the cache must
        // hold a user before a member is tapped.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        initRecy();
    }

    public void refreshData(List<ChatFriendModel> dataList) {
        if (dataList != null) {
            this.mDataList = dataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        initRecy();
        notifyDataSetChanged();
    }

    private void initRecy() {
        float[] screen = Utils.getScreenSize(mActivity);
        int size = 0;
        if (isOwer) {
            size = mDataList.size() + 1;
        }else {
            size = mDataList.size();
        }
        // Five equal square cells share the screen width minus 24 dp; if 24 dp converts to 72 px,
        // a 1080 px wide screen gives (1080 - 72) / 5 = 201.6 px per cell.
        layWidth = (screen[0] - Utils.dip2px(mActivity, 24)) / 5;
        layHeight = layWidth;
        // Rows are the cell count divided by five, rounded up: 7 members plus the add cell make 8
        // cells, so 2 rows of layHeight each; 0 cells give a height of 0.
        recyHeight = (size % 5 == 0 ? size / 5 : size / 5 + 1) * layHeight;
        // -1 is MATCH_PARENT width, and LinearLayout params assume the RecyclerView sits inside a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 5);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.group_detail_item_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.mItemLay.setBackgroundResource(R.drawable.common_imageview_background);
        // Positions past the data can only be the owner's add cell, which shows the add drawable
        // and no name.
        if (position >= mDataList.size()) {
            Glide.with(mActivity)
                    .load(R.drawable.add)
                    .transform(new GlideRoundTransform(mActivity, 4))
                    .into(viewHolder.mItemImg);
            viewHolder.mNameTv.setText("");
        } else {
            ChatFriendModel item = mDataList.get(position);
            Glide.with(mActivity)
                    .load(item.getUserPic())
                    .transform(new GlideRoundTransform(mActivity, 4))
                    .into(viewHolder.mItemImg);
            viewHolder.mNameTv.setText(item.getToChatUsername());
        }
        // The listener captures the bound position, so it depends on notifyDataSetChanged
        // rebinding every cell after the list changes.
        viewHolder.mItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position >= mDataList.size()) {
                    mActivity.startActivityForResult(new Intent(mActivity, ContactListActivity.class)
                            .putExtra("from", "GroupDetail"), 1001);
                } else {
                    mActivity.startActivity(new Intent(mActivity, DetailActivity.class)
                            .putExtra("userId", user.userId)
                            .putExtra("beLookUserId", mDataList.get(position).getUserId())
                            .putExtra("from", DetailActivity.FROMGROUP)
                            .putExtra("easemobId", mDataList.get(position).getEasemobId())
                            .putExtra("userNickName", user.userType.equals(mActivity.getResources().getString(R.string.user_type_company)) ? user.studentNickName : user.companyName));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return isOwer ? mDataList.size() + 1 : mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_item_img)
        ImageView mItemImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_item_lay)
        LinearLayout mItemLay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
