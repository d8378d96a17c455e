package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.ui.leftmenu.Left.click;
import static com.dorsabex.nbstreet.ui.leftmenu.Left.row;
import static com.dorsabex.nbstreet.ui.leftmenu.Left.rows;
import static com.dorsabex.nbstreet.ui.leftmenu.Left.text;
import static com.dorsabex.nbstreet.ui.user.UserTests.awaitSnack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity;
import com.dorsabex.nbstreet.ui.message.ChatActivity;
import com.dorsabex.nbstreet.ui.user.UserTests;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's profile page with their dynamics (DetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class DetailJobTest {

    UserUiModel me;

    @Before
    public void signIn() {
        TestSupport.startServer();
        String phone = Left.phone();
        Left.student(phone, "李雷");
        me = Left.signIn(phone);
    }

    private static DetailActivity profile(String viewer, String looked, String easemobId) {
        return Left.start(DetailActivity.class, new Intent().putExtra("userId", viewer).putExtra("beLookUserId", looked)
                .putExtra("easemobId", easemobId));
    }

    @Test
    public void ownProfileShowsTheTimelineAndOpensADynamic() {
        String dynamicId = Left.dynamic(me.userId, "今天面试");
        DetailActivity a = Left.start(DetailActivity.class, new Intent().putExtra("userId", me.userId)
                .putExtra("beLookUserId", me.userId).putExtra("id", me.id));
        View header = row(rows(a.mRecyclerview, 2), 0);
        assertEquals("李雷", text(header, R.id.id_username_tv));
        assertEquals("2014级 软件工程", text(header, R.id.id_usermajor_tv));
        View dynamic = row(a.mRecyclerview, 1);
        assertEquals("今天面试", text(dynamic, R.id.id_detail_tv));
        dynamic.performClick();
        assertEquals(dynamicId, UserTests.next(DynamicDetailActivity.class).getStringExtra("dynamicId"));
        click(a, R.id.id_rightLay);
        UserTests.next(DynamicReportActivity.class);
    }

    @Test
    public void friendGetsARemarkAChatAndIsDeleted() {
        String phone = Left.phone();
        String friend = Left.student(phone, "韩梅梅");
        Left.befriend(me.userId, friend);
        DetailActivity a = profile(me.userId, friend, phone);
        UserTests.await(() -> "发消息".equals(a.mAddFriendTv.getText().toString()));
        click(a, R.id.id_add_friend_lin);
        ChatFriendModel chat = (ChatFriendModel) UserTests.next(ChatActivity.class).getSerializableExtra("friend");
        assertEquals(phone, chat.getEasemobId());
        assertEquals(friend, chat.getUserId());

        click(a, R.id.id_rightLay);
        Left.item(0);
        Intent asked = UserTests.next(CommonSingleEditActivity.class);
        shadowOf(a).receiveResult(asked, 74502, new Intent().putExtra("result", "老同学"));
        UserTests.await(() -> "老同学(韩梅梅)".equals(text(row(rows(a.mRecyclerview, 1), 0), R.id.id_username_tv)));

        click(a, R.id.id_rightLay);
        Left.item(2);
        Left.confirm();
        awaitSnack(a, "删除好友成功");
        UserTests.await(a::isFinishing);
        assertEquals(28, shadowOf(a).getResultCode());
        assertTrue(!JsonParser.parseString(TestSupport.post("/api/getPeopleDetailByUid.jsonp", "userId", me.userId,
                "beLookUserId", friend)).getAsJsonObject().get("isFriend").getAsBoolean());
    }

    @Test
    public void strangerIsInvitedWithAReason() {
        String phone = Left.phone();
        String other = Left.student(phone, "林涛");
        DetailActivity a = profile(me.userId, other, phone);
        UserTests.await(() -> a.mAddFriendLin.getVisibility() == View.VISIBLE);
        assertEquals("加为好友", a.mAddFriendTv.getText().toString());
        click(a, R.id.id_add_friend_lin);
        MaterialDialog d = Left.dialog();
        assertTrue(!d.getActionButton(DialogAction.POSITIVE).isEnabled());
        ((android.widget.EditText) d.getCustomView().findViewById(R.id.id_resonEt)).setText("一起实习过");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        awaitSnack(a, a.getString(R.string.message_add_contact_invitate_ok));
    }

    @Test
    public void unknownUserShowsTheServersError() {
        DetailActivity a = profile(me.userId, "nobody", null);
        String error = JsonParser.parseString(TestSupport.post("/api/getPeopleDetailByUid.jsonp", "userId", me.userId,
                "beLookUserId", "nobody")).getAsJsonObject().get("error").getAsString();
        awaitSnack(a, error);
    }
}
