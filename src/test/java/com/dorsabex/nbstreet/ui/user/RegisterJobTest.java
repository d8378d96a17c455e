/*
 * Robolectric tests of sign-up and password recovery. A new phone gets a check code from the
 * backend, and registering with it opens the user-type choice with the new userId, while a wrong
 * code is refused. The type choice forwards that userId to the student or company profile screen.
 * A forgotten password is reset by check code, and logging in with the new password opens the main
 * screen.
 */
package com.dorsabex.nbstreet.ui.user;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorsabex.nbstreet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void registerWithCheckCodeOpensChooseType() {
        startServer();
        RegisterActivity a = start(RegisterActivity.class);
        a.mPhoneEt.setText(newPhone());
        a.mGetCheckcodeTv.performClick();
        // The check code arrives from the backend after the click, so the test waits until the
        // screen's checkcode field is filled.
        await(() -> !a.checkcode.isEmpty());
        a.mCheckcodeEt.setText(a.checkcode);
        a.mPasswordEt.setText("secret1");
        a.findViewById(com.dorsabex.nbstreet.R.id.id_registerBtn).performClick();
        assertNotNull(next(ChooseUserTypeActivity.class).getStringExtra("userId"));
    }

    @Test
    public void wrongCheckCodeIsRefused() {
        startServer();
        RegisterActivity a = start(RegisterActivity.class);
        a.mPhoneEt.setText(newPhone());
        a.mGetCheckcodeTv.performClick();
        await(() -> !a.checkcode.isEmpty());
        // Picks whichever of two fixed codes differs from the real one, so the code entered is
        // always wrong.
        a.mCheckcodeEt.setText(a.checkcode.equals("1111") ? "2222" : "1111");
        a.mPasswordEt.setText("secret1");
        a.findViewById(com.dorsabex.nbstreet.R.id.id_registerBtn).performClick();
        awaitSnack(a, "验证码错误");
    }

    @Test
    public void chooseTypeOpensTheMatchingProfile() {
        // The userId is arbitrary; the test only checks that it is passed on unchanged.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChooseUserTypeActivity.class).putExtra("userId", "7");
        ChooseUserTypeActivity a = start(ChooseUserTypeActivity.class, i);
        a.findViewById(com.dorsabex.nbstreet.R.id.id_chooseTypeStudent).performClick();
        assertEquals("7", next(StudentPerfectInfoActivity.class).getStringExtra("userId"));
        a = start(ChooseUserTypeActivity.class, i);
        a.findViewById(com.dorsabex.nbstreet.R.id.id_chooseTypeCompany).performClick();
        assertEquals("7", next(CompanyPerfectInfoActivity.class).getStringExtra("userId"));
        // After a type is chosen, the choice screen finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgottenPasswordIsChangedThenLogsIn() {
        String phone = newPhone();
        student(phone, "王明");
        ChangePasswordActivity a = start(ChangePasswordActivity.class,
                new Intent().putExtra("forget", true));
        // A fresh, unregistered phone is refused before a code is given.
        a.mPhoneEt.setText(newPhone());
        a.mGetCheckcodeTv.performClick();
        awaitSnack(a, "该手机号未注册");
        a.mPhoneEt.setText(phone);
        a.mGetCheckcodeTv.performClick();
        await(() -> !a.checkcode.isEmpty());
        a.mCheckcodeEt.setText(a.checkcode);
        a.mPasswordEt.setText("newpass1");
        a.findViewById(com.dorsabex.nbstreet.R.id.id_submitBtn).performClick();
        // The success text starts with the phone number.
        awaitSnack(a, phone + "找回密码修改成功");
        // Finishing comes after the snackbar, so it is awaited rather than asserted at once.
        await(a::isFinishing);

        LoginActivity login = start(LoginActivity.class);
        login.mPhoneEt.setText(phone);
        login.mPasswordEt.setText("newpass1");
        login.idLoginBtn.performClick();
        next(MainActivity.class);
    }
}
