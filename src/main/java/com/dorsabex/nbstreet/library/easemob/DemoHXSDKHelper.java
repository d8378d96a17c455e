/*
 * The app's chat helper subclass keeps the chat friends as a map from username to User. It fills
 * the map when the base class finishes fetching contact names and clears it on logout.
 */
package com.dorsabex.nbstreet.library.easemob;

import com.dorsabex.nbstreet.library.easemob.controller.HXSDKHelper;
import com.dorsabex.nbstreet.library.easemob.domain.User;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本应用的环信帮助类：在HXSDKHelper之上保存环信好友列表。
 */
public class DemoHXSDKHelper extends HXSDKHelper {

    /**
     * 环信好友，key为环信用户名
     */
    private Map<String, User> contactList;

    public static DemoHXSDKHelper getInstance() {
        // The cast works only when the single instance was created as a DemoHXSDKHelper.
        return (DemoHXSDKHelper) HXSDKHelper.getInstance();
    }

    /**
     * 应用服务器给的好友资料；这里没有谁读它，不必保存
     */
    public void setFriend(FriendUiModel friend) {
    }

    public Map<String, User> getContactList() {
        // null before the first successful fetch and after logout.
        return contactList;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    @Override
    protected void onContactsFetched(List<String> usernames) {
        // The new map is built on the fetch thread, then swapped in whole, so readers see either
        // the old map or the new one.
        Map<String, User> users = new HashMap<>();
        for (String username : usernames) {
            users.put(username, new User(username));
        }
        setContactList(users);
    }

    @Override
    public void logout(EMCallBack callback) {
        // Cleared before the server logout is attempted, so the list is gone even when logout
        // fails.
        setContactList(null);
        super.logout(callback);
    }
}
