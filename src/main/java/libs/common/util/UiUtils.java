/*
 * Reads screen metrics, configuration and layout direction. The Screen helpers reach the resources
 * through the application context, so callers need no Context of their own.
 */
package libs.common.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.view.View;

import libs.common.utils.ResourceUtils;

public class UiUtils {

    public static class Screen {

        public static int dpToPx(int dp) {
            // Rounds to the nearest pixel. At density 2.0, 5 dp gives 10 px; at density 1.5, 5 dp
            // gives 7.5, which rounds to 8.
            return Math.round(dp * getResources().getDisplayMetrics().density);
        }

        /**
         * A number that changes whenever the app's configuration (orientation, locale, size and
         * so on) does.
         */
        public static int getConfigurationId() {
            return getResources().getConfiguration().hashCode();
        }

        public static boolean isLandscape() {
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        /**
         * The system's status bar height in pixels, 0 when the system defines none.
         */
        public static int getStatusBarHeight() {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when no resource of that name exists, so the size is read
            // only for a found id.
            return id != 0 ? getResources().getDimensionPixelSize(id) : 0;
        }

        private static Resources getResources() {
            return ResourceUtils.getAppContext().getResources();
        }
    }

    public static class Views {

        public static boolean isRtl(View view) {
            return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }
    }
}
