/*
 * House ad whose click starts an in-app purchase through ProVersionManager, using whichever
 * activity ActivityTracker reports as current.
 */
package all.in.one.calculator.features.houseads.ads;

import all.in.one.calculator.features.houseads.ads.base.HouseAd;
import all.in.one.calculator.helpers.ProVersionManager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.ui.ActivityTracker;
import libs.common.utils.ResourceUtils;

public class ProAd extends HouseAd {

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.Res.getDrawable(R.drawable.vector_pro_2);
    }

    @Override
    protected String getTitle() {
        return ResourceUtils.Res.getString(R.string.feedback_initial_title);
    }

    @Override
    protected String getDescription() {
        return ResourceUtils.Res.getString(R.string.settings_pro_description);
    }

    @Override
    protected String getCtaText() {
        return ResourceUtils.Res.getString(R.string.settings_pro_cta);
    }

    @Override
    protected int getCtaColor() {
        return ResourceUtils.Res.getColor(R.color.md_amber_500);
    }

    @Override
    public void onClick(View v) {

        // The purchase flow needs an Activity. When none is tracked, getCurrentActivity() returns
        // null and the click is ignored.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {

            ProVersionManager.getInstance().purchase(activity);
        }
    }
}
