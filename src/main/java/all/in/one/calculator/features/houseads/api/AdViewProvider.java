/*
 * One contract for any object that can build an ad view inside a given container.
 */
package all.in.one.calculator.features.houseads.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdViewProvider {

    public View createView(Activity activity, ViewGroup container, boolean attachToRoot);
}
