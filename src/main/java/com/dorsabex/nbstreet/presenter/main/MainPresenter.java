/*
 * Builds the side-menu entries, loads the friend list and keeps a per-user list of invitation
 * strings in the local cache, reporting results through ILoadPVListener. The constructor reads the
 * logged-in user from the cache and counts the invitations already cached for that user, stored
 * under a key made from the invitation-list URL plus the userId. updataInvitation and
 * delInvitation edit that cached list and write it back through saveInvitation, which also
 * refreshes the unread count. getFriend sends a request whose response customHttpHandler parses
 * into friendUiModel, which getMessageName then searches.
 */
package com.dorsabex.nbstreet.presenter.main;

import android.content.Context;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.InvitationUiModel;
import com.dorsabex.nbstreet.model.ui.MenuUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter {
    /**
     * Request type for the friend-list call, and the only value requestType takes in this class.
     */
    final int FRIENDLIST = 1;

    ILoadPVListener listener;
    int requestType = FRIENDLIST;

    /**
     * Logged-in user read from the cache at construction; its userId keys the unread count and the
     * cached friend list.
     */
    private UserUiModel user;
    private FriendUiModel friendUiModel;
    /**
     * Size of the cached invitation list; it stays zero when nothing is cached for the user.
     */
    private int unReadInvitation = 0;
    public MainPresenter(ILoadPVListener listener) {
        this.listener = listener;
        // A user must be cached under NbApplication.USER_URL, since user.userId is read on the
        // next lines.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", user.userId);
        // The cache key is the invitation-list URL with userId appended by castMap2Url, so each
        // user has a separate list; the invitation methods below rebuild the same key.
        String invitationListUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getInvitationList", params);
        List<String> curInvitationList = (List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        if (curInvitationList != null && curInvitationList.size() > 0){
            unReadInvitation = curInvitationList.size();
        }
    }

    /**
     * 获取菜单列表
     * @param context 用于读取资源的context
     * @return 菜单列表
     */
    public List<MenuUiModel> getMenuList(Context context, UserUiModel user) {
        List<MenuUiModel> list = new ArrayList<>();
        // A null user yields an empty list; otherwise the list always holds five entries in this
        // order: role, job, loved jobs, friends, dynamic.
        if (user != null) {
            // If userType matches neither the student nor the company string, this blank
            // MenuUiModel stays as the first entry.
            MenuUiModel role = new MenuUiModel();
            if (user.userType.equals(context.getResources().getString(R.string.user_type_student))) {
                role = new MenuUiModel(R.drawable.leftmenu_myword, getStr(context, R.string.leftmenu_myword), null, 0);
            } else if (user.userType.equals(context.getResources().getString(R.string.user_type_company))) {
                role = new MenuUiModel(R.drawable.leftmenu_release, getStr(context, R.string.leftmenu_release), null, 0);
            }
            MenuUiModel job = new MenuUiModel(R.drawable.leftmenu_job, getStr(context, R.string.leftmenu_job), null, 0);
            MenuUiModel loveJob = new MenuUiModel(R.drawable.leftmenu_love, getStr(context, R.string.leftmenu_love), null, 0);
            MenuUiModel friend = new MenuUiModel(R.drawable.leftmenu_friends, getStr(context, R.string.leftmenu_friends), null, 0);
            MenuUiModel dynamic = new MenuUiModel(R.drawable.leftmenu_dynamic, getStr(context, R.string.leftmenu_dynamic), null, 0);
            list.add(role);
            list.add(job);
            list.add(loveJob);
            list.add(friend);
            list.add(dynamic);
        }
        return list;
    }

    private String getStr(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * 获取好友列表
     */
    public void getFriend(Context context, String userId) {
        // Set before the request so the shared handler parses the response as a friend list.
        requestType = FRIENDLIST;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        Api.getInstance(context).getData("http://app.campus.example/api/getFriendsList.jsonp", params, customHttpHandler);
    }

    /**
     * Maps a chat user name to a display name by reading friendUiModel, which is assigned only
     * when a friend-list response succeeds, so getFriend must have completed first. Companies are
     * searched before students, and with no match the name comes back unchanged.
     */
    public String getMessageName(String name) {
        for (FriendUiModel.CompanyFriendsEntity e : friendUiModel.getCompanyFriends()) {
            if (e.getCompanyEasemobUserName().equals(name)) {
                return e.getCompanyName();
            }
        }
        for (FriendUiModel.StudentFriendsEntity e : friendUiModel.getStudentFriends()) {
            if (e.getUserEasemobUserName().equals(name)) {
                // A student's label name wins; the true name is used only when the label is null.
                return e.getUserLabelName() == null ? e.getUserTrueName() : e.getUserLabelName();
            }
        }
        return name;
    }

    /**
     * Returns false and leaves the cache untouched when the invitation is already listed;
     * otherwise appends it, saves and returns true. A missing or empty list starts fresh, e.g. no
     * cache plus "a" saves ["a"] and returns true.
     */
    public boolean updataInvitation(String invitation, String userId) {
        boolean b = true;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        String invitationListUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getInvitationList", params);
        List<String> curInvitationList = (List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        if (curInvitationList != null && curInvitationList.size() > 0) {
            // Only an entry equal to the invitation string counts as a match.
            if (curInvitationList.contains(invitation)) {
                b = false;
            } else {
                curInvitationList.add(invitation);
                saveInvitation(invitationListUrl, curInvitationList);
            }
        } else {
            List<String> newInvitationList = new ArrayList<String>();
            newInvitationList.add(invitation);
            saveInvitation(invitationListUrl, newInvitationList);
        }
        return b;
    }

    /**
     * Returns true only when the invitation was found and removed; List.remove drops just the
     * first equal entry, so a duplicate would remain. A missing or empty list returns false
     * without saving.
     */
    public boolean delInvitation(String invitation, String userId) {
        boolean b = false;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        String invitationListUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getInvitationList", params);
        List<String> curInvitationList = (List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        if (curInvitationList != null && curInvitationList.size() > 0) {
            if (curInvitationList.remove(invitation)) {
                b = true;
                saveInvitation(invitationListUrl, curInvitationList);
            }
        }
        return b;
    }

    /**
     * Updates unReadInvitation to the new size before writing. Because run() rather than start()
     * is called, the Runnable executes on the calling thread and the cache is written before this
     * method returns.
     */
    private void saveInvitation(final String invitationListUrl, final List<String> curInvitationList) {
        unReadInvitation = curInvitationList.size();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.getInstance().saveCache(invitationListUrl, curInvitationList);
            }
        }).run();
    }

    /**
     * Re-reads the cached list for the constructor's user instead of trusting the field, so it
     * reflects lists saved under that user's key; a missing or empty list gives 0.
     */
    public int getUnreadInvitationSize() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", user.userId);
        String invitationListUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getInvitationList", params);
        List<String> curInvitationList = (List<String>) CacheUtils.getInstance().loadCache(invitationListUrl);
        if (curInvitationList != null && curInvitationList.size() > 0) {
            unReadInvitation = curInvitationList.size();
        } else {
            unReadInvitation = 0;
        }
        return unReadInvitation;
    }

    private void save(final String invitationListUrl, final List<InvitationUiModel> curInvitationList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.getInstance().saveCache(invitationListUrl, curInvitationList);
            }
        }).run();
    }

    /**
     * 接口请求回调
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(final HttpErrorModel model) {
            // A failed friend-list request makes no listener callback.
            switch (requestType) {
                case FRIENDLIST:
                    break;
            }
        }

        @Override
        public void onSuccess(final Object object) {
            // An HttpErrorModel passed to onSuccess ends handling with no listener callback.
            if (object instanceof HttpErrorModel) {
                return;
            }
            switch (requestType) {
                case FRIENDLIST:
                    // Any exception while parsing or caching is caught and dropped, so
                    // onLoadComplete is called only when every step succeeds.
                    try {
                        friendUiModel = ParseJsonUtils.getBean((String) object, FriendUiModel.class);
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("userId", user.userId);
                        // The friend list is cached under the friend-list URL plus the logged-in
                        // user's id, not the userId given to getFriend.
                        String approveListUrl = ParamsUtils.castMap2Url("http://app.campus.example/api/getFriendsList.jsonp", params);
                        CacheUtils.getInstance().saveCache(approveListUrl, friendUiModel);
                        listener.onLoadComplete(friendUiModel);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
