package com.dorsabex.nbstreet.ui.leftmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.http.UserHttpModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.user.UserTests;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared by the leftmenu tests: users made at the server, signed in as the app does, screens, lists, dialogs. */
final class Left {

    private Left() {
    }

    static String phone() {
        return TestSupport.newPhone();
    }

    static String student(String phone, String name) {
        String id = UserTests.register(phone, "secret1");
        TestSupport.post("/api/perfect.jsonp", "userId", id, "userType", "学生", "userTrueName", name, "userSex", "男",
                "userSchoolName", "浙江大学", "userMajorName", "软件工程", "userGrade", "2014");
        return id;
    }

    static String company(String phone, String name) {
        String id = UserTests.register(phone, "secret1");
        TestSupport.post("/api/perfect.jsonp", "userId", id, "userType", "企业", "companyName", name);
        return id;
    }

    /** The company posts a job at the server; returns its jobId. */
    static String job(String companyId, String name) {
        TestSupport.post("/api/addOrUpdateJob.jsonp", "jobId", "", "companyId", companyId, "jobName", name,
                "jobMoney", "4000-6000", "jobType", "全职", "jobWorkExp", "1-3年", "jobAddr", "杭州", "jobDegree", "本科",
                "jobRequire", "熟悉Java", "jobSafeguardGold", "1");
        return JsonParser.parseString(TestSupport.post("/api/getCompanyAddJobsList.jsonp", "companyId", companyId))
                .getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject().get("jobId").getAsString();
    }

    /** The student's resume at the server (paperId = the student's userId), plus any other fields. */
    static void paper(String studentId, String... more) {
        String[] kv = {"userId", studentId, "wantJobName", "Java开发", "wantWorkAddr", "杭州", "selfDesc", "爱编程",
                "educationexp", "{\"educationexp\":[{\"schoolName\":\"浙江大学\",\"majorName\":\"软件工程\","
                        + "\"degree\":\"本科\",\"startTime\":\"1347000000\",\"endTime\":\"1465000000\"}]}"};
        String[] all = java.util.Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        TestSupport.post("/api/addOrUpdatePaper.jsonp", all);
    }

    static void befriend(String a, String b) {
        TestSupport.post("/api/operFriendship.jsonp", "fromUid", a, "toUid", b, "statu", "添加好友");
    }

    /** The user posts a dynamic at the server; returns its id (the newest in the user's feed). */
    static String dynamic(String userId, String text) {
        TestSupport.post("/api/issueDynamic.jsonp", "userId", userId, "dynamicText", text);
        return JsonParser.parseString(TestSupport.post("/api/getDynamicList.jsonp", "userId", userId, "page", "1",
                "pageSize", "10")).getAsJsonObject().getAsJsonArray("dynamicList").get(0).getAsJsonObject()
                .get("dynamicId").getAsString();
    }

    /** Signs the user in as the app's login does: the user cached, the chat logged in. */
    static UserUiModel signIn(String phone) {
        UserUiModel u = UserHttpModel.toUiModel(ParseJsonUtils.getBean(
                TestSupport.post("/api/login.jsonp", "phoneNumber", phone, "password", "secret1"), UserHttpModel.class));
        CacheUtils.getInstance().saveCache(NbApplication.USER_URL, u);
        EMChatManager.getInstance().login(phone, "secret1", new EMCallBack() {
            public void onSuccess() {
            }
            public void onError(int code, String error) {
            }
            public void onProgress(int progress, String status) {
            }
        });
        return u;
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent());
    }

    /** Starts the screen the app has just asked for. */
    static <T extends Activity> T open(Class<T> c) {
        return start(c, UserTests.next(c));
    }

    static void click(Activity a, int id) {
        UserTests.click(a, id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list has laid out at least n rows, and returns it. */
    static RecyclerView rows(RecyclerView list, int n) {
        UserTests.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() >= n;
        });
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static MaterialDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps item i of the latest list dialog. */
    static void item(int i) {
        MaterialDialog d = dialog();
        d.onItemClick(d.getListView(), null, i, i);
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    static void answer(Activity parent, Intent asked, Activity child) {
        shadowOf(parent).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Writes text in the free-text editor the app just opened, presses 完成 and hands the text back. */
    static void write(Activity parent, String text) {
        Intent asked = UserTests.next(AddContentActivity.class);
        AddContentActivity c = start(AddContentActivity.class, asked);
        c.mContentEt.setText(text);
        click(c, R.id.id_rightLay);
        answer(parent, asked, c);
    }

    static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }
}
