// Stand-in for the JPush Android SDK (cn.jpush.android.api), which no registry serves (its native
// push service can't run here). Plain stand-in: alias and tags are kept in the process and
// answered back with code 0; the intent action and extra names the app's receiver reads.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;
    private static Set<String> tags;

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        answer(callback);
    }

    public static void setTags(Context context, Set<String> newTags, final TagAliasCallback callback) {
        tags = newTags;
        answer(callback);
    }

    /** The stand-in shows no push notifications, so there are none to clear. */
    public static void clearAllNotifications(Context context) {
    }

    private static void answer(final TagAliasCallback callback) {
        final String currentAlias = alias;
        final Set<String> currentTags = tags;
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, currentAlias, currentTags));
    }
}
