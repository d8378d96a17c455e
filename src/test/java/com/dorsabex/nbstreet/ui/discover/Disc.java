package com.dorsabex.nbstreet.ui.discover;

import static com.dorsabex.nbstreet.TestSupport.await;
import static com.dorsabex.nbstreet.TestSupport.start;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.main.MainActivity;

/** What the discover tests share: a signed-in student, the discover tab. */
final class Disc {

    private Disc() {
    }

    /** Opens the main screen's discover tab (MainActivity, tab id_findLay) for the signed-in user. */
    static MainActivity openDiscoverTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.id_findLay).performClick();
        await(() -> main.findViewById(R.id.discover_main_pager) != null);
        return main;
    }

    /** A new student of 宁波大学 (whose activities "my school" lists), signed in. */
    static UserUiModel student() {
        return TestSupport.signInNewStudent("学生" + TestSupport.newPhone(), "userSchoolName", "宁波大学");
    }
}
