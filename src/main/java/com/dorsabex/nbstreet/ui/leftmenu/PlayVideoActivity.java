/*
 * Plays a video whose path arrives in the launching Intent, using the Vitamio VideoView. onCreate
 * injects the views, checks the Vitamio libraries, shows a wait dialog, and reads path, from and
 * videothumb. A path containing "http" is downloaded first while a thumbnail and a sector progress
 * view are shown; any other path plays at once. downloadHandler receives the download's progress
 * and completion, updates the progress view, and on success plays the cached file. The confirm
 * button ends the activity with REQUEST_CODE_WATCH_VIDEO as the result code.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.library.commonlib.SnackBarUtils;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.sectorprogressview.SectorProgressView;
import com.dorsabex.library.utils.VideoDownloadUtils;
import com.dorsabex.nbstreet.R;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * description：播放视屏的Activity
 */

public class PlayVideoActivity extends Activity {
    /**
     * Passed to setResult as the result code, not used as a request code, when the user confirms.
     */
    public static final int REQUEST_CODE_WATCH_VIDEO = 0x19;
    private String path = "";//视屏保存路径
    private String videothumb = "";
    /**
     * Only RESUME hides the confirm button. Any other value shows it.
     */
    private int from = RESUME;//1 .我的视屏 2.动态视屏
    public static final int CHOSEVIDEO = 2;
    @InjectView(R.id.surface_view)
    VideoView mVideoView;
    @InjectView(R.id.root_lay)
    FrameLayout rootLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @InjectView(R.id.id_video_lin)
    LinearLayout mVideoLin;
    MaterialDialog waitDialog;
    @InjectView(R.id.id_sector_pv)
    SectorProgressView mSectorPv;
    @InjectView(R.id.id_videoload_lin)
    FrameLayout mVideoloadLin;
    VideoDownloadUtils mVideoDownloadUtils;
    private String videoName;
    /**
     * Default value of from, and the fallback when the Intent has no "from" extra.
     */
    private static final int RESUME = 1;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.setContentView(R.layout.leftmenu_playvideo_activity_layout);
        ButterKnife.inject(this);
        // finish() does not stop onCreate, so it returns right after when the check fails.
        if (!LibsChecker.checkVitamioLibs(this)) {
            finish();
            return;
        }
        // The dialog is built once per activity instance and reused.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(PlayVideoActivity.this, R.string.common_please_wait);
        }
        waitDialog.show();
        processBundle();
        mTitle.setText(R.string.play_video_title);
        if(from==RESUME){
            mRightLay.setVisibility(View.INVISIBLE);
        }else{
            mRightLay.setVisibility(View.VISIBLE);
            mRightText.setText(R.string.prompt_yes);
        }
        // A null or empty path, or one containing the text "null", counts as missing and only
        // shows a Snackbar.
        if (!TextUtils.isEmpty(path) && !path.contains("null")) {
            if (path.contains("http")) {
                // For remote paths the wait dialog is closed and the sector progress view,
                // starting at 0, is shown over the thumbnail instead.
                waitDialog.dismiss();
                mSectorPv.setPercent(0);
                Glide.with(this).load(videothumb).into(mVideothumbImg);
                mVideoDownloadUtils = new VideoDownloadUtils(this, downloadHandler);
                try {
                    // The file name is the text after the last slash, so ".../clips/a.mp4" gives
                    // "a.mp4"; the success case later rebuilds the cached file path from this
                    // name.
                    videoName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    mVideoDownloadUtils.download(path, videoName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                playvideo(path);
            }
        } else {
            waitDialog.dismiss();
            Snackbar.make(rootLay, "视屏简历路径不存在", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Messages from VideoDownloadUtils: FAILURE means failed, SUCCESS means done, and PROGRESS
     * means progress with an Integer in obj.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VideoDownloadUtils.FAILURE:
                    SnackBarUtils.displayInActivity(getApplicationContext(), mTitle, "下载失败");
                    break;
                case VideoDownloadUtils.SUCCESS:
                    // Plays the downloaded file from the cache directory under the name computed
                    // in onCreate.
                    playvideo(VideoDownloadUtils.VIDEO_CACHE_PATH + "/" + videoName);
                    break;
                case VideoDownloadUtils.PROGRESS:
                    int progress = (Integer) msg.obj;
                    // The first progress value only sets the baseline. For 5 then 12, the first
                    // message gives a difference of 0 and no update; the second gives 7 and sets
                    // the percent to 12, so the view only moves forward.
                    if (oldProgress == 0) {
                        oldProgress = progress;
                    }
                    int temProgress = progress - oldProgress;
                    oldProgress = progress;
                    if (temProgress > 0) {
                        mSectorPv.setPercent(oldProgress);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Last progress value seen by downloadHandler; 0 means no progress message has arrived yet.
     */
    int oldProgress = 0;

    private void playvideo(String path) {
        // Hides the loading panel and shows the video panel.
        mVideoloadLin.setVisibility(View.GONE);
        mVideoLin.setVisibility(View.VISIBLE);
        // 设置视频质量。
        mVideoView.setVideoQuality(-16);
        mVideoView.setVideoPath(path);
        MediaController mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        mVideoView.requestFocus();
        // The wait dialog from onCreate closes once the player has prepared the source, and
        // playback speed is then set to normal.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                waitDialog.dismiss();
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });
    }

    /**
     * 从上个Activity里面获取数据
     */
    private void processBundle() {
        path = getIntent().getStringExtra("path");
        // A missing "from" extra falls back to RESUME; a missing path comes back as null, which
        // the TextUtils.isEmpty check in onCreate handles.
        from = getIntent().getIntExtra("from", RESUME);
        videothumb = getIntent().getStringExtra("videothumb");
    }
    @OnClick({R.id.id_leftLay,
            R.id.id_rightLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay://返回
                finish();
                break;
            case R.id.id_rightLay://确定
                setResult(REQUEST_CODE_WATCH_VIDEO);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Drops pending download messages so none reach this activity's views after it is
        // destroyed.
        downloadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
