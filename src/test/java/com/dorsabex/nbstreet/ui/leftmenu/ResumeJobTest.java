package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.ui.leftmenu.Left.click;
import static com.dorsabex.nbstreet.ui.leftmenu.Left.text;
import static com.dorsabex.nbstreet.ui.user.UserTests.awaitSnack;
import static com.dorsabex.nbstreet.ui.user.UserTests.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorsabex.library.ui.widget.material.timepicker.date.DatePickerDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.user.UserTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumeJobTest {

    @Before
    public void signIn() {
        TestSupport.startServer();
        String phone = Left.phone();
        Left.student(phone, "李雷");
        Left.signIn(phone);
    }

    private static void date(EditResumeItemActivity e, int view, int year, int month) {
        click(e, view);
        android.app.DatePickerDialog d = (android.app.DatePickerDialog)
                ((DatePickerDialog) e.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        d.updateDate(year, month, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void studentAddsEducationAndSelfDescriptionAndSaves() {
        ResumeActivity a = Left.start(ResumeActivity.class);
        assertEquals(View.VISIBLE, a.resumeNoEducationTv.getVisibility());
        click(a, R.id.id_rightLay);
        assertEquals("完成", a.mRightText.getText().toString());

        click(a, R.id.resume_add_education_lin);
        Intent asked = UserTests.next(EditResumeItemActivity.class);
        EditResumeItemActivity e = Left.start(EditResumeItemActivity.class, asked);
        click(e, R.id.editresume_education_school_lin);
        pick(e, "SchoolSelect", 1, 1);
        click(e, R.id.editresume_education_major_lin);
        pick(e, "MajorSelect", 0, 2);
        click(e, R.id.editresume_education_degree_lin);
        Left.item(1);
        date(e, R.id.editresume_education_begin_tv, 2012, 8);
        date(e, R.id.editresume_education_end_tv, 2016, 5);
        assertEquals("2016-06", e.editresumeEducationEndTv.getText().toString());
        click(e, R.id.editresume_education_desc_lin);
        Left.write(e, "主修软件工程");
        click(e, R.id.id_rightLay);
        Left.answer(a, asked, e);
        assertEquals("浙江大学", text(a.resumeEducationLin.getChildAt(0), R.id.resume_item_text1_tv));

        click(a, R.id.resume_self_lay);
        Left.write(a, "我是李雷");
        click(a, R.id.id_rightLay);
        awaitSnack(a, "简历更新成功");
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        assertNotNull(user.studentPaperId);

        ResumeActivity again = Left.start(ResumeActivity.class);
        UserTests.await(() -> again.resumeEducationLin.getChildCount() == 1);
        assertEquals("软件工程", text(again.resumeEducationLin.getChildAt(0), R.id.resume_item_text2_tv));
        assertEquals("我是李雷", again.resumeSelfdescTv.getText().toString());
    }
}
