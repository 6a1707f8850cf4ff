/*
 * Support-library CheckBoxPreference whose icon gets an 8 dp left inset each time its row is
 * bound; the constructors only pass through to the superclass.
 */
package all.in.one.calculator.ui.views.preference;

import android.content.Context;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.ImageView;

import libs.common.util.UiUtils;

public class CheckBoxPreference extends android.support.v7.preference.CheckBoxPreference {

    /**
     * Computed once, when the class loads, from 8 dp.
     */
    private static final int iconPadding = UiUtils.Screen.dpToPx(8);


    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxPreference(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ImageView imageView = (ImageView) holder.findViewById(android.R.id.icon);
        // Rows without an icon view are skipped; setPadding also sets the top, right and bottom
        // padding to 0.
        if (imageView != null)
            imageView.setPadding(iconPadding, 0, 0, 0);
    }

}
