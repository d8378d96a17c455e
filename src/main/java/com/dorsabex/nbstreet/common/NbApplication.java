/*
 * Process-wide Application that sets up shared state at startup and exposes it statically.
 * onCreate derives cache keys from the package name, then initialises the disk cache, the dialog
 * theme, a persisted device token and the video SDK. It then reads the notification switch from
 * the cache and starts the chat helper. A lifecycle callback keeps mList in step with live
 * activities so exit() can finish them all, and the account and contact methods all delegate to
 * the single static hxSDKHelper.
 */
package com.dorsabex.nbstreet.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.easemob.EMCallBack;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.MD5Utils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.library.easemob.DemoHXSDKHelper;
import com.dorsabex.nbstreet.library.easemob.domain.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NbApplication extends MultiDexApplication {

    private static NbApplication instance;
    public static final int PAGESIZE = 10;

    public final static String PACKAGE = "com.dorsabex.nbstreet";
    /**
     * Name of the SharedPreferences file that initToken and freshToken read and write the "token"
     * entry in.
     */
    public final static String SPNAME = "NBSTREET_SP";

    public static final String ISLOGIN = "isLogin";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String USETIME = "usetime";
    public static final String QUSTION = "qustion";
    public static final String HASNEWDYNAMIC = "hasnewdynamic";
    public static final String MESSAGEREFRESH = "messageRefresh";
    public static final String NOTICEREFRESH = "noticeRefresh";
    public static final String CONTACTREFRESH = "conyactRefresh";
    public static final String CONTACTSYNCTIME = "contactsynctime";

    /**
     * Filled in by onCreate from getPackageName(); for a package named com.dorsabex.nbstreet this
     * becomes "com.dorsabex.nbstreet/user". MSSAGE_SWITCH_URL is used below as a CacheUtils key.
     */
    public static String USER_URL;
    public static String GROUPMERNER_URL;
    public static String MSSAGE_SWITCH_URL;
    public static String TOKEN;
    public static Context applicationContext;
    /**
     * Created when the class loads, so it exists before onCreate, but onInit is only called from
     * onCreate.
     */
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
    public List<String> inviteEasemobName = new ArrayList<>();
    public List<String> friendEasemobName = new ArrayList<>();
    public boolean isFriendSync = false;
    public String phoneContactStrs = "";
    public int unReadInvitation = 0;

    public boolean enableNotify = true;

    /**
     * Activities currently alive, in creation order; added in onActivityCreated and removed in
     * onActivityDestroyed.
     */
    public List<Activity> mList = new LinkedList<Activity>();

    public List<Activity> getActivityList() {
        return mList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        USER_URL = getPackageName() + "/user";
        MSSAGE_SWITCH_URL = getPackageName() + "/message_switch";
        GROUPMERNER_URL = getPackageName() + "/groupmerber";

        // The cache must be initialised before the loadCache call below reads the notification
        // switch.
        CacheUtils.getInstance().init(CacheUtils.CacheMode.CACHE_MAX
                , Utils.getMemeoryPath("Android/data/cacheData"));
        initMDDialog();
        initToken();
        initQupai();

        // Assigned after the init helpers have run; getInstance() returns null until this line
        // runs.
        applicationContext = this;
        instance = this;
        // Only the presence of a cached entry is checked, not its contents. No entry means open,
        // so enableNotify is true; any entry means close, so it is false.
        SwitchStatu switchStatu = CacheUtils.getInstance().loadCache(MSSAGE_SWITCH_URL) == null ?
                SwitchStatu.open : SwitchStatu.close;
        enableNotify = switchStatu == SwitchStatu.open;

        // Runs after applicationContext is set, since that field is what it receives.
        hxSDKHelper.onInit(applicationContext);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mList.remove(activity);
            }
        });
    }

    /**
     * Initialises the Alibaba SDK asynchronously with debug output on. The video recorder is
     * configured only in onSuccess, so it may not be ready when onCreate returns, and on failure
     * only a log line is written.
     */
    private void initQupai() {
        AlibabaSDK.turnOnDebug();
        AlibabaSDK.asyncInit(this, new InitResultCallback() {
            @Override
            public void onSuccess() {
                Log.i("Alibaba", "Alibaba init success");

                QupaiService qupaiService = AlibabaSDK.getService(QupaiService.class);

                // Recording settings: output limited to 120 by setOutputDurationLimit, bitrate
                // 1,500,000, no importer, the editor page enabled and a watermark image read from
                // the assets folder.
                VideoSessionCreateInfo info = new VideoSessionCreateInfo.Builder()
                        .setOutputDurationLimit(120)
                        .setOutputVideoBitrate(1500000)
                        .setHasImporter(false)
                        .setWaterMarkPath("assets://Qupai/watermark/tcj_logo.png")
                        .setWaterMarkPosition(1)
                        .setHasEditorPage(true)
                        .build();

                // When the service lookup returns null, the recorder and music list are left
                // unset.
                if (qupaiService != null) {
                    qupaiService.initRecord(info);

                    // Ten background tracks are registered with indexes 0 to 9, each title paired
                    // with an asset path of the same name.
                    qupaiService.addMusic(0, "chuangfeng", "assets://Qupai/music/chuangfeng");
                    qupaiService.addMusic(1, "Early days", "assets://Qupai/music/Early days");
                    qupaiService.addMusic(2, "Fly love", "assets://Qupai/music/Fly love");
                    qupaiService.addMusic(3, "High high", "assets://Qupai/music/High high");
                    qupaiService.addMusic(4, "Missing You", "assets://Qupai/music/Missing You");
                    qupaiService.addMusic(5, "Morning", "assets://Qupai/music/Morning");
                    qupaiService.addMusic(6, "motianlun", "assets://Qupai/music/motianlun");
                    qupaiService.addMusic(7, "Queen", "assets://Qupai/music/Queen");
                    qupaiService.addMusic(8, "Rabbit", "assets://Qupai/music/Rabbit");
                    qupaiService.addMusic(9, "Theory", "assets://Qupai/music/Theory");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("Alibaba", "Alibaba init failure");
            }
        });
    }

    /**
     * Calls finish() on each tracked activity, skipping null entries; any exception is printed and
     * ends the loop early.
     */
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************************************************************************
     * 初始化Material Dialog默认主题
     */
    private void initMDDialog() {
        // Sets the library-wide defaults for the positive and negative button colours and the
        // widget colour from app colour resources.
        ThemeSingleton.get().positiveColor = getResources().getColorStateList(R.color.theme_color);
        ThemeSingleton.get().negativeColor = getResources().getColorStateList(R.color.textcolor_a0a0a0);
        ThemeSingleton.get().widgetColor = getResources().getColor(R.color.theme_color);
    }

    /************************************************************************************************************
     * 读取已保存的token，没有则生成并保存
     */
    private void initToken() {
        // Reuses the token stored under "token" in SPNAME. Only when that entry is missing is a
        // new one built, as the MD5 of the phone model info, the current time in milliseconds and
        // the suffix "android". It is then saved with apply(), which writes asynchronously.
        SharedPreferences sp = getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        String tokenSave = sp.getString("token", null);
        if (tokenSave != null) {
            TOKEN = tokenSave;
        } else {
            TOKEN = MD5Utils.encryptMD5(Utils.getPhoneModelInfo() + String.valueOf(System.currentTimeMillis()) + "android");
            editor.putString("token", TOKEN);
            editor.apply();
        }
    }

    /**
     * Always builds a new token the same way as initToken and overwrites both TOKEN and the stored
     * value, so the previous token is not kept.
     */
    public void freshToken() {
        SharedPreferences sp = getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        TOKEN = MD5Utils.encryptMD5(Utils.getPhoneModelInfo() + String.valueOf(System.currentTimeMillis()) + "android");
        editor.putString("token", TOKEN);
        editor.apply();
    }

    /**
     * Returns null until onCreate has assigned instance.
     */
    public static NbApplication getInstance() {
        return instance;
    }

    /**
     * 获取内存中好友user list
     */
    public Map<String, User> getContactList() {
        // The contact and account accessors below keep no state here; each passes straight to the
        // shared hxSDKHelper.
        return hxSDKHelper.getContactList();
    }

    /**
     * 设置好友user list到内存中
     */
    public void setContactList(Map<String, User> contactList) {
        hxSDKHelper.setContactList(contactList);
    }

    /**
     * 获取当前登陆用户名
     */
    public String getUserName() {
        return hxSDKHelper.getHXId();
    }

    /**
     * 获取密码
     */
    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    /**
     * 设置用户名
     */
    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    /**
     * 设置密码
     */
    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }

    /**
     * 退出登录
     */
    public void logout(final EMCallBack emCallBack) {
        // The callback is handed to hxSDKHelper unchanged; this class adds nothing on completion.
        hxSDKHelper.logout(emCallBack);
    }

    /**
     * Two states for the message-notification switch; onCreate maps them to enableNotify.
     */
    enum SwitchStatu implements Serializable {
        open, close;
    }
}
