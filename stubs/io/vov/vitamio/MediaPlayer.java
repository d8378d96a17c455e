// Stand-in for the Vitamio player (io.vov.vitamio), which no registry serves: it hands on to
// Android's own android.media.MediaPlayer.
package io.vov.vitamio;

import android.os.Build;

/**
 * The player of a prepared video (handed to OnPreparedListener).
 */
public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }

    private final android.media.MediaPlayer mediaPlayer;

    public MediaPlayer(android.media.MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }
}
