/*
 * Robolectric tests of signing in. They cover password login, refusal of an empty phone or a wrong
 * password, and a QQ login. The first QQ login sends an unbound key through ConnectToThirdActivity
 * to be bound to an account, and a later QQ login goes straight to the main screen. They also
 * cover the back-key exit dialog, which closes every open screen. Accounts are created through the
 * shared test helpers, and each step checks the next started activity.
 */
package com.dorsabex.nbstreet.ui.user;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.index.LeaderActivity;
import com.dorsabex.nbstreet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Fills both fields and presses login, then returns the screen so the caller can wait for its
     * snackbar.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        a.mPhoneEt.setText(phone);
        a.mPasswordEt.setText(password);
        a.idLoginBtn.performClick();
        return a;
    }

    @Test
    public void loginOpensMainAndCachesUser() {
        String phone = newPhone();
        student(phone, "王明");
        LoginActivity a = login(phone, "secret1");
        awaitSnack(a, "欢迎你，王明");
        next(MainActivity.class);
        // A good login caches the user under USER_URL and sets isLogin in NBSTREET_SP; the cached
        // phone must match the account.
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        assertEquals(phone, user.userPhoneNumber);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE).getBoolean("isLogin", false));
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() {
        String phone = newPhone();
        student(phone, "王明");
        LoginActivity a = login("", "secret1");
        // An empty phone is refused by an error on the phone field itself.
        assertEquals("请输入正确格式的手机号码", a.mPhoneEt.getError().toString());
        // The expected message is read from the backend's own login answer for the wrong password,
        // so the test doesn't fix the wording.
        String error = json("login", "phoneNumber", phone, "password", "wrong1").getAsJsonObject().get("error").getAsString();
        a = login(phone, "wrong1");
        awaitSnack(a, error);
    }

    @Test
    public void unboundThirdPartyKeyIsBoundToAnAccountThenLogsIn() {
        String phone = newPhone();
        student(phone, "王明");
        start(LoginActivity.class).findViewById(R.id.id_loginwithqqBtn).performClick();
        // The key is not bound yet, so the QQ button leads to ConnectToThirdActivity with the
        // third-party info as thdInfo.
        Intent unbound = next(ConnectToThirdActivity.class);
        ConnectToThirdActivity connect = start(ConnectToThirdActivity.class, unbound);
        click(connect, R.id.id_go_to_register_btn);
        // Choosing to register hands the same thdInfo on to RegisterActivity.
        assertEquals(unbound.getSerializableExtra("thdInfo"), next(RegisterActivity.class).getSerializableExtra("thdInfo"));
        click(connect, R.id.id_go_to_login_btn);
        LoginActivity bind = open(LoginActivity.class);
        await(() -> snack(bind) != null);
        // Opened from the connect screen, LoginActivity waits with a snackbar shown and labels its
        // button as a bind action rather than login.
        assertEquals("绑定", bind.idLoginBtn.getText().toString());
        bind.mPhoneEt.setText(phone);
        bind.mPasswordEt.setText("secret1");
        bind.idLoginBtn.performClick();
        next(MainActivity.class);

        // The key is now bound to the account, so a second QQ login opens MainActivity directly.
        start(LoginActivity.class).findViewById(R.id.id_loginwithqqBtn).performClick();
        next(MainActivity.class);
    }

    @Test
    public void backAsksThenClosesEveryScreen() {
        // A second activity is started first so the test can check that confirming exit finishes
        // it too, not only the login screen.
        LeaderActivity other = start(LeaderActivity.class);
        LoginActivity a = start(LoginActivity.class);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(a.isFinishing() && other.isFinishing());
    }
}
