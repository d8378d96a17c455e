// Stand-in for the Vitamio player (io.vov.vitamio), which no registry serves: its log helper,
// handing on to android.util.Log.
package io.vov.vitamio.utils;

public class Log {

    public static void e(String tag, Object... message) {
        StringBuilder text = new StringBuilder();
        for (Object part : message) {
            text.append(part);
        }
        android.util.Log.e(tag, text.toString());
    }
}
