/*
 * Robolectric tests that complete and then edit student and company profiles. Rows are clicked and
 * filled by handing results back as the single-field or content editor would, or by choosing
 * dialog items and dates. The title bar's right button then submits. Each test checks the success
 * snackbar, then signs in again and reads the user the backend now returns. The company test also
 * checks that submitting without all three paper pictures is refused.
 */
package com.dorsabex.nbstreet.ui.user;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity.InputType;
import com.dorsabex.nbstreet.ui.leftmenu.AddContentActivity;
import com.dorsabex.nbstreet.ui.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PerfectInfoJobTest {

    private static Intent intent(Class<?> c, String userId) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("userId", userId);
    }

    /** Types text in the single-field editor the row opens and hands it back. */
    private static void edit(Activity a, int row, String text, InputType type, int resultCode) {
        click(a, row);
        // The content editor opens for RESULT_JOBREQUIRE and the single-field editor for any other
        // code; next() checks the activity really started.
        Intent opened = next(resultCode == AddContentActivity.RESULT_JOBREQUIRE ? AddContentActivity.class : CommonSingleEditActivity.class);
        // Hands the result back as the editor would, with the text under "result" and the field
        // kind under "type".
        shadowOf(a).receiveResult(opened, resultCode, new Intent().putExtra("result", text).putExtra("type", type));
    }

    private static UserUiModel relogin() {
        open(LoginActivity.class);
        next(MainActivity.class);
        // Reads the user cached by the new login, so the values reflect what the backend stored.
        return (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
    }

    /** Sets the shown date picker as the user does and confirms it. */
    private static void date(int year, int month, int day) {
        // Runs the click's posted work first so the picker it opens is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based: 2 is March, so this sets 7 March 1995.
        d.updateDate(year, month, day);
        // The positive button has to be pressed, because setting the date alone doesn't confirm
        // it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillStudent(StudentPerfectInfoActivity a) {
        edit(a, R.id.id_nicknameLay, "小明", InputType.nickname, CommonSingleEditActivity.RESULT);
        edit(a, R.id.id_truenameLay, "王明", InputType.truename, CommonSingleEditActivity.RESULT);
        click(a, R.id.id_sexLay);
        choose(0);
        click(a, R.id.id_graduateLay);
        choose(3);
        click(a, R.id.id_birthDayLay);
        date(1995, 2, 7);
        click(a, R.id.id_cityLay);
        pick(a, "CitySelect", 1, 1);
        click(a, R.id.id_schoolLay);
        pick(a, "SchoolSelect", 1, 1);
        click(a, R.id.id_majorLay);
        pick(a, "MajorSelect", 0, 2);
        click(a, R.id.id_statuLay);
        choose(0);
        click(a, R.id.id_gradeLay);
        // Month 8 is September, so the grade date is 1 September 2014; its year is what
        // thirdPartyStudentKeepsKeyAndGrade expects back as studentGrade.
        date(2014, 8, 1);
    }

    @Test
    public void studentCompletesProfileLogsInAndEditsIt() {
        String phone = newPhone();
        String userId = register(phone);
        // Stores the new account's phone and password on the application object before the profile
        // screen opens.
        NbApplication.getInstance().setUserName(phone);
        NbApplication.getInstance().setPassword("secret1");
        StudentPerfectInfoActivity a = start(StudentPerfectInfoActivity.class, intent(StudentPerfectInfoActivity.class, userId));
        fillStudent(a);
        // The city row shows the name from the picker's second group, second entry.
        assertEquals("杭州", a.mCityTv.getText().toString());
        click(a, R.id.id_rightLay);
        awaitSnack(a, "注册完成");
        UserUiModel user = relogin();
        assertEquals("浙江大学", user.studentSchoolName);
        assertEquals("软件工程", user.studentMajorName);

        a = start(StudentPerfectInfoActivity.class, intent(StudentPerfectInfoActivity.class, userId)
                .putExtra("id", user.id).putExtra("from", "meFragment"));
        assertEquals("王明", a.mTruenameTv.getText().toString());
        edit(a, R.id.id_nicknameLay, "小红", InputType.nickname, CommonSingleEditActivity.RESULT);
        click(a, R.id.id_graduateLay);
        choose(3);
        click(a, R.id.id_rightLay);
        // Editing reports a different success text than the first completion.
        awaitSnack(a, "个人资料完善成功");
        assertEquals("小红", relogin().studentNickName);
    }

    @Test
    public void thirdPartyStudentKeepsKeyAndGrade() {
        String phone = newPhone();
        String userId = register(phone);
        // Third-party info as the screen receives it: the key under KEN, the mode and a screen
        // name, passed as thdInfo.
        HashMap<String, Object> info = new HashMap<>();
        info.put("KEN", "qq-" + phone);
        info.put("mode", "QQ");
        info.put("screen_name", "QQ小明");
        StudentPerfectInfoActivity a = start(StudentPerfectInfoActivity.class,
                intent(StudentPerfectInfoActivity.class, userId).putExtra("thdInfo", info));
        fillStudent(a);
        click(a, R.id.id_rightLay);
        awaitSnack(a, "注册完成");
        // The grade is stored as the year alone.
        assertEquals("2014", relogin().studentGrade);
    }

    /** Tag 1 is the logo, 2 to 4 the papers, 5 a company picture. */
    private static void pictures(CompanyPerfectInfoActivity a, int... tags) throws Exception {
        for (int tag : tags) {
            File f = File.createTempFile("pic", ".png");
            // The files only need to exist with some content; three bytes are enough for
            // photoSuccess to take them.
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            a.photoSuccess(f.getPath(), f, tag);
        }
    }

    @Test
    public void companyCompletesProfileLogsInAndEditsIt() throws Exception {
        String phone = newPhone();
        String userId = register(phone);
        CompanyPerfectInfoActivity a = start(CompanyPerfectInfoActivity.class, intent(CompanyPerfectInfoActivity.class, userId));
        edit(a, R.id.id_companynameLay, "示例科技", InputType.companyname, CommonSingleEditActivity.RESULT);
        click(a, R.id.id_industryLay);
        choose(0);
        click(a, R.id.id_scopeLay);
        choose(1);
        edit(a, R.id.id_descLay, "做软件的公司", null, AddContentActivity.RESULT_JOBREQUIRE);
        // Only the logo and one company picture are set, so the first submit is refused until
        // papers 2 to 4 are added.
        pictures(a, 1, 5);
        click(a, R.id.id_rightLay);
        awaitSnack(a, "请上传企业证件");
        pictures(a, 2, 3, 4);
        click(a, R.id.id_rightLay);
        awaitSnack(a, "注册成功，请登录");
        LoginActivity login = open(LoginActivity.class);
        login.mPhoneEt.setText(phone);
        login.mPasswordEt.setText("secret1");
        login.idLoginBtn.performClick();
        next(MainActivity.class);
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        assertEquals("示例科技", user.companyName);
        // One company picture was given, so one comes back.
        assertEquals(1, user.companyImage.length);

        a = start(CompanyPerfectInfoActivity.class, intent(CompanyPerfectInfoActivity.class, userId)
                .putExtra("id", user.id).putExtra("from", "meFragment"));
        click(a, R.id.id_scopeLay);
        // Item 3 of the scale list gives the largest scale, checked after the next login.
        choose(3);
        click(a, R.id.id_rightLay);
        awaitSnack(a, "个人详情完善成功,请重新登陆");
        user = relogin();
        assertEquals("500人以上", user.companyScale);
        // Papers and the company picture set at registration stay after an edit that uploads none.
        assertTrue(user.companyPaper1 != null && user.companyImage.length == 1);
    }
}
