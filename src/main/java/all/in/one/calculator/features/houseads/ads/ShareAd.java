/*
 * House ad that opens a share dialog carrying the app's name and share link, and records the share
 * in analytics afterwards.
 */
package all.in.one.calculator.features.houseads.ads;

import all.in.one.calculator.features.houseads.ads.base.HouseAd;
import all.in.one.calculator.helpers.FabricAnalytics;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;
import libs.common.utils.Intents;
import libs.common.utils.AppLinks;

public class ShareAd extends HouseAd {

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.Res.getDrawable(R.drawable.vector_share_2);
    }

    @Override
    protected String getTitle() {
        return ResourceUtils.Res.getString(R.string.feedback_initial_title);
    }

    @Override
    protected String getDescription() {
        // The same string is passed again as the first argument of the share call in onClick.
        // Changing this resource changes both the ad text and the share dialog.
        return ResourceUtils.Res.getString(R.string.settings_share_description);
    }

    @Override
    protected String getCtaText() {
        return ResourceUtils.Res.getString(R.string.settings_share);
    }

    @Override
    protected int getCtaColor() {
        return ResourceUtils.Res.getColor(R.color.md_blue_600);
    }

    @Override
    public void onClick(View v) {

        // The third argument joins the app name, a colon, a line break and the link from
        // AppLinks.getShareLink(), so it reads as the name on one line and the link on the next.
        Intents.Share.send(

                ResourceUtils.Res.getString(R.string.settings_share_description),
                ResourceUtils.Res.getString(R.string.settings_share_message),
                ResourceUtils.Res.getString(R.string.app_name) + ":\n" + AppLinks.getShareLink()
        );

        // Runs only after send() returns. If send() throws, no share is logged.
        FabricAnalytics.logShare();
    }
}
