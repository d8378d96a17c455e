// Stand-in for the Vitamio player (io.vov.vitamio), which no registry serves (it needs native
// ffmpeg libraries): it hands on to Android's own VideoView / MediaPlayer.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

    /** Android's own player needs no extra libraries, so they are always there. */
    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
