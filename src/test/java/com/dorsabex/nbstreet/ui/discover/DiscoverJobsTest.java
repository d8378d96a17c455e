/*
 * Covers the discover tab's jobs. These are switching between the campus circle and the friends
 * feed, the campus home sections and the hot company list, and liking, unliking and deleting in
 * the feed and in topic threads. They also include posting a thread with a picture, and the thread
 * detail's comments, replies and likes. Each test seeds its data first through the post and json
 * helpers, signs in fresh students and then starts the screen, so it reads only the rows it
 * created plus fixed server data. The helpers at the bottom post a commented thread in topic 102,
 * open its newest thread, and host fragments in a bare FragmentActivity. The settle helper lets
 * late answers land before exact counts are checked.
 */
package com.dorsabex.nbstreet.ui.discover;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.common.CommonWebViewActivity;
import com.dorsabex.nbstreet.ui.home.CompanyDetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DynamicDetailActivity;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** One test per job of the discover tab, each from its screen as the app opens it, with the stub server answering. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    @Test
    public void discoverTabHoldsTheCircleAndTheFriendsFeedAndTheTitleButtonsSwitchThem() {
        // Only a signed-in student is needed; the returned model is unused.
        Disc.student();
        MainActivity main = Disc.openDiscoverTab();
        ViewPager pager = main.findViewById(R.id.discover_main_pager);
        // Disc only waits for the pager to exist; this also waits until the data layout is
        // visible.
        await(() -> main.findViewById(R.id.id_showdata_lay).getVisibility() == View.VISIBLE);
        assertEquals(0, pager.getCurrentItem());

        // The right title button moves the pager to page 1, the friends feed, and marks itself
        // selected.
        main.findViewById(R.id.id_title_rightbtn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.id_title_rightbtn).isSelected());

        pager.setCurrentItem(0); // a swipe back to the circle moves the title buttons too
        assertTrue(main.findViewById(R.id.id_title_leftbtn).isSelected());
        assertFalse(main.findViewById(R.id.id_title_rightbtn).isSelected());
    }

    @Test
    public void campusHomeShowsItsSectionsAndOpensTheFullHotCompanyList() {
        company(newPhone(), "热门公司");
        Disc.student();
        MainActivity main = Disc.openDiscoverTab();
        View home = main.getWindow().getDecorView();
        await(() -> main.findViewById(R.id.id_showdata_lay).getVisibility() == View.VISIBLE);
        assertEquals("热门企业", text(home, R.id.discover_hot_show_tv));
        assertEquals("校园圈", text(home, R.id.discover_other_show_tv));
        // The section counts 3, 3 and 2 come from the server's fixed data; row 1 of the two-item
        // list opens the module whose name is checked below.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.discover_main_act_recy)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.discover_main_talk_recy)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.discover_main_other_recy)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.discover_main_myschool_lin).getVisibility());
        row(rows(main.findViewById(R.id.discover_main_other_recy), 2), 1).performClick();
        assertEquals("求职经验", next(DiscoverTopicListActivity.class).getStringExtra("topicMoudleName"));

        main.findViewById(R.id.discover_hot_more_btn).performClick();
        DiscoverHotCompanyActivity hot = open(DiscoverHotCompanyActivity.class);
        RecyclerView list = rows(hot.findViewById(R.id.discover_hot_company_recy), 1);
        // The expected first company is read from the server with page 1 and size 10, so the check
        // follows whatever order the server returns.
        JsonObject first = json("getHotCompanyList", "page", "1", "pageSize", "10").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(first.get("companyName").getAsString(), text(row(list, 0), R.id.discover_hot_company_tv));
        row(list, 0).performClick();
        assertEquals(first.get("companyId").getAsString(), next(CompanyDetailActivity.class).getStringExtra("companyId"));
    }

    @Test
    public void friendsFeedLikesUnlikesDeletesOwnCommentAndOpensADynamic() {
        // Signing in twice leaves the second student, me, as the signed-in user.
        UserUiModel friend = Disc.student();
        UserUiModel me = Disc.student();
        // Making the two students friends puts the friend's dynamic in me's feed; me's comment
        // under it is the one deleted below.
        befriend(me.userId, friend.userId);
        String dynamicId = dynamic(friend.userId, "周末去爬山");
        post("dynamicComment", "dynamicId", dynamicId, "replyContent", "带上我", "replyUId", me.userId);

        MainActivity main = Disc.openDiscoverTab();
        // The feed list is looked up inside the pager, scoped to its pages.
        main.findViewById(R.id.id_title_rightbtn).performClick();
        RecyclerView feed = rows(main.findViewById(R.id.discover_main_pager).findViewById(R.id.id_recyclerview), 1);
        assertEquals("周末去爬山", text(row(feed, 0), R.id.id_detail_tv));

        row(feed, 0).findViewById(R.id.id_up_lay).performClick();
        awaitSnack(main, "点赞成功");
        // The row is fetched again inside the wait because the list rebinds after the like answer,
        // and the label changes to the cancel text.
        await(() -> "取消".equals(text(row(rows(feed, 1), 0), R.id.id_up_text)));
        row(feed, 0).findViewById(R.id.id_up_lay).performClick();
        awaitSnack(main, "取消点赞成功");
        await(() -> "点赞".equals(text(row(rows(feed, 1), 0), R.id.id_up_text)));

        ViewGroup comments = row(feed, 0).findViewById(R.id.id_recomend_lin);
        // The last child of the comment block is me's comment. Deleting it leaves no comments, so
        // the block must become GONE.
        comments.getChildAt(comments.getChildCount() - 1).performClick();
        confirm();
        awaitSnack(main, "删除评论成功");
        await(() -> row(rows(feed, 1), 0).findViewById(R.id.id_recomend_lay).getVisibility() == View.GONE);

        // Clicking the row itself opens the dynamic's detail with its id.
        row(feed, 0).performClick();
        assertEquals(dynamicId, next(DynamicDetailActivity.class).getStringExtra("dynamicId"));
    }

    @Test
    public void activitiesOpenTheirWebPageAndMySchoolListsTheSchoolsActivities() {
        Disc.student();
        DiscoverActActivity acts = start(DiscoverActActivity.class);
        // The first activity's image opens the web view with the activity's id, 203, right after
        // the query mark in the URL.
        RecyclerView list = rows(acts.findViewById(R.id.discover_act_recy), 3);
        assertEquals("浙江大学创业分享会", text(row(list, 0), R.id.discover_recycler_act_item_tv));
        row(list, 0).findViewById(R.id.discover_recycler_act_item_img).performClick();
        Intent page = next(CommonWebViewActivity.class);
        assertEquals("活动详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").startsWith("http://app.street-host.example/webview/activeDetail.html?203&"));

        Disc.student();
        // My school lists just the one activity of the signed-in student's school.
        DiscoverMyschoolActivity school = start(DiscoverMyschoolActivity.class);
        list = rows(school.findViewById(R.id.discover_act_recy), 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("宁波大学职业规划讲座", text(row(list, 0), R.id.discover_recycler_act_item_tv));
    }

    @Test
    public void topicModuleListsItsTopicsAndATopicShowsItsThreadsToLikeAndDelete() {
        UserUiModel friend = Disc.student();
        UserUiModel me = Disc.student();
        // The module id and name arrive as extras; topic 101 is the first topic of module 1.
        DiscoverTopicListActivity topics = start(DiscoverTopicListActivity.class,
                new Intent().putExtra("topicMoudleId", "1").putExtra("topicMoudleName", "学习交流"));
        RecyclerView list = rows(topics.findViewById(R.id.id_recyclerview), 1);
        assertEquals("期末复习", text(row(list, 0), R.id.discover_recycler_talk_item_title));
        row(list, 0).findViewById(R.id.id_topic_lay).performClick();
        Intent open = next(DiscoverTopicDetailActivity.class);
        assertEquals("101", open.getStringExtra("topicId"));

        // Both threads are posted before the detail starts, so it loads them. Row 0 is the topic
        // header, so threads begin at row 1.
        post("issueTopicThread", "userId", friend.userId, "topicId", "101", "topicThreadText", "做错题本很有用");
        post("issueTopicThread", "userId", me.userId, "topicId", "101", "topicThreadText", "我按章节复习");
        DiscoverTopicDetailActivity topic = start(DiscoverTopicDetailActivity.class, open);
        RecyclerView threads = rows(topic.findViewById(R.id.id_recyclerview), 3);
        assertEquals("#期末复习#", text(row(threads, 0), R.id.id_topic_title_tv));
        assertEquals("我按章节复习", text(row(threads, 1), R.id.id_detail_tv)); // newest first
        int before = threads.getAdapter().getItemCount();

        // Row 2 is the friend's older thread; after the like its count reads 1.
        row(threads, 2).findViewById(R.id.id_up_lay).performClick();
        awaitSnack(topic, "点赞成功");
        assertEquals("1", text(row(rows(threads, 3), 2), R.id.id_up_text));

        // A long press on me's own thread in row 1 offers deletion; afterwards the friend's thread
        // moves up to row 1.
        row(threads, 1).findViewById(R.id.id_commend_lay).performLongClick();
        confirm();
        awaitSnack(topic, "话题跟帖删除成功");
        assertEquals(before - 1, threads.getAdapter().getItemCount());
        assertEquals("做错题本很有用", text(row(rows(threads, 2), 1), R.id.id_detail_tv));
    }

    @Test
    public void postingAThreadWithAPictureReturnsToTheTopicWhichShowsItOnce() throws Exception {
        UserUiModel me = Disc.student();
        post("issueTopicThread", "userId", me.userId, "topicId", "102", "topicThreadText", "先发的一条跟帖");
        resetStaticUiState();
        // Built with a controller rather than start so that it can be paused and resumed around
        // the result.
        ActivityController<DiscoverTopicDetailActivity> shown = Robolectric.buildActivity(DiscoverTopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverTopicDetailActivity.class).putExtra("topicId", "102")).setup();
        DiscoverTopicDetailActivity topic = shown.get();
        RecyclerView threads = rows(topic.findViewById(R.id.id_recyclerview), 2);
        int before = threads.getAdapter().getItemCount();
        // The right title button opens the report screen for the same topic id.
        topic.findViewById(R.id.id_rightLay).performClick();
        Intent open = next(DiscoverThreadReportActivity.class);
        assertEquals("102", open.getStringExtra("topicId"));

        DiscoverThreadReportActivity report = start(DiscoverThreadReportActivity.class, open);
        ((EditText) report.findViewById(R.id.discover_report_body_et)).setText("面试前要了解公司");
        // Add-image starts a picker for a result. The result is fed back by hand with the path of
        // a real 8x8 PNG in the cache dir, so the upload has a file to read.
        report.findViewById(R.id.discover_report_add_img_btn).performClick();
        File pic = new File(report.getCacheDir(), "interview.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS", new ArrayList<>(Arrays.asList(pic.getPath()))));
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        report.findViewById(R.id.id_rightLay).performClick();
        // The report screen finishes with NEWTHREAD once the post succeeds, so this wait ends only
        // after the server has answered.
        await(report::isFinishing);
        assertEquals(DiscoverThreadReportActivity.NEWTHREAD, shadowOf(report).getResultCode());

        // Pausing before the result and resuming after it follows the order Android uses when a
        // result comes back from another screen.
        shown.pause();
        shadowOf(topic).receiveResult(open, DiscoverThreadReportActivity.NEWTHREAD, null);
        shown.resume();
        RecyclerView reloaded = topic.findViewById(R.id.id_recyclerview);
        // A higher count only shows that the first answer arrived. settle lets any further loads
        // land, so the exact before + 1 check would catch the new thread shown twice.
        await(() -> reloaded.getAdapter().getItemCount() > before);
        settle();
        assertEquals(before + 1, reloaded.getAdapter().getItemCount());
        assertEquals("面试前要了解公司", text(row(rows(reloaded, 2), 1), R.id.id_detail_tv));
        assertEquals(View.VISIBLE, row(reloaded, 1).findViewById(R.id.id_oneimg_img).getVisibility());
    }

    /** Lets every pending answer arrive (two seconds of clock and real time). */
    private static void settle() {
        // Twenty rounds advance the looper clock by 100 ms each, 2 s in all, with a 20 ms real
        // sleep per round so that answers from background threads can reach the looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void threadDetailCommentsRepliesLikesAndDeletesOwnComment() {
        UserUiModel friend = Disc.student();
        UserUiModel me = Disc.student();
        post("issueTopicThread", "userId", friend.userId, "topicId", "103", "topicThreadText", "校招看重实习经历");
        // The thread id is read back from the server so that the comment below can target it.
        String threadId = json("getTopicThreadList", "topicId", "103", "userId", me.userId, "page", "1", "pageSize", "100")
                .getAsJsonArray().get(0).getAsJsonObject().get("topicThreadId").getAsString();
        // The friend's comment gives the detail one comment row, after the header in row 0.
        post("topicThreadComment", "topicthreadId", threadId, "replyContent", "同意", "replyUId", friend.userId);

        DiscoverTopicDetailActivity topic = start(DiscoverTopicDetailActivity.class, new Intent().putExtra("topicId", "103"));
        RecyclerView threads = rows(topic.findViewById(R.id.id_recyclerview), 2);
        row(threads, 1).performClick();
        DiscoverThreadDetailActivity detail = open(DiscoverThreadDetailActivity.class);
        RecyclerView comments = rows(detail.findViewById(R.id.id_recyclerview), 2);
        // The header counts follow the seeded data: one comment, and one like after the click
        // below.
        assertEquals("评论  1", text(detail.getWindow().getDecorView(), R.id.id_option_comment_tv));

        detail.findViewById(R.id.id_up_lay).performClick();
        awaitSnack(detail, "点赞成功");
        assertEquals("赞  1", text(detail.getWindow().getDecorView(), R.id.id_option_good_tv));

        row(comments, 1).performClick(); // the friend's comment: reply to it
        ((EditText) detail.findViewById(R.id.id_comment_et)).setText("实习很重要");
        detail.findViewById(R.id.id_send_comment_tv).performClick();
        awaitSnack(detail, "评论成功");
        await(() -> comments.getAdapter().getItemCount() == 3);
        // A reply renders as replier, the reply word, the replied user, then the text.
        assertEquals(me.studentNickName + " 回复 " + friend.studentNickName + " : 实习很重要", text(row(rows(comments, 3), 2), R.id.id_content_tv));

        row(comments, 2).performClick(); // own comment: delete it
        confirm();
        awaitSnack(detail, "删除成功");
        // Deleting brings the list back to the header plus one comment and the count back to 1.
        // The detail's result is GOODANDCOMMENT and carries the like count of 1.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("评论  1", text(detail.getWindow().getDecorView(), R.id.id_option_comment_tv));
        assertEquals(DiscoverThreadDetailActivity.GOODANDCOMMENT, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("goodNum", -1));
    }

    @Test
    public void threadDetailOpenedWithoutItsThreadClosesInsteadOfCrashing() {
        Disc.student();
        // With no thread id extra the detail must finish itself.
        assertTrue(start(DiscoverThreadDetailActivity.class).isFinishing());
    }

    @Test
    public void threadDetailShowsTheLikeIconSelectedOnceTheLikeSucceeds() {
        // The first student posts and comments; the second stays signed in.
        commentedThread(Disc.student(), Disc.student());
        DiscoverThreadDetailActivity detail = openNewestThread();
        detail.findViewById(R.id.id_up_lay).performClick();
        awaitSnack(detail, "点赞成功");
        assertEquals(R.drawable.leftmenu_dynamic_up_selected_icon,
                shadowOf(((ImageView) detail.findViewById(R.id.id_up_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void threadDetailKeepsACommentAndALikeSentTogetherApart() {
        commentedThread(Disc.student(), Disc.student());
        DiscoverThreadDetailActivity detail = openNewestThread();
        EditText input = detail.findViewById(R.id.id_comment_et);
        input.setText("先评论再点赞");
        // The keyboard's send action posts the comment, and the like is clicked without waiting,
        // so both requests are out together; each count must rise by one (comments 1 to 2, likes 0
        // to 1).
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        detail.findViewById(R.id.id_up_lay).performClick();
        View header = detail.getWindow().getDecorView();
        // Waits until the like shows, then settles so that a late comment answer is in before both
        // counts are checked.
        await(() -> !"赞  0".equals(text(header, R.id.id_option_good_tv)));
        settle();
        assertEquals("评论  2", text(header, R.id.id_option_comment_tv));
        assertEquals("赞  1", text(header, R.id.id_option_good_tv));
    }

    @Test
    public void threadDetailSendsAReplyFromTheKeyboardToThePickedComment() {
        UserUiModel friend = Disc.student();
        UserUiModel me = Disc.student();
        commentedThread(friend, me);
        DiscoverThreadDetailActivity detail = openNewestThread();
        RecyclerView comments = detail.findViewById(R.id.id_recyclerview);
        // Row 1 is the friend's comment; picking it makes the next send a reply to it.
        row(comments, 1).performClick();
        EditText input = detail.findViewById(R.id.id_comment_et);
        input.setText("实习很重要");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals(me.studentNickName + " 回复 " + friend.studentNickName + " : 实习很重要", text(row(rows(comments, 3), 2), R.id.id_content_tv));
    }

    @Test
    public void threadCommentAndLikeListsKeepTheirThreadWhenTheSystemRecreatesThem() {
        UserUiModel friend = Disc.student();
        UserUiModel me = Disc.student();
        String threadId = commentedThread(friend, me);
        // The like gives the like list one row, matching the one seeded comment.
        post("operTopicThreadGood", "topicthreadId", threadId, "userId", me.userId, "statu", "点赞");
        ActivityController<FragmentActivity> host = host(new DiscoverThreadCommentFragment(threadId), new DiscoverThreadGoodFragment(threadId));
        // recreate rebuilds the activity and its fragments from saved state, so each fragment must
        // keep its thread id without its constructor argument.
        host.recreate();
        FragmentManager fragments = host.get().getSupportFragmentManager();
        // The tags were given by host in the order the fragments were passed.
        DiscoverThreadCommentFragment comments = (DiscoverThreadCommentFragment) fragments.findFragmentByTag("0");
        DiscoverThreadGoodFragment likes = (DiscoverThreadGoodFragment) fragments.findFragmentByTag("1");
        // The wait dialogs being hidden marks the end of both loads.
        await(() -> !comments.waitDialog.isShowing() && !likes.waitDialog.isShowing());
        assertEquals(1, comments.mListView.getAdapter().getCount());
        assertEquals(1, likes.mListView.getAdapter().getCount());
    }

    @Test
    public void threadCommentAndLikeListsLeftBeforeTheirErrorArrivesDoNotCrash() {
        Disc.student();
        // The fragments are removed right after being added, so the answer for thread "0" arrives
        // while they are detached. Passing means that path neither throws nor leaves a wait dialog
        // showing.
        DiscoverThreadCommentFragment comments = new DiscoverThreadCommentFragment("0");
        DiscoverThreadGoodFragment likes = new DiscoverThreadGoodFragment("0");
        host(comments, likes).get().getSupportFragmentManager().beginTransaction().remove(comments).remove(likes).commitNow();
        await(() -> !comments.waitDialog.isShowing() && !likes.waitDialog.isShowing());
    }

    /** A thread friend posts in topic 102, with a comment of friend's under it; returns its id (the server lists oldest first). */
    private static String commentedThread(UserUiModel friend, UserUiModel me) {
        post("issueTopicThread", "userId", friend.userId, "topicId", "102", "topicThreadText", "实习该怎么找");
        JsonArray threads = json("getTopicThreadList", "topicId", "102", "userId", me.userId, "page", "1", "pageSize", "100").getAsJsonArray();
        // The last element is taken as the newest thread.
        String threadId = threads.get(threads.size() - 1).getAsJsonObject().get("topicThreadId").getAsString();
        // The comment is by the friend too, so the signed-in user has someone else's comment to
        // reply to.
        post("topicThreadComment", "topicthreadId", threadId, "replyContent", "同意", "replyUId", friend.userId);
        return threadId;
    }

    /** Opens topic 102 and from it the detail of its newest thread, as the signed-in user does. */
    private static DiscoverThreadDetailActivity openNewestThread() {
        DiscoverTopicDetailActivity topic = start(DiscoverTopicDetailActivity.class, new Intent().putExtra("topicId", "102"));
        // Row 0 is the topic header and row 1 the newest thread.
        row(rows(topic.findViewById(R.id.id_recyclerview), 2), 1).performClick();
        DiscoverThreadDetailActivity detail = open(DiscoverThreadDetailActivity.class);
        // rows is called only for its wait on the detail's list; its result is unused.
        rows(detail.findViewById(R.id.id_recyclerview), 2);
        return detail;
    }

    /** Shows the fragments, tagged "0", "1", ... in order, in a plain activity as a screen holding them would. */
    private static ActivityController<FragmentActivity> host(Fragment... fragments) {
        resetStaticUiState();
        // A plain FragmentActivity stands in for a screen, built only after the reset above.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentTransaction add = host.get().getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Each fragment goes into the content view with its index as its tag, which the tests
            // use to find it again after recreate.
            add.add(android.R.id.content, fragments[i], String.valueOf(i));
        }
        // commitNow attaches the fragments synchronously, so callers can use or remove them right
        // away.
        add.commitNow();
        return host;
    }
}
