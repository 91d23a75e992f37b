/** Stand-in for StatusBarUtil (not served by any registry): colours the window's status bar. */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {

    /** alpha (0..255) darkens the colour: 0 keeps it, 255 makes it black. */
    public static void setColorForSwipeBack(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
    }
}
