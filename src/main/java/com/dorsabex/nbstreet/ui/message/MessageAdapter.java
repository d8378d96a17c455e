package com.dorsabex.nbstreet.ui.message;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupMerberModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupModel;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息列表：第0行为好友申请，其后为单聊（type message）和群聊（type groupmessage）会话，
 * 显示最后一条消息和未读数。点击进入好友申请或聊天，长按会话交给 OperConversationCallback 删除。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    FragmentActivity mActivity;
    List<Map<String, String>> mDataList;
    List<EMGroup> mGroupList = new ArrayList<>();
    OperConversationCallback mCallback;

    public MessageAdapter(FragmentActivity activity, List<Map<String, String>> dataList, OperConversationCallback callback) {
        this.mActivity = activity;
        this.mDataList = dataList;
        this.mCallback = callback;
    }

    public void updateList(List<Map<String, String>> dataList, List<EMGroup> groupList) {
        this.mDataList = dataList != null ? dataList : new ArrayList<Map<String, String>>();
        this.mGroupList = groupList != null ? groupList : new ArrayList<EMGroup>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.message_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Map<String, String> map = mDataList.get(position);
        final String type = map.get("type");
        final String easemobId = map.get("easemobId");
        holder.mNickTv.setText(map.get("nick"));
        holder.mAvatarImg.setVisibility(View.VISIBLE);
        holder.mGroupRecy.setVisibility(View.GONE);
        int num = 0;
        if ("invitation".equals(type)) {
            num = Integer.parseInt(map.get("num"));
            holder.mContentTv.setText(num > 0 ? "你有" + num + "条好友申请" : "");
            holder.mAvatarImg.setImageResource(R.drawable.message_add_friend_icon);
        } else {
            EMConversation conversation = EMChatManager.getInstance().getAllConversations().get(easemobId);
            if (conversation != null) {
                num = conversation.getUnreadMsgCount();
                EMMessage last = conversation.getLastMessage();
                holder.mContentTv.setText(last != null && last.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) last.getBody()).getMessage() : "");
            }
            if ("groupmessage".equals(type)) {
                // 群头像：群成员头像拼图
                holder.mAvatarImg.setVisibility(View.GONE);
                holder.mGroupRecy.setVisibility(View.VISIBLE);
                holder.mGroupRecy.setAdapter(new MessageItemAdapter(mActivity, getAllMerbers(), getGroupMerberIds(easemobId), holder.mGroupRecy));
            } else {
                Glide.with(mActivity)
                        .load(TextUtils.isEmpty(map.get("pic")) ? R.drawable.leftmenu_defalut_aver_icon : map.get("pic"))
                        .transform(new GlideRoundTransform(mActivity, 4))
                        .into(holder.mAvatarImg);
            }
        }
        holder.mNumTv.setText(String.valueOf(num));
        holder.mNumTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("invitation".equals(type)) {
                    mActivity.startActivity(new Intent(mActivity, EnsureApplicationActivity.class));
                } else if ("groupmessage".equals(type)) {
                    ChatGroupModel group = new ChatGroupModel(map.get("nick"), easemobId, getGroupMerbers(easemobId));
                    mActivity.startActivity(new Intent(mActivity, ChatActivity.class).putExtra("group", group).putExtra("type", "group"));
                } else {
                    ChatFriendModel friend = new ChatFriendModel(map.get("id"), easemobId, map.get("pic"), map.get("nick"));
                    mActivity.startActivity(new Intent(mActivity, ChatActivity.class).putExtra("friend", friend).putExtra("type", "single"));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ("invitation".equals(type)) {
                    return false;
                }
                mCallback.onOperConversation(easemobId);
                return true;
            }
        });
    }

    /**
     * 群成员资料（MessageFragment 缓存在 GROUPMERNER_URL）
     */
    private List<ChatGroupMerberModel.RoomUsersEntity> getAllMerbers() {
        List<ChatGroupMerberModel.RoomUsersEntity> list = (List<ChatGroupMerberModel.RoomUsersEntity>) CacheUtils.getInstance().loadCache(NbApplication.GROUPMERNER_URL);
        return list != null ? list : new ArrayList<ChatGroupMerberModel.RoomUsersEntity>();
    }

    /**
     * 群成员的环信ID（手机号），群主在前
     */
    private List<String> getGroupMerberIds(String groupId) {
        List<String> ids = new ArrayList<>();
        for (EMGroup group : mGroupList) {
            if (group != null && group.getGroupId().equals(groupId)) {
                ids.add(group.getOwner());
                for (String item : group.getMembers()) {
                    if (!ids.contains(item)) {
                        ids.add(item);
                    }
                }
            }
        }
        return ids;
    }

    private ArrayList<ChatFriendModel> getGroupMerbers(String groupId) {
        ArrayList<ChatFriendModel> list = new ArrayList<>();
        List<ChatGroupMerberModel.RoomUsersEntity> all = getAllMerbers();
        for (String id : getGroupMerberIds(groupId)) {
            ChatFriendModel model = new ChatFriendModel(null, id, null, id);
            for (ChatGroupMerberModel.RoomUsersEntity item : all) {
                if (id.equals(item.getUserPhoneNumber())) {
                    model = new ChatFriendModel(item.getUserId(), id, item.getUserPic(), item.getUserNickName());
                    break;
                }
            }
            list.add(model);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mAvatarImg;
        RecyclerView mGroupRecy;
        TextView mNickTv;
        TextView mContentTv;
        TextView mNumTv;

        ViewHolder(View view) {
            super(view);
            mAvatarImg = (ImageView) view.findViewById(R.id.id_avatar_img);
            mGroupRecy = (RecyclerView) view.findViewById(R.id.id_group_recy);
            mNickTv = (TextView) view.findViewById(R.id.id_nick_tv);
            mContentTv = (TextView) view.findViewById(R.id.id_content_tv);
            mNumTv = (TextView) view.findViewById(R.id.id_num_tv);
        }
    }

    /**
     * 会话操作（长按删除会话）
     */
    public interface OperConversationCallback {
        void onOperConversation(String easemobId);
    }
}
