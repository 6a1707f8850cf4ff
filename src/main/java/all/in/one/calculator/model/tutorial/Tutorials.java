/*
 * Shows one-time tap target tips over a view. Each Tip's name is the key of a flag in the
 * "tutorials" preferences. showWithListener returns if the flag is set; otherwise it sets the flag
 * and launches a TapTarget built from the tip's title and description strings. show is the same
 * call without a listener.
 */
package all.in.one.calculator.model.tutorial;

import all.in.one.calculator.ui.tutorial.launcher.base.AbstractTapTargetLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.util.calculator.all.in.one.calculate.R;

/**
 * One-time tips. Each tip is shown at most once; it counts as shown as soon as it is launched.
 */
public class Tutorials {

    public interface TapTargetLauncher {
        void show(Activity activity, Object object, TapTargetView.Listener listener);
    }

    /**
     * The constant's name is its preference key, so renaming a tip makes it show again.
     */
    public enum Tip {
        MANAGE_ITEMS_ENABLE(R.string.tutorial_manage_enable_title, R.string.tutorial_manage_enable_description),
        MANAGE_ITEMS_REORDER(R.string.tutorial_manage_reorder_title, R.string.tutorial_manage_reorder_description);

        private final int titleResId;
        private final int descriptionResId;

        Tip(int titleResId, int descriptionResId) {
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
        }
    }

    public static void show(Activity activity, Tip tip, View view) {
        showWithListener(activity, tip, view, null);
    }

    public static void showWithListener(Activity activity, final Tip tip, View view, TapTargetView.Listener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("tutorials", Context.MODE_PRIVATE);
        if (preferences.getBoolean(tip.name(), false)) {
            return;
        }
        // Written before the launch, so a tip that is dismissed at once, or fails to show, still
        // counts as shown.
        preferences.edit().putBoolean(tip.name(), true).apply();

        new AbstractTapTargetLauncher() {
            @Override
            protected TapTarget buildTarget(Object object) {
                // The object handed to show is the view passed into showWithListener, so the cast
                // holds.
                View target = (View) object;
                return TapTarget.forView(target, target.getContext().getString(tip.titleResId),
                        target.getContext().getString(tip.descriptionResId));
            }
        }.show(activity, view, listener);
    }
}
