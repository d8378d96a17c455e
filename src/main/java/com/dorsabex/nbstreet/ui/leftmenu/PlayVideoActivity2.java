/*
 * Plays the video at the intent's "path" extra full screen through Vitamio's VideoView. onCreate
 * sets the window flags, inflates the layout and injects views in that order. It then checks the
 * Vitamio libraries and the path, and it stops with a snackbar if either check fails. A tap on the
 * surface restarts playback of the same path when nothing is playing, and a tap on the left layout
 * closes the screen.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsabex.nbstreet.R;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class PlayVideoActivity2 extends Activity {

    @InjectView(R.id.surface_view)
    VideoView mVideoView;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    /**
     * Stays "" until processBundle runs; getStringExtra can return null, and TextUtils.isEmpty
     * treats that the same as empty.
     */
    private String path = "";


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.leftmenu_playvideo_activity_layout2);
        // Injection must follow setContentView, since the views are found in the content view, and
        // rootLay is needed as the anchor for the snackbars below.
        ButterKnife.inject(this);
        // Returning here skips processBundle, so path stays "" and later taps on the surface do
        // nothing.
        if (!LibsChecker.checkVitamioLibs(this)) {
            Snackbar.make(rootLay, "视屏解码库初始化失败", Snackbar.LENGTH_SHORT).show();
            return;
        }
        processBundle();
        if (TextUtils.isEmpty(path)) {
            Snackbar.make(rootLay, "视屏简历路径不存在", Snackbar.LENGTH_SHORT).show();
            return;
        }
        mVideoView.setVideoPath(path);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.requestFocus();
        // When the media is prepared, the speed is reset to normal, 1.0.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });
    }

    private void processBundle() {
        path = getIntent().getStringExtra("path");
    }

    @OnClick({R.id.id_leftLay, R.id.surface_view})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.surface_view:
                // A tap is ignored when there is no path or when a video is already playing, so it
                // never interrupts playback.
                if (!TextUtils.isEmpty(path) && !mVideoView.isPlaying()) {
                    mVideoView.setVideoPath(path);
                    mVideoView.requestFocus();
                    mVideoView.start();
                }
                break;
        }
    }

}
