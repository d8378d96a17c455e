package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.content.Intent;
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
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists friend applications. Each row is a string map read by the keys "pic", "nick", "reason",
 * "state", "easemobId" and "id".
 */
public class EnsureApplicationAdapter extends RecyclerView.Adapter<EnsureApplicationAdapter.ViewHolder> {
    EnsureApplicationActivity mActivity;
    List<Map<String, String>>          list;
    Context                            mContext;

    public EnsureApplicationAdapter(EnsureApplicationActivity activity, List<Map<String, String>> objects) {
        mActivity = activity;
        this.list = objects;
        // Glide loads use the application context, so image requests are tied to the application's
        // lifecycle, not to the activity's.
        mContext = mActivity.getApplicationContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.ensure_application_item_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * A null list becomes an empty list, so onBindViewHolder never gets a null list through this
     * path.
     */
    public void updateList(List<Map<String, String>> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<Map<String, String>>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Map<String, String> map = list.get(position);
        // A missing picture, or one whose text contains "null", shows the default icon. A remote
        // picture shows that same icon as a placeholder while it loads.
        if (TextUtils.isEmpty(map.get("pic")) || map.get("pic").contains("null")) {
            Glide.with(mContext)
                .load(R.drawable.leftmenu_resume_default_icon)
                .transform(new GlideRoundTransform(mContext, 8))
                .into(holder.avatar);
        } else {
            Glide.with(mContext)
                .load(map.get("pic"))
                .transform(new GlideRoundTransform(mContext, 8))
                .placeholder(R.drawable.leftmenu_resume_default_icon)
                .into(holder.avatar);
        }
        holder.name.setText(map.get("nick"));
        if (TextUtils.isEmpty(map.get("reason"))) {
            holder.note.setText("加个好友呗");
        } else {
            holder.note.setText(map.get("reason"));
        }
        // state must not be null. "unread" shows the agree and refuse buttons. "agree" shows the
        // handled label with the agreed text. Any other value is shown as refused.
        String state = map.get("state");
        if (state.equals("unread")) {
            holder.old.setVisibility(View.GONE);
            holder.agree.setVisibility(View.VISIBLE);
            holder.refused.setVisibility(View.VISIBLE);
        } else {
            holder.old.setVisibility(View.VISIBLE);
            holder.agree.setVisibility(View.GONE);
            holder.refused.setVisibility(View.GONE);
            if (state.equals("agree")) {
                holder.old.setText("已同意");
            } else {
                holder.old.setText("已拒绝");
            }
        }
        // Listeners are set on every bind, so a recycled holder always acts on its current row's
        // map. position is the index at bind time and goes straight to the activity.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.acceptInvitation(map.get("easemobId"), map.get("id"), position);
            }
        });
        holder.refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.refuseInvitation(map.get("easemobId"), map.get("id"), position);
            }
        });
        holder.rootLay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only handled applications can be deleted by long press. That long press is
                // consumed, so the click listener does not fire afterwards.
                if (!map.get("state").equals("unread")) {
                    mActivity.delOldInvitation(position);
                    return true;
                }
                return false;
            }
        });
        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only agreed applications open a one-to-one chat, built from the same map keys.
                if (map.get("state").equals("agree")) {
                    ChatFriendModel friend = new ChatFriendModel(map.get("id"), map.get("easemobId"), map.get("pic"), map.get("nick"));
                    mActivity.startActivity(new Intent(mActivity, ChatActivity.class)
                        .putExtra("friend", friend)
                        .putExtra("type", "single"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    /**
     * ButterKnife fills these fields through the generated injector, so every id must exist in the
     * item layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.avatar)
        ImageView   avatar;
        @InjectView(R.id.name)
        TextView    name;
        @InjectView(R.id.note)
        TextView    note;
        @InjectView(R.id.refused)
        TextView    refused;
        @InjectView(R.id.agree)
        TextView    agree;
        @InjectView(R.id.old)
        TextView    old;
        @InjectView(R.id.root_lay)
        LinearLayout rootLay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
