/*
 * Returns the current display width in pixels from the context's resources.
 */
package unnamed;

import android.content.Context;

public final class ScreenUtils3 {

    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
