package com.dorsabex.nbstreet.ui.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.nbstreet.TestSupport;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared by the user / index / common tests: screens, waiting with the clock running, the server. */
public final class UserTests {

    private UserTests() {
    }

    /** Starts a screen as the app does. Two static guards outlive a test: ButterKnife's click guard (shut
     *  between a click and the looper's next idle) and the Snackbar queue (a shown bar of a finished test
     *  holds back every later one); both are reset first. */
    public static <T extends Activity> T start(Class<T> c, Intent i) {
        try {
            Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            f = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("snackbarManager");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    public static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** Runs the main looper with its clock moving (100 ms a step) until cond holds; fails after 60 s. */
    public static void await(BooleanSupplier cond) {
        await(cond, () -> "timed out waiting");
    }

    private static void await(BooleanSupplier cond, java.util.function.Supplier<String> what) {
        long end = System.currentTimeMillis() + 60_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail(what.get());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start c and returns that intent. */
    public static Intent next(Class<?> c) {
        await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (i != null && !i.getComponent().getClassName().equals(c.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return i != null && i.getComponent().getClassName().equals(c.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String snack(Activity a) {
        TextView v = a.findViewById(android.support.design.R.id.snackbar_text);
        return v == null ? null : v.getText().toString();
    }

    public static void awaitSnack(Activity a, String text) {
        await(() -> text.equals(snack(a)), () -> "snackbar shows " + snack(a));
    }

    /** Picks item which of the latest single-choice dialog and confirms it. */
    public static void choose(int which) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.setSelectedIndex(which);
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A random phone number: the one server on port 80 is shared by every test JVM on the machine, whose
     *  TestSupport.newPhone() counters (seeded from the clock) can overlap. */
    public static String phone() {
        return "177" + (10_000_000 + new java.util.Random().nextInt(90_000_000));
    }

    /** Registers a phone straight at the server; returns the new userId. */
    public static String register(String phone, String password) {
        TestSupport.startServer();
        TestSupport.post("/api/getCheckcode.jsonp", "phoneNumber", phone, "type", "register");
        String body = TestSupport.post("/api/register.jsonp", "phoneNumber", phone, "password", password);
        return JsonParser.parseString(body).getAsJsonObject().get("userId").getAsString();
    }

    /** Registers and completes a student profile straight at the server. */
    public static String student(String phone, String password) {
        String userId = register(phone, password);
        TestSupport.post("/api/perfect.jsonp", "userId", userId, "userType", "学生", "userNickName", "小明",
                "userTrueName", "王明", "userSex", "男", "studentType", "应届生", "userBirthDay", "1995-03-07",
                "userCityName", "杭州", "userSchoolName", "浙江大学", "userMajorName", "软件工程",
                "userStatu", "在校", "userGrade", "2014");
        return userId;
    }

    /** Clicks a view as the user does, then lets the looper run (ButterKnife takes one click per idle). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Walks a shown MulSelectorDialog as the user's taps do: one list index per level. */
    public static void pick(Activity a, String tag, int... which) {
        shadowOf(Looper.getMainLooper()).idle();
        MulSelectorDialog d = (MulSelectorDialog) a.getFragmentManager().findFragmentByTag(tag);
        for (int i : which) {
            d.onSelection((MaterialDialog) d.getDialog(), null, i, null);
        }
    }

    /** Sets the shown date picker as the user does and confirms it. */
    public static void date(int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
