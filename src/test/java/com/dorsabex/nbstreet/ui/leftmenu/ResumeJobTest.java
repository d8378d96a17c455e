/*
 * Drives the resume screens for a newly signed-in student. ResumeActivity shows education, wanted
 * cities, job types, a photo and a self description, and saves them on the right title button.
 * EditResumeItemActivity edits one item chosen by its type extra and returns it as a result.
 * Selectors and dialogs are answered through TestSupport helpers and the local date helper.
 * Results reach the asking screen through Left.answer, which replays the child's recorded result
 * code and intent. Saved data is checked by reopening ResumeActivity, reading the cached user from
 * CacheUtils and querying the backend.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dorsabex.library.ui.widget.material.timepicker.date.DatePickerDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResumeJobTest {

    @Before
    public void signIn() {
        signInNewStudent("李雷");
    }

    /**
     * Clicks view to open the date picker, sets the year and zero-based month on the platform
     * dialog inside the library's Datepickerdialog fragment, and confirms. The main looper is
     * idled so the chosen date reaches the row before the caller asserts. Day is fixed at 1
     * because rows show only year and month; month 5 with year 2016 shows as 2016-06.
     */
    private static void date(EditResumeItemActivity e, int view, int year, int month) {
        click(e, view);
        android.app.DatePickerDialog d = (android.app.DatePickerDialog)
                ((DatePickerDialog) e.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        d.updateDate(year, month, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDatePickedAfterTheScreenIsRecreatedStillFillsItsRow() {
        // A controller is used so the activity can be recreated while the picker is open; type 1
        // selects the education form.
        ActivityController<EditResumeItemActivity> c = Robolectric.buildActivity(EditResumeItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditResumeItemActivity.class).putExtra("type", "1")).setup();
        click(c.get(), R.id.editresume_education_begin_tv);
        // After recreation the picker fragment is found again by tag in the new instance, and
        // confirming must still fill that instance's begin row; month 8 of 2013 renders as
        // 2013-09.
        EditResumeItemActivity e = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog d = (android.app.DatePickerDialog)
                ((DatePickerDialog) e.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        d.updateDate(2013, 8, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2013-09", e.editresumeEducationBeginTv.getText().toString());
    }

    @Test
    public void studentAddsEducationAndSelfDescriptionAndSaves() {
        ResumeActivity a = start(ResumeActivity.class);
        // A new student's resume starts with the no-education label shown.
        assertEquals(View.VISIBLE, a.resumeNoEducationTv.getVisibility());
        // The right title button puts the screen into edit mode, and its label changes to the done
        // text.
        click(a, R.id.id_rightLay);
        assertEquals("完成", a.mRightText.getText().toString());

        click(a, R.id.resume_add_education_lin);
        Intent asked = next(EditResumeItemActivity.class);
        EditResumeItemActivity e = start(EditResumeItemActivity.class, asked);
        click(e, R.id.editresume_education_school_lin);
        // The positions picked here decide the school and major texts checked on the resume list
        // and again after reload.
        pick(e, "SchoolSelect", 1, 1);
        click(e, R.id.editresume_education_major_lin);
        pick(e, "MajorSelect", 0, 2);
        click(e, R.id.editresume_education_degree_lin);
        item(1);
        date(e, R.id.editresume_education_begin_tv, 2012, 8);
        date(e, R.id.editresume_education_end_tv, 2016, 5);
        assertEquals("2016-06", e.editresumeEducationEndTv.getText().toString());
        click(e, R.id.editresume_education_desc_lin);
        // Left.write fills the free-text editor opened by the description row and passes the text
        // back to e.
        Left.write(e, "主修软件工程");
        click(e, R.id.id_rightLay);
        // Saving e and passing its result on to a adds the first row to the education list.
        Left.answer(a, asked, e);
        assertEquals("浙江大学", text(a.resumeEducationLin.getChildAt(0), R.id.resume_item_text1_tv));

        click(a, R.id.resume_self_lay);
        Left.write(a, "我是李雷");
        click(a, R.id.id_rightLay);
        awaitSnack(a, "简历更新成功");
        // After the save, the cached user holds a studentPaperId, the id the reopened screen needs
        // to load the resume.
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        assertNotNull(user.studentPaperId);

        // A new ResumeActivity loads the resume from the server, so education and self description
        // must survive the round trip.
        ResumeActivity again = start(ResumeActivity.class);
        await(() -> again.resumeEducationLin.getChildCount() == 1);
        assertEquals("软件工程", text(again.resumeEducationLin.getChildAt(0), R.id.resume_item_text2_tv));
        assertEquals("我是李雷", again.resumeSelfdescTv.getText().toString());
    }

    @Test
    public void wantedCitiesAreUniqueAndAtMostThreeAndThePhotoAndResumeAreSavedAndShared() throws Exception {
        ResumeActivity a = start(ResumeActivity.class);
        click(a, R.id.id_rightLay);
        // Four picks: the third repeats the first and is refused with the duplicate snack, which
        // leaves three cities.
        int[][] cities = {{1, 1}, {1, 2}, {1, 1}, {0, 1}};
        for (int i = 0; i < cities.length; i++) {
            click(a, R.id.resume_add_city_lin);
            pick(a, "CitySelect", cities[i]);
            if (i == 2) {
                awaitSnack(a, "该城市你已经添加了，不能重复添加");
            }
        }
        assertEquals(3, a.resumeCityLin.getChildCount());
        assertEquals("北京", text(a.resumeCityLin.getChildAt(2), R.id.resume_item_text1_tv));
        // Once three cities are listed, another add is refused with the at-most-three snack.
        click(a, R.id.resume_add_city_lin);
        awaitSnack(a, "意向城市最多3个");
        // Deleting the middle row shifts the last city from index 2 to index 1.
        a.resumeCityLin.getChildAt(1).findViewById(R.id.resume_delete_item_img).performClick();
        assertEquals(2, a.resumeCityLin.getChildCount());
        assertEquals("北京", text(a.resumeCityLin.getChildAt(1), R.id.resume_item_text1_tv));
        // The photo row offers a choice; option 1 starts an activity for result, answered here
        // with a file URI.
        click(a, R.id.resume_user_img_img);
        choose(1);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        click(a, R.id.resume_add_jobtype_lin);
        pick(a, "JoytypeSelect", 0, 2);
        assertEquals("Android开发", text(a.resumeJobtypeLin.getChildAt(0), R.id.resume_item_text1_tv));
        click(a, R.id.id_rightLay);
        awaitSnack(a, "简历更新成功");
        // After saving, the share row is visible and the stored resume holds an uploaded photo
        // URL.
        assertEquals(View.VISIBLE, a.resumeShareLin.getVisibility());
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        assertTrue(post("getPaperDetailById", "paperId", user.studentPaperId)
                .contains("\"userPhoto\":\"http://"));
        click(a, R.id.resume_share_lin);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The back key brings up a confirmation, and confirming it finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void incompleteItemIsRefusedAndAMissingResumeReportsTheServersError() {
        // Type 3 is the certificate form: saving empty shows the incomplete-data snack, and a name
        // alone still keeps the screen open.
        EditResumeItemActivity e = start(EditResumeItemActivity.class, new Intent().putExtra("type", "3"));
        click(e, R.id.id_rightLay);
        awaitSnack(e, "数据填写不完整");
        e.editresumeCertificateNameEt.setText("英语六级");
        click(e, R.id.id_rightLay);
        assertFalse(e.isFinishing());
        date(e, R.id.editresume_certificate_time_lin, 2014, 5);
        click(e, R.id.id_rightLay);
        // With both name and date set, the item comes back with result code EDIT and the name
        // under the certifateName extra.
        assertEquals(EditResumeItemActivity.EDIT, shadowOf(e).getResultCode());
        assertEquals("英语六级", shadowOf(e).getResultIntent().getStringExtra("certifateName"));

        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        // Pointing the cached user at an unknown paper id makes the resume load report the
        // server's not-exist error.
        user.studentPaperId = "nobody";
        CacheUtils.getInstance().saveCache(NbApplication.USER_URL, user);
        ResumeActivity a = start(ResumeActivity.class);
        awaitSnack(a, "简历不存在");
    }
}
