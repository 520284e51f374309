// Stand-in for MagicIndicator's UIUtil: not served by any registry. Converts dp to pixels.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Returns the pixel size of dpValue dp, rounded to a whole pixel. A float, because the
     * callers hand it straight to float setters.
     */
    public static float dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // MagicIndicator's own version returns an int.
        return (int) (dpValue * density + 0.5);
    }
}
