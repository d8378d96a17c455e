package com.dorsabex.nbstreet.ui.discover;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the discover tests share: screens, waiting with the clock running, lists, dialogs. */
final class Disc {

    private Disc() {
    }

    /**
     * Starts the stub server and re-arms ButterKnife's click debouncing: its static flag waits for a
     * posted runnable, which is dropped when an earlier test ends before the looper ran it.
     */
    static void setUp() throws Exception {
        TestSupport.startServer();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** Runs the main looper with its clock moving until cond holds; fails after 15 s. */
    static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every pending answer arrive (two seconds of clock and real time). */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has started c (dropping other starts) and returns that intent. */
    static Intent next(Class<?> c) {
        await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (i != null && !i.getComponent().getClassName().equals(c.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return i != null && i.getComponent().getClassName().equals(c.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String snack(Activity a) {
        TextView v = a.findViewById(android.support.design.R.id.snackbar_text);
        return v == null ? null : v.getText().toString();
    }

    static void awaitSnack(Activity a, String text) {
        await(() -> text.equals(snack(a)));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out on a 1080 x 4000 px area, so its rows are bound as on screen. */
    private static RecyclerView laid(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Waits until the list shows at least n rows (the load-more footer not counted), and returns it. */
    static RecyclerView rows(RecyclerView list, int n) {
        await(() -> {
            int shown = 0;
            for (int i = 0; i < laid(list).getChildCount(); i++) {
                shown += list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == Integer.MAX_VALUE ? 0 : 1;
            }
            return shown >= n;
        });
        return list;
    }

    static View row(RecyclerView list, int adapterPosition) {
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    /** Opens the main screen's discover tab (MainActivity, tab id_findLay) for the cached user. */
    static MainActivity openDiscoverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_findLay).performClick();
        await(() -> main.findViewById(R.id.discover_main_pager) != null);
        return main;
    }

    static UserUiModel student() {
        return TestSupport.loginStudent(TestSupport.newPhone());
    }

    /** Form POST to the stub server; returns the body parsed as JSON. */
    static JsonElement post(String api, String... kv) {
        return JsonParser.parseString(TestSupport.post("/api/" + api + ".jsonp", kv));
    }

    /** Presses the positive button of the latest (confirm) dialog. */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
