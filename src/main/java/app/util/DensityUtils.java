/*
 * Converts dp to pixels with the system display density; 10 dp at density 1.75 gives 17.5,
 * truncated to 17.
 */
package app.util;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(double dp) {
        double density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

}
