/*
 * Robolectric tests of the message tab and the chat screen. Incoming traffic is seeded through the
 * shared helper that sends messages as other users, and friend invitations are seeded with
 * EMContactManager while signed in as the sender. The tab helper finds the message fragment among
 * the main activity's fragments, and the row helper reads a text view from a bound list row. The
 * tests cover conversation ordering and unread badges, sending in single and group chats,
 * accepting, refusing and deleting invitations, deleting a conversation, and a refresh during
 * which a group disappears.
 */
package com.dorsabex.nbstreet.ui.message;

import static com.dorsabex.nbstreet.TestSupport.*;
import static com.dorsabex.nbstreet.ui.message.MessageTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.message.EnsureApplicationPresenter;
import com.dorsabex.nbstreet.presenter.message.MessagePresenter;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    /**
     * The row must already be bound at that position, or the lookup throws, which is why callers
     * await the view holder first.
     */
    static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The message fragment exists only after the message tab was clicked; otherwise no fragment
     * matches and the test fails here.
     */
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
        // Short sleeps keep each message's timestamp distinct, so the newest-first order is fixed:
        // Cloud Co, then Team, then Bob.
        Thread.sleep(5);
        say("13900000002", "13900000001", false, "are you there");
        Thread.sleep(5);
        say("13900000003", groupId, true, "welcome all");
        Thread.sleep(5);
        say("13900000003", "13900000001", false, "interview at 9");

        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_messageLay);
        RecyclerView list = tab(main).mRecyclerview;
        // Four rows: the friend-invitation entry, then the three conversations.
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        // The invitation entry sits at row 0 even though no invitation was sent, ahead of every
        // conversation.
        assertEquals("好友申请", row(list, 0, R.id.id_nick_tv));
        assertEquals("Cloud Co", row(list, 1, R.id.id_nick_tv));
        assertEquals("interview at 9", row(list, 1, R.id.id_content_tv));
        assertEquals("Team", row(list, 2, R.id.id_nick_tv));
        assertEquals("Bob", row(list, 3, R.id.id_nick_tv));
        // The unread badge counts Bob's two messages.
        assertEquals("2", row(list, 3, R.id.id_num_tv));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent chat = next(ChatActivity.class);
        // A conversation row opens a chat of type "single" carrying the friend's model.
        assertEquals("single", chat.getStringExtra("type"));
        assertEquals("13900000002", ((ChatFriendModel) chat.getSerializableExtra("friend")).getEasemobId());
    }

    @Test
    public void chatShowsTheConversationSendsTextAndOpensGroupSettings() throws Exception {
        student("13900000011", "Ann");
        String b = student("13900000012", "Bob");
        signIn("13900000011");
        say("13900000012", "13900000011", false, "hi Ann");
        ChatFriendModel bob = new ChatFriendModel(b, "13900000012", null, "Bob");
        ChatActivity single = start(ChatActivity.class, new Intent() .putExtra("friend", bob).putExtra("type", "single"));
        ChatActivity chat = single;
        // The static instance points to the chat started most recently.
        assertSame(chat, ChatActivity.activityInstance);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.id_title)).getText().toString());
        ListView list = chat.findViewById(R.id.id_chat_listview);
        assertEquals(1, list.getAdapter().getCount());
        // Opening the chat shows its one stored message and marks it read, so nothing is left
        // unread.
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());

        ((EditText) chat.findViewById(R.id.id_chat_et)).setText("hello Bob");
        chat.findViewById(R.id.id_chat_send_tv).performClick();
        // Once the message is sent the input is cleared, which is the signal that the send
        // finished.
        await(() -> ((EditText) single.findViewById(R.id.id_chat_et)).getText().length() == 0);
        assertEquals(2, list.getAdapter().getCount());
        EMMessage sent = (EMMessage) list.getAdapter().getItem(1);
        assertEquals("13900000011", sent.getFrom());
        assertEquals("hello Bob", ((TextMessageBody) sent.getBody()).getMessage());
        say("13900000012", "13900000011", false, "fine");
        // An incoming message is appended to the open chat without a reload.
        await(() -> list.getAdapter().getCount() == 3);
        chat.findViewById(R.id.id_rightLay).performClick();
        // In a single chat the title button opens the friend's profile; in a group chat it opens
        // group settings.
        assertEquals(b, next(DetailActivity.class).getStringExtra("beLookUserId"));

        // a chat started without a type (a company's profile page) is a single chat
        assertEquals("Bob", ((TextView) start(ChatActivity.class, new Intent()
                .putExtra("friend", bob)).findViewById(R.id.id_title)).getText().toString());

        EMGroup group = EMGroupManager.getInstance().createPublicGroup("Team", "", new String[]{"13900000012"}, true, 200);
        ChatGroupModel team = new ChatGroupModel("Team", group.getGroupId(), new ArrayList<>(Arrays.asList(bob)));
        chat = start(ChatActivity.class, new Intent() .putExtra("group", team).putExtra("type", "group"));
        ((EditText) chat.findViewById(R.id.id_chat_et)).setText("hello team");
        chat.findViewById(R.id.id_chat_send_tv).performClick();
        // The group message is stored under the group's own GroupChat conversation.
        await(() -> EMChatManager.getInstance().getConversationByType(group.getGroupId(), EMConversation.EMConversationType.GroupChat).getAllMessages().size() == 1);
        chat.findViewById(R.id.id_rightLay).performClick();
        assertEquals(group.getGroupId(), ((ChatGroupModel) next(GroupDetailActivity.class).getSerializableExtra("group")).getGroupEasemobId());
    }

    @Test
    public void invitationIsAcceptedFromTheMessageTabAndBothHaveTheFriend() throws Exception {
        String a = student("13900000021", "Ann"), b = student("13900000022", "Bob");
        signIn("13900000022");
        // The reason string packs the sender's id, nickname, avatar link and note, split by the
        // characters &, $ and *; the invitation screen reads the nickname and note back from it.
        EMContactManager.getInstance().addContact("13900000021", b + "&Bob$http://app.service.example/b.png*hi, Bob here");
        signIn("13900000021");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_messageLay);
        RecyclerView list = tab(main).mRecyclerview;
        // The invitation row's badge shows the count of pending invitations.
        await(() -> list.findViewHolderForAdapterPosition(0) != null && "1".equals(row(list, 0, R.id.id_num_tv)));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EnsureApplicationActivity ensure = open(EnsureApplicationActivity.class);
        RecyclerView invites = ensure.findViewById(R.id.id_recyclerview);
        assertEquals("Bob", row(invites, 0, R.id.name));
        assertEquals("hi, Bob here", row(invites, 0, R.id.note));
        // Agreeing asks for confirmation, then shows a success snackbar and changes the row's
        // state text.
        invites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agree).performClick();
        confirm();
        awaitSnack(ensure, "添加成功");
        await(() -> "已同意".equals(row(invites, 0, R.id.old)));
        assertTrue(EMContactManager.getInstance().getContactUserNames().contains("13900000022"));

        ContactListActivity contacts = start(ContactListActivity.class);
        await(() -> names(contacts.mStudentFragment).equals(Arrays.asList("Bob")));
        // Acceptance adds the friendship for both users, so each side's list shows the other.
        signIn("13900000022");
        ContactListActivity hers = start(ContactListActivity.class);
        await(() -> names(hers.mStudentFragment).equals(Arrays.asList("Ann")));
    }

    @Test
    public void refusedInvitationMovesToHistoryWithoutFriendship() throws Exception {
        String b = student("13900000032", "Bob");
        student("13900000031", "Ann");
        signIn("13900000032");
        EMContactManager.getInstance().addContact("13900000031", b + "&Bob$http://app.service.example/b.png*加个好友呗");
        signIn("13900000031");
        start(MainActivity.class);
        // MessagePresenter, built with a null view here, returns the stored count of pending
        // invitations as a string under "num".
        await(() -> new MessagePresenter(null).getInvitation(userId()).get("num").equals("1"));
        EnsureApplicationActivity ensure = start(EnsureApplicationActivity.class);
        RecyclerView invites = ensure.findViewById(R.id.id_recyclerview);
        assertEquals("加个好友呗", row(invites, 0, R.id.note));
        invites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refused).performClick();
        confirm();
        // The refused invitation stays on screen as a handled row with its changed state text.
        await(() -> invites.findViewHolderForAdapterPosition(0) != null && "已拒绝".equals(row(invites, 0, R.id.old)));
        assertEquals("0", new MessagePresenter(null).getInvitation(userId()).get("num"));
        // The handled invitation is kept in history with the state "refuse", and no friendship is
        // made.
        assertEquals("refuse", new EnsureApplicationPresenter(null).getOldInvitationList(userId()).get(0).get("state"));
        assertFalse(EMContactManager.getInstance().getContactUserNames().contains("13900000032"));
        // a handled invitation is deleted by a long press
        invites.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        // After the only handled invitation is deleted, the history is null rather than empty, and
        // a new screen shows the no-data text.
        assertNull(new EnsureApplicationPresenter(null).getOldInvitationList(userId()));
        assertTrue(start(EnsureApplicationActivity.class).findViewById(R.id.id_nodata_tv).isShown());
    }

    @Test
    public void aSecondInvitationWhoseTextIsPartOfTheFirstIsKept() throws Exception {
        String b = student("13900000112", "Bob");
        student("13900000111", "Ann");
        signIn("13900000112");
        EMContactManager.getInstance().addContact("13900000111", b + "&Bob$http://app.service.example/b.png*hi there");
        EMContactManager.getInstance().addContact("13900000111", b + "&Bob$http://app.service.example/b.png*hi");
        signIn("13900000111");
        start(MainActivity.class);
        // Both invitations are counted, so a note contained in an earlier note does not mark the
        // later invitation as a duplicate.
        await(() -> new MessagePresenter(null).getInvitation(userId()).get("num").equals("2"));
    }

    private static String userId() {
        // The signed-in user's id is read from the user model cached under the app's user key.
        return ((UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL)).userId;
    }

    @Test
    public void deletedConversationLeavesTheList() throws Exception {
        String a = student("13900000041", "Ann"), b = student("13900000042", "Bob");
        befriend(a, b);
        signIn("13900000041");
        say("13900000042", "13900000041", false, "hi");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_messageLay);
        RecyclerView list = tab(main).mRecyclerview;
        // Two rows: the invitation entry and Bob's conversation.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // The invitation entry does not consume a long press, while a conversation row opens a
        // delete dialog.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        confirm();
        await(() -> list.getAdapter().getItemCount() == 1);
        // Deleting the row also removes the conversation from the chat manager.
        assertNull(EMChatManager.getInstance().getAllConversations().get("13900000042"));
    }

    @Test
    public void listIsRefreshedWhenAGroupLookupFails() throws Exception {
        String a = student("13900000101", "Ann"), b = student("13900000102", "Bob");
        befriend(a, b);
        signIn("13900000101");
        String groupId = EMGroupManager.getInstance().createPublicGroup("Team", "", new String[]{"13900000102"}, true, 200).getGroupId();
        say("13900000102", groupId, true, "welcome");
        say("13900000102", "13900000101", false, "hi");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_messageLay);
        MessageFragment tab = tab(main);
        // Three rows: the invitation entry, the group and Bob.
        await(() -> tab.mRecyclerview.getAdapter().getItemCount() == 3);
        EMChatManager.getInstance().clearConversation("13900000102");
        tab.refreshMessage();
        // Polls for up to 2000 rounds of 5 ms, about ten seconds, until the refresh has queued its
        // message on the fragment's update handler, so the group is removed while that refresh is
        // still under way.
        for (int i = 0; i < 2000 && !tab.updataViewHandler.hasMessages(100); i++) {
            Thread.sleep(5);
        }
        // the group goes away on the server before its lookup
        EMGroupManager.getInstance().exitAndDeleteGroup(groupId);
        // The list still updates, to two rows, instead of staying at three when the group lookup
        // fails.
        await(() -> tab.mRecyclerview.getAdapter().getItemCount() == 2);
    }
}
