package com.dorsabex.nbstreet.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.http.UserHttpModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.user.UserTests;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the main / home / me tests: users and jobs made at the server, signing in as the app does, screens. */
public final class MainHome {

    public static final EMCallBack NONE = new EMCallBack() {
        public void onSuccess() {
        }
        public void onError(int code, String error) {
        }
        public void onProgress(int progress, String status) {
        }
    };

    private static int next = (int) (System.nanoTime() % 90000);

    private MainHome() {
    }

    /** A phone no other test uses. */
    public static String phone() {
        return "1368" + String.format("%07d", next++);
    }

    public static String student(String phone, String name) {
        String id = UserTests.register(phone, "secret1");
        TestSupport.post("/api/perfect.jsonp", "userId", id, "userType", "学生", "userTrueName", name, "userSex", "男",
                "userSchoolName", "浙江大学", "userMajorName", "软件工程", "userGrade", "2014", "userStatu", "在校");
        return id;
    }

    public static String company(String phone, String name) {
        String id = UserTests.register(phone, "secret1");
        TestSupport.post("/api/perfect.jsonp", "userId", id, "userType", "企业", "companyName", name,
                "companyIndustryName", "互联网", "companyScale", "20-99人");
        return id;
    }

    /** Posts a job of the company: name, salary, city, 全职/兼职/实习. */
    public static void job(String companyId, String name, String money, String addr, String property) {
        TestSupport.post("/api/addOrUpdateJob.jsonp", "companyId", companyId, "jobId", "", "jobName", name,
                "jobMoney", money, "jobAddr", addr, "jobType", property, "jobDegree", "本科", "jobRequire", "会" + name);
    }

    /** The student's resume, wanting the job name. */
    public static void paper(String studentId, String wantJob) {
        TestSupport.post("/api/addOrUpdatePaper.jsonp", "userId", studentId, "wantJobName", wantJob, "wantWorkAddr", "杭州");
    }

    /** Signs the user in as the app's login does: the user cached, isLogin set, the chat logged in. */
    public static UserUiModel signIn(String phone) {
        UserUiModel u = UserHttpModel.toUiModel(ParseJsonUtils.getBean(
                TestSupport.post("/api/login.jsonp", "phoneNumber", phone, "password", "secret1"), UserHttpModel.class));
        CacheUtils.getInstance().saveCache(NbApplication.USER_URL, u);
        RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE).edit()
                .putInt("usetime", 1).putBoolean("isLogin", true).commit();
        EMChatManager.getInstance().login(phone, "secret1", NONE);
        return u;
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** Starts the screen the app has just asked for. */
    public static <T extends Activity> T open(Class<T> c) {
        return start(c, UserTests.next(c));
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out until it shows at least n rows. */
    public static RecyclerView rows(RecyclerView list, int n) {
        UserTests.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            return list.getChildCount() >= n;
        });
        return list;
    }
}
