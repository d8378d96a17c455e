/*
 * Covers the Me tab and the screens it opens: the profile card counters and shortcuts, the
 * who-viewed-me list with paging, the about screen and the settings. Data is seeded through
 * backend calls before signing in. The local view helper records one resume view by a newly made
 * company.
 */
package com.dorsabex.nbstreet.ui.me;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.Switch;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.ui.common.CommonWebViewActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ResumeActivity;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.dorsabex.nbstreet.ui.user.ChangePasswordActivity;
import com.dorsabex.nbstreet.ui.user.LoginActivity;
import com.dorsabex.nbstreet.ui.user.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeJobTest {

    /** A company views the student's resume. */
    static String view(String studentId, String companyName) {
        // A new company is made on each call, so every view comes from a distinct viewer; the
        // paper detail request made with its userId is what the viewer counts and list pick up.
        String cid = company(newPhone(), companyName);
        post("getPaperDetailById", "paperId", studentId, "userId", cid);
        return cid;
    }

    @Test
    public void meTabShowsCardCountersAndShortcuts() {
        // One friend, one dynamic and one viewer make each counter read 1.
        String me = newPhone(), myId = student(me, "蒋一"), mateId = student(newPhone(), "沈二");
        befriend(myId, mateId);
        dynamic(myId, "今天面试");
        paper(myId, "wantJobName", "销售");
        view(myId, "看客科技");
        signIn(me);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_mineLay);
        assertEquals("蒋一", text(main, R.id.id_username_tv));
        assertEquals("浙江大学", text(main, R.id.id_userschool_tv));
        // The viewer counter is polled since it fills in after the tab opens; the others are then
        // read once.
        await(() -> "1".equals(text(main, R.id.id_num_look_tv)));
        assertEquals("1", text(main, R.id.id_num_friend_tv));
        assertEquals("1", text(main, R.id.id_num_dynamic_tv));
        assertEquals(View.GONE, main.findViewById(R.id.id_type_company_lay).getVisibility());

        click(main, R.id.id_num_look_lin);
        next(BrowserListActivity.class);
        click(main, R.id.id_myresumes_lin);
        next(ResumeActivity.class);
        click(main, R.id.id_about_lay);
        next(aboutActivity.class);
        click(main, R.id.id_rightLay);
        next(SettingActivity.class);
    }

    @Test
    public void whoViewedMeListsViewersAndAppendsNextPage() {
        String me = newPhone(), myId = student(me, "韩三");
        paper(myId, "wantJobName", "测试");
        view(myId, "最早科技");
        // Eleven viewers in all, the earliest made first; the list is newest first at ten a page,
        // so the earliest shows at index 10 after paging.
        for (int i = 0; i < 10; i++) {
            view(myId, "看客" + i);
        }
        signIn(me);
        BrowserListActivity viewers = start(BrowserListActivity.class);
        await(() -> viewers.mAdapter.getContentItemCount() == 10);
        assertEquals("看客9", viewers.mAdapter.getList().get(0).getBrowserName());
        rows(viewers.mRecyclerview, 10);
        await(() -> viewers.mAdapter.getContentItemCount() == 11);
        assertEquals("最早科技", viewers.mAdapter.getList().get(10).getBrowserName());
        // The first row opens DetailActivity with that viewer's id as beLookUserId.
        rows(viewers.mRecyclerview, 1).getChildAt(0).findViewById(R.id.root_lay).performClick();
        assertEquals(viewers.mAdapter.getList().get(0).getBrowserUid(), next(DetailActivity.class).getStringExtra("beLookUserId"));
    }

    @Test
    public void studentWithoutResumeIsToldToCreateOne() {
        // A student with no resume is refused the viewer list with the create-a-resume snack.
        signInNewStudent("杨四");
        BrowserListActivity viewers = start(BrowserListActivity.class);
        awaitSnack(viewers, "你还没有创建简历，不能查看浏览记录");
    }

    @Test
    public void aboutShowsVersionFeedbackAndCall() {
        String me = newPhone();
        student(me, "朱五");
        signIn(me);
        aboutActivity about = start(aboutActivity.class);
        assertEquals("1.0", text(about, R.id.about_version_tv));
        click(about, R.id.about_to_feedback_line);
        // The feedback URL must carry the signed-in phone right after the question mark.
        assertTrue(next(CommonWebViewActivity.class).getStringExtra("url").contains("feedback_android.html?" + me + "&"));
        click(about, R.id.about_tel);
        MaterialDialog call = dialog();
        // Picking the first item of the call dialog must start ACTION_CALL with the main_about_tel
        // number.
        call.onItemClick(call.getListView(), null, 0, 0);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + about.getString(R.string.main_about_tel), dial.getDataString());
    }

    @Test
    public void settingsKeepNotifySwitchClearCacheAndLogOut() {
        signInNewStudent("秦六");
        SettingActivity settings = start(SettingActivity.class);
        Switch notify = settings.findViewById(R.id.id_switch);
        assertTrue(notify.isChecked());
        // Re-running NbApplication.onCreate reloads enableNotify, showing the switch value was
        // stored.
        notify.setChecked(false);
        ((NbApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertFalse(NbApplication.getInstance().enableNotify);
        notify.setChecked(true);
        ((NbApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(NbApplication.getInstance().enableNotify);

        click(settings, R.id.id_clearcache_lay);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // After confirming, the cache size label must read 0Kb.
        await(() -> "0Kb".equals(text(settings, R.id.id_cachesize_tv)));
        click(settings, R.id.id_changepassword_lay);
        next(ChangePasswordActivity.class);
        click(settings, R.id.id_loginout_lay);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        next(LoginActivity.class);
        // Logging out opens LoginActivity and stores isLogin as false; the default of true makes
        // the check fail if the key was never written.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE)
                .getBoolean("isLogin", true));
    }
}
