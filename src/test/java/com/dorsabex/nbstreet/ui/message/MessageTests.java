package com.dorsabex.nbstreet.ui.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.http.UserHttpModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.user.UserTests;
import com.dorsabex.siderecy.lib.recycler.ArrayHeadersAdapter;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared by the message tests: users made at the server, signed in as the app's login does, and chat from other users' devices. */
final class MessageTests {

    static final EMCallBack NONE = new EMCallBack() {
        public void onSuccess() {
        }
        public void onError(int code, String error) {
        }
        public void onProgress(int progress, String status) {
        }
    };

    private MessageTests() {
    }

    /** A student with this name, at the server; returns the userId. */
    static String student(String phone, String name) {
        String id = UserTests.register(phone, "secret1");
        TestSupport.post("/api/perfect.jsonp", "userId", id, "userType", "学生", "userTrueName", name, "userSex", "男",
                "userSchoolName", "浙江大学", "userMajorName", "软件工程", "userGrade", "2014");
        return id;
    }

    static String company(String phone, String name) {
        String id = UserTests.register(phone, "secret1");
        TestSupport.post("/api/perfect.jsonp", "userId", id, "userType", "企业", "companyName", name);
        return id;
    }

    static void befriend(String a, String b) {
        TestSupport.post("/api/operFriendship.jsonp", "fromUid", a, "toUid", b, "statu", "添加好友");
    }

    /** Signs the user in as the app's login does: the user cached, the chat logged in. */
    static UserUiModel signIn(String phone) {
        UserUiModel u = UserHttpModel.toUiModel(ParseJsonUtils.getBean(
                TestSupport.post("/api/login.jsonp", "phoneNumber", phone, "password", "secret1"), UserHttpModel.class));
        CacheUtils.getInstance().saveCache(NbApplication.USER_URL, u);
        EMChatManager.getInstance().logout(NONE);
        EMChatManager.getInstance().login(phone, "secret1", NONE);
        return u;
    }

    /** A text sent from another user's device (to a user, or to a group when group is true). */
    static void say(String from, String to, boolean group, String text) {
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.setReceipt(to);
        if (group) {
            m.setChatType(EMMessage.ChatType.GroupChat);
        }
        m.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().sendMessage(m, NONE);
    }

    /** The names a contacts page shows, in order. */
    static List<String> names(ContactListFragment page) {
        List<String> names = new ArrayList<>();
        if (page.mRecyWithSide != null && page.mRecyWithSide.getChildCount() > 0) {
            ArrayHeadersAdapter adapter = (ArrayHeadersAdapter) list(page).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                names.add(adapter.getItem(i).get("nick"));
            }
        }
        return names;
    }

    static RecyclerView list(ContactListFragment page) {
        return (RecyclerView) page.mRecyWithSide.getChildAt(0);
    }

    /** A tap on a row, as the list's touch listener sees it (not so soon after the last that it makes a double tap). */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        UserTests.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
