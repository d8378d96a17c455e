/*
 * Single chat helper that stores the chat account in the default SharedPreferences, logs back in
 * at startup, and wraps the SDK's logout and contact and group fetches. onInit must run first: it
 * sets the context that every preference method and the notifier depend on. Fetches run on new
 * threads and report through the caller's callbacks on those threads. Subclasses hook
 * onContactsFetched to keep the contact names.
 */
package com.dorsabex.nbstreet.library.easemob.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

/**
 * 环信SDK的帮助类：保存聊天帐号和密码，初始化SDK，同步好友和群组，退出登录。
 * 单例，由 new DemoHXSDKHelper() 创建。
 */
public class HXSDKHelper {
    private static final String TAG = "HXSDKHelper";

    private static final String PREF_USERNAME = "username";
    private static final String PREF_PWD = "pwd";

    /**
     * Set by the constructor, so getInstance returns null until a helper is created, and the most
     * recently constructed one after that.
     */
    private static HXSDKHelper me = null;

    protected Context appContext = null;

    private HXNotifier notifier;

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    /**
     * 在Application的onCreate中调用。上次登录过且没有退出的用户，像SDK的自动登录一样重新登录聊天服务器。
     */
    public boolean onInit(Context context) {
        // Everything that reads preferences uses appContext, so none of those methods work before
        // this line has run.
        appContext = context;
        notifier = new HXNotifier(appContext);
        String username = getHXId();
        String password = getPassword();
        // Automatic login needs both values stored; logout removes the password, which stops it on
        // the next start.
        if (username != null && password != null) {
            EMChatManager.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "auto login success");
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "auto login failed: " + message);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
        // Always true; a failed automatic login is only logged.
        return true;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    private SharedPreferences preferences() {
        // The default preferences file for appContext.
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public String getHXId() {
        return preferences().getString(PREF_USERNAME, null);
    }

    public void setHXId(String hxId) {
        // apply writes asynchronously, but the in-memory value is visible to the next get at once.
        preferences().edit().putString(PREF_USERNAME, hxId).apply();
    }

    public String getPassword() {
        return preferences().getString(PREF_PWD, null);
    }

    public void setPassword(String password) {
        // Passing null makes putString remove the key, so getPassword returns null again.
        preferences().edit().putString(PREF_PWD, password).apply();
    }

    /**
     * 退出聊天服务器；成功后清掉密码，下次启动不再自动登录
     */
    public void logout(final EMCallBack callback) {
        EMChatManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Only the password is removed; the username stays stored.
                setPassword(null);
                // Uses the notifier created in onInit, so logout needs onInit to have run.
                notifier.reset();
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the password is kept, so the next start still logs in automatically.
                callback.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    /**
     * 这里没有等待好友同步结果的监听者，无事可做
     */
    public void notifyContactsSyncListener(boolean success) {
    }

    /**
     * UI已经初始化完毕、注册了listener，通知SDK可以发送事件了
     */
    public void notifyForRecevingEvents() {
        // Should be called only after the UI has registered its listeners, or events may arrive
        // with nobody listening.
        EMChat.getInstance().setAppInited();
    }

    /**
     * 从服务器取好友的用户名列表
     */
    public void asyncFetchContactsFromServer(final EMValueCallBack<List<String>> callback) {
        // A new plain thread each call, so the callback runs on that background thread, not the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> usernames = EMContactManager.getInstance().getContactUserNames();
                    // The hook runs before the callback, so a subclass has stored the names by the
                    // time the caller hears of success.
                    onContactsFetched(usernames);
                    callback.onSuccess(usernames);
                } catch (EaseMobException e) {
                    // On error the hook is skipped, so any contact data a subclass kept from
                    // before stays as it was.
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 好友列表取到后调用，子类可以保存
     */
    protected void onContactsFetched(List<String> usernames) {
    }

    /**
     * 从服务器取群组列表
     */
    public void asyncFetchGroupsFromServer(final EMCallBack callback) {
        // A new plain thread each call; the callback runs on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroupManager.getInstance().getGroupsFromServer();
                    // Success carries no data here; callers hear only whether the fetch threw.
                    callback.onSuccess();
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            }
        }).start();
    }
}
