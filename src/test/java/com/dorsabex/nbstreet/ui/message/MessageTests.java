package com.dorsabex.nbstreet.ui.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.siderecy.lib.recycler.ArrayHeadersAdapter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared by the message tests: chat from other users' devices, the contact lists. */
final class MessageTests {

    private MessageTests() {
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
        EMChatManager.getInstance().sendMessage(m, TestSupport.NO_CALLBACK);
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
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
