// Stand-in for the Vitamio player (io.vov.vitamio), which no registry serves: Android's own
// android.widget.VideoView, with Vitamio's quality setting and prepared listener.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Android's player decodes at the video's own quality; there is nothing to choose. */
    public void setVideoQuality(int quality) {
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> listener.onPrepared(new MediaPlayer(mp)));
    }
}
