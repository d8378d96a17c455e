/*
 * Shows the contacts matched from an uploaded address book as rows with an avatar, a name, a phone
 * number and a friend-status badge; tapping a row opens that person's detail screen. The activity
 * replaces the data by calling clearList and then updateList. Rows are created and bound through
 * the hooks of BaseLoadRecyAdapter, and the item count and type come from the list alone.
 */
package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.ContactFriendUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AddContactAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    List<ContactFriendUiModel> list = new ArrayList<>();

    private Context context;
    private String mUserId;

    /**
     * A null or empty list is swapped for a fresh one, so the adapter never holds null and never
     * shares an empty list with the caller.
     */
    public AddContactAdapter(List<ContactFriendUiModel> list, String mUserId) {
        this.mUserId = mUserId;
        if (list == null || list.size() == 0) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    /**
     * An empty current list is replaced by the caller's own list object, so later changes to that
     * object show up here. A non-empty list gets the items appended instead. A null argument
     * changes nothing but still triggers a refresh.
     */
    public void updateList(List<ContactFriendUiModel> list) {
        if (list != null) {
            if (this.list.isEmpty()) {
                this.list = list;
            } else {
                this.list.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; callers follow with updateList, which both takes over
     * the new list and refreshes.
     */
    public void clearList() {
        list.clear();
    }

    public List<ContactFriendUiModel> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for Glide and for starting the detail screen in
        // onBindContentItemView, which runs after a holder has been created.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_addcontact_item_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.school)
        TextView school;
        @InjectView(R.id.major)
        TextView major;
        @InjectView(R.id.id_isfriend_tv)
        TextView isFriend;//是否是好友的状态
        @InjectView(R.id.root_lay)
        LinearLayout rootLay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, int position) {
        final ContactFriendUiModel model = list.get(position);
        // The cast holds because every row uses this ViewHolder, and getContentItemType returns a
        // single type.
        ViewHolder holder = (ViewHolder) h;

        Glide.with(context)
                .load(model.getUserPic())
                .transform(new GlideRoundTransform(context, 8))
                .placeholder(R.drawable.leftmenu_resume_default_icon)
                .into(holder.avatar);
        holder.name.setText(model.getContactName());
        // The school slot shows the phone number and the major slot is hidden.
        holder.school.setText(model.getUserPhoneNumber());
        holder.major.setVisibility(View.GONE);
        // Only the exact status "A" shows the green add-friend badge; any other value shows the
        // gray added badge.
        if (model.getFriendStatu().equals("A")) {
            holder.isFriend.setText("添加好友");
            holder.isFriend.setTextColor(Color.WHITE);
            holder.isFriend.setBackgroundResource(R.drawable.common_green_roundrec_normal);
        } else {
            holder.isFriend.setText("已添加");
            holder.isFriend.setTextColor(Color.WHITE);
            holder.isFriend.setBackgroundResource(R.drawable.common_gry_roundrec_normal);
        }
        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current user's id, the contact's user id, the phone number and the name are
                // passed as extras to the detail screen.
                context.startActivity(new Intent(context, DetailActivity.class)
                        .putExtra("userId", mUserId)
                        .putExtra("beLookUserId", model.getUserId())
                        .putExtra("easemobId", model.getUserPhoneNumber())
                        .putExtra("userNickName", model.getContactName())
                );
            }
        });
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

}
