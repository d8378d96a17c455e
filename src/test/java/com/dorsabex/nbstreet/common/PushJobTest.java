/*
 * Drives push notifications by broadcasting intents that carry push extras, then checks what the
 * receiving code does. A received notification updates flags in the NBSTREET_SP preferences. A
 * multi-device-login push signs out and shows a prompt whose negative button finishes the open
 * screens. An opened notification starts the screen that matches the "type" field of its JSON. The
 * push helper idles the main looper after each broadcast so that every assertion sees the
 * receiver's effects.
 */
package com.dorsabex.nbstreet.common;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.common.CommonWebViewActivity;
import com.dorsabex.nbstreet.ui.discover.DiscoverThreadDetailActivity;
import com.dorsabex.nbstreet.ui.discover.DiscoverTopicDetailActivity;
import com.dorsabex.nbstreet.ui.home.JobDetailActivity;
import com.dorsabex.nbstreet.ui.index.IndexActivity;
import com.dorsabex.nbstreet.ui.index.LeaderActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComResumeDetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DynamicDetailActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * Opened on the test application so the test reads and writes the same preferences file as the
     * code under test.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE);

    /**
     * Every push carries the same title and alert extras; only the action and the JSON extras
     * string vary between calls.
     */
    private static void push(String action, String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "下线通知").putExtra(JPushInterface.EXTRA_ALERT, "帐号在另一台设备登录"));
        // Broadcast receivers run on the main looper, so without this idle the asserts that follow
        // would run before the intent is handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receivedPushUpdatesStateAndMultiDeviceLoginLogsOut() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"dynamicComment\",\"dynamicId\":\"5\"}");
        assertTrue(sp.getBoolean("hasnewdynamic", false));

        // commit writes synchronously, so the flag is set before the push; the default of true in
        // the next read means false can only come from the receiver.
        sp.edit().putBoolean("isLogin", true).commit();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"multiDeviceLogin\"}");
        assertFalse(sp.getBoolean("isLogin", true));
        // The prompt is its own activity. Its intent is captured here and started by hand,
        // alongside a LeaderActivity, so the test can check that both get finished.
        Intent shown = next(TransparentActivity.class);
        LeaderActivity other = start(LeaderActivity.class);
        TransparentActivity t = start(TransparentActivity.class, shown);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("帐号在另一台设备登录", ((TextView) d.getContentView()).getText().toString());
        // The negative button must finish the prompt and the other open screen; the idle lets the
        // finishing run.
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(t.isFinishing() && other.isFinishing());
    }

    @Test
    public void openedNotificationOpensTheScreenOfItsType() {
        // Each row pairs a push type with the id key it carries and the screen it must open; the
        // loop checks that id "9" reaches that screen under the same key.
        Object[][] cases = {
                {"dynamicComment", "dynamicId", DynamicDetailActivity.class},
                {"topicThreadComment", "topicthreadId", DiscoverThreadDetailActivity.class},
                {"topic", "topicId", DiscoverTopicDetailActivity.class},
                {"paper", "paperId", ComResumeDetailActivity.class},
                {"job", "jobId", JobDetailActivity.class}};
        for (Object[] c : cases) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"" + c[0] + "\",\"" + c[1] + "\":\"9\"}");
            assertEquals("9", next((Class<?>) c[2]).getStringExtra((String) c[1]));
        }
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"newDeliver\"}");
        assertEquals(1000, next(ComCareerActivity.class).getIntExtra("type", 0));
        // The activity id is appended to the link constant, so id 3 gives a URL starting with
        // DISCOVERRECYACT + "3&".
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"active\",\"activeId\":\"3\"}");
        Intent web = next(CommonWebViewActivity.class);
        assertTrue(web.getStringExtra("url").startsWith(Api.Link.DISCOVERRECYACT + "3&"));
        // A push with no type falls back to the index screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}");
        next(IndexActivity.class);

        // Starting the web view from the captured intent checks that it shows the title and loads
        // exactly the URL it was given.
        CommonWebViewActivity page = start(CommonWebViewActivity.class, web);
        assertEquals("活动详情", ((TextView) page.findViewById(R.id.id_title)).getText().toString());
        assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }
}
