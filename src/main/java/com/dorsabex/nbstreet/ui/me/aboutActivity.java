/*
 * Shows the app's about screen: the version name and title are filled on create, and clickable
 * rows are handled by click. Those rows open web pages in CommonWebViewActivity, offer a dial
 * dialog, close the screen, or run the update check. checkUpdate posts to a version endpoint and
 * parses the reply into UpdateInfo; if its version code is higher than the installed one, it asks
 * the user and starts an UpdateDownloadUtils download. The download reports through
 * downloadHandler messages, which advance a progress dialog and, on success, open the installer
 * when isSignedLikeThisApp accepts the file. oldProgress and mDownDialog are shared between the
 * download start and the handler.
 */
package com.dorsabex.nbstreet.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.commonlib.SnackBarUtils;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.HttpUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.library.utils.UpdateDownloadUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.http.UpdateInfo;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.common.CommonWebViewActivity;

import java.io.File;

import org.apache.http.Header;

public class aboutActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate and used as the context for dialogs, snackbars and
     * intents inside the callbacks.
     */
    Context mContext;

    /**
     * Filled by ButterKnife.inject in onCreate; it is also the anchor view for every snackbar
     * message on this screen.
     */
    @InjectView(R.id.about_version_tv)
    TextView versionTv;

    @InjectView(R.id.id_title)
    TextView mTitle;

    /**
     * Set when the download dialog is shown, before any download message is handled.
     */
    MaterialDialog mDownDialog;
    /**
     * Last absolute percent the download reported, so the handler can turn absolute reports into
     * increments.
     */
    int oldProgress = 0;
    /**
     * Downloader for the current update; a new one replaces it each time the user accepts an
     * update.
     */
    UpdateDownloadUtils mUdl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity_layout);
        // inject must follow setContentView, because it finds the views in the inflated layout,
        // and init reads versionTv and mTitle, so it must come after inject.
        ButterKnife.inject(this);
        mContext = this;

        init();
    }

    /**
     * 处理下载失败、下载完成后安装以及下载进度
     */
    Handler downloadHandler = new Handler() {
        // what codes: FAILURE means download failed, SUCCESS means finished with the File in obj,
        // PROGRESS means progress with an absolute percent in obj.
        public void handleMessage(Message msg) {
            // The Handler is built without a Looper argument during activity construction, so it
            // binds to the main thread and these cases may touch dialogs directly.
            switch (msg.what) {
                case UpdateDownloadUtils.FAILURE:
                    // FAILURE can also come from the catch in onPositive when download throws at
                    // once.
                    mDownDialog.dismiss();
                    SnackBarUtils.displayInActivity(mContext, versionTv, "下载失败");
                    break;
                case UpdateDownloadUtils.SUCCESS:
                    mDownDialog.dismiss();
                    File apkFile = (File) msg.obj;
                    // The file goes to the installer only when isSignedLikeThisApp returns true;
                    // otherwise the user sees the same message as for a failed download.
                    if (!UpdateDownloadUtils.isSignedLikeThisApp(mContext, apkFile)) {
                        SnackBarUtils.displayInActivity(mContext, versionTv, "下载失败");
                        break;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The package-archive MIME type on the file URI makes ACTION_VIEW resolve to
                    // the system package installer.
                    i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    startActivity(i);
                    break;
                case UpdateDownloadUtils.PROGRESS:
                    int progress = (int) msg.obj;
                    // Each report adds its rise over the previous one, starting from zero. Reports
                    // of 10, 25, 25 add 10, 15, 0.
                    int inc = progress - oldProgress;
                    oldProgress = progress;
                    // Only a positive rise is passed to the dialog; oldProgress takes the new
                    // report either way.
                    if (inc > 0)
                        mDownDialog.incrementProgress(inc);

                    break;
            }
        }
    };

    private void init() {
        // Spaces are stripped from the version name before it is shown.
        versionTv.setText(Utils.getVersionName(mContext).replaceAll(" ", ""));
        mTitle.setText(getResources().getString(R.string.main_about_us));
    }

    @OnClick({R.id.about_to_update_line, R.id.about_to_feedback_line,
            R.id.about_tel, R.id.about_us_line, R.id.direct_by_okd100, R.id.id_leftLay})
    void click(View v) {
        // The cases match the six ids the injector wires to this method.
        switch (v.getId()) {
            case R.id.about_to_update_line:
                checkUpdate();
                break;
            case R.id.about_to_feedback_line:
            {
                // The cached user model under NbApplication.USER_URL supplies the phone number for
                // the feedback page query, and the current time in millis makes each URL distinct.
                UserUiModel userBean = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
                String url = "http://203.0.113.10:8080/tcjweb/webview/feedback_android.html?" + userBean.userPhoneNumber + "&" + System.currentTimeMillis();
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getResources().getString(R.string.main_about_feedback)).putExtra("url", url));
                break;
            }
            case R.id.about_tel:
            {
                // The dialog lists a single item, the configured phone number; the positive button
                // has no callback of its own.
                final String items[] = {getResources().getString(R.string.main_about_tel)};
                new MaterialDialog.Builder(mContext)
                        .items(items)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, and it needs the CALL_PHONE permission.
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.main_about_tel))));
                            }
                        })
                        .positiveText("取消")
                        .positiveColorRes(R.color.theme_color)
                        .show();

                break;
            }
            case R.id.about_us_line:
            {
                String urlStr = "http://www.company.example/html/about.html";
                // Each web page opens in the shared web view activity, with its title and URL
                // passed as extras.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getResources().getString(R.string.about_company_desc)).putExtra("url", urlStr));
                break;
            }
            case R.id.direct_by_okd100:
            {
                String urlStr = "http://www.vendor.example/";
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "示例科技").putExtra("url", urlStr));
                break;
            }
            case R.id.id_leftLay:
                // The left layout of the title bar acts as back and closes the screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first update check and reused for later ones.
     */
    MaterialDialog waitDialog;
    private void checkUpdate() {

        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();

        //最新版本接口
        HttpUtils.getHttpInstance().post(this, "http://www.update.example/api.php?m=App&a=versionApi&app_id=1&type=android", null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                waitDialog.dismiss();
                // A failed request shows the same message as the up-to-date case.
                SnackBarUtils.displayInActivity(mContext, versionTv, "当前已是最新版本");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                waitDialog.dismiss();
                // A body that contains "errorCode" anywhere counts as no update; if parsing gives
                // null, the method returns without any message.
                if (!s.contains("errorCode")) {
                    UpdateInfo ui = ParseJsonUtils.getBean(s, UpdateInfo.class);
                    if (ui == null) {
                        return;
                    }
                    int nowVersion = Utils.getVersionCode(mContext);
                    // The server version is parsed as an int and compared with the installed
                    // version code: "12" against 11 shows the update dialog, and "11" shows the
                    // up-to-date message. A non-numeric value makes parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(ui.getVersion()) > nowVersion) {
                        new MaterialDialog.Builder(mContext)
                                .title("检测到新的版本更新")
                                .content("版本:" + ui.getVersionName() + "\n大小:" + ui.getSize() + "\n更新内容:\n" + ui.getInfo())
                                .positiveText("立即更新")
                                .positiveColor(getResources().getColor(R.color.theme_color))
                                .negativeText("暂不更新")
                                .negativeColor(getResources().getColor(R.color.theme_color))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog materialDialog) {
                                        mUdl = new UpdateDownloadUtils(mContext, downloadHandler);
                                        // Reset for every new download so its first report counts
                                        // in full.
                                        oldProgress = 0;
                                        try {
                                            // The saved file name is a fixed prefix followed by
                                            // the version string.
                                            mUdl.download(ui.getDownload_url(),"天才街"+ ui.getVersion());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // sendEmptyMessage only queues FAILURE, and the main
                                            // thread handles it after this callback returns, so
                                            // mDownDialog below is assigned before the handler
                                            // dismisses it.
                                            downloadHandler.sendEmptyMessage(UpdateDownloadUtils.FAILURE);
                                        }

                                        // The dialog is determinate with a maximum of 100 and
                                        // shows the percentage, matching the percent the handler
                                        // turns into increments. It cannot be cancelled, so only
                                        // the handler's FAILURE or SUCCESS path closes it.
                                        mDownDialog = new MaterialDialog.Builder(mContext)
                                                .cancelable(false)
                                                .content("   正在下载，请稍后...")
                                                .contentGravity(GravityEnum.CENTER)
                                                .progress(false, 100, true)
                                                .widgetColorRes(R.color.theme_color)
                                                .showListener(new DialogInterface.OnShowListener() {
                                                    @Override
                                                    public void onShow(DialogInterface dialogInterface) {
                                                        // Assigns the same dialog again once it is actually
                                                        // shown.
                                                        mDownDialog = (MaterialDialog) dialogInterface;
                                                    }
                                                })
                                                .show();


                                        // The confirmation dialog closes only after the download
                                        // dialog is up.
                                        materialDialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog materialDialog) {
                                        materialDialog.dismiss();
                                    }
                                }).show();
                    } else {
                        SnackBarUtils.displayInActivity(mContext, versionTv, "当前已是最新版本");
                    }
                } else {
                    SnackBarUtils.displayInActivity(mContext, versionTv, "当前已是最新版本");
                }
            }
        });
    }

}
