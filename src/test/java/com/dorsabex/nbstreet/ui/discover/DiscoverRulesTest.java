/*
 * Robolectric tests that walk the discover screens through their rule and error paths. They cover
 * the sections a company account sees, the no-data text on empty answers, the server's error text
 * for an unknown topic, and the wait dialog when a topic list is destroyed mid-load. They also
 * cover a second like being refused on both screens, the five-character minimum for a new thread,
 * and the cancel path of an empty comment. Each test first sets up its data on the server through
 * the helpers, then clicks views and checks text, visibility and the intents that get started.
 */
package com.dorsabex.nbstreet.ui.discover;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules and error paths the discover jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRulesTest {

    @Test
    public void aCompanySeesHotPeopleAndTheWorkplaceCircleButNoSchool() {
        Disc.student();
        String phone = newPhone();
        // The company name is built from the fresh phone number, so it does not clash with
        // companies that other tests leave on the shared server.
        company(phone, "公司" + phone);
        UserUiModel me = signIn(phone);
        MainActivity main = Disc.openDiscoverTab();
        View home = main.getWindow().getDecorView();
        // The discover data arrives after the tab opens, so the section titles are read only once
        // the data layout is visible.
        await(() -> main.findViewById(R.id.id_showdata_lay).getVisibility() == View.VISIBLE);
        assertEquals("热门人物", text(home, R.id.discover_hot_show_tv));
        assertEquals("职场圈", text(home, R.id.discover_other_show_tv));
        // For this company account the school block must stay hidden, while the hot-people and
        // workplace titles are shown.
        assertEquals(View.GONE, main.findViewById(R.id.discover_main_myschool_lin).getVisibility());

        main.findViewById(R.id.discover_hot_more_btn).performClick();
        DiscoverHotPersonActivity hot = open(DiscoverHotPersonActivity.class);
        RecyclerView list = rows(hot.findViewById(R.id.discover_hot_person_recy), 1);
        // The expected first row comes from getHotStudentList with page 1 and page size 10, so it
        // follows whatever the server ranks first rather than a hard-coded name.
        JsonObject first = json("getHotStudentList", "page", "1", "pageSize", "10").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(first.get("studentTrueName").getAsString(), text(row(list, 0), R.id.discover_hot_student_tv));
        row(list, 0).performClick();
        Intent person = next(DetailActivity.class);
        // The profile intent carries the viewer's own userId and the clicked student's id as
        // beLookUserId.
        assertEquals(me.userId, person.getStringExtra("userId"));
        assertEquals(first.get("studentId").getAsString(), person.getStringExtra("beLookUserId"));
    }

    @Test
    public void emptyAnswersShowTheNoDataTextAndAnUnknownTopicShowsTheServersError() {
        Disc.student();
        MainActivity main = Disc.openDiscoverTab();
        main.findViewById(R.id.id_title_rightbtn).performClick();
        // The no-data text is looked up inside the pager, because it belongs to the page the pager
        // shows and not to the activity's own layout.
        await(() -> main.findViewById(R.id.discover_main_pager).findViewById(R.id.id_nodata_tv).getVisibility() == View.VISIBLE);

        // Module id 99 is expected to have no topics, so the list must fall back to its no-data
        // text.
        DiscoverTopicListActivity topics = start(DiscoverTopicListActivity.class, new Intent().putExtra("topicMoudleId", "99"));
        await(() -> topics.findViewById(R.id.id_nodata_tv).getVisibility() == View.VISIBLE);

        // Topic 999 does not exist, so the server's error appears as a snackbar, and the right
        // title action must then leave the screen open.
        DiscoverTopicDetailActivity topic = start(DiscoverTopicDetailActivity.class, new Intent().putExtra("topicId", "999"));
        awaitSnack(topic, "话题不存在");
        click(topic, R.id.id_rightLay);
        assertFalse(topic.isFinishing());
    }

    @Test
    public void aTopicListLeftWhileItLoadsClosesItsWaitDialog() {
        Disc.student();
        // create() runs only onCreate, so the list's load is still pending when destroy() runs;
        // destroying must close the wait dialog rather than leave it showing.
        ActivityController<DiscoverTopicListActivity> topics = Robolectric.buildActivity(DiscoverTopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverTopicListActivity.class).putExtra("topicMoudleId", "1")).create();
        topics.destroy();
        assertFalse(topics.get().waitDialog.isShowing());
    }

    @Test
    public void aThreadIsLikedOnlyOnceOnBothScreens() {
        UserUiModel me = Disc.student();
        // The thread is posted and liked through the server before any screen opens, so the app's
        // very first like is already a repeat.
        post("issueTopicThread", "userId", me.userId, "topicId", "101", "topicThreadText", "已经赞过的跟帖");
        String id = json("getTopicThreadList", "topicId", "101", "userId", me.userId, "page", "1", "pageSize", "100")
                .getAsJsonArray().get(0).getAsJsonObject().get("topicThreadId").getAsString();
        post("operTopicThreadGood", "topicthreadId", id, "userId", me.userId, "statu", "点赞");

        DiscoverTopicDetailActivity topic = start(DiscoverTopicDetailActivity.class, new Intent().putExtra("topicId", "101"));
        // The posted thread is expected at row 1, after the list's first row.
        RecyclerView threads = rows(topic.findViewById(R.id.id_recyclerview), 2);
        assertEquals("已经赞过的跟帖", text(row(threads, 1), R.id.id_detail_tv));
        row(threads, 1).findViewById(R.id.id_up_lay).performClick();
        awaitSnack(topic, "你已经赞过该跟贴，不能重复点赞");

        row(threads, 1).performClick();
        DiscoverThreadDetailActivity detail = open(DiscoverThreadDetailActivity.class);
        detail.findViewById(R.id.id_up_lay).performClick();
        awaitSnack(detail, "你已经赞过该跟贴，不能重复点赞");
        // The refused like leaves the count at one; the label keeps two spaces between 赞 and the
        // number.
        assertEquals("赞  1", text(detail.getWindow().getDecorView(), R.id.id_option_good_tv));
    }

    @Test
    public void aThreadNeedsFiveCharactersAndAnEmptyCommentOnlyClosesTheInput() {
        Disc.student();
        DiscoverThreadReportActivity report = start(DiscoverThreadReportActivity.class, new Intent().putExtra("topicId", "102"));
        ((EditText) report.findViewById(R.id.discover_report_body_et)).setText(" 四个字了 ");
        report.findViewById(R.id.id_rightLay).performClick();
        awaitSnack(report, "至少输入5个及以上的字");
        assertFalse(report.isFinishing());

        UserUiModel me = Disc.student();
        post("issueTopicThread", "userId", me.userId, "topicId", "102", "topicThreadText", "评论框的跟帖");
        DiscoverTopicDetailActivity topic = start(DiscoverTopicDetailActivity.class, new Intent().putExtra("topicId", "102"));
        // The comment button on a thread row opens the thread detail with type SENDCOMENT instead
        // of just showing it.
        row(rows(topic.findViewById(R.id.id_recyclerview), 2), 1).findViewById(R.id.id_commend_lay).performClick();
        Intent open = next(DiscoverThreadDetailActivity.class);
        assertEquals(DiscoverTopicDetailAdapter.SENDCOMENT, open.getIntExtra("type", 0));
        // The captured intent is started by hand so that the detail screen opens in comment mode
        // with the input box shown.
        DiscoverThreadDetailActivity detail = start(DiscoverThreadDetailActivity.class, open);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_commend_lin).getVisibility());
        // With nothing typed the send button reads 取消, so clicking it only hides the comment box
        // and brings the operations bar back.
        assertEquals("取消", text(detail.getWindow().getDecorView(), R.id.id_send_comment_tv));
        detail.findViewById(R.id.id_send_comment_tv).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.id_commend_lin).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_oper_lay).getVisibility());
    }
}
