/*
 * Loads another user's profile, sets a remark label on a friend and sends friend-removal requests
 * through Api, and separately adds or removes contacts in the Easemob chat SDK. The three HTTP
 * methods each store their kind in requestType and share customHttpHandler. When a reply arrives,
 * that handler reads requestType to choose how to parse it, then hands a UserDetailUiModel, an
 * HttpSuccessModel with a fixed status text, or an HttpErrorModel to the ILoadPVListener. The
 * Easemob methods instead check the friend and invite lists held in NbApplication and report
 * through their own callback interfaces, some at once and some from a new thread.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.http.UserDetailHttpModel;
import com.dorsabex.nbstreet.model.ui.UserDetailUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailPresenter {
    /**
     * Receives every result of the three HTTP requests, whether a success model or an
     * HttpErrorModel.
     */
    ILoadPVListener listener;
    /**
     * Request kinds stored in requestType; the handler's switch has one case for each of the
     * three.
     */
    final int USERSETAIL = 1;
    final int OPERFRIENDSHIP = 2;
    final int ADDFRIENDLABLELNAME = 3;
    /**
     * Each HTTP method writes this just before sending, and the handler reads it only when the
     * reply arrives, so a reply is interpreted by whichever kind was stored last.
     */
    int requestType = USERSETAIL;
    String userDetailUrl;
    /**
     * ISFRIEND, ISINVITATION, INTERNETERROR and INVITATIONOK are the codes addFriend passes to
     * AddFriendCallBack.
     */
    static final int ISFRIEND = 1;
    static final int ISYOURSELF = 2;
    static final int ISINVITATION = 3;
    static final int INTERNETERROR = 4;
    static final int INVITATIONOK = 5;
    /**
     * A network failure and an error reply are both forwarded unchanged as HttpErrorModel; only a
     * non-error reply reaches the switch on requestType.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) object;
                listener.onLoadComplete(errorModel);
            } else {
                switch (requestType) {
                    case USERSETAIL:
                        try {
                            // The reply must be a JSON String. A ClassCastException, a parse
                            // failure or any exception from toUiModel is caught below and reported
                            // as the generic HttpErrorModel.createError() instead.
                            String jsonString = (String) object;
                            UserDetailHttpModel userDetail = ParseJsonUtils.getBean(jsonString, UserDetailHttpModel.class);
                            UserDetailUiModel userDetailUi = UserDetailHttpModel.toUiModel(userDetail);
                            listener.onLoadComplete(userDetailUi);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case OPERFRIENDSHIP:
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel successModel = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            // This is a substring test, so any status containing "success" counts.
                            // A null status throws NullPointerException, which the catch turns
                            // into a generic error. Otherwise the server's status is replaced by a
                            // fixed deletion success or failure text.
                            if (successModel.getStatu().contains("success")) {
                                successModel.setStatu("删除好友成功");
                            } else {
                                successModel.setStatu("删除好友失败");
                            }
                            listener.onLoadComplete(successModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ADDFRIENDLABLELNAME:
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel httpSuccessModel = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            // Same success test as above; the status is overwritten with a fixed
                            // remark success or failure text before the model is passed on.
                            if (httpSuccessModel.getStatu().contains("success")) {
                                httpSuccessModel.setStatu("添加备注成功");
                            } else {
                                httpSuccessModel.setStatu("添加备注失败");
                            }
                            listener.onLoadComplete(httpSuccessModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }
        }
    };

    public DetailPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    /**
     * The reply reaches the listener as a UserDetailUiModel, or as an HttpErrorModel if the
     * request or the parsing fails.
     */
    public void getUserDetail(Context context, String userId, String beLookUserId) {
        requestType = USERSETAIL;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("beLookUserId", beLookUserId);
        Api.getInstance(context).getData("http://app.streetapi.example/api/getPeopleDetailByUid.jsonp", params, customHttpHandler);
    }

    public void addFriendLabelName(Context context, String fromUid, String toUid, String label) {
        // The reply comes back as an HttpSuccessModel whose status is a remark success or failure
        // text.
        requestType = ADDFRIENDLABLELNAME;
        Map<String, Object> params = new HashMap<>();
        params.put("fromUid", fromUid);
        params.put("toUid", toUid);
        params.put("label", label);
        Api.getInstance(context).getData("http://app.streetapi.example/api/addFriendLabelName.jsonp", params, customHttpHandler);
    }

    public void delFriend(Context context, String fromUid, String toUid, String statu) {
        // statu is sent unchanged; the reply is handled by the OPERFRIENDSHIP case of the handler.
        requestType = OPERFRIENDSHIP;
        Map<String, Object> params = new HashMap<>();
        params.put("fromUid", fromUid);
        params.put("toUid", toUid);
        params.put("statu", statu);
        Api.getInstance(context).getData("http://app.streetapi.example/api/operFriendship.jsonp", params, customHttpHandler);
    }

    //删除环信好友
    public void delEasemobFriend(final String easemobId, final DelFriendCallBack listen) {
        // This is the list object held by NbApplication itself, so the removal below changes it
        // for every other reader too.
        final List<String> easemobFriends = NbApplication.getInstance().friendEasemobName;
        // If the list is null or empty, or lacks the id, there is no local entry to delete, and
        // success is reported at once on the caller's thread.
        if (easemobFriends != null && easemobFriends.size() > 0) {
            if (easemobFriends.contains(easemobId)) {
                // deleteContact runs on a new thread. The local entry is removed only after
                // deleteContact returns without an exception, and listen is called on that
                // background thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            EMContactManager.getInstance().deleteContact(easemobId);
                            easemobFriends.remove(easemobId);
                            // Assigning the same list back leaves the field pointing at the list
                            // already changed above.
                            NbApplication.getInstance().friendEasemobName = easemobFriends;
                            listen.onDelFriendResult(true);
                        } catch (Exception e) {
                            listen.onDelFriendResult(false);
                        }
                    }
                }).start();
            } else {
                listen.onDelFriendResult(true);
            }
        } else {
            listen.onDelFriendResult(true);
        }
    }

    //com.easelmob 发送加好友处理
    public void addFriend(final String userId, final String easemobId, final String nickName, final String pic, final String reason, final AddFriendCallBack callBack) {
        final List<String> easemobFriends = NbApplication.getInstance().friendEasemobName;
        final List<String> earrorInvite = NbApplication.getInstance().inviteEasemobName;
        // The checks run in this order: an existing friend first, then a pending invitation from
        // that id, and only otherwise a new friend request.
        if (easemobFriends != null && easemobFriends.size() > 0 && easemobFriends.contains(easemobId)) {
            new Thread(new Runnable() {
                public void run() {
                    // An existing friend is left as is and only reported as ISFRIEND.
                    callBack.onAddFriendResult(ISFRIEND);
                }
            }).start();
        } else if (earrorInvite != null && earrorInvite.size() > 0 && earrorInvite.contains(easemobId)) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // An id still listed in inviteEasemobName has its invitation refused
                        // through the SDK and is reported as ISINVITATION; any exception becomes
                        // INTERNETERROR.
                        EMChatManager.getInstance().refuseInvitation(easemobId);
                        callBack.onAddFriendResult(ISINVITATION);
                    } catch (Exception e) {
                        callBack.onAddFriendResult(INTERNETERROR);
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // The request text packs the caller's details with fixed separators. For
                        // example, userId "42", nickName "Li", pic "p.jpg" and reason "hi" give
                        // "42&Li$p.jpg*hi". A null or empty reason is replaced by the default
                        // greeting after the "*".
                        String addReasonText = userId + "&" + nickName + "$" + pic;
                        if (TextUtils.isEmpty(reason)) {
                            addReasonText = addReasonText + "*" + "加个好友呗";
                        } else {
                            addReasonText = addReasonText + "*" + reason;
                        }
                        EMContactManager.getInstance().addContact(easemobId, addReasonText);
                        // INVITATIONOK means only that addContact returned without an exception.
                        callBack.onAddFriendResult(INVITATIONOK);
                    } catch (Exception e) {
                        callBack.onAddFriendResult(INTERNETERROR);
                    }
                }
            }).start();
        }
    }

    /**
     * Every branch of addFriend calls this from a background thread, never on the caller's thread.
     */
    public interface AddFriendCallBack {
        void onAddFriendResult(int resultCode);
    }

    /**
     * isOk is true when there was no local entry to delete or when deleteContact succeeded, and
     * false when it threw.
     */
    public interface DelFriendCallBack {
        void onDelFriendResult(boolean isOk);
    }
}
