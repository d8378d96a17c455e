package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.TestSupport.click;
import static com.dorsabex.nbstreet.TestSupport.next;
import static com.dorsabex.nbstreet.TestSupport.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorsabex.nbstreet.R;

/** Shared by the leftmenu tests: screens that answer the screen that asked for them. */
final class Left {

    private Left() {
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    static void answer(Activity parent, Intent asked, Activity child) {
        shadowOf(parent).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Writes text in the free-text editor the app just opened, presses 完成 and hands the text back. */
    static void write(Activity parent, String text) {
        Intent asked = next(AddContentActivity.class);
        AddContentActivity c = start(AddContentActivity.class, asked);
        c.mContentEt.setText(text);
        click(c, R.id.id_rightLay);
        answer(parent, asked, c);
    }
}
