package com.dorsabex.nbstreet.ui.message;

import static com.dorsabex.nbstreet.ui.message.MessageTests.*;
import static com.dorsabex.nbstreet.ui.user.UserTests.await;
import static com.dorsabex.nbstreet.ui.user.UserTests.next;
import static com.dorsabex.nbstreet.ui.user.UserTests.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.easemob.chat.EMGroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    static MessageFragment tab(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    @Test
    public void messageTabListsConversationsNewestFirstAndOpensChat() throws Exception {
        String a = student("13900000001", "Ann"), b = student("13900000002", "Bob");
        String c = company("13900000003", "Cloud Co");
        befriend(a, b);
        befriend(a, c);
        signIn("13900000001");
        String groupId = EMGroupManager.getInstance().createPublicGroup("Team", "", new String[]{"13900000002", "13900000003"}, true, 200).getGroupId();
        say("13900000002", "13900000001", false, "hi Ann");
        Thread.sleep(5);
        say("13900000002", "13900000001", false, "are you there");
        Thread.sleep(5);
        say("13900000003", groupId, true, "welcome all");
        Thread.sleep(5);
        say("13900000003", "13900000001", false, "interview at 9");

        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.id_messageLay).performClick();
        RecyclerView list = tab(main).mRecyclerview;
        org.robolectric.shadows.ShadowLog.stream = System.out;
        for (int i = 0; i < 5; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); Thread.sleep(100);
            System.out.println("DBG count=" + list.getAdapter().getItemCount() + " rows=" + ((MessageAdapter) list.getAdapter()).mDataList); }
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("好友申请", row(list, 0, R.id.id_nick_tv));
        assertEquals("Cloud Co", row(list, 1, R.id.id_nick_tv));
        assertEquals("interview at 9", row(list, 1, R.id.id_content_tv));
        assertEquals("Team", row(list, 2, R.id.id_nick_tv));
        assertEquals("Bob", row(list, 3, R.id.id_nick_tv));
        assertEquals("2", row(list, 3, R.id.id_num_tv));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent chat = next(ChatActivity.class);
        assertEquals("single", chat.getStringExtra("type"));
        assertEquals("13900000002", ((ChatFriendModel) chat.getSerializableExtra("friend")).getEasemobId());
    }
}
