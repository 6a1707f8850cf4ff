/*
 * Gives static access to strings, drawables, colors, dimensions, the version name and toasts, all
 * through the context that getAppContext takes from CommonApplication. Theme attributes are the
 * exception: they take the caller's context, because an attribute's value depends on that
 * context's theme.
 */
package libs.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.TypedValue;
import android.widget.Toast;

import libs.common.application.CommonApplication;

/**
 * The application's resources, read through the application context.
 */
public class ResourceUtils {

    public static Context getAppContext() {
        return CommonApplication.getApplication();
    }

    public static class Res {

        public static String getString(int resId) {
            return getAppContext().getString(resId);
        }

        /**
         * Vector drawables included.
         */
        public static Drawable getDrawable(int resId) {
            return AppCompatResources.getDrawable(getAppContext(), resId);
        }

        public static int getColor(int resId) {
            return ContextCompat.getColor(getAppContext(), resId);
        }

        public static float getDimension(int resId) {
            return getAppContext().getResources().getDimension(resId);
        }
    }

    /**
     * Theme attributes, resolved in the given context's theme.
     */
    public static class AttributeResolver {

        public static int getColor(Context context, int attr) {
            TypedValue value = resolve(context, attr);
            // An attribute that refers to a color resource has a non-zero resourceId, and the
            // color is read through ContextCompat. One set to a literal color has resourceId 0 and
            // holds the color itself in data.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }

        public static int getResourceId(Context context, int attr) {
            return resolve(context, attr).resourceId;
        }

        private static TypedValue resolve(Context context, int attr) {
            TypedValue value = new TypedValue();
            // Passing true follows references to the final value. If the attribute is not in the
            // theme, the new TypedValue keeps its defaults, so getResourceId gives 0.
            context.getTheme().resolveAttribute(attr, value, true);
            return value;
        }
    }

    public static class AppInfo {

        /**
         * The version name, or null if the package can't be read.
         */
        public static String getVersion() {
            try {
                Context context = getAppContext();
                // Flags 0 asks only for the basic package info, which already carries versionName.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    public static class Toasts {

        public static void show(int resId) {
            Toast.makeText(getAppContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
