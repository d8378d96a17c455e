/*
 * Robolectric tests of the group settings screen, seen by the group's owner and by a plain member.
 * The settings helper builds a group model from an Easemob group, starts its chat, presses the
 * chat's title button, picks up the settings screen that opens and waits until the member grid is
 * bound. The owner test covers member tiles, renaming, adding members through the contact picker's
 * result, and dissolving, which also closes the chat. The member test covers blocking the group's
 * messages and leaving it. Results are checked against the group state kept by EMGroupManager.
 */
package com.dorsabex.nbstreet.ui.message;

import static com.dorsabex.nbstreet.TestSupport.*;
import static com.dorsabex.nbstreet.ui.message.MessageTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {

    /** The group's chat, then its settings, opened as the chat's title button does. */
    private static GroupDetailActivity settings(EMGroup g, ChatFriendModel... members) {
        // The vararg members are copied into an ArrayList for the model; calling with none gives a
        // group with an empty member list.
        ChatGroupModel group = new ChatGroupModel(g.getGroupName(), g.getGroupId(), new ArrayList<>(Arrays.asList(members)));
        ChatActivity chat = start(ChatActivity.class, new Intent() .putExtra("group", group).putExtra("type", "group"));
        click(chat, R.id.id_rightLay);
        GroupDetailActivity detail = open(GroupDetailActivity.class);
        // Waits either for an empty grid or for its first tile to be bound, so a member's view
        // with no tiles does not stall the wait.
        await(() -> detail.mAdapter != null && (detail.mAdapter.getItemCount() == 0 || detail.mRecyclerview.findViewHolderForAdapterPosition(0) != null));
        return detail;
    }

    @Test
    public void ownerSeesMembersRenamesAddsMembersAndDissolves() throws Exception {
        student("13900000071", "Ann");
        String b = student("13900000072", "Bob");
        signIn("13900000071");
        // Ann, the signed-in user, creates the group and so becomes its owner, with Bob as its one
        // other member.
        EMGroup g = EMGroupManager.getInstance().createPublicGroup("Team", "", new String[]{"13900000072"}, true, 200);
        GroupDetailActivity detail = settings(g, new ChatFriendModel(b, "13900000072", null, "Bob"));
        assertEquals("群设置", text(detail, R.id.id_title));
        assertEquals("Team", text(detail, R.id.id_groupname_tv));
        assertEquals("解散群", text(detail, R.id.id_release_tv));
        // Two tiles: Bob's, and a trailing add tile that opens the contact picker.
        assertEquals(2, detail.mAdapter.getItemCount());
        View tile = detail.mRecyclerview.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob", ((TextView) tile.findViewById(R.id.id_name_tv)).getText().toString());
        // the whole tile, name included, shows inside the grid's padding
        assertTrue(tile.getBottom() <= detail.mRecyclerview.getHeight() - detail.mRecyclerview.getPaddingBottom());
        // The avatar image inside the tile takes the click, not the whole row.
        detail.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_item_img).performClick();
        Intent member = next(DetailActivity.class);
        assertEquals(b, member.getStringExtra("beLookUserId"));
        assertEquals("13900000072", member.getStringExtra("easemobId"));

        // Renaming goes through a dialog whose custom view holds the text field read on confirm.
        click(detail, R.id.id_groupname_lay);
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) edit.getCustomView().findViewById(R.id.id_resonEt)).setText("Team Two");
        confirm();
        await(() -> "Team Two".equals(text(detail, R.id.id_groupname_tv)));
        // The new name reaches the server group as well as the screen.
        assertEquals("Team Two", EMGroupManager.getInstance().getGroupFromServer(g.getGroupId()).getGroupName());

        detail.mRecyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_item_img).performClick();
        Intent pick = next(ContactListActivity.class);
        assertEquals("GroupDetail", pick.getStringExtra("from"));
        // Acts as the picker finishing with a comma-separated list of ids; the screen adds those
        // users and then finishes with RESULT_OK.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("merberId", "13900000074,13900000075"));
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Members on the server are the owner, the existing member, then the new ones in the order
        // they were returned.
        assertEquals(Arrays.asList("13900000071", "13900000072", "13900000074", "13900000075"),
                EMGroupManager.getInstance().getGroupFromServer(g.getGroupId()).getMembers());

        GroupDetailActivity again = settings(g);
        // ChatActivity keeps a static reference to its latest instance; it is taken here because
        // dissolving must finish this chat too.
        ChatActivity chat = ChatActivity.activityInstance;
        click(again, R.id.id_release_lin);
        confirm();
        await(again::isFinishing);
        assertTrue(chat.isFinishing());
        // Dissolving deletes the group, so the signed-in user has no groups left.
        assertTrue(EMGroupManager.getInstance().getAllGroups().isEmpty());
    }

    @Test
    public void memberBlocksMessagesAndLeaves() throws Exception {
        student("13900000081", "Ann");
        student("13900000082", "Bob");
        signIn("13900000081");
        EMGroup g = EMGroupManager.getInstance().createPublicGroup("Team", "", new String[]{"13900000082"}, true, 200);
        GroupDetailActivity owner = settings(g);
        // The owner cannot block her own group: the switch returns to unchecked and the group
        // stays unblocked.
        owner.mSwitch.setChecked(true);
        assertFalse(owner.mSwitch.isChecked());
        assertFalse(g.isMsgBlocked());

        // Signing in as Bob, a member rather than the owner, changes the release button's label
        // and hides the member tiles.
        signIn("13900000082");
        GroupDetailActivity detail = settings(g);
        assertEquals("退出群", text(detail, R.id.id_release_tv));
        assertEquals(0, detail.mAdapter.getItemCount());
        detail.mSwitch.setChecked(true);
        // Blocking is applied asynchronously, so the flag is awaited rather than asserted right
        // after the switch changes.
        await(g::isMsgBlocked);
        detail.mSwitch.setChecked(false);
        await(() -> !g.isMsgBlocked());

        click(detail, R.id.id_release_lin);
        confirm();
        await(detail::isFinishing);
        // After Bob leaves, only the owner remains in the group.
        assertEquals(Arrays.asList("13900000081"), g.getMembers());
    }
}
