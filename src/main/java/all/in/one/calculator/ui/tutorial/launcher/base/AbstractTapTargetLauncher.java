/*
 * Shows a tutorial highlight in three steps: a subclass builds the TapTarget, applyDefaults passes
 * Color.WHITE to its a and b methods, and TapTargetView.showFor displays it with the caller's
 * listener.
 */
package all.in.one.calculator.ui.tutorial.launcher.base;

import android.app.Activity;
import android.graphics.Color;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import all.in.one.calculator.model.tutorial.Tutorials.TapTargetLauncher;

public abstract class AbstractTapTargetLauncher implements TapTargetLauncher {

    @Override
    public void show(Activity activity, Object object, TapTargetView.Listener listener) {
        TapTarget target = buildTarget(object);
        applyDefaults(target);
        TapTargetView.showFor(activity, target, listener);
    }

    /**
     * Subclasses can override this to replace the two white-colour calls made before the target is
     * shown.
     */
    protected void applyDefaults(TapTarget target) {
        target.a(Color.WHITE);
        target.b(Color.WHITE);
    }

    protected abstract TapTarget buildTarget(Object object);
}
