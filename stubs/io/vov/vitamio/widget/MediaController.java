// Stand-in for the Vitamio player (io.vov.vitamio), which no registry serves: Android's own
// android.widget.MediaController.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

    public MediaController(Context context) {
        super(context);
    }
}
