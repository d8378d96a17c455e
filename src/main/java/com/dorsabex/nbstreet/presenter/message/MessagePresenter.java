/*
 * Supplies the message screen: loads the friend list (cache first, then the server), fetches group
 * member details and builds the conversation list. getHistoryList starts that list with an
 * invitation-count entry from getInvitation. It then adds one entry per nonempty Easemob
 * conversation, newest first, matched against the joined groups and against friends taken from a
 * FriendUiModel. Network replies go through the single customHttpHandler, which reads requestType
 * to pick the model to parse; requests are sent with a wrapper from handlerFor tied to their own
 * type. Every result goes to the ILoadPVListener given to the constructor.
 */
package com.dorsabex.nbstreet.presenter.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupMerberModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.InvitationUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class MessagePresenter {

    final int FRIENDLIST=1;
    final int GETGROUPMERBERS=2;
    /**
     * Selects how the shared handler parses the next reply. Each request's handler sets it to its
     * own type when its reply arrives.
     */
    int requestType= FRIENDLIST;
    private String  userId;

    private String TAG = "MessagePresenter";
    ILoadPVListener listener;
    public MessagePresenter(ILoadPVListener listener){
        this.listener=listener;
    }

    /***获取好友列表
     * @param context 上下文
     * @param userId 用户ID
     */
    public void getFriend(Context context,String userId) {
        requestType=FRIENDLIST;
        this.userId=userId;
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        String url= ParamsUtils.castMap2Url("http://app.campus.example/api/getFriendsList.jsonp",params);
        FriendUiModel friendUiModel=(FriendUiModel) CacheUtils.getInstance().loadCache(url);
        // A cached FriendUiModel is handed to the listener synchronously, before this method
        // returns; only a cache miss reaches the server.
        if(friendUiModel!=null) {
            listener.onLoadComplete(friendUiModel);
        }else {
            Api.getInstance(context).getData("http://app.server.example/api/getFriendsList.jsonp",params,handlerFor(FRIENDLIST));
        }
    }

    /***获取群成员信息
     * @param context 上下文
     *@param ower 群主的手机号
     */
    public void getGroupInfo(Context context,String ower,String merbers) {
        // Sends the owner and member phone numbers as request parameters; the reply is parsed as a
        // ChatGroupMerberModel.
        requestType=GETGROUPMERBERS;
        this.userId=userId;
        Map<String, Object> params = new HashMap<>();
        params.put("roomPPhoneNumber", ower);
        params.put("roomUPhoneNumbers", merbers);
        Api.getInstance(context).getData("http://app.server.example/api/getChatGroupMembers.jsonp",params,handlerFor(GETGROUPMERBERS));
    }

    /**
     * Gives forRequest an action that sets requestType to the given type, together with the shared
     * handler, so the type travels with the request rather than only with the field.
     */
    private Api.CustomHttpHandler handlerFor(final int type) {
        return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
    }

    /**
     * An HttpErrorModel arriving through onSuccess and an error through onFailure are both passed
     * on unchanged; a parse exception becomes createError's generic error, and a requestType other
     * than the two constants produces no callback.
     */
    Api.CustomHttpHandler customHttpHandler= new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel=(HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            } else {
                switch (requestType) {
                    case FRIENDLIST:
                        try {
                            String jsonStr = (String) object;
                            FriendUiModel friendUiModel = ParseJsonUtils.getBean(jsonStr, FriendUiModel.class);
                            listener.onLoadComplete(friendUiModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel
                                    .createError());
                        }
                        break;
                    case GETGROUPMERBERS://获取群成员
                        try {
                            String jsonStr = (String) object;
                            ChatGroupMerberModel chatGroupMerberModel = ParseJsonUtils.getBean(jsonStr, ChatGroupMerberModel.class);
                            listener.onLoadComplete(chatGroupMerberModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }
    };

    FriendUiModel mCacheFriendModel;
    String friendListUrl;
    /*** 获取会话列表
     *
     *
     * @return Map<String,Object>
     */
    public List<Map<String ,String>> getHistoryList(FriendUiModel friend,String userId){
        // The result always starts with the invitation entry; with no friends, including a null
        // friend, nothing else is added, and null is returned if sorting throws. Conversations are
        // matched to groups first, then friends, and ones matching neither are dropped. For
        // example, a friend chat last active at time 200 and a group chat at 300 give [invitation,
        // group, friend].
        List<ChatFriendModel> friendIDList=getFriendIDList(friend);
        List<Map<String ,String>> list=new ArrayList<>();
        Map<String ,String > map1= getInvitation(userId);
        list.add(map1);
        if (friendIDList!=null&&friendIDList.size()>0) {
            // 获取所有会话
            Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
            // 过滤掉messages seize为0的conversation
            List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
            // Hashtable methods lock on the table itself, so holding its monitor keeps other
            // synchronized writes out while the values are iterated.
            synchronized (conversations) {
                for (EMConversation conversation : conversations.values()) {
                    // Empty conversations are left out, which also means getLastMessage is only
                    // called on conversations that have messages.
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<Long, EMConversation>(conversation
                                .getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
            try {
                sortConversationByLastChatTime(sortList);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", e.getMessage());
                return null;
            }
            // Lookups from Easemob id to list position, stored as strings; if two friends share an
            // id, the later position wins.
            Map<String ,String> friendM=new HashMap<>();
            Map<String ,String> groupM=new HashMap<>();
            for (int i=0;i<friendIDList.size();i++){
                friendM.put(friendIDList.get(i).getEasemobId(),i+"");
            }

            List<EMGroup> groupList= EMGroupManager.getInstance().getAllGroups();
            if (groupList!=null&&groupList.size()>0){
                for (int i=0;i<groupList.size();i++){
                    groupM.put(groupList.get(i).getGroupId(),i+"");
                }
            }
            Map<String ,String> p=null;
            for (Pair<Long, EMConversation> s: sortList) {
                EMConversation conversation=s.second;
                // TextUtils.isEmpty also covers the null from a missing key, so an id absent from
                // groupM falls through to the friend check.
                if (!TextUtils.isEmpty(groupM.get(conversation.getUserName()))){
                    EMGroup group=groupList.get(Integer.parseInt(groupM.get(conversation.getUserName())));
                  p=new HashMap<>();
                    p.put("easemobId",group.getGroupId());
                    p.put("nick",group.getGroupName());
                    p.put("type","groupmessage");
                    list.add(p);
                }else if (!TextUtils.isEmpty(friendM.get(conversation.getUserName()))){
                    ChatFriendModel friendModel=friendIDList.get(Integer.parseInt(friendM.get(conversation.getUserName())));
                     p=new HashMap<>();
                    p.put("id",friendModel.getUserId());
                    p.put("easemobId",friendModel.getEasemobId());
                    p.put("pic",friendModel.getUserPic());
                    p.put("nick",friendModel.getToChatUsername());
                    p.put("type","message");
                    list.add(p);
                }
            }
        }
        return list;
    }

    /**根据最后一条消息的时间排序
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by last message time, newest first, so 300 comes before 100; comparing rather
        // than subtracting the longs avoids int overflow, and Collections.sort is stable, so equal
        // times keep their order.
        Collections.sort(conversationList,
                new Comparator<Pair<Long, EMConversation>>() {
                    @Override
                    public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                        if (con1.first.longValue() == con2.first.longValue()) {
                            return 0;
                        } else if (con2.first > con1.first) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
    }


    /***获取好友ID列表
     */
    private List<ChatFriendModel> getFriendIDList(FriendUiModel friend){
        // Students come first, then companies, each mapped into the same ChatFriendModel fields so
        // getHistoryList treats both alike; a null friend gives an empty list.
        List<ChatFriendModel> friendIDList=new ArrayList<>();
        if (friend!=null) {
            for (FriendUiModel.StudentFriendsEntity item : friend.getStudentFriends() ) {
                ChatFriendModel model = new ChatFriendModel(item.getUserId(), item.getUserEasemobUserName(),
                        item.getUserPic(), item.getUserTrueName());
                friendIDList.add(model);
            }
            for (FriendUiModel.CompanyFriendsEntity item : friend.getCompanyFriends()) {
                ChatFriendModel model = new ChatFriendModel(item.getCompanyId(), item.getCompanyEasemobUserName(),
                        item.getCompanyPic(), item.getCompanyName());
                friendIDList.add(model);
            }
        }
        return friendIDList;
    }

    /***获取邀请数
     */
    public  Map<String ,String > getInvitation(String userId){
        List<InvitationUiModel> list=new ArrayList<>();
        Map<String ,Object>params=new HashMap<>();
        params.put("userId",userId);
        String invitationListUrl=ParamsUtils.castMap2Url("http://203.0.113.10/getInvitationList",params);
        List<String> allInvitationList=(List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        Map<String ,String > invitation=new HashMap<>();
        invitation.put("nick","好友申请");
        invitation.put("type", "invitation");
        // The count covers every raw cached record, including any that getInvitationList would
        // skip as too short; "num" is "0" when the cache is empty or missing.
        if (allInvitationList!=null&&allInvitationList.size()>0) {
            invitation.put("num",  String.valueOf(allInvitationList.size()));
        }else {
            invitation.put("num", String.valueOf(0));
        }
        return  invitation;
    }

    private void save(String invitationListUrl,List<InvitationUiModel> curInvitationList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.getInstance().saveCache(invitationListUrl, curInvitationList);
            }
        }).run();
    }
}
