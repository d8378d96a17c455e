/*
 * Exercises the main screen and what it leads to. One test follows the student drawer and friends
 * list after starting from IndexActivity, and the friend-request badge raised through the chat
 * SDK. Others cover the update offered on start and from the about screen, and the search screen.
 * The two start-up update tests differ only in whether the package manager returns archive info
 * for the downloaded file, and that decides whether the install VIEW intent is started. The search
 * test seeds twelve jobs under a unique keyword to check paging, the salary sort and the search
 * history.
 */
package com.dorsabex.nbstreet.ui.main;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.home.JobDetailActivity;
import com.dorsabex.nbstreet.ui.index.IndexActivity;
import com.dorsabex.nbstreet.ui.me.aboutActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.liangfeizc.flowlayout.FlowLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Test
    public void startOpensMainWithStudentDrawerFriendsAndBadge() throws Exception {
        // Three fresh phones: the signed-in student, a friend, and an inviter who only sends a
        // contact request.
        String me = newPhone(), mate = newPhone(), inviter = newPhone();
        String myId = student(me, "张三"), mateId = student(mate, "李四");
        befriend(myId, mateId);
        signIn(me);
        start(IndexActivity.class);
        // Starting IndexActivity with a signed-in user must lead on to MainActivity.
        MainActivity main = open(MainActivity.class);

        assertEquals("张三", text(main, R.id.id_userName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_type_studet_lay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_type_company_lay).getVisibility());
        assertEquals("大学", text(main, R.id.id_findText));
        click(main, R.id.id_myresumes_lin);
        next(com.dorsabex.nbstreet.ui.leftmenu.ResumeActivity.class);
        // MainActivity.friend is static and filled after start, so it is polled until the friend
        // list arrives.
        await(() -> MainActivity.friend != null && !MainActivity.friend.getStudentFriends().isEmpty());
        assertEquals("李四", MainActivity.friend.getStudentFriends().get(0).getUserTrueName());

        // The contact request is sent while logged in to chat as the inviter; logging back in as
        // me then raises the unread badge to 1.
        EMChatManager.getInstance().login(inviter, "secret1", NO_CALLBACK);
        EMContactManager.getInstance().addContact(me, "99&王五$pic*加个好友呗");
        EMChatManager.getInstance().login(me, "secret1", NO_CALLBACK);
        await(() -> main.findViewById(R.id.id_message_number).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.id_message_number));

        // The tab buttons change the title and the shown fragment; MINE is that tab's index into
        // mFragments.
        click(main, R.id.id_mineLay);
        assertEquals("我的", text(main, R.id.id_title));
        assertTrue(main.mFragments[MainActivity.MINE].isVisible());
        click(main, R.id.id_homeLay);
        assertEquals("天才街", text(main, R.id.id_title));
    }

    /** The update dialog of the given title, once shown. */
    static MaterialDialog dialog(String title) {
        // Polled because the dialog appears some time after the screen starts; all three checks
        // read the latest dialog, so an earlier dialog with another title does not match.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOnStartIsDownloadedAndInstalled() {
        // The download directory is made first, since the update is saved under download/ on
        // external storage.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        // the package served is this app, signed as the installed one
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The installed package gets a signature, and the same PackageInfo is returned for the
        // archive path, so both report the same signatures.
        installed.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(pm).setPackageArchiveInfo(new File(Environment.getExternalStorageDirectory(), "download/天才街2.apk").getAbsolutePath(), installed);
        signInNewStudent("孙七");
        MainActivity main = start(MainActivity.class);
        MaterialDialog offer = dialog("检测到新的版本更新");
        // The offer's content must start with the newer version 1.1.
        assertTrue(offer.getContentView().getText().toString().startsWith("版本:1.1"));
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        // The download finishes after the click, so the test waits for a VIEW intent whose data is
        // the saved APK file.
        await(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        File apk = new File(shadowOf(main).getNextStartedActivity().getData().getPath());
        assertEquals("天才街2.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void updateNotSignedLikeThisAppIsNotInstalled() {
        // No archive info is registered here, and the test expects the download-failed snack with
        // no activity started.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        signInNewStudent("钱六");
        MainActivity main = start(MainActivity.class);
        dialog("检测到新的版本更新").getActionButton(DialogAction.POSITIVE).performClick();
        awaitSnack(main, "下载失败");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sameVersionOffersNothingFromAbout() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // With the installed versionCode raised to 2, the about screen must report that the app is
        // up to date.
        info.versionCode = 2;
        signInNewStudent("周八");
        aboutActivity about = start(aboutActivity.class);
        click(about, R.id.about_to_update_line);
        awaitSnack(about, "当前已是最新版本");
    }

    @Test
    public void searchShowsKeywordsSortsPagesAndClearsHistory() {
        String cid = company(newPhone(), "搜索科技");
        // The keyword takes the phone's tail from index 7, so only the jobs seeded in this run
        // match it.
        String key = "检索岗" + newPhone().substring(7);
        // Eleven jobs at 2000-4000 plus one at 8000 and above give 12 results: a first page of 10,
        // then 2 more.
        for (int i = 0; i < 11; i++) {
            job(cid, key + i, "jobMoney", "2000-4000");
        }
        job(cid, key + "高薪", "jobMoney", "8000以上");
        signInNewStudent("吴九");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_rightLay);
        SearchActivity search = open(SearchActivity.class);
        FlowLayout hot = search.findViewById(R.id.id_flowLay);
        // Five hot keywords are shown before any search, Java开发 first.
        await(() -> hot.getChildCount() == 5);
        assertEquals("Java开发", ((TextView) hot.getChildAt(0)).getText().toString());

        EditText et = search.findViewById(R.id.id_searchEt);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchSub2Adapter results = search.searchSub2Fragment.adapter;
        await(() -> results.getContentItemCount() == 10);
        // Scrolling to row 10 loads the next page, raising the count to 12 with the high-pay job
        // last.
        rows(search.searchSub2Fragment.mRecyclerview, 10);
        await(() -> results.getContentItemCount() == 12);
        assertEquals(key + "高薪", results.getDataList().get(11).jobName);

        // Refocusing the search field shows the history with one entry for the keyword; searching
        // again starts over from a first page of 10.
        et.requestFocus();
        LinearLayout history = search.findViewById(R.id.id_historyLay);
        await(() -> history.getChildCount() == 1);
        assertEquals(key, text(history.getChildAt(0), R.id.id_historyTv));
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getContentItemCount() == 10);
        rows(search.searchSub2Fragment.mRecyclerview, 10);
        await(() -> results.getContentItemCount() == 12);

        // Filter choice 2 reorders by pay, so a fresh first page of 10 starts with the high-pay
        // job.
        click(search, R.id.id_filterLay);
        choose(2);
        await(() -> results.getContentItemCount() == 10 && (key + "高薪").equals(results.getDataList().get(0).jobName));
        rows(search.searchSub2Fragment.mRecyclerview, 1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.id_jobLay).performClick();
        assertEquals(results.getDataList().get(0).jobId, next(JobDetailActivity.class).getStringExtra("jobId"));
        // The history still holds one entry after the job detail was opened, and clearing must
        // empty it.
        et.requestFocus();
        await(() -> history.getChildCount() == 1);
        click(search, R.id.id_clearHistoryTv);
        await(() -> history.getChildCount() == 0);
    }
}
