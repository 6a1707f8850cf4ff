/*
 * Answers platform checks by comparing Build.VERSION.SDK_INT with API levels. Every named check in
 * Sdk and VersionChecks goes through isAtLeast, so three of them are the same API 21 test under
 * different names. Also tells whether the screen is phone-sized and hides the soft keyboard for an
 * activity.
 */
package libs.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Checks of the platform version and of the device.
 */
public class Versions {

    public static class Sdk {

        public static boolean isLollipop() {
            return VersionChecks.isAtLeast(Build.VERSION_CODES.LOLLIPOP);
        }

        public static boolean isOreo() {
            return VersionChecks.isAtLeast(Build.VERSION_CODES.O);
        }
    }

    public static class VersionChecks {

        public static boolean isAtLeast(int sdkInt) {
            // Inclusive: on API 21, isAtLeast(21) is true and isAtLeast(22) is false.
            return Build.VERSION.SDK_INT >= sdkInt;
        }

        public static boolean hasMaterialFeatures() {
            return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
        }

        public static boolean hasStatusBarColor() {
            return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
        }

        public static boolean supportsElevation() {
            return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
        }
    }

    public static class Screen {

        /**
         * True on phone-sized screens: smallest width under 600dp.
         */
        public static boolean isCompact() {
            // Smallest width does not change with orientation, so a phone turned to landscape
            // still counts as compact, while a 600dp tablet does not.
            return ResourceUtils.getAppContext().getResources().getConfiguration().smallestScreenWidthDp < 600;
        }
    }

    public static class Keyboard {

        /**
         * Hides the soft keyboard shown for the activity's focused view, if any.
         */
        public static void hide(Activity activity) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                // With no focused view, the decor view still supplies the window's token, so the
                // call can hide the keyboard in either case.
                view = activity.getWindow().getDecorView();
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
