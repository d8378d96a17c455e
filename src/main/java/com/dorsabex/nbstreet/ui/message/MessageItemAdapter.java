/*
 * Shows a small square of avatars for a group, finding each member id's picture in the full member
 * list. The constructor builds the picture list first, then initRecy sizes the host view and picks
 * a 2- or 3-column grid from the picture count, so cells created later use those sizes. Ids with
 * no match get an empty entry, which binds to a default avatar.
 */
package com.dorsabex.nbstreet.ui.message;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.ChatGroupMerberModel;

import java.util.ArrayList;
import java.util.List;

public class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.ViewHolder> {
    float layWidth;
    float layHeight;
    float recyHeight;
    float imgWidth;
    float imgHeight;
    /**
     * One picture address per id in mGroupMerberId, in the same order, with an empty string where
     * no member matched.
     */
    List<String> mDataList;
    Activity mActivity;
    RecyclerView mDiscoverTalkRecy;
    List<String> mGroupMerberId;

    public MessageItemAdapter(Activity mActivity, List<ChatGroupMerberModel.RoomUsersEntity> allGroupMerberList, List<String> mGroupMerberId, RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        this.mGroupMerberId = mGroupMerberId;
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        buildDataList(allGroupMerberList);
        initRecy();
    }

    private void buildDataList(List<ChatGroupMerberModel.RoomUsersEntity> allGroupMerberList) {
        mDataList = new ArrayList<>();
        // A null or empty id list gives no cells; allGroupMerberList must be non-null whenever
        // there are ids.
        if(mGroupMerberId != null && mGroupMerberId.size() > 0){
            for (String item : mGroupMerberId){
                // Declared outside the loop so that afterwards i equal to the list size means no
                // phone number matched, and a placeholder is added.
                int i = 0;
                for (i = 0 ; i < allGroupMerberList.size(); i++){
                    if(allGroupMerberList.get(i).getUserPhoneNumber().equals(item)){
                        mDataList.add(allGroupMerberList.get(i).getUserPic());
                        break;
                    }
                }
                if(i >= allGroupMerberList.size()){
                    mDataList.add("");
                }
            }
        }
    }

    private void initRecy() {
        // The grid is a fixed 51 dp square.
        recyHeight = Utils.dip2px(mActivity, 51);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) recyHeight, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        // Up to four pictures fit a 2 by 2 grid of half-size cells, and more use three columns of
        // third-size cells; if 51 dp is 153 px, cells are 76.5 px or 51 px.
        if (mDataList.size() <= 4) {
            layWidth = recyHeight / 2;
            layHeight = recyHeight / 2;
            imgWidth = layWidth - Utils.dip2px(mActivity, 2);
            imgHeight = imgWidth;
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
            mDiscoverTalkRecy.setLayoutManager(layoutManager);

        } else {
            layWidth = recyHeight / 3;
            layHeight = recyHeight / 3;
            imgWidth = layWidth - Utils.dip2px(mActivity, 2);
            imgHeight = imgWidth;
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
            mDiscoverTalkRecy.setLayoutManager(layoutManager);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.chat_row_subitem_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // TextUtils.isEmpty also treats null as empty, so a null picture gets the default avatar
        // too.
        Glide.with(mActivity)
                .load(TextUtils.isEmpty(mDataList.get(position)) ? R.drawable.leftmenu_defalut_aver_icon : mDataList.get(position))
                .transform(new GlideRoundTransform(mActivity, 1))
                .into(viewHolder.mItemImg);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemImg;

        /**
         * Looks the image up by id directly instead of by injection, so the layout must contain
         * id_item_img.
         */
        ViewHolder(View view) {
            super(view);
            mItemImg = (ImageView) view.findViewById(R.id.id_item_img);
        }
    }
}
