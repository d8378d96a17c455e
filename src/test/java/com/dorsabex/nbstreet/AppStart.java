/*
 * Boots IndexActivity in Robolectric on a 360 by 640 dp screen against the stub server and follows
 * up to five screens. After each it runs the main looper for five seconds of clock and takes the
 * next activity the app started; with none, it flips a shown ViewPager to its last page and clicks
 * the first shown button to get one. It stops when no pager, button or start turns up, then draws
 * the last screen's decor view into a bitmap and writes it as start.png in the working directory.
 */
package com.dorsabex.nbstreet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorsabex.nbstreet.ui.index.IndexActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): launches IndexActivity as Android would,
 * follows each screen the app opens, prints it, and saves a PNG of the last one as start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Activity screen = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // At most five steps, so screens that keep starting each other can't loop forever.
        for (int i = 0; i < 5; i++) {
            System.out.println("screen: " + screen.getClass().getName());
            // idleFor advances the looper clock, so delayed posts due within five seconds run
            // before the check for a started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                ViewPager pages = find(screen.getWindow().getDecorView(), ViewPager.class);
                if (pages == null) {
                    break;
                }
                // the guide: its last page's button goes on
                pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                Button enter = find(screen.getWindow().getDecorView(), Button.class);
                if (enter == null) {
                    break;
                }
                System.out.println("click: " + enter.getText());
                enter.performClick();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    break;
                }
            }
            // The next screen is built from the started intent's class name and with that intent,
            // so its extras reach it as they would on a device.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes the draw
        // produce real pixels, and PNG ignores the quality value.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen saved: start.png");
    }

    /**
     * Depth-first in child order; a shown view of the type is returned before its own children are
     * searched, and hidden or gone views are passed over, so an unseen pager page or button is
     * never picked.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
