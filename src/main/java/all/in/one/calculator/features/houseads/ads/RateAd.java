/*
 * House ad built from resource strings and a color; tapping it hands off to AppRater.rate().
 */
package all.in.one.calculator.features.houseads.ads;

import all.in.one.calculator.features.houseads.ads.base.HouseAd;
import all.in.one.calculator.helpers.AppRater;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

public class RateAd extends HouseAd {

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.Res.getDrawable(R.drawable.vector_rate_2);
    }

    @Override
    protected String getTitle() {
        return ResourceUtils.Res.getString(R.string.feedback_initial_title);
    }

    @Override
    protected String getDescription() {
        return ResourceUtils.Res.getString(R.string.settings_rate_description);
    }

    @Override
    protected String getCtaText() {
        return ResourceUtils.Res.getString(R.string.settings_rate);
    }

    @Override
    protected int getCtaColor() {
        return ResourceUtils.Res.getColor(R.color.md_light_green_500);
    }

    @Override
    public void onClick(View v) {

        // Needs no view or activity from this class. AppRater works out on its own how to start
        // the rating flow.
        AppRater.rate();
    }
}
