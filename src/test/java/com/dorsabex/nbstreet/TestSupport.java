package com.dorsabex.nbstreet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.http.UserHttpModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.user.UserPresenter;
import com.dorsabex.stubserver.BackendServer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests share: the stub server and the users, jobs and resumes made there, signing in as the
 * app's login does, starting screens, waiting on the main looper, lists, dialogs and snackbars.
 */
public final class TestSupport {

    /** The password of every user the tests make. */
    public static final String PASSWORD = "secret1";

    /** A chat callback for calls whose answer the test doesn't need. */
    public static final EMCallBack NO_CALLBACK = new EMCallBack() {
        public void onSuccess() {
        }
        public void onError(int code, String error) {
        }
        public void onProgress(int progress, String status) {
        }
    };

    private TestSupport() {
    }

    private static long nextPhone = 13_000_000_000L + System.currentTimeMillis() % 900_000_000L;

    /**
     * A phone number no earlier registration used: state stays in the one server that serves the
     * machine (port 80), also across test runs while an earlier JVM still holds it.
     */
    public static synchronized String newPhone() {
        return String.valueOf(nextPhone++);
    }

    public static void startServer() {
        BackendServer.ensureStarted();
    }

    /** Form POST of key, value pairs to the stub server's /api/NAME.jsonp; returns the body. */
    public static String post(String api, String... kv) {
        startServer();
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://app.service.example/api/" + api + ".jsonp").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** post, the answer parsed as JSON. */
    public static JsonElement json(String api, String... kv) {
        return JsonParser.parseString(post(api, kv));
    }

    // ---- users, jobs, resumes, friends and dynamics made at the server

    /** Registers phone with PASSWORD as the register screen does (check code first); returns the new userId. */
    public static String register(String phone) {
        String code = json("getCheckcode", "phoneNumber", phone, "type", "register").getAsJsonObject().get("checkcode").getAsString();
        return json("register", "phoneNumber", phone, "password", PASSWORD, "checkcode", code).getAsJsonObject()
                .get("userId").getAsString();
    }

    /** The usual key, value pairs with those of more put over them, as one form. */
    private static String[] form(String[] usual, String... more) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String[] kv : new String[][]{usual, more}) {
            for (int i = 0; i < kv.length; i += 2) {
                fields.put(kv[i], kv[i + 1]);
            }
        }
        return fields.entrySet().stream().flatMap(e -> Stream.of(e.getKey(), e.getValue())).toArray(String[]::new);
    }

    /** Registers phone and completes its profile; returns the userId. */
    private static String perfect(String phone, String[] profile) {
        String userId = register(phone);
        post("perfect", form(new String[]{"userId", userId}, profile));
        return userId;
    }

    /** A student of 浙江大学 (软件工程, 2014) whose nickname and true name are name; returns the userId. */
    public static String student(String phone, String name, String... more) {
        return perfect(phone, form(new String[]{"userType", "学生", "userNickName", name, "userTrueName", name, "userSex", "男",
                "userSchoolName", "浙江大学", "userMajorName", "软件工程", "userGrade", "2014", "userStatu", "在校"}, more));
    }

    /** A company of this name (互联网, 20-99人); returns the userId. */
    public static String company(String phone, String name, String... more) {
        return perfect(phone, form(new String[]{"userType", "企业", "companyName", name, "companyIndustryName", "互联网",
                "companyScale", "20-99人"}, more));
    }

    /**
     * Signs the user in as the app's login does after a sign-out: the user cached under USER_URL, isLogin set
     * (and usetime, as after a first start), user name and password kept, the chat user changed.
     */
    public static UserUiModel signIn(String phone) {
        UserUiModel user = UserHttpModel.toUiModel(ParseJsonUtils.getBean(
                post("login", "phoneNumber", phone, "password", PASSWORD), UserHttpModel.class));
        CacheUtils.getInstance().saveCache(NbApplication.USER_URL, user);
        NbApplication app = NbApplication.getInstance();
        app.getSharedPreferences(NbApplication.SPNAME, Context.MODE_PRIVATE).edit().putBoolean(NbApplication.ISLOGIN, true)
                .putInt(NbApplication.USETIME, 1).commit();
        app.setUserName(phone);
        app.setPassword(PASSWORD);
        EMChatManager.getInstance().logout(NO_CALLBACK);
        EMChatManager.getInstance().login(phone, UserPresenter.passwordChange(PASSWORD), NO_CALLBACK);
        return user;
    }

    /** A new student (see student) signed in. */
    public static UserUiModel signInNewStudent(String name, String... more) {
        String phone = newPhone();
        student(phone, name, more);
        return signIn(phone);
    }

    /** The company posts a job (4000-6000, 全职, 杭州, 本科, 熟悉Java; more over them); returns its jobId. */
    public static String job(String companyId, String name, String... more) {
        post("addOrUpdateJob", form(new String[]{"jobId", "", "companyId", companyId, "jobName", name, "jobMoney", "4000-6000",
                "jobType", "全职", "jobWorkExp", "1-3年", "jobAddr", "杭州", "jobDegree", "本科", "jobRequire", "熟悉Java",
                "jobSafeguardGold", "1"}, more));
        return json("getCompanyAddJobsList", "companyId", companyId).getAsJsonObject().getAsJsonArray("datas").get(0)
                .getAsJsonObject().get("jobId").getAsString();
    }

    /** The student's resume (paperId = the student's userId): Java开发 in 杭州, 浙江大学 2012-2016, more over them. */
    public static void paper(String studentId, String... more) {
        post("addOrUpdatePaper", form(new String[]{"userId", studentId, "wantJobName", "Java开发", "wantWorkAddr", "杭州",
                "selfDesc", "爱编程", "educationexp", "{\"educationexp\":[{\"schoolName\":\"浙江大学\",\"majorName\":\"软件工程\","
                + "\"degree\":\"本科\",\"startTime\":\"1347000000\",\"endTime\":\"1465000000\"}]}"}, more));
    }

    public static void befriend(String userId, String otherUserId) {
        post("operFriendship", "fromUid", userId, "toUid", otherUserId, "statu", "添加好友");
    }

    /** The user posts a dynamic; returns its id (the newest in the user's feed). */
    public static String dynamic(String userId, String text) {
        post("issueDynamic", "userId", userId, "dynamicText", text);
        return json("getDynamicList", "userId", userId, "page", "1", "pageSize", "10").getAsJsonObject()
                .getAsJsonArray("dynamicList").get(0).getAsJsonObject().get("dynamicId").getAsString();
    }

    /** A content provider of the phone (contacts, media) that only answers queries. */
    public abstract static class QueryOnlyProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }
        public String getType(Uri u) {
            return null;
        }
        public Uri insert(Uri u, ContentValues v) {
            return null;
        }
        public int delete(Uri u, String s, String[] a) {
            return 0;
        }
        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    // ---- screens

    /**
     * Two static guards outlive a test: ButterKnife's click guard (shut between a click and the looper's
     * next idle, so a test ending in between leaves it shut) and the Snackbar queue (a shown bar of a
     * finished test holds back every later one). Resets both.
     */
    public static void resetStaticUiState() {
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
    }

    /** Starts a screen as Android does, the static UI state reset first. */
    public static <T extends Activity> T start(Class<T> c, Intent i) {
        resetStaticUiState();
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    public static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent());
    }

    /** Starts the screen the app has just asked for. */
    public static <T extends Activity> T open(Class<T> c) {
        return start(c, next(c));
    }

    /** Waits until the app has started c (dropping other starts) and returns that intent. */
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

    /** Runs the main looper with its clock moving (100 ms a step) until cond holds; fails after 60 s. */
    public static void await(BooleanSupplier cond) {
        await(cond, () -> "timed out waiting");
    }

    private static void await(BooleanSupplier cond, Supplier<String> what) {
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

    /** Clicks a view as the user does, then lets the looper run (ButterKnife takes one click per idle). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String snack(Activity a) {
        TextView v = a.findViewById(android.support.design.R.id.snackbar_text);
        return v == null ? null : v.getText().toString();
    }

    public static void awaitSnack(Activity a, String text) {
        await(() -> text.equals(snack(a)), () -> "snackbar shows " + snack(a));
    }

    // ---- lists

    /** Waits until the list, laid out on 1080 x 8000 px, shows at least n rows (the load-more footer not counted). */
    public static RecyclerView rows(RecyclerView list, int n) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            int shown = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                shown += list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == Integer.MAX_VALUE ? 0 : 1;
            }
            return shown >= n;
        });
        return list;
    }

    public static View row(RecyclerView list, int adapterPosition) {
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    // ---- dialogs

    /** The latest dialog, once the looper has shown it. */
    public static MaterialDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the latest dialog. */
    public static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Taps item which of the latest list dialog. */
    public static void item(int which) {
        MaterialDialog d = dialog();
        d.onItemClick(d.getListView(), null, which, which);
    }

    /** Picks item which of the latest single-choice dialog and confirms it. */
    public static void choose(int which) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.setSelectedIndex(which);
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Walks a shown MulSelectorDialog as the user's taps do: one list index per level. */
    public static void pick(Activity a, String tag, int... which) {
        shadowOf(Looper.getMainLooper()).idle();
        MulSelectorDialog d = (MulSelectorDialog) a.getFragmentManager().findFragmentByTag(tag);
        for (int i : which) {
            d.onSelection((MaterialDialog) d.getDialog(), null, i, null);
        }
    }
}
