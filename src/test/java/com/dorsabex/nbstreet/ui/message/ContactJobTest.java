/*
 * Robolectric tests of the contacts screens: the friend list split into student and company pages,
 * picking friends to open a chat or build a group, returning picked members to the screen that
 * asked for them, and finding new friends by recommendation, address book and keyword search. Each
 * test seeds users and friendships with the shared helpers, signs in, starts an activity and
 * drives it by clicks and row taps. Because loading is asynchronous, every check on adapters,
 * launched intents or server group state is made only after an await sees the screen settle.
 */
package com.dorsabex.nbstreet.ui.message;

import static com.dorsabex.nbstreet.TestSupport.*;
import static com.dorsabex.nbstreet.ui.message.MessageTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupModel;
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.dorsabex.siderecy.lib.recycler.ArrayHeadersAdapter;
import com.easemob.chat.EMGroupManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {

    /** The phone's address book (ContactsContract phones): display_name, number. */
    public static class Phones extends QueryOnlyProvider {
        /**
         * Fills the rows by position into whatever projection the caller asks for: name, number,
         * then two more columns. MatrixCursor rejects a row whose length differs from the
         * projection, so a query asking for other than four columns fails.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // The test later expects exactly one listed contact, named after this row, so only
            // this number is expected to match a registered user and the second row to match none.
            c.addRow(new Object[]{"Gil at work", "139-0000-0062", 0, 1});
            c.addRow(new Object[]{"Pizza", "0571 8888 0000", 0, 2});
            return c;
        }
    }

    /**
     * Opens the title bar's right-hand menu and picks an item by index; index 1 puts the student
     * page into multi-select mode, marked by the right-hand text becoming visible.
     */
    private static void menu(ContactListActivity a, int which) {
        click(a, R.id.id_rightLay);
        item(which);
    }

    @Test
    public void contactsShowFriendsAndCompaniesStartChatAndCreateGroup() throws Exception {
        // Three students and a company are registered, and only Ann is made friends with the
        // others, so her pages hold Bob and Dan as students and Cloud Co as a company.
        String a = student("13900000051", "Ann"), b = student("13900000052", "Bob"), d = student("13900000053", "Dan");
        befriend(a, b);
        befriend(a, d);
        befriend(a, company("13900000054", "Cloud Co"));
        signIn("13900000051");
        ContactListActivity contacts = start(ContactListActivity.class);
        // Students and companies go to separate pages, and the student page lists nicknames in
        // alphabetical order.
        await(() -> names(contacts.mStudentFragment).equals(Arrays.asList("Bob", "Dan")) && names(contacts.mCompanyFragment).equals(Arrays.asList("Cloud Co")));
        ArrayHeadersAdapter index = (ArrayHeadersAdapter) list(contacts.mStudentFragment).getAdapter();
        // Section headers are keyed by the nickname's first letter, so row 0 (Bob) falls under B
        // and row 1 (Dan) under D.
        assertEquals('B', index.getHeaderId(0));
        assertEquals('D', index.getHeaderId(1));

        // Outside selection mode a tap on a friend starts a single chat carrying that friend's
        // model.
        tap(list(contacts.mStudentFragment), 0);
        Intent chat = next(ChatActivity.class);
        assertEquals("13900000052", ((ChatFriendModel) chat.getSerializableExtra("friend")).getEasemobId());

        menu(contacts, 1);
        assertTrue(contacts.findViewById(R.id.id_rightText).isShown());
        // In selection mode each tap toggles a row; the tap helper idles 500 ms first so two taps
        // are not read as a double tap.
        tap(list(contacts.mStudentFragment), 0);
        tap(list(contacts.mStudentFragment), 1);
        // In selection mode the same right-hand button confirms the selection instead of opening
        // the menu.
        click(contacts, R.id.id_rightLay);
        chat = next(ChatActivity.class);
        ChatGroupModel group = (ChatGroupModel) chat.getSerializableExtra("group");
        assertEquals("group", chat.getStringExtra("type"));
        // The name is each picked nickname followed by a comma, in list order, which leaves a
        // trailing comma.
        assertEquals("Bob,Dan,", group.getGroupname());
        // The model lists only the two picked friends, while the server group also holds the
        // signed-in creator, listed first.
        assertEquals(2, group.getMerberList().size());
        assertEquals(Arrays.asList("13900000051", "13900000052", "13900000053"),
                EMGroupManager.getInstance().getGroupFromServer(group.getGroupEasemobId()).getMembers());
        // Selection mode ends once the group is made, so the next round must enter it again
        // through the menu.
        await(() -> !contacts.findViewById(R.id.id_rightText).isShown());

        // the same contacts again make a new group
        menu(contacts, 1);
        tap(list(contacts.mStudentFragment), 0);
        tap(list(contacts.mStudentFragment), 1);
        click(contacts, R.id.id_rightLay);
        // Groups are not matched against existing ones, so picking the same two friends again
        // yields a second group with its own id.
        assertNotEquals(group.getGroupEasemobId(),
                ((ChatGroupModel) next(ChatActivity.class).getSerializableExtra("group")).getGroupEasemobId());
        await(() -> !contacts.findViewById(R.id.id_rightText).isShown());

        // one contact makes no group
        menu(contacts, 1);
        tap(list(contacts.mStudentFragment), 0);
        click(contacts, R.id.id_rightLay);
        // With a single pick no group is created; a snackbar refuses the request and selection
        // mode is left.
        awaitSnack(contacts, "创建失败，必须选择两个以上的群成员");
        assertFalse(contacts.findViewById(R.id.id_rightText).isShown());
    }

    @Test
    public void contactsPickedForAGroupAreReturned() {
        String a = student("13900000055", "Ann");
        befriend(a, student("13900000056", "Bob"));
        signIn("13900000055");
        // The "from" extra set to "GroupDetail" makes the screen a picker: confirming returns the
        // picks to the caller rather than creating a group.
        ContactListActivity contacts = start(ContactListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContactListActivity.class).putExtra("from", "GroupDetail"));
        await(() -> names(contacts.mStudentFragment).size() == 1);
        tap(list(contacts.mStudentFragment), 0);
        click(contacts, R.id.id_rightLay);
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        // Picked members come back as Easemob ids under the "merberId" key, the same key the group
        // settings screen reads.
        assertEquals("13900000056", shadowOf(contacts).getResultIntent().getStringExtra("merberId"));
    }

    @Test
    public void friendsAreRecommendedFoundInThePhoneBookAndSearched() {
        String a = student("13900000061", "Ann");
        // Gil is registered but not a friend, which makes him a candidate for recommendation and
        // for the address-book and search matches later.
        student("13900000062", "Gil Quill");
        signIn("13900000061");
        AddContactActivity add = start(AddContactActivity.class);
        click(add, R.id.id_type_recomment_lin);
        await(() -> add.mRecyclerview.getAdapter() == add.mRecommentAdapter);
        boolean found = false;
        // Every recommended entry is checked so that the signed-in user is never recommended to
        // herself, while at least one entry must be Gil.
        for (RecommendFriendUiModel.RecommendFriendsEntity f : add.mRecommentList) {
            found |= "Gil Quill".equals(f.getUserNickName());
            assertFalse(a.equals(f.getUserId()));
        }
        assertTrue(found);

        // The left button leaves the recommendation list and shows the chooser of search types
        // again.
        click(add, R.id.id_leftLay);
        assertTrue(add.mSelectTypeLin.isShown());
        // The provider is registered only here, so the address-book choice below reads the two
        // rows above.
        Robolectric.setupContentProvider(Phones.class, "com.android.contacts");
        click(add, R.id.id_type_contact_lin);
        confirm();
        await(() -> add.mRecyclerview.getAdapter() == add.mContactAdapter);
        assertEquals(1, add.mContactList.size());
        assertEquals("Gil at work", add.mContactList.get(0).getContactName());
        assertEquals("A", add.mContactList.get(0).getFriendStatu());
        await(() -> add.mRecyclerview.findViewHolderForAdapterPosition(0) != null);
        add.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a matched contact opens that user's profile, keyed by Easemob id.
        assertEquals("13900000062", next(DetailActivity.class).getStringExtra("easemobId"));

        click(add, R.id.id_begin_search_lin);
        SearchContactActivity search = open(SearchContactActivity.class);
        ((EditText) search.findViewById(R.id.id_search_et)).setText("Quill");
        click(search, R.id.id_search_tv);
        // A part of the nickname is enough for a match.
        await(() -> search.mAdapter.getList().size() == 1);
        assertEquals("13900000062", search.mAdapter.getList().get(0).getUserEasemobUserName());
        ((EditText) search.findViewById(R.id.id_search_et)).setText("nobody-like-this");
        click(search, R.id.id_search_tv);
        // A search without results shows the no-data text instead of rows.
        await(() -> search.mNodataTv.isShown());
        // with no keyword the button closes the screen
        ((EditText) search.findViewById(R.id.id_search_et)).setText(" ");
        click(search, R.id.id_search_tv);
        assertTrue(search.isFinishing());
    }
}
