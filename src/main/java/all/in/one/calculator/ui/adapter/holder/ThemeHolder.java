/*
 * Previews one theme in a list row. bind resolves colors through that theme's own style and
 * applies them to the row background, both texts, a tinted shape icon, and a checkbox that shows
 * whether the theme is selected.
 */
package all.in.one.calculator.ui.adapter.holder;

import all.in.one.calculator.settings.Theme;
import all.in.one.calculator.ui.adapters.holders.base.ClickableHolder;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

@SuppressWarnings("WeakerAccess")
public class ThemeHolder extends ClickableHolder {
	public View background;
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public AppCompatCheckBox checkBox;
	public Drawable shape;

	public ThemeHolder(View itemView) {
		super(itemView);

		background = itemView.findViewById(R.id.background);
		icon = itemView.findViewById(R.id.icon);
		title = itemView.findViewById(R.id.title);
		subtitle = itemView.findViewById(R.id.subtitle);
		checkBox = itemView.findViewById(R.id.checkbox);

		// Loaded once per holder and mutated, so the color filter set in bind stays on this copy.
		// Without that, it would reach other drawables made from the same resource.
		shape = ResourceUtils.Res.getDrawable(R.drawable.shape_theme);
		shape.mutate();
	}

	public void bind(Theme theme, boolean selected) {
		// Wrapping the context in the theme's style makes every lookup below read that theme
		// rather than the app's current one, so each row previews its own colors.
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), theme.getStyleResId());
		background.setBackgroundColor(ResourceUtils.AttributeResolver.getColor(contextThemeWrapper, R.attr.colorPanelBackground));
		title.setTextColor(ResourceUtils.AttributeResolver.getColor(contextThemeWrapper, android.R.attr.textColorPrimary));
		subtitle.setTextColor(ResourceUtils.AttributeResolver.getColor(contextThemeWrapper, android.R.attr.textColorSecondary));
		// MULTIPLY multiplies the shape's pixels by the primary color, so white areas take on the
		// full color.
		shape.setColorFilter(ResourceUtils.AttributeResolver.getColor(contextThemeWrapper, R.attr.colorPrimary), PorterDuff.Mode.MULTIPLY);

		// The first state spec that matches wins, and a negative attribute means that state is
		// absent. Unchecked boxes therefore use the secondary text color, and checked ones use the
		// accent.
		ColorStateList checkBoxTint = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{ResourceUtils.AttributeResolver.getColor(contextThemeWrapper, android.R.attr.textColorSecondary), ResourceUtils.AttributeResolver.getColor(contextThemeWrapper, R.attr.colorAccent)});
		checkBox.setSupportButtonTintList(checkBoxTint);

		title.setText(theme.getVariantName());
		subtitle.setText(theme.getCategoryName());
		// Set on every bind, because recycled holders would otherwise keep the previous row's
		// check.
		checkBox.setChecked(selected);
		icon.setImageDrawable(shape);
	}
}
