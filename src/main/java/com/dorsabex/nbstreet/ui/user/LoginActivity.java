/*
 * Handles phone-and-password login, binding a third-party account to an existing one, and
 * third-party login. UserPresenter does the requests and answers through onLoadComplete. An
 * HttpErrorModel shows its error, while a UserUiModel starts the chat-server login in
 * loginEasemob, whose success posts message 1 to mSkipMainHandler to greet the user and open
 * MainActivity. Third-party SDK results reach mHandler from ConnectToThird; the presenter then
 * checks whether the key is bound, and the CheckThdKeyUiModel answer chooses between thdLogin and
 * ConnectToThirdActivity. A non-empty thdInfo extra puts the screen into bind mode, so the button
 * calls bindThd instead of login, and waitDialog is shared by every path.
 */
package com.dorsabex.nbstreet.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.dorsabex.library.commonlib.SnackBarUtils;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.TextFieldUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ThirdUtils;
import com.dorsabex.nbstreet.common.UmengUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CheckThdKeyUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.user.UserPresenter;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.dorsabex.umeng.lib.ConnectToThird;
import com.dorsabex.umeng.lib.HandlerConstants;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_leftLay)
    LinearLayout idLeftLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_phoneEt)
    MaterialEditText mPhoneEt;
    @InjectView(R.id.id_passwordEt)
    MaterialEditText mPasswordEt;
    @InjectView(R.id.id_userphoto_img)
    ImageView idUserphotoImg;
    @InjectView(R.id.id_username_tv)
    TextView idUsernameTv;
    @InjectView(R.id.id_third_lay)
    LinearLayout idThirdLay;
    @InjectView(R.id.id_thdhead_lay)
    LinearLayout idThdHeadLay;
    @InjectView(R.id.id_loginBtn)
    Button idLoginBtn;
    UserPresenter userPresenter;
    MaterialDialog waitDialog;
    /**
     * Set in onLoadComplete from a UserUiModel before loginEasemob runs; its success callback and
     * mSkipMainHandler read userType and the school or name fields from it.
     */
    UserUiModel user;
    boolean relogin;
    //第三方登录部分
    private ConnectToThird connectToThird;
    /**
     * Holds the third-party profile map. checkThd fills it from the thdInfo extra, and a
     * successful SDK login in mHandler replaces it. login() reads "KEN" and "mode" from it in bind
     * mode, and the unbound branch of onLoadComplete forwards it.
     */
    private HashMap<String, Object> mInfo = null;
    /**
     * True only when checkThd found a non-empty thdInfo map; it makes login() call bindThd rather
     * than login.
     */
    private boolean isThd = false;
    /**
     * Set by an SDK success in mHandler and reused by onLoadComplete when the key proves to be
     * bound.
     */
    private String thdKey;
    private String thdType;
    /**
     * Recorded when the login button passes validation and again when a user model or chat login
     * arrives.
     */
    long loginStartTime;
    long loginEndTime;
    /**
     * Handles message 1, which loginEasemob's success callback posts. Created on the main thread,
     * so the greeting and navigation run there.
     */
    public Handler mSkipMainHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String welcomestr = "";
                    // A student gets the welcome text plus studentTrueName, and a company gets it
                    // plus companyName. Any other userType leaves the Snackbar text empty.
                    if (user.userType.equals(getResources().getString(R.string.user_type_student))) {
                        welcomestr = getResources().getString(R.string.user_welcome) + user.studentTrueName;
                    } else if (user.userType.equals(getResources().getString(R.string.user_type_company))) {
                        welcomestr = getResources().getString(R.string.user_welcome) + user.companyName;
                    }
                    Snackbar.make(mTitle, welcomestr, Snackbar.LENGTH_SHORT).show();
                    // The one-second pause lets the greeting be seen before MainActivity opens and
                    // this screen finishes. If sleep throws, the catch still navigates.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // 开启线程休息1秒钟
                                Thread.sleep(1000);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } catch (Exception e) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Receives third-party login outcomes from ConnectToThird, which init builds with this
     * handler. Every outcome first dismisses the wait dialog shown when a social button was
     * tapped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            switch (msg.what) {
                case HandlerConstants.SUCCESS:
                    // On success, msg.obj is the profile map; its "KEN" and "mode" entries become
                    // thdKey and thdType. The dialog reopens while checkThdKey runs, and its
                    // CheckThdKeyUiModel answer is handled in onLoadComplete.
                    mInfo = (HashMap<String, Object>) msg.obj;
                    thdKey = (String) mInfo.get("KEN");
                    thdType = (String) mInfo.get("mode");
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(LoginActivity.this, R.string.common_please_wait);
                    }
                    waitDialog.show();
                    userPresenter.checkThdKey(LoginActivity.this, thdKey, thdType);
                    //返回成功后要检测此key是否绑定账户
                    break;
                case HandlerConstants.CANCLE:
                    //登录取消
                    SnackBarUtils.displayInActivity(LoginActivity.this, idLeftLay, "取消登录");
                    break;
                case HandlerConstants.FAILED:
                    //登录失败
                    SnackBarUtils.displayInActivity(LoginActivity.this, idLeftLay, "登录失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_layout);
        // Injection must come first because checkThd and init both use the bound views. checkThd
        // runs before init, so the mode and labels are settled before processBundle can start a
        // login.
        ButterKnife.inject(this);
        checkThd();
        init();
    }

    /**
     * A null or empty thdInfo map gives the normal screen: social buttons shown, register on the
     * right, left area hidden. Otherwise, bind mode shows the third-party name and avatar, looked
     * up by ThirdUtils.getEachModeKeyName for that mode. It also labels the button and title as
     * bind, makes the left area close the screen, and hides register.
     */
    private void checkThd() {
        mInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("thdInfo");
        if (mInfo == null || mInfo.isEmpty()) {
            idThdHeadLay.setVisibility(View.GONE);
            idThirdLay.setVisibility(View.VISIBLE);
            idLoginBtn.setText(getResources().getString(R.string.user_login));
            mTitle.setText(getResources().getString(R.string.app_name));
            findViewById(R.id.id_leftLay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_rightLay).setVisibility(View.VISIBLE);
            isThd = false;
        } else {
            idThdHeadLay.setVisibility(View.VISIBLE);
            idThirdLay.setVisibility(View.GONE);
            idLoginBtn.setText(getResources().getString(R.string.user_bind));
            mTitle.setText(getResources().getString(R.string.user_bind));
            findViewById(R.id.id_leftLay).setOnClickListener(view -> {
                finish();
            });
            findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
            isThd = true;
            // Local variable; the thdType field is not touched here.
            String thdType = (String) mInfo.get("mode");
            String thdUserName = (String) mInfo.get(ThirdUtils.getEachModeKeyName("name", thdType));
            String thdImageUrl = (String) mInfo.get(ThirdUtils.getEachModeKeyName("image", thdType));
            idUsernameTv.setText(thdUserName);
            Glide.with(this).load(thdImageUrl).transform(new GlideCircleTransform(this)).
                    placeholder(R.drawable.register_perfect_default_studentpic).into(idUserphotoImg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen never leaves a spinner showing from an earlier step.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private void init() {
        UmengUtils.regThirdSDK(this);
        connectToThird = new ConnectToThird(this, mHandler);
        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        mRightText.setText(getResources().getString(R.string.user_register));
        // The presenter must exist before processBundle, which may start a login at once.
        userPresenter = new UserPresenter(this);
        mPhoneEt.addValidator(TextFieldUtils.getInstance().phoneValidator());
        mPasswordEt.addValidator(TextFieldUtils.getInstance().passwordValidator());
        processBundle();
        // This local user is separate from the user field. The cached record under
        // NbApplication.USER_URL only pre-fills the phone and password boxes.
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        if (user != null) {
            mPhoneEt.setText(user.userPhoneNumber);
            mPasswordEt.setText(user.userPassword);
        }
    }

    /**
     * 处理界面传过来的数据
     */
    private void processBundle() {
        // Three independent extras are checked. jumpChange opens ChangePasswordActivity over this
        // screen. A thdInfo map starts thdLogin with its "KEN" and "mode" entries. register logs
        // in at once with the name and password held in NbApplication.
        relogin = getIntent().getBooleanExtra("relogin", false);
        boolean jumpChange = getIntent().getBooleanExtra("jumpChange", false);
        if (jumpChange) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> mInfo = (Map<String, Object>) getIntent().getSerializableExtra("thdInfo");
        if (mInfo != null) {
            String thdKey = (String) mInfo.get("KEN");
            String thdType = (String) mInfo.get("mode");
            userPresenter.thdLogin(LoginActivity.this, thdKey, thdType);
        }
        boolean fromRegister = getIntent().getBooleanExtra("register", false);
        if (fromRegister) {
            String userName = NbApplication.getInstance().getUserName();
            String password = NbApplication.getInstance().getPassword();
            userPresenter.login(LoginActivity.this, userName, password);
        }
    }

    /**
     * One handler for all six views wired by the injector, told apart by view id.
     */
    @OnClick({R.id.id_rightLay, R.id.id_forgetTv, R.id.id_loginwithqqBtn, R.id.id_loginwithsinaBtn, R.id.id_loginwithweichatBtn, R.id.id_loginBtn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_rightLay:
                startActivity(new Intent(this, RegisterActivity.class));
                // Register replaces this screen rather than stacking on it.
                finish();
                break;
            case R.id.id_forgetTv:
                // The forget flag opens the change-password screen in recovery form, and this
                // screen stays underneath.
                startActivity(new Intent(this, ChangePasswordActivity.class).putExtra("forget", true));
                break;
            case R.id.id_loginBtn:
                // Both validate calls run before the test so each field shows its own error;
                // writing them inside && would skip the second when the first fails.
                boolean phoneValid = mPhoneEt.validate();
                boolean passwordValid = mPasswordEt.validate();
                if (phoneValid && passwordValid) {
                    loginStartTime = System.currentTimeMillis();
                    login();
                }
                break;
            case R.id.id_loginwithqqBtn:
                // QQ and WeChat show the wait dialog that mHandler dismisses on the outcome; Sina
                // starts its login without it.
                connectToThird.login(SHARE_MEDIA.QQ);
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(LoginActivity.this, R.string.common_please_wait);
                }
                waitDialog.show();
                break;
            case R.id.id_loginwithsinaBtn:
                connectToThird.login(SHARE_MEDIA.SINA);
                break;
            case R.id.id_loginwithweichatBtn:
                // The WeChat login starts only if WeChat is installed; otherwise a Snackbar asks
                // the user to install it.
                if (ConnectToThird.isInstalled(this, SHARE_MEDIA.WEIXIN)) {
                    connectToThird.login(SHARE_MEDIA.WEIXIN);
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(LoginActivity.this, R.string.common_please_wait);
                    }
                    waitDialog.show();
                } else {
                    SnackBarUtils.displayInActivity(this, idLeftLay, getResources().getString(R.string.user_please_down_wechat));
                }
                break;
        }
    }

    /**
     * Logs into the chat server with the password passed through UserPresenter.passwordChange. On
     * success it stores the credentials in NbApplication and sets isLogin in NBSTREET_SP. It then
     * registers the saved token as the JPush alias, tags students, and posts message 1. On error
     * it shows the code and message.
     */
    private void loginEasemob(final String userName, final String password) {
        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(userName, UserPresenter.passwordChange(password), new EMCallBack() {

            @Override
            public void onSuccess() {
                NbApplication.getInstance().setUserName(userName);
                NbApplication.getInstance().setPassword(password);
                // The isFinishing check keeps a finishing activity's dialog from being touched.
                if (!LoginActivity.this.isFinishing() && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                loginEndTime = System.currentTimeMillis();
                final SharedPreferences sp = getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isLogin", true);
                editor.apply();
                // 通知JPush参数
                String SP_TOKEN = "token";
                // The token is whatever NBSTREET_SP holds under "token" and can be null when none
                // was saved.
                String token = sp.getString(SP_TOKEN, null);
                JPushInterface.setAlias(LoginActivity.this, token, (i, s, set) -> Log.d("JPush Alias", s));
                // Only students get a tag: a one-element set with their school name. The tag
                // callback ignores its result.
                if (user.userType.equals(getResources().getString(R.string.user_type_student))) {
                    Set<String> school = new HashSet<>();
                    school.add(user.studentSchoolName);
                    JPushInterface.setTags(LoginActivity.this, school, new TagAliasCallback() {

                        @Override
                        public void gotResult(int arg0, String arg1,
                                              Set<String> arg2) {
                        }
                    });
                }
                // Handing off to mSkipMainHandler moves the greeting and navigation onto the main
                // thread.
                Message message = new Message();
                message.what = 1;
                mSkipMainHandler.sendMessage(message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                // The dialog and Snackbar have to be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        Snackbar.make(mTitle, code + message + "登陆失败", Snackbar.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    //登录
    private void login() {
        // Reads the two text fields as typed. In bind mode it sends them with mInfo's "KEN" and
        // "mode" to bindThd, otherwise to login; either result comes back through onLoadComplete.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        String userName = mPhoneEt.getText().toString();
        String password = mPasswordEt.getText().toString();
        if (isThd) {
            String thdKey = (String) mInfo.get("KEN");
            String thdType = (String) mInfo.get("mode");
            userPresenter.bindThd(this, userName, password, thdKey, thdType);
        } else {
            userPresenter.login(this, userName, password);
        }

    }

    /**
     * Acts on the result type. An error dismisses the dialog and shows the message, a user model
     * moves on to the chat login, and a key check decides the third-party path.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof UserUiModel) {
            // The user field must be set before loginEasemob, whose success callback reads it.
            user = (UserUiModel) object;
            NbApplication.getInstance().setUserName(user.userPhoneNumber);
            NbApplication.getInstance().setPassword(user.userPassword);
            loginEndTime = System.currentTimeMillis();
            loginEasemob(user.userPhoneNumber, user.userPassword);
        } else if (object instanceof CheckThdKeyUiModel) {
            CheckThdKeyUiModel check = (CheckThdKeyUiModel) object;
            // For a userId of "42", the key is bound, so thdLogin runs with the thdKey and thdType
            // saved in mHandler. For "-1", ConnectToThirdActivity opens with the profile map.
            if (Integer.parseInt(check.userId) != -1) {
                //已绑定，直接登录
                userPresenter.thdLogin(LoginActivity.this, thdKey, thdType);
            } else {
                //未绑定，跳往界面
                startActivity(new Intent(this, ConnectToThirdActivity.class).putExtra("thdInfo", mInfo));
            }
        }
    }

    /**
     * The two-argument variant does nothing, so results delivered through it are dropped.
     */
    @Override
    public void onLoadComplete(Object object, Class aClass) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** SSO授权回调 */
        UMSsoHandler ssoHandler = UmengUtils.getController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /** 监听back键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) opens the quit prompt, so holding the key
        // does not stack dialogs. Yes calls NbApplication.exit and No just closes the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new MaterialDialog.Builder(LoginActivity.this)
                    .title(getResources().getString(R.string.prompt_title))
                    .content(getResources().getString(R.string.prompt_main_quit))
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            NbApplication.getInstance().exit();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    }).build().show();
            // Consuming the key stops the default back handling from finishing this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
