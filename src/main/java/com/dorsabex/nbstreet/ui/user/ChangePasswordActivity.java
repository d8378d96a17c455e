/*
 * Drives the change or recover password screen. It validates the phone, verification-code and
 * password fields, requests a code and submits the change through UserPresenter, and handles
 * results that arrive in onLoadComplete. A code request disables the request text until an error
 * comes back before any countdown starts, or until countDownRunnable has counted 60 seconds down
 * in one-second steps on countDownHandler. The code returned by the server is kept in checkcode,
 * and the typed code must equal it before submit calls the presenter.
 */
package com.dorsabex.nbstreet.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.TextFieldUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.ChangeUiModel;
import com.dorsabex.nbstreet.model.ui.CheckCodeUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.user.UserPresenter;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ChangePasswordActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_getcheckcodeTv)
    TextView mGetCheckcodeTv;
    @InjectView(R.id.id_phoneEt)
    MaterialEditText mPhoneEt;

    @InjectView(R.id.id_checkcodeEt)
    MaterialEditText mCheckcodeEt;
    @InjectView(R.id.id_passwordEt)
    MaterialEditText mPasswordEt;
    @InjectView(R.id.id_seepasswordImg)
    ImageView mSeepasswordImg;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    /**
     * Set from the server's code response; submit rejects any typed code that differs.
     */
    String checkcode = "";
    boolean passwordVisible;
    boolean isForget = false;

    UserPresenter userPresenter;
    MaterialDialog waitDialog;
    /**
     * Guards the request text: false from the moment a request is sent until it fails before
     * counting starts or the countdown ends.
     */
    boolean countDownClickable = true;
    /**
     * Remaining countdown in milliseconds; the value 60000 also means no countdown is running,
     * which onLoadComplete checks.
     */
    long countDownTime = 60 * 1000;
    /**
     * Substituted into the success text's format placeholders; it matches the 3000 ms delay before
     * the screen closes.
     */
    int DOWNTIME = 3;
    private Handler countDownHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_changepassword_layout);

        ButterKnife.inject(this);
        init();
    }

    private void init() {
        processBundle();

        userPresenter = new UserPresenter(this);

        mLeftLay.setVisibility(View.VISIBLE);
        mTitle.setText(isForget ? R.string.user_findpassword : R.string.user_changepassword);

        mRightLay.setVisibility(View.INVISIBLE);

        mPhoneEt.addValidator(TextFieldUtils.getInstance().phoneValidator());
        mPasswordEt.addValidator(TextFieldUtils.getInstance().passwordValidator());
        mCheckcodeEt.addValidator(TextFieldUtils.getInstance().checkCodeValidator());
    }

    private void processBundle() {
        // A true "forget" extra selects the recover-password title; when the extra is absent, the
        // change-password title is shown.
        isForget = getIntent().getBooleanExtra("forget", false);
    }

    @OnClick({R.id.id_submitBtn, R.id.id_leftLay, R.id.id_getcheckcodeTv, R.id.id_seepasswordLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                ChangePasswordActivity.this.finish();
                break;
            case R.id.id_getcheckcodeTv:
                // While false, taps are ignored; an invalid phone leaves the flag true so the user
                // can retry.
                if (countDownClickable) {
                    boolean isPhoneValid = mPhoneEt.validate();

                    //手机号有效
                    if (isPhoneValid) {
                        countDownClickable = false;
                        if (null == waitDialog) {
                            waitDialog = MaterialDialogUtils.createWaitDialog(ChangePasswordActivity.this, R.string.common_please_wait);
                        }

                        waitDialog.show();

                        String phone = mPhoneEt.getText().toString();

                        // The purpose string passed is always "forget", whatever isForget holds.
                        userPresenter.getCheckCode(ChangePasswordActivity.this, phone, "forget");
                    }
                }

                break;
            case R.id.id_seepasswordLay:
                // Flips the flag and passes the new value, so the icon set below reflects the
                // state just applied.
                Utils.setTextVisible(mPasswordEt, passwordVisible = !passwordVisible);

                mSeepasswordImg.setImageResource(passwordVisible ? R.drawable.register_unseepassword :
                        R.drawable.register_seepassword);
                break;

            case R.id.id_submitBtn:
                boolean isPhoneValid = mPhoneEt.validate();
                // The typed code must both pass its validator and equal the code last returned by
                // the server.
                boolean isCheckCodeValid = mCheckcodeEt.validate() && mCheckcodeEt.getText().toString().equals(checkcode);
                boolean isPasswordValid = mPasswordEt.validate();

                if (isPhoneValid && isCheckCodeValid && isPasswordValid) {
                    String phone = mPhoneEt.getText().toString();
                    String password = mPasswordEt.getText().toString();
                    String code = mCheckcodeEt.getText().toString();

                    waitDialog.show();

                    userPresenter.findPassword(ChangePasswordActivity.this, phone, password, code);
                } else {
                    // Only a bad code gets a message here; phone and password failures are left to
                    // the fields' own validation feedback.
                    if (!isCheckCodeValid) {
                        Snackbar.make(mTitle, R.string.user_checkcodeerrorhint,
                                Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) object;

            Snackbar.make(mTitle, httpErrorModel.error, Snackbar.LENGTH_SHORT).show();
            // The request text is re-enabled only when no countdown is running; during a countdown
            // it stays disabled until countDownRunnable finishes.
            if (countDownTime == 60 * 1000) {
                countDownClickable = true;
            }
        } else if (object instanceof CheckCodeUiModel) {
            checkcode = ((CheckCodeUiModel) object).checkcode;

            Snackbar.make(mTitle, R.string.user_getcheckcodesuccess, Snackbar.LENGTH_SHORT).show();
            // Runs the first step at once on this thread; later steps are posted one second apart.
            countDownRunnable.run();
        } else if (object instanceof ChangeUiModel) {
            ChangeUiModel changeUiModel = (ChangeUiModel) object;
            String hintInfo = changeUiModel.userPhoneNumber + getResources().getString(
                    isForget ? R.string.user_findpassword : R.string.user_changepassword)
                    + getResources().getString(R.string.user_changesuccess);

            // The concatenated phone number, action title and success text act as the format
            // string that receives DOWNTIME.
            hintInfo = String.format(hintInfo, DOWNTIME);

            Snackbar.make(mTitle, hintInfo, Snackbar.LENGTH_LONG).show();

            new Handler().postDelayed(() -> ChangePasswordActivity.this.finish(), 3000);
        }
    }

    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 60000, the first step shows 59 and each later step one less; the step
            // that finds 0 restores 60000, the label and clickability, about 60 seconds after the
            // code arrived.
            if (countDownTime > 0) {
                countDownTime -= 1000;

                mGetCheckcodeTv.setText(String.valueOf(countDownTime / 1000) + "秒后重发");

                countDownHandler.postDelayed(this, 1000);
            } else {
                countDownClickable = true;
                countDownTime = 60 * 1000;
                mGetCheckcodeTv.setText(R.string.user_getcheckcode);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a queued countdown step so it cannot update views after the activity is
        // destroyed.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    @Override
    public void onLoadComplete(Object object, Class clazz) {
    }
}
