/*
 * Robolectric tests for the profile screen that DetailActivity shows, as seen by a newly signed-in
 * student. They cover the student's own timeline and its links, a friend's profile with chat,
 * remark and delete, inviting a stranger with a reason, the refusal when the easemob id is already
 * a known contact, and the server's error for an unknown user. Data is created through the server
 * helpers, and the profile helper starts the screen with the viewer, viewed-user and easemob id
 * extras.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity;
import com.dorsabex.nbstreet.ui.message.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's profile page with their dynamics (DetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class DetailJobTest {

    /**
     * The student signed in before each test, used as the viewer.
     */
    UserUiModel me;

    @Before
    public void signIn() {
        me = signInNewStudent("李雷");
    }

    /**
     * Starts the profile screen for viewer looking at looked; easemobId may be null, as in the
     * unknown-user test.
     */
    private static DetailActivity profile(String viewer, String looked, String easemobId) {
        return start(DetailActivity.class, new Intent().putExtra("userId", viewer).putExtra("beLookUserId", looked)
                .putExtra("easemobId", easemobId));
    }

    @Test
    public void ownProfileShowsTheTimelineAndOpensADynamic() {
        String dynamicId = dynamic(me.userId, "今天面试");
        DetailActivity a = start(DetailActivity.class, new Intent().putExtra("userId", me.userId)
                .putExtra("beLookUserId", me.userId).putExtra("id", me.id));
        // Row 0 is the header with name and grade-major; the dynamic follows in row 1.
        View header = row(rows(a.mRecyclerview, 2), 0);
        assertEquals("李雷", text(header, R.id.id_username_tv));
        assertEquals("2014级 软件工程", text(header, R.id.id_usermajor_tv));
        View dynamic = row(a.mRecyclerview, 1);
        assertEquals("今天面试", text(dynamic, R.id.id_detail_tv));
        dynamic.performClick();
        assertEquals(dynamicId, next(DynamicDetailActivity.class).getStringExtra("dynamicId"));
        // On the own profile, the right title action opens the dynamic report screen.
        click(a, R.id.id_rightLay);
        next(DynamicReportActivity.class);
    }

    @Test
    public void friendGetsARemarkAChatAndIsDeleted() {
        String phone = newPhone();
        String friend = student(phone, "韩梅梅");
        befriend(me.userId, friend);
        DetailActivity a = profile(me.userId, friend, phone);
        await(() -> "发消息".equals(a.mAddFriendTv.getText().toString()));
        click(a, R.id.id_add_friend_lin);
        ChatFriendModel chat = (ChatFriendModel) next(ChatActivity.class).getSerializableExtra("friend");
        assertEquals(phone, chat.getEasemobId());
        assertEquals(friend, chat.getUserId());

        // Menu item 0 opens the single-edit screen for a remark; its result is fed back with the
        // RESULT code, and the name then reads as remark(name).
        click(a, R.id.id_rightLay);
        item(0);
        Intent asked = next(CommonSingleEditActivity.class);
        shadowOf(a).receiveResult(asked, CommonSingleEditActivity.RESULT, new Intent().putExtra("result", "老同学"));
        await(() -> "老同学(韩梅梅)".equals(text(row(rows(a.mRecyclerview, 1), 0), R.id.id_username_tv)));

        click(a, R.id.id_rightLay);
        // Menu item 2 deletes the friend after confirmation; the screen finishes with result code
        // 28, and the server no longer reports them as friends.
        item(2);
        confirm();
        awaitSnack(a, "删除好友成功");
        await(a::isFinishing);
        assertEquals(28, shadowOf(a).getResultCode());
        assertTrue(!json("getPeopleDetailByUid", "userId", me.userId,
                "beLookUserId", friend).getAsJsonObject().get("isFriend").getAsBoolean());
    }

    @Test
    public void strangerIsInvitedWithAReason() {
        String phone = newPhone();
        String other = student(phone, "林涛");
        DetailActivity a = profile(me.userId, other, phone);
        await(() -> a.mAddFriendLin.getVisibility() == View.VISIBLE);
        assertEquals("加为好友", a.mAddFriendTv.getText().toString());
        click(a, R.id.id_add_friend_lin);
        MaterialDialog d = dialog();
        // The invite's positive button stays disabled until a reason is typed.
        assertTrue(!d.getActionButton(DialogAction.POSITIVE).isEnabled());
        ((android.widget.EditText) d.getCustomView().findViewById(R.id.id_resonEt)).setText("一起实习过");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        awaitSnack(a, a.getString(R.string.message_add_contact_invitate_ok));
    }

    @Test
    public void addingAChatContactAgainLeavesThemAContact() {
        String phone = newPhone();
        String other = student(phone, "林涛");
        DetailActivity a = profile(me.userId, other, phone);
        await(() -> a.mAddFriendLin.getVisibility() == View.VISIBLE);
        click(a, R.id.id_add_friend_lin);
        MaterialDialog d = dialog();
        ((android.widget.EditText) d.getCustomView().findViewById(R.id.id_resonEt)).setText("老同学");
        // The phone is put into the app's in-memory contact set first, so the invite is refused as
        // already a contact and the entry must remain.
        NbApplication.getInstance().friendEasemobName.add(phone);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        awaitSnack(a, a.getString(R.string.message_add_contact_error_isfriend));
        assertTrue(NbApplication.getInstance().friendEasemobName.contains(phone));
    }

    @Test
    public void unknownUserShowsTheServersError() {
        DetailActivity a = profile(me.userId, "nobody", null);
        // The expected message is read from the server's own error for this id, so the test does
        // not hard-code it.
        String error = json("getPeopleDetailByUid", "userId", me.userId,
                "beLookUserId", "nobody").getAsJsonObject().get("error").getAsString();
        awaitSnack(a, error);
    }
}
