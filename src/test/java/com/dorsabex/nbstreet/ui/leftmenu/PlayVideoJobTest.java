/*
 * Checks the resume video with Robolectric and the backend. The first test picks a local file as
 * the resume video and saves it with the resume. It then plays the video from a reopened resume,
 * and PlayVideoActivity downloads it into VideoDownloadUtils.VIDEO_CACHE_PATH before the player
 * gets that cached path. The second test shows a locally picked video being confirmed, and two
 * paths that cannot be played.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorsabex.library.utils.VideoDownloadUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.common.choseVideo.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video resume: recorded into the resume, downloaded with progress, then played. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoJobTest {

    @Before
    public void signIn() {
        signInNewStudent("李雷");
    }

    @Test
    public void savedVideoIsDownloadedThenPlayed() throws Exception {
        // These exact bytes are compared with the downloaded file, so the cache must hold what was
        // uploaded.
        byte[] bytes = "a short video".getBytes("UTF-8");
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resume.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        ResumeActivity a = start(ResumeActivity.class);
        click(a, R.id.id_rightLay);
        click(a, R.id.resume_add_audio_resume_lin);
        Intent asked = next(ImageGridActivity.class);
        // The picker answers with REQUEST_CODE_SELECT_VIDEO as the result code instead of
        // RESULT_OK, and puts the file under the path extra.
        shadowOf(a).receiveResult(asked, ResumeActivity.REQUEST_CODE_SELECT_VIDEO, new Intent().putExtra("path", video.getPath()));
        await(() -> a.resumeAudioThumbLay.getVisibility() == View.VISIBLE);
        click(a, R.id.id_rightLay);
        // Saving uploads the video with the resume; the reopened screen below must still show the
        // video thumbnail.
        awaitSnack(a, "简历更新成功");

        ResumeActivity again = start(ResumeActivity.class);
        await(() -> again.resumeAudioThumbLay.getVisibility() == View.VISIBLE);
        click(again, R.id.resume_audio_play_lin);
        Intent play = next(PlayVideoActivity.class);
        // Once saved, the play intent carries a server URL, not the local file path.
        String url = play.getStringExtra("path");
        assertTrue(url.startsWith("http://"));
        PlayVideoActivity p = start(PlayVideoActivity.class, play);
        await(() -> p.mVideoLin.getVisibility() == View.VISIBLE);
        // The cached file is named by the URL's last path segment; a URL ending in /abc.mp4 maps
        // to VIDEO_CACHE_PATH/abc.mp4.
        File cached = new File(VideoDownloadUtils.VIDEO_CACHE_PATH, url.substring(url.lastIndexOf('/') + 1));
        assertEquals(cached.getPath(), shadowOf(p.mVideoView).getVideoPath());
        assertArrayEquals(bytes, Files.readAllBytes(cached.toPath()));
        // Played from a saved resume, the title bar's confirm button stays invisible.
        assertEquals(View.INVISIBLE, p.mRightLay.getVisibility());
    }

    @Test
    public void pickedVideoIsConfirmedAndMissingOnesAreReported() {
        // With from set to 2 the local path goes to the player directly, and the right button
        // confirms the pick with REQUEST_CODE_WATCH_VIDEO as result code.
        PlayVideoActivity p = start(PlayVideoActivity.class, new Intent().putExtra("path", "/sdcard/clip.mp4").putExtra("from", 2));
        assertEquals("/sdcard/clip.mp4", shadowOf(p.mVideoView).getVideoPath());
        click(p, R.id.id_rightLay);
        assertEquals(PlayVideoActivity.REQUEST_CODE_WATCH_VIDEO, shadowOf(p).getResultCode());
        assertTrue(p.isFinishing());

        // The literal text null as path gives the path-not-found snack, and a URL the server
        // cannot serve gives the download-failed snack.
        PlayVideoActivity none = start(PlayVideoActivity.class, new Intent().putExtra("path", "null"));
        awaitSnack(none, "视屏简历路径不存在");
        PlayVideoActivity gone = start(PlayVideoActivity.class,
                new Intent().putExtra("path", "http://app.service.example/files/missing.mp4"));
        awaitSnack(gone, "下载失败");
    }
}
