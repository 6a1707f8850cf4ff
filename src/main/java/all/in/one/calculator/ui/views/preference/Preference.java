/*
 * Plain support-library Preference with the same icon treatment as CheckBoxPreference: every bind
 * sets the icon's padding to 8 dp on the left and none elsewhere.
 */
package all.in.one.calculator.ui.views.preference;

import android.content.Context;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.ImageView;

import libs.common.util.UiUtils;

public class Preference extends android.support.v7.preference.Preference {

    /**
     * Fixed pixel value computed when the class loads and shared by all instances.
     */
    private static final int iconPadding = UiUtils.Screen.dpToPx(8);


    public Preference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ImageView imageView = (ImageView) holder.findViewById(android.R.id.icon);
        // The null check covers layouts that have no android.R.id.icon view.
        if (imageView != null)
            imageView.setPadding(iconPadding, 0, 0, 0);
    }

}
