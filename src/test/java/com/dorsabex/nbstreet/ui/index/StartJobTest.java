/*
 * Robolectric tests for app start-up, driven by a use counter kept in the NBSTREET_SP preferences.
 * On the first run the index screen hands off to the guide screen, finishes, and stores a count of
 * 1; the guide's button then leads to login. On a later run with no signed-in user the index
 * screen goes straight to login and the count goes from 1 to 2. The button helper finds the
 * guide's button by walking the view tree.
 */
package com.dorsabex.nbstreet.ui.index;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorsabex.nbstreet.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstRunShowsGuideThenLogin() {
        IndexActivity index = start(IndexActivity.class);
        next(LeaderActivity.class);
        assertTrue(index.isFinishing());
        // A fresh install has no usetime, so reading it with a default of -1 and getting 1 shows
        // that this run was counted.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE).getInt("usetime", -1));

        LeaderActivity leader = start(LeaderActivity.class);
        leader.leaderAdv.scrollToPosition(3);
        // Idling the main looper lets the scroll to position 3 finish its layout before the view
        // tree is searched for the button.
        shadowOf(Looper.getMainLooper()).idle();
        button(leader.leaderAdv).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void laterRunWithoutUserOpensLogin() {
        // A stored usetime of 1 stands for a previous run, so the guide screen is skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE).edit().putInt("usetime", 1).commit();
        start(IndexActivity.class);
        next(LoginActivity.class);
        // The run increments the stored count from 1 to 2.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE).getInt("usetime", -1));
    }

    /**
     * Depth-first search that returns the first Button found under v, checking v itself first, or
     * null when there is none.
     */
    private static Button button(View v) {
        if (v instanceof Button) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
