/*
 * Robolectric tests of the question flow. Picking a question from the bank returns its id as the
 * activity's result. The answer screen loads the question page in a WebView and shows a countdown
 * kept per user and question in the NBSTREET_SP preferences. The page's script callbacks then
 * drive a confirm dialog, javascript calls into the page, the submitted flag and finishing.
 * answer() opens that screen in the state a loaded page leaves, and fromPage() plays a script
 * call. Looper idling makes countdown time pass.
 */
package com.dorsabex.nbstreet.ui.message;

import static com.dorsabex.nbstreet.TestSupport.*;
import static com.dorsabex.nbstreet.ui.message.MessageTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Robolectric runner simulates activities, WebView shadows, dialogs and the main looper inside
 * the JVM, so the looper's clock stands in for real time.
 */
@RunWith(RobolectricTestRunner.class)
public class QustionJobTest {

    @Test
    public void questionPickedFromTheBankReturnsItsId() {
        student("13900000091", "Ann");
        signIn("13900000091");
        QustionListActivity bank = start(QustionListActivity.class);
        ViewPager pager = bank.findViewById(R.id.pager);
        // Fragments and their list views are created after the activity starts, so this waits
        // until the pager has an adapter, both fragments exist and the second one's list view is
        // set; the assertions below read these fields directly.
        await(() -> pager.getAdapter() != null && bank.fragments.size() == 2 && ((QustionListFragment) bank.fragments.get(1)).mListview != null);
        assertEquals("专业能力", ((QustionListFragment) bank.fragments.get(1)).mModel.getModuleName());
        // The list is taken from the first page, while the module name above is checked on the
        // second page.
        ListView questions = ((QustionListFragment) bank.fragments.get(0)).mListview;
        assertEquals(2, questions.getAdapter().getCount());
        assertEquals("你为什么选择这个职位？", questions.getAdapter().getItem(1));
        // Clicks position 1 with id 1 and no item view: the second of the two questions.
        questions.performItemClick(null, 1, 1);
        assertEquals(QustionListActivity.QUSTIONID, shadowOf(bank).getResultCode());
        // Position 1 comes back as question id "302", so the result carries the item's question id
        // rather than its index.
        assertEquals("302", shadowOf(bank).getResultIntent().getStringExtra("questionId"));
        assertTrue(bank.isFinishing());
    }

    /**
     * Opens the answer screen for one question id, with the page url built as QUSTIONANSWER plus
     * that id, and checks that the url was loaded.
     */
    private static QustionWebViewActivity answer(String qid) {
        QustionWebViewActivity a = start(QustionWebViewActivity.class, new Intent()
                .putExtra("title", "请简单介绍一下你自己").putExtra("url", Api.Link.QUSTIONANSWER + qid).putExtra("messageId", "1").putExtra("qustionId", qid));
        WebView web = a.findViewById(R.id.id_webview);
        assertEquals(Api.Link.QUSTIONANSWER + qid, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView shadow renders nothing and fires no page events, so the client's
        // start and finish callbacks are called by hand.
        shadowOf(web).getWebViewClient().onPageStarted(web, Api.Link.QUSTIONANSWER + qid, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, Api.Link.QUSTIONANSWER + qid);
        return a;
    }

    /** What the page's script calls runs on the WebView's bridge thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread t = new Thread(call);
        t.start();
        // join() makes the call return before the looper is idled, so anything it posted to the
        // main thread has run by the time the caller asserts.
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void studentAnswersWithinTheCountdownAndSubmits() throws Exception {
        student("13900000092", "Ann");
        UserUiModel user = signIn("13900000092");
        QustionWebViewActivity a = answer("301");
        TextView countdown = a.findViewById(R.id.id_rightText);
        // Right after the page finishes, the countdown shows 2 : 59.
        assertEquals("2 : 59", countdown.getText().toString());
        // 10.5 seconds of looper time moves the display ten ticks, from 2 : 59 to 2 : 49; the
        // extra half second keeps the tenth tick inside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        assertEquals("2 : 49", countdown.getText().toString());

        WebView web = a.findViewById(R.id.id_webview);
        // The page's submit request opens a dialog; confirming it makes the activity load
        // javascript:submit() into the page.
        fromPage(a::alertAnswerSubmit);
        confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:submit();", shadowOf(web).getLastLoadedUrl());
        // After the page reports success, the key qustion + userId + issumbit + question id holds
        // true.
        fromPage(a::alertAnswerSuccess);
        SharedPreferences sp = a.getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE);
        assertTrue(sp.getBoolean("qustion" + user.userId + "issumbit301", false));
        // One more second of looper time runs before the finish check, so a finish posted with a
        // delay by the success callback still counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());

        // once submitted, the question has no countdown any more
        assertEquals("", ((TextView) answer("301").findViewById(R.id.id_rightText)).getText().toString());
    }

    @Test
    public void timeRunsOutOrNoCountdownForCompanies() throws Exception {
        student("13900000093", "Ann");
        UserUiModel user = signIn("13900000093");
        // Writes a begin time four minutes in the past for question 303, so that question is
        // already out of time when it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE).edit()
                .putLong("qustion" + user.userId + "begintime303", System.currentTimeMillis() - 4 * 60 * 1000).commit();
        QustionWebViewActivity late = answer("303");
        shadowOf(Looper.getMainLooper()).idle();
        // An expired question loads javascript:errorSubmit() with no user action and hides the
        // countdown.
        assertEquals("javascript:errorSubmit();", shadowOf((WebView) late.findViewById(R.id.id_webview)).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, late.findViewById(R.id.id_rightText).getVisibility());

        QustionWebViewActivity running = answer("302");
        // 190 seconds runs past the 2 : 59 countdown, so the time-up dialog is showing; confirming
        // it loads errorSubmit() as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(190));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:errorSubmit();", shadowOf((WebView) running.findViewById(R.id.id_webview)).getLastLoadedUrl());
        // A successful error submit also marks question 302 as submitted.
        fromPage(running::errorSubmitSuccess);
        assertTrue(running.getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE).getBoolean("qustion" + user.userId + "issumbit302", false));

        // A company account gets no countdown, and a success report still finishes the screen
        // after a second.
        company("13900000094", "Cloud Co");
        signIn("13900000094");
        QustionWebViewActivity company = answer("301");
        assertEquals(View.INVISIBLE, company.findViewById(R.id.id_rightText).getVisibility());
        fromPage(company::alertAnswerSuccess);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(company.isFinishing());
        // Finishing the company's screen leaves the earlier student screen alive.
        assertFalse(running.isDestroyed());
    }

    @Test
    public void answerPageStaysOnTheAppsOwnSite() {
        student("13900000095", "Ann");
        signIn("13900000095");
        WebView web = answer("301").findViewById(R.id.id_webview);
        // Links to other question pages stay inside the WebView (false), while links to any other
        // site are taken over (true).
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.Link.QUSTIONANSWER + "302"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/answer.html"));
        QustionWebViewActivity other = start(QustionWebViewActivity.class, new Intent()
                .putExtra("title", "请简单介绍一下你自己").putExtra("url", "http://www.example.com/answer.html").putExtra("qustionId", "301"));
        // Started with a url from another site, the screen loads nothing into its WebView.
        assertNull(shadowOf((WebView) other.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }
}
