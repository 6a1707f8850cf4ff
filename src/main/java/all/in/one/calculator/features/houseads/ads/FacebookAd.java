/*
 * House ad that loads its icon, texts and button color from app resources; tapping it opens a
 * Facebook page through SocialLinks.
 */
package all.in.one.calculator.features.houseads.ads;

import all.in.one.calculator.features.houseads.ads.base.HouseAd;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.SocialLinks;
import libs.common.utils.ResourceUtils;

public class FacebookAd extends HouseAd {

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.Res.getDrawable(R.drawable.vector_facebook_like_2);
    }

    @Override
    protected String getTitle() {
        // Uses the same title resource as ProAd, RateAd and ShareAd, so these ads differ only in
        // icon, description, button text and color.
        return ResourceUtils.Res.getString(R.string.feedback_initial_title);
    }

    @Override
    protected String getDescription() {
        return ResourceUtils.Res.getString(R.string.settings_facebook_description);
    }

    @Override
    protected String getCtaText() {
        return ResourceUtils.Res.getString(R.string.settings_facebook_cta);
    }

    @Override
    protected int getCtaColor() {
        // Resolves to a color value, not a resource id; HouseAd uses it directly as the
        // call-to-action background.
        return ResourceUtils.Res.getColor(R.color.md_light_blue_800);
    }

    @Override
    public void onClick(View v) {

        SocialLinks.Facebook.openPage("YOUR_FACEBOOK_PAGE_ID");
    }
}
