/*
 * Runs the About screen: it shows the app's version name and routes clicks on five rows to an
 * update check, two web pages, a vendor page or a call dialog. The update check posts to a version
 * endpoint, parses an UpdateInfo and compares its numeric version with the installed version code,
 * then asks the user whether to update. If they accept, UpdateDownloadUtils downloads the package
 * and reports to downloadHandler, which drives a progress dialog. On success the handler checks
 * the package name and signatures before it opens the installer. mActivity, mDownDialog and
 * oldProgress are shared between the click path and the handler, and mActivity must be set in
 * onAttach before any other method uses it.
 */
package com.dorsabex.nbstreet.ui.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Arrays;

import org.apache.http.Header;

/**
 * 关于天才街
 *
 */
public class AboutFragment extends Fragment {

    // ABOUT INJECT VIEWS
    @InjectView(R.id.about_version_tv)
    TextView versionTv;

    /**
     * Set in onAttach and used as the Context for dialogs, intents, package queries and snackbars.
     */
    FragmentActivity mActivity;
    View mView;

    /**
     * Replaced with a new downloader each time the user accepts an update.
     */
    UpdateDownloadUtils mUdl;
    /**
     * Assigned only by the progress dialog's show listener; the handler dismisses it and feeds
     * progress into it.
     */
    MaterialDialog mDownDialog;
    /**
     * Created on the first update check and reused for later checks.
     */
    MaterialDialog waitDialog;
    /**
     * Last percentage reported by the downloader; reset to 0 before every download so deltas start
     * fresh.
     */
    int oldProgress = 0;
    /**
     * Download events from UpdateDownloadUtils: what FAILURE is failure, SUCCESS is completion
     * with the File in obj, PROGRESS is progress with an Integer in obj. The handler is bound to
     * the looper of the thread that constructs the fragment.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UpdateDownloadUtils.FAILURE:
                    mDownDialog.dismiss();
                    SnackBarUtils.displayInActivity(mActivity, versionTv, "下载失败");
                    break;
                case UpdateDownloadUtils.SUCCESS:
                    mDownDialog.dismiss();
                    File file = (File) msg.obj;
                    // The downloaded file reaches the installer only if it passes the package-name
                    // and signature comparison; otherwise it is deleted and the failure message is
                    // shown.
                    if (!hasSameSignature(file)) {
                        file.delete();
                        SnackBarUtils.displayInActivity(mActivity, versionTv, "下载失败");
                        break;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW with the APK MIME type on a file Uri hands the package to the
                    // system installer.
                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    mActivity.startActivity(i);
                    break;
                case UpdateDownloadUtils.PROGRESS:
                    // The dialog can only be incremented, so each report is turned into a delta
                    // against the previous one. The first report is measured from zero.
                    // Example: reports 5, 12, 30 add 5, 7 and 18.
                    int progress = (int) msg.obj;
                    int newProgress = progress - oldProgress;
                    oldProgress = progress;
                    // A repeated or lower report gives a delta of 0 or less and is skipped.
                    // Example: 30 followed by 30 adds nothing.
                    if (newProgress > 0) {
                        mDownDialog.incrementProgress(newProgress);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, otherwise this cast throws. The field is set before
        // super runs, so later lifecycle methods can rely on it.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view to
        // its parent itself.
        mView = inflater.inflate(R.layout.about_activity_layout, null, false);
        // Fills versionTv and sets the click listeners, so it has to run before versionTv is used
        // below.
        ButterKnife.inject(this, mView);
        //版本号
        versionTv.setText(Utils.getVersionName(mActivity).replaceAll(" ", ""));
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected versionTv reference once the view hierarchy is gone.
        ButterKnife.reset(this);
    }

    private void init() {
    }

    /**
     * Returns true only when the file parses as a package, carries at least one signature,
     * declares this app's package name and has a signature array equal to the installed app's. A
     * null file, an unparsable archive or a missing installed package all give false.
     */
    private boolean hasSameSignature(File file) {
        if (null == file) {
            return false;
        }
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (null == archive || null == archive.signatures || archive.signatures.length == 0
                || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same length and equal Signature objects in the same order.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick({R.id.about_to_update_line, R.id.about_to_feedback_line,
            R.id.about_us_line, R.id.about_tel, R.id.direct_by_okd100})
    void click(View v) {
        // Dispatches on the id of the clicked view; the ids match those wired in the injector.
        switch (v.getId()) {
            case R.id.about_to_update_line:
                checkUpdate();
                break;
            case R.id.about_to_feedback_line:
                // Reads the cached user, which must be present because its phone number goes into
                // the URL. The current time is appended, so each request URL is different.
                UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
                String url = "http://203.0.113.10:8080/tcjweb/webview/feedback_android.html?" + user.userPhoneNumber + "&" + System.currentTimeMillis();
                startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                        .putExtra("title", getResources().getString(R.string.main_about_feedback))
                        .putExtra("url", url));
                break;
            case R.id.about_tel:
                // Shows a one-item list with the phone number. Picking it starts ACTION_CALL,
                // which dials directly instead of opening the dialer. The positive button only
                // closes the dialog.
                new MaterialDialog.Builder(mActivity)
                        .items(new String[]{getResources().getString(R.string.main_about_tel)})
                        .itemsCallback((dialog, view, which, text) -> {
                            startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + getResources().getString(R.string.main_about_tel))));
                        })
                        .positiveText("取消")
                        .positiveColorRes(R.color.theme_color)
                        .show();
                break;
            case R.id.about_us_line:
                String url2 = "http://www.streetapp.example/html/about.html";
                startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                        .putExtra("title", getResources().getString(R.string.main_about_us))
                        .putExtra("url", url2));
                break;
            case R.id.direct_by_okd100:
                String url3 = "http://www.vendor-site.example/";
                startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                        .putExtra("title", "星河科技")
                        .putExtra("url", url3));
            default:
                break;
        }
    }

    /**
     * Shows the wait dialog, posts to the version endpoint with no parameters, and closes the
     * dialog in either callback before it reports the result.
     */
    private void checkUpdate() {
        if (null == waitDialog) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        final String url = "http://www.update-api.example/api.php?m=App&a=versionApi&app_id=1&type=android";
        HttpUtils.getHttpInstance().post(mActivity, url, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                waitDialog.dismiss();
                SnackBarUtils.displayInActivity(mActivity, versionTv, "当前已是最新版本");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                waitDialog.dismiss();
                // Any body containing "errorCode" is treated as no update and is not parsed.
                if (!responseString.contains("errorCode")) {
                    final UpdateInfo ui = ParseJsonUtils.getBean(responseString, UpdateInfo.class);
                    if (null != ui) {
                        int nowVersion = Utils.getVersionCode(mActivity);
                        // 服务器版本高于当前版本时提示更新
                        if (Integer.parseInt(ui.getVersion()) > nowVersion) {
                            new MaterialDialog.Builder(mActivity)
                                    .title("检测到新的版本更新")
                                    .content("版本:" + ui.getVersionName() + "\n大小:" + ui.getSize() + "\n更新内容:" + "\n" + ui.getInfo())
                                    .positiveText("立即更新")
                                    .positiveColor(getResources().getColor(R.color.theme_color))
                                    .negativeText("暂不更新")
                                    .negativeColor(getResources().getColor(R.color.theme_color))
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // A fresh downloader is bound to downloadHandler, and
                                            // oldProgress is reset so the first progress report
                                            // counts from zero.
                                            mUdl = new UpdateDownloadUtils(mActivity, downloadHandler);
                                            oldProgress = 0;
                                            try {
                                                // Messages sent to downloadHandler update the
                                                // progress dialog. An exception thrown here is
                                                // reported, and the dialog below is not shown.
                                                mUdl.download(ui.getDownload_url(), "天才街" + ui.getVersion());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                dialog.dismiss();
                                                SnackBarUtils.displayInActivity(mActivity, versionTv, "下载失败");
                                                return;
                                            }
                                            // The progress dialog cannot be cancelled, runs from 0
                                            // to 100 and shows a percentage. Its reference becomes
                                            // available to the handler only once onShow assigns
                                            // mDownDialog.
                                            new MaterialDialog.Builder(mActivity)
                                                    .cancelable(false)
                                                    .content("   正在下载，请稍后...")
                                                    .contentGravity(GravityEnum.CENTER)
                                                    .progress(false, 100, true)
                                                    .widgetColorRes(R.color.theme_color)
                                                    .showListener(new DialogInterface.OnShowListener() {
                                                        @Override
                                                        public void onShow(DialogInterface dialogInterface) {
                                                            mDownDialog = (MaterialDialog) dialogInterface;
                                                        }
                                                    })
                                                    .show();
                                            // The update prompt is closed only after the download
                                            // has started and the progress dialog is showing.
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            SnackBarUtils.displayInActivity(mActivity, versionTv, "当前已是最新版本");
                        }
                    } else {
                        SnackBarUtils.displayInActivity(mActivity, versionTv, "当前已是最新版本");
                    }
                } else {
                    SnackBarUtils.displayInActivity(mActivity, versionTv, "当前已是最新版本");
                }
            }
        });
    }

}
