package com.dorsabex.nbstreet.ui.main;

import static com.dorsabex.nbstreet.ui.main.MainHome.*;
import static com.dorsabex.nbstreet.ui.user.UserTests.await;
import static com.dorsabex.nbstreet.ui.user.UserTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.ui.index.IndexActivity;
import com.dorsabex.nbstreet.ui.me.MeFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Test
    public void startOpensMainWithStudentDrawerFriendsAndBadge() throws Exception {
        String me = phone(), mate = phone(), inviter = phone();
        String myId = student(me, "张三"), mateId = student(mate, "李四");
        TestSupport.post("/api/operFriendship.jsonp", "fromUid", myId, "toUid", mateId, "statu", "添加好友");
        signIn(me);
        start(IndexActivity.class, new Intent());
        MainActivity main = open(MainActivity.class);

        assertEquals("张三", text(main, R.id.id_userName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_type_studet_lay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_type_company_lay).getVisibility());
        assertEquals("大学", text(main, R.id.id_findText));
        await(() -> MainActivity.friend != null && !MainActivity.friend.getStudentFriends().isEmpty());
        assertEquals("李四", MainActivity.friend.getStudentFriends().get(0).getUserTrueName());

        EMChatManager.getInstance().login(inviter, "secret1", null);
        EMContactManager.getInstance().addContact(me, "99&王五$pic*加个好友呗");
        EMChatManager.getInstance().login(me, "secret1", null);
        await(() -> main.findViewById(R.id.id_message_number).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.id_message_number));

        click(main, R.id.id_mineLay);
        assertEquals("我的", text(main, R.id.id_title));
        assertTrue(main.mFragments[MainActivity.MINE].isVisible());
        click(main, R.id.id_homeLay);
        assertEquals("天才街", text(main, R.id.id_title));
    }
}
