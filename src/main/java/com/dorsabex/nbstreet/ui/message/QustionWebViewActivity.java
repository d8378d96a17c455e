/*
 * Shows one question's answer page in a WebView and gives the page a JavaScript bridge named
 * tcjapp, through which the page reports errors, asks for submit confirmation and reports finished
 * submits. For users with an empty companyName the answer is timed: onPageFinished reads or
 * records a start time in SharedPreferences under a key built from the user id and question id.
 * countDownRunnable then ticks the remaining time each second and calls the page's errorSubmit
 * when it runs out. onPause stops the ticks and onResume recomputes the remaining time from the
 * stored start, so time keeps running while the screen is away.
 */
package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

public class QustionWebViewActivity extends AppCompatActivity {


    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_rightText)
    TextView mRightText;

    @InjectView(R.id.id_webview)
    WebView mWebview;

    String title;
    String url;
    String messageId;
    String qustionId;
    UserUiModel user;

    MaterialDialog waitDialog;
    SharedPreferences mSp;

    /**
     * Wall-clock start of this user's attempt at this question, in ms, persisted under "qustion" +
     * userId + "begintime" + qustionId; a stored value of -1 means no attempt has started.
     */
    long beginTime = 0;
    /**
     * Milliseconds still left; recomputed from beginTime whenever the timer restarts and reduced
     * by 1000 on each tick.
     */
    long countDownTime = 3 * 60 * 1000; // 3分钟、180秒
    long defaultCountDown = 180000L;

    /**
     * In-memory copy of the persisted submitted flag; it decides whether leaving needs a prompt
     * and whether onResume restarts the timer.
     */
    boolean isSumbit = false;
    /**
     * Stays false until the first page load has read beginTime, so onResume never computes time
     * from an unread start of 0.
     */
    boolean isLoadFinish = false;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processExtras();
        setContentView(R.layout.message_qustion_webview_layout);
        ButterKnife.inject(this);

        // Shown by onPageStarted and dismissed by onPageFinished; the timer setup there runs only
        // when this dialog was still showing.
        waitDialog = MaterialDialogUtils.createWaitDialog(QustionWebViewActivity.this,
                R.string.common_please_wait);
        mTitle.setText(title);

        user = (UserUiModel) CacheUtils.getInstance().loadCache(
                NbApplication.USER_URL);

        context = this;
        mSp = getSharedPreferences("NBSTREET_SP", 0);
        // Get webView settings instance
        try {
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setDomStorageEnabled(true);
            mWebview.getSettings().setAppCacheEnabled(true);
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebview.getSettings().setAllowFileAccess(true);
            mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebview.getSettings().setUserAgentString(mWebview.getSettings().getUserAgentString());
            mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebview.getSettings().setBuiltInZoomControls(true);
            mWebview.getSettings().setUseWideViewPort(true);
            // Exposes this activity's @JavascriptInterface methods to page scripts as the object
            // tcjapp; those methods run off the UI thread, hence the runOnUiThread wrappers below.
            mWebview.addJavascriptInterface(this, "tcjapp");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // only the app's own answer pages get the tcjapp bridge
        if (isAppPage(url)) {
            // A null url or one on another host loads nothing, leaving the page blank.
            mWebview.loadUrl(url);
        }
        mWebview.setWebViewClient(mWebViewClient);
    }

    private void processExtras() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        messageId = getIntent().getStringExtra("messageId");
        qustionId = getIntent().getStringExtra("qustionId");

    }

    /**
     * Compares only hosts: any path on the same host as Api.Link.QUSTIONANSWER passes, while a
     * null url, a relative url with no host, or another host does not.
     */
    private boolean isAppPage(String url) {
        return url != null && Uri.parse(Api.Link.QUSTIONANSWER).getHost().equals(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public void alertAnserError(String error) {
        runOnUiThread(() -> Toast.makeText(this, error, Toast.LENGTH_SHORT).show());
    }

    /**
     * Called by the page before submitting; confirming in the dialog calls submit, which runs the
     * page's own submit function.
     */
    @JavascriptInterface
    public void alertAnswerSubmit() {
        // the page calls in on the WebView's JavaBridge thread; dialogs need the UI thread
        runOnUiThread(() -> {
        MaterialDialog mDialog = new MaterialDialog.Builder(context)
                .title(context.getResources().getString(R.string.prompt_title))
                .content(context.getResources().getString(R.string.prompt_message_qustion_comfire))
                .positiveText(context.getResources().getString(R.string.prompt_yes))
                .negativeText(context.getResources().getString(R.string.prompt_no))
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);

                        submit();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                }).build();
        mDialog.show();
        });
    }

    public void submit() {
        // Posting to the WebView keeps loadUrl on its UI thread whichever thread calls this; a
        // javascript: URL runs the named page function instead of navigating.
        mWebview.post(() -> mWebview.loadUrl("javascript:submit();"));
    }

    /**
     * Used when time runs out; the page reports completion back through errorSubmitSuccess.
     */
    public void errorSubmit() {
        mWebview.post(() -> mWebview.loadUrl("javascript:errorSubmit();"));
    }

    @JavascriptInterface
    public void alertAnswerSuccess() {
        runOnUiThread(() -> {
        SharedPreferences.Editor editor = mSp.edit();
        // Storing the submitted flag means the next visit to this question shows no countdown;
        // finish is delayed one second so the snackbar can be seen.
        editor.putBoolean("qustion" + user.userId + "issumbit" + qustionId, true);
        editor.apply();
        Snackbar.make(mRightText, context.getResources().getString(R.string.prompt_message_qustion_submityes), Snackbar.LENGTH_SHORT).show();
        new Handler().postDelayed(() -> finish(), 1000);
        });
    }

    @JavascriptInterface
    public void errorSubmitSuccess() {
        runOnUiThread(() -> {
        SharedPreferences.Editor editor = mSp.edit();
        // Same flag as a normal submit, so a timed-out attempt also counts as submitted on later
        // visits.
        editor.putBoolean("qustion" + user.userId + "issumbit" + qustionId, true);
        editor.apply();
        Snackbar.make(mRightText, context.getResources().getString(R.string.prompt_message_qustion_auto), Snackbar.LENGTH_SHORT).show();
        new Handler().postDelayed(() -> finish(), 1000);
        });
    }


    private WebViewClient mWebViewClient = new WebViewClient() {
        private WebChromeClient.CustomViewCallback myCallback = null;

        // Returning true cancels the navigation, so links to other hosts go nowhere; same-host
        // links fall through to the default, which loads them in this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // pages of other hosts are not opened here
            return !isAppPage(url) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
                // Marks that beginTime is about to be read, which lets onResume restart the timer;
                // only users with an empty companyName are timed, others just get the timer label
                // hidden.
                isLoadFinish = true;
                //初始化计时器
                if (TextUtils.isEmpty(user.companyName)) {
                    mSp = getSharedPreferences("NBSTREET_SP", 0);

                    // -1 comes back when this user has never opened this question before.
                    beginTime = mSp.getLong("qustion" + user.userId + "begintime" + qustionId, -1);
                    isSumbit = mSp.getBoolean("qustion" + user.userId + "issumbit" + qustionId, false);
                    if (isSumbit) {
                        mRightText.setText("");
                    } else {
                        // First opening: record now as the start, store it with an unsubmitted
                        // flag, and run the first tick at once so the label shows 2 : 59
                        // immediately.
                        if (beginTime == -1) {
                            beginTime = System.currentTimeMillis();
                            SharedPreferences.Editor editor = mSp.edit();
                            editor.putLong("qustion" + user.userId + "begintime" + qustionId, beginTime);
                            editor.putBoolean("qustion" + user.userId + "issumbit" + qustionId, false);
                            editor.apply();
                            countDownEnable = true;
                            countDownRunnable.run();
                        } else {
                            long curtime = System.currentTimeMillis();
                            // Resumed attempt: remaining is 180000 minus elapsed time, e.g. a
                            // start 70 s ago leaves 110000 ms and the first tick shows 1 : 49.
                            countDownTime = defaultCountDown - (curtime - beginTime);
                            if (countDownTime > 0) {
                                countDownEnable = true;
                                countDownRunnable.run();
                            } else {
                                // Time was already used up while away, so the answer is sent
                                // through the page's errorSubmit without a countdown.
                                mRightText.setVisibility(View.INVISIBLE);
                                errorSubmit();
                            }
                        }
                    }
                } else {
                    mRightText.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (waitDialog != null) {
                waitDialog.show();
            }
        }
    };

    /**
     * Cleared by onPause so a tick that is already running stops instead of posting again.
     */
    private boolean countDownEnable = true;
    private Handler countDownHandler = new Handler();

    /**
     * Each tick removes one second and reposts itself one second later; once less than a second
     * remains it hides the label and shows a dialog with only a confirm button, which marks the
     * answer submitted and calls errorSubmit.
     */
    Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {
            if (countDownEnable) {
                if (countDownTime >= 1000) {
                    countDownTime -= 1000;
                    mRightText.setText(getSurplusTime(countDownTime));
                    countDownHandler.postDelayed(this, 1000);
                } else {
                    mRightText.setVisibility(View.INVISIBLE);
                    MaterialDialog mDialog = new MaterialDialog.Builder(context)
                            .title(context.getResources().getString(R.string.prompt_title))
                            .content(context.getResources().getString(R.string.prompt_message_qustion_auto))
                            .positiveText(context.getResources().getString(R.string.prompt_yes))
                            .callback(new MaterialDialog.ButtonCallback() {

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    isSumbit = true;
                                    errorSubmit();
                                    dialog.dismiss();
                                }

                            }).build();
                    mDialog.show();

                }
            }
        }
    };


    private String getSurplusTime(long time) {
        // Minutes and seconds with no zero padding: 65000 ms gives "1 : 5".
        return String.valueOf(time / 1000 / 60) + " : " + String.valueOf(time / 1000 % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the tick chain; the remaining time is not saved because onResume recomputes it
        // from the stored start.
        countDownEnable = false;
        countDownHandler.removeCallbacks(countDownRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        countDownEnable = true;
        // only timed users who have not submitted yet have a running countdown
        if (isLoadFinish && TextUtils.isEmpty(user.companyName) && !isSumbit) {
            // Time spent away still counts: remaining is recomputed from beginTime, and an expired
            // attempt is sent at once.
            long curtime = System.currentTimeMillis();
            countDownTime = 180000L - (curtime - beginTime);
            if (countDownTime > 0) {
                countDownEnable = true;
                countDownRunnable.run();
            } else {
                mRightText.setVisibility(View.INVISIBLE);
                errorSubmit();
            }
        }
    }

    @OnClick(R.id.id_leftLay)
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                // Timed users who have not submitted must confirm before leaving; everyone else
                // leaves directly.
                if (TextUtils.isEmpty(user.companyName) && !isSumbit) {
                    quitPrompt();
                } else {
                    finish();                    
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key, so only one prompt opens;
        // returning true consumes the back key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (TextUtils.isEmpty(user.companyName) && !isSumbit) {
                quitPrompt();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Confirming leaves without submitting; the stored start time stays, so reopening the question
     * continues the same countdown.
     */
    private void quitPrompt() {
        MaterialDialog mDialog = new MaterialDialog.Builder(QustionWebViewActivity.this)
                .title(getResources().getString(R.string.prompt_title))
                .content(getResources().getString(R.string.message_quit_qustion))
                .positiveText(getResources().getString(R.string.prompt_yes))
                .negativeText(getResources().getString(R.string.prompt_no))
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);

                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);

                        dialog.dismiss();
                    }
                }).build();

        mDialog.show();
    }
}
