/*
 * House ad that promotes themes with tutorial strings and opens ThemeActivity when tapped. Its
 * title comes from a tutorial resource, not the feedback title the other ads share.
 */
package all.in.one.calculator.features.houseads.ads;

import all.in.one.calculator.features.houseads.ads.base.HouseAd;
import all.in.one.calculator.ui.activities.ThemeActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.ui.ActivityTracker;
import libs.common.utils.ResourceUtils;

public class ThemeAd extends HouseAd {

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.Res.getDrawable(R.drawable.vector_theme_3);
    }

    @Override
    protected String getTitle() {
        return ResourceUtils.Res.getString(R.string.tutorial_navigation_theme_title);
    }

    @Override
    protected String getDescription() {
        return ResourceUtils.Res.getString(R.string.tutorial_navigation_theme_description);
    }

    @Override
    protected String getCtaText() {
        return ResourceUtils.Res.getString(R.string.tutorial_navigation_theme_cta);
    }

    @Override
    protected int getCtaColor() {
        return ResourceUtils.Res.getColor(R.color.md_blue_grey_700);
    }

    @Override
    public void onClick(View v) {

        // No activity may be tracked at click time. In that case nothing is started.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            // Builds an explicit intent from the current activity, so ThemeActivity opens on top
            // of whatever screen showed the ad.
            activity.startActivity(new Intent(activity, ThemeActivity.class));
        }
    }
}
