/*
 * Fills a shared ad layout from five abstract getters. Each subclass supplies its content and its
 * own onClick, and createView makes the ad handle its own clicks.
 */
package all.in.one.calculator.features.houseads.ads.base;

import all.in.one.calculator.features.houseads.api.AdViewProvider;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

public abstract class HouseAd implements AdViewProvider, View.OnClickListener {

    @Override
    public View createView(Activity activity, ViewGroup container, boolean attachToRoot) {

        // When attachToRoot is true and the container is not null, LayoutInflater.inflate returns
        // the container rather than the new layout root. In that case the lookups and the click
        // listener below act on the container.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_house_ad, container, attachToRoot);
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(getIcon());
        ((TextView) view.findViewById(R.id.title)).setText(getTitle());
        ((TextView) view.findViewById(R.id.desc)).setText(getDescription());
        ((TextView) view.findViewById(R.id.cta)).setText(getCtaText());
        // getCtaColor() must return a color value; passing a resource id here would be read as a
        // raw color.
        view.findViewById(R.id.cta).setBackgroundColor(getCtaColor());
        // Registers this object on the whole ad view, so a tap anywhere on it, not only on the
        // button, runs the subclass's onClick.
        view.setOnClickListener(this);

        return view;
    }

    /**
     * The getters are called on every createView, so each new view reads its resources fresh and
     * nothing is cached.
     */
    protected abstract Drawable getIcon();

    protected abstract String getTitle();

    protected abstract String getDescription();

    protected abstract String getCtaText();

    protected abstract int getCtaColor();
}
