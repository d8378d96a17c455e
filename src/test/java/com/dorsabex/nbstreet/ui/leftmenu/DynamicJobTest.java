/*
 * Drives the dynamics screens through Robolectric against the backend. It covers posting from the
 * feed with an image, and liking and commenting on the new row. It also covers replying to a
 * friend, deleting comments and deleting the dynamic from its detail screen. Each test first signs
 * in a newly created student in signIn, and seeds any other data straight through TestSupport's
 * backend calls. The last three tests delete a dynamic on the server while a screen still shows
 * it, then check the error snack the screen reports.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posting a dynamic, my dynamics feed, and a dynamic's detail. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobTest {

    /**
     * Student signed in before each test; its userId ties the seeded dynamics and friendships to
     * the signed-in account.
     */
    UserUiModel me;

    @Before
    public void signIn() {
        me = signInNewStudent("李雷");
    }

    @Test
    public void postWithAnImageThenLikeAndCommentInMyFeed() throws Exception {
        DynamicActivity feed = start(DynamicActivity.class);
        // The feed's right title button starts the posting screen, which open picks up as the next
        // started activity.
        click(feed, R.id.id_rightLay);
        DynamicReportActivity post = open(DynamicReportActivity.class);
        // Sending with an empty body must be refused with the empty-text snack before anything
        // else is filled in.
        click(post, R.id.id_rightLay);
        awaitSnack(post, "动态字数不能为空");
        click(post, R.id.discover_report_add_img_btn);
        // Adding an image starts a photo picker for a result; its intent is kept so the picked
        // paths can be answered to that same request.
        Intent pickPhotos = shadowOf(post).getNextStartedActivityForResult().intent;
        // A small file in app storage gives the picker a real path; its bytes are not checked
        // anywhere in this test.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The paths go under the multi-photo chooser's extra key, and the one-image check on the
        // feed row below depends on this result.
        shadowOf(post).receiveResult(pickPhotos, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS", paths));
        post.mReportBodyEt.setText("第一条动态");
        click(post, R.id.id_rightLay);
        awaitSnack(post, "动态发布成功");
        // A successful post finishes the posting screen.
        assertTrue(post.isFinishing());

        // A fresh feed is started instead of reusing the first one, so the new dynamic comes from
        // a reload; position 1 holds the posted item.
        DynamicActivity mine = start(DynamicActivity.class);
        View item = row(rows(mine.mRecyclerview, 2), 1);
        assertEquals("第一条动态", text(item, R.id.id_detail_tv));
        assertEquals(View.VISIBLE, item.findViewById(R.id.id_oneimg_img).getVisibility());
        item.findViewById(R.id.id_up_lay).performClick();
        awaitSnack(mine, "点赞成功");
        // The row is looked up again inside the condition rather than reusing item, so each poll
        // reads whatever view is bound at position 1 and waits for its like label to become the
        // cancel text.
        await(() -> "取消".equals(text(row(rows(mine.mRecyclerview, 2), 1), R.id.id_up_text)));

        // Opening the comment action must show the comment bar under the list before text can be
        // sent.
        row(mine.mRecyclerview, 1).findViewById(R.id.id_commend_lay).performClick();
        assertEquals(View.VISIBLE, mine.commendLin.getVisibility());
        mine.commendEt.setText("自己顶一下");
        click(mine, R.id.id_send_comment_tv);
        awaitSnack(mine, "评论成功");
        // After commenting, two lines are expected under the row: the like line naming me first,
        // then my comment in the name : text format.
        await(() -> ((LinearLayout) row(rows(mine.mRecyclerview, 2), 1).findViewById(R.id.id_recomend_lin)).getChildCount() == 2);
        LinearLayout lines = row(mine.mRecyclerview, 1).findViewById(R.id.id_recomend_lin);
        assertEquals("我", text(lines.getChildAt(0), R.id.id_up_text));
        assertEquals("我 : 自己顶一下", text(lines.getChildAt(1), R.id.id_recommend_tv));
        // Tapping my own comment line and confirming the dialog deletes that comment.
        lines.getChildAt(1).performClick();
        confirm();
        awaitSnack(mine, "删除评论成功");
    }

    @Test
    public void detailRepliesToAFriendAndDeletesTheDynamic() {
        // A second student is made a friend so that a comment from them can be seeded and then
        // replied to.
        String phone = newPhone();
        String friend = student(phone, "韩梅梅");
        befriend(me.userId, friend);
        String dynamicId = dynamic(me.userId, "周末爬山");
        // The friend's comment is sent straight to the dynamicComment call, so the detail screen
        // opens with exactly one comment line.
        post("dynamicComment", "dynamicId", dynamicId, "replyContent", "带上我", "replyUId", friend);

        DynamicDetailActivity a = start(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", dynamicId));
        await(() -> a.idRecomendLin.getChildCount() == 1);
        assertEquals("周末爬山", a.idDetailTv.getText().toString());
        assertEquals("韩梅梅 : 带上我", text(a.idRecomendLin.getChildAt(0), R.id.id_recommend_tv));
        // Tapping the friend's line makes the next sent text a reply, shown as me, the reply word
        // and the friend's name followed by the text with no separator.
        a.idRecomendLin.getChildAt(0).performClick();
        a.idCommentEt.setText("好啊");
        click(a, R.id.id_send_comment_tv);
        awaitSnack(a, "评论成功");
        await(() -> a.idRecomendLin.getChildCount() == 2);
        assertEquals("我 回复 韩梅梅好啊", text(a.idRecomendLin.getChildAt(1), R.id.id_recommend_tv));
        a.idRecomendLin.getChildAt(1).performClick();
        confirm();
        awaitSnack(a, "删除评论成功");
        // Once the reply is gone, sending without tapping a line first gives the plain name : text
        // format again.
        await(() -> a.idRecomendLin.getChildCount() == 1);
        a.idCommentEt.setText("几点出发");
        click(a, R.id.id_send_comment_tv);
        await(() -> a.idRecomendLin.getChildCount() == 2);
        assertEquals("我 : 几点出发", text(a.idRecomendLin.getChildAt(1), R.id.id_recommend_tv));
        click(a, R.id.id_up_lay);
        awaitSnack(a, "点赞成功");

        // Deleting the dynamic from the title button finishes the screen with DYNAMICREFRSH as
        // result code, and the server then answers that the dynamic does not exist.
        click(a, R.id.id_rightLay);
        confirm();
        await(a::isFinishing);
        assertEquals(DynamicDetailActivity.DYNAMICREFRSH, shadowOf(a).getResultCode());
        await(() -> post("getDynamicDetailById", "dynamicId", dynamicId).contains("动态不存在"));
    }

    @Test
    public void deletingADynamicDeletedMeanwhileFailsAndStays() {
        String dynamicId = dynamic(me.userId, "马上删除");
        DynamicDetailActivity a = start(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", dynamicId));
        await(() -> "马上删除".equals(a.idDetailTv.getText().toString()));
        // The dynamic is deleted on the server only after the screen has shown it, so the screen's
        // own delete request fails.
        post("delDynamic", "dynamicId", dynamicId);
        click(a, R.id.id_rightLay);
        confirm();
        awaitSnack(a, "删除动态失败");
        // On that failure the screen must stay open.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void openingADeletedDynamicShowsTheError() {
        String dynamicId = dynamic(me.userId, "已删除");
        // The dynamic is already gone before the detail screen opens.
        post("delDynamic", "dynamicId", dynamicId);
        DynamicDetailActivity a = start(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", dynamicId));
        awaitSnack(a, "动态不存在");
        // After the not-exist snack the waiting dialog must no longer be showing.
        assertTrue(!a.waitDialog.isShowing());
    }

    @Test
    public void likingADynamicDeletedMeanwhileFails() {
        String dynamicId = dynamic(me.userId, "马上删除");
        DynamicActivity feed = start(DynamicActivity.class);
        // The row view is taken before the server-side delete, so the like sent from it targets a
        // dynamic that no longer exists.
        View item = row(rows(feed.mRecyclerview, 2), 1);
        post("delDynamic", "dynamicId", dynamicId);
        item.findViewById(R.id.id_up_lay).performClick();
        awaitSnack(feed, "点赞失败");
    }
}
