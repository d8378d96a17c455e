package com.dorsabex.nbstreet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.http.UserHttpModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.user.UserPresenter;
import com.dorsabex.stubserver.BackendServer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the tests share: the stub server, waiting on the main looper, raw requests to the server. */
public final class TestSupport {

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

    /** Idles the paused main looper (loopj posts its callbacks there) until cond holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static UserUiModel loginStudent(String phone) {
        return login(phone, "userType", "学生", "userNickName", "nick" + phone, "userTrueName", "学生" + phone,
                "userSex", "男", "studentType", "本科", "userBirthDay", "1995-03-07", "userCityName", "宁波",
                "userSchoolName", "宁波大学", "userMajorName", "计算机", "userStatu", "在校", "userGrade", "大三");
    }

    public static UserUiModel loginCompany(String phone) {
        return login(phone, "userType", "企业", "companyName", "公司" + phone, "companyIndustryName", "互联网",
                "companyScale", "20-99人", "companyDesc", "做软件");
    }

    /**
     * Registers phone (password "123456") with the given profile, logs in, and keeps the user the
     * way LoginActivity does: the user under NbApplication.USER_URL, isLogin, the chat login.
     */
    private static UserUiModel login(String phone, String... profile) {
        startServer();
        String code = field(post("/api/getCheckcode.jsonp", "phoneNumber", phone, "type", "register"), "checkcode");
        String userId = field(post("/api/register.jsonp", "phoneNumber", phone, "password", "123456",
                "checkcode", code), "userId");
        String[] perfect = new String[profile.length + 2];
        perfect[0] = "userId";
        perfect[1] = userId;
        System.arraycopy(profile, 0, perfect, 2, profile.length);
        post("/api/perfect.jsonp", perfect);
        UserUiModel user = UserHttpModel.toUiModel(ParseJsonUtils.getBean(
                post("/api/login.jsonp", "phoneNumber", phone, "password", "123456"), UserHttpModel.class));
        CacheUtils.getInstance().saveCache(NbApplication.USER_URL, user);
        NbApplication app = NbApplication.getInstance();
        app.getSharedPreferences(NbApplication.SPNAME, Context.MODE_PRIVATE).edit().putBoolean(NbApplication.ISLOGIN, true).commit();
        app.setUserName(phone);
        app.setPassword("123456");
        EMChatManager.getInstance().login(phone, UserPresenter.passwordChange("123456"), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return user;
    }

    private static String field(String json, String name) {
        return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }

    /** Form POST of key, value pairs to the stub server; returns the body. */
    public static String post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://app.service.example" + path).openConnection();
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
}
