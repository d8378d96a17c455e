/*
 * Keeps a user's friend invitations in CacheUtils as lists of "&"-separated strings: one pending
 * list and one handled list, each under a key built from a URL plus the userId. It turns these
 * into maps for display. delInvitation moves a pending entry into the handled list through
 * addOldInvitation, which completes it with reason and state fields. Accept and refuse run the
 * Easemob call on a new thread and report through a callback. operFriendship sends a server
 * request whose reply the shared customHttpHandler parses by requestType and passes to the
 * constructor's listener.
 */
package com.dorsabex.nbstreet.presenter.message;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnsureApplicationPresenter {

    final int OPERFRIENDSHIP=1;
    /**
     * Read by customHttpHandler only when a reply arrives, so it must still hold the type of the
     * request that reply belongs to; OPERFRIENDSHIP is the only type here.
     */
    int requestType= OPERFRIENDSHIP;

    ILoadPVListener listener;
    public EnsureApplicationPresenter(ILoadPVListener listener){
        this.listener=listener;
    }

    /***获取邀请列表
     * @param userId
     */
    public List<Map<String,String>> getInvitationList(String userId){
        // Returns null, not an empty list, when nothing is cached. Each record is
        // easemobId&id&nick&pic with an optional fifth reason field; for example "e1&7&Tom&a.png"
        // becomes a map with no "reason" and state "unread". Records with fewer than four fields
        // are skipped, and records with more than five keep no reason.
        Map<String ,Object>params=new HashMap<>();
        params.put("userId",userId);
        // This URL-with-userId string is the cache key here, in delInvitation and in
        // MessagePresenter.getInvitation, so the strings must match for them to share one list.
        String invitationListUrl=ParamsUtils.castMap2Url("http://203.0.113.10/getInvitationList",params);
        List<String> allInvitationList=(List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        List<Map<String ,String>> list=null;
        if (allInvitationList!=null&&allInvitationList.size()>0) {
            list=new ArrayList<>();
            for (String s:allInvitationList
                 ) {
                String invite[]=s.split("&");
                if (invite.length>=4){
                    Map<String, String> map = new HashMap<>();
                    map.put("easemobId", invite[0]);
                    map.put("id", invite[1]);
                    map.put("nick", invite[2]);
                    map.put("pic", invite[3]);
                    if (invite.length==5){
                        map.put("reason", invite[4]);
                    }
                    map.put("state","unread");
                    list.add(map);
                }
            }

        }
        return  list;
    }

    /***获取已读邀请列表
     * @param userId
     */
    public List<Map<String,String>> getOldInvitationList(String userId){
        // Reads the handled list, where the state is the last field: easemobId&id&nick&pic&state,
        // or with a reason before the state. Records with fewer than five fields are skipped, and
        // null is returned when the cache holds nothing.
        Map<String ,Object>params=new HashMap<>();
        params.put("userId",userId);
        String invitationListUrl=ParamsUtils.castMap2Url("http://203.0.113.10/getOldInvitationList",params);
        List<String> allInvitationList=(List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        List<Map<String ,String>> list=null;
        if (allInvitationList!=null&&allInvitationList.size()>0) {
            list=new ArrayList<>();
            for (String s:allInvitationList
                    ) {
                String invite[]=s.split("&");
                if (invite.length>=5){
                    Map<String, String> map = new HashMap<>();
                    map.put("easemobId", invite[0]);
                    map.put("id", invite[1]);
                    map.put("nick", invite[2]);
                    map.put("pic", invite[3]);
                    // Exactly five fields means no reason; with six or more, the fifth is the
                    // reason and the sixth the state, so "e1&7&Tom&a.png&hi&x" gives reason "hi"
                    // and state "x", and further fields are ignored.
                    if (invite.length==5){
                        map.put("state",invite[4]);
                    }else {
                        map.put("reason", invite[4]);
                        map.put("state",invite[5]);
                    }
                    list.add(map);
                }
            }

        }
        return  list;
    }


    /*** 同意邀请 需要线程
     * @param easemobId 某人的环信账号
     */
    public static void acceptInvitation(final String easemobId,final AcceptInvitationCallBack callBack){
        // The Easemob call runs on a new thread, so the callback is invoked on that worker thread,
        // not the caller's; it gets "success" or the exception's message, which can be null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMChatManager.getInstance().acceptInvitation(easemobId);
                    callBack.onAcceptInvitationResult("success");
                } catch (Exception e) {
                    callBack.onAcceptInvitationResult(e.getMessage());
                }
            }
        }).start();

    }

    public static void refuseInvitation(final String easemobId,final RefuseInvitationCallBack callBack){
        // Same pattern as acceptInvitation: refuses on a new thread and reports "success" or the
        // exception message from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMChatManager.getInstance().refuseInvitation(easemobId);
                    callBack.onRefuseInvitationResult("success");
                } catch (Exception e) {
                    callBack.onRefuseInvitationResult(e.getMessage());
                }
            }
        }).start();
    }


    /***操作好友关系
     * @param fromUid 申请人ID
     * @param toUid  接收人ID
     * @param statu 操作状态
     */
    public void operFriendship(Context context,String fromUid,String toUid,String statu) {
        // Set before sending so the shared handler parses the reply as a friendship operation
        // result.
        requestType=OPERFRIENDSHIP;
        Map<String, Object> params = new HashMap<>();
        params.put("fromUid", fromUid);
        params.put("toUid", toUid);
        params.put("statu", statu);
        Api.getInstance(context).getData("http://app.server.example/api/operFriendship.jsonp",params,customHttpHandler);
    }

    /***删除邀请并移入已读邀请列表
     * @param posion 位置
     */
    public void delInvitation(int posion,String userId,String type){
        // posion indexes the raw cached list, which lines up with getInvitationList positions only
        // when that method skipped no short record. The entry is copied into the handled list
        // before it is removed, since after the removal the same index would point to the next
        // entry.
        Map<String ,Object>params=new HashMap<>();
        params.put("userId",userId);
        final String invitationListUrl=ParamsUtils.castMap2Url("http://203.0.113.10/getInvitationList",params);
        List<String> curInvitationList=(List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        addOldInvitation(curInvitationList.get(posion),userId,type);
        curInvitationList.remove(posion);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.getInstance().saveCache(invitationListUrl, curInvitationList);
            }
        }).run();
    }

    /***删除已读邀请
     * @param posion 位置
     */
    public void delOldInvitation(int posion,String userId){
        // posion indexes the raw cached handled list; it lines up with getOldInvitationList only
        // when no record there had fewer than five fields.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        final String invitationListUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getOldInvitationList", params);
        List<String> oldInvitationList=(List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        oldInvitationList.remove(posion);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.getInstance().saveCache(invitationListUrl, oldInvitationList);
            }
        }).run();
    }

    /***增加已读邀请列表
     * @param invitaStr 邀请内容，以&分隔
     */
    public void addOldInvitation(String invitaStr,String userId,String type){
        // Normalizes the record to six fields before storing it: with type "t", "e1&7&Tom&a.png"
        // becomes "e1&7&Tom&a.png&加个好友呗&t", and a five-field record just gets "&t". Records with
        // six or more fields are stored unchanged, and ones with fewer than four are not added,
        // though the list is still saved.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        String oldInvitationListUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getOldInvitationList", params);
        List<String> oldInvitationList=(List<String>) CacheUtils.getInstance().loadCache(oldInvitationListUrl);
        if (oldInvitationList==null){
            oldInvitationList=new ArrayList<>();
        }
        String invitaStrs[]=invitaStr.split("&");
        if (invitaStrs.length>=4){
            if (invitaStrs.length==4){
                invitaStr+="&加个好友呗&"+type;
            }else if (invitaStrs.length==5){
                invitaStr+="&"+type;
            }
            if (oldInvitationList!=null&&oldInvitationList.size()>0){
                for (int i=0;i<oldInvitationList.size();i++){
                    String item=oldInvitationList.get(i);
                    // An existing record containing the new record's first 15 characters counts as
                    // the same invitation: the first such record is removed and the new one
                    // appended, so a repeated invitation replaces its older entry and moves to the
                    // end.
                    if (item.contains(invitaStr.substring(0,15))){
                        oldInvitationList.remove(i);
                        break;
                    }
                }
                oldInvitationList.add(invitaStr);
            }else {
                oldInvitationList.add(invitaStr);
            }
        }
        // The anonymous Runnable can only capture effectively final locals, and oldInvitationList
        // is reassigned above, so it is copied into a final variable.
        final List<String> old2InvitationList=oldInvitationList;
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.getInstance().saveCache(oldInvitationListUrl, old2InvitationList);
            }
        }).run();
    }


    Api.CustomHttpHandler customHttpHandler= new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel=(HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            } else {
                switch (requestType) {
                    case OPERFRIENDSHIP:
                        try {
                            String jsonStr = (String) object;
                            HttpSuccessModel successModel = ParseJsonUtils.getBean(jsonStr, HttpSuccessModel.class);
                            // A statu containing "success" is replaced by "添加成功", any other by
                            // "添加失败"; a reply that fails to parse or has a null statu throws and
                            // ends in the generic error from createError.
                            if (successModel.getStatu().contains("success")) {
                                successModel.setStatu("添加成功");
                                listener.onLoadComplete(successModel);
                            } else {
                                successModel.setStatu("添加失败");
                                listener.onLoadComplete(successModel);
                            }
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel
                                    .createError());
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

    //处理环信邀请结果的回调
    public interface RefuseInvitationCallBack{
        void onRefuseInvitationResult(String flag); }

    public interface AcceptInvitationCallBack{
        void onAcceptInvitationResult(String flag);
    }
}
