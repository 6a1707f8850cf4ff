/*
 * Shows one section row: bind sets the highlight, separator, icon, title style and text from a
 * SectionItem and a selected flag.
 */
package all.in.one.calculator.ui.adapter.holder;

import all.in.one.calculator.model.sections.items.SectionItem;
import all.in.one.calculator.ui.adapters.holders.base.ClickableHolder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

@SuppressWarnings("WeakerAccess")
public class SectionHolder extends ClickableHolder {
	public View background;
	public TextView titleText;
	public ImageView icon;
	public View separator;

	public SectionHolder(View itemView) {
		super(itemView);

		background = itemView.findViewById(R.id.background);
		separator = itemView.findViewById(R.id.separator);
		icon = itemView.findViewById(R.id.icon);
		titleText = itemView.findViewById(R.id.text);
	}

	public void bind(SectionItem item, boolean selected) {
		// Both branches set the background and the text color, because a recycled holder would
		// otherwise keep the last row's highlight.
		if (selected) {
			background.setBackgroundColor(ResourceUtils.AttributeResolver.getColor(getContext(), R.attr.colorPrimary));
			titleText.setTextColor(ResourceUtils.Res.getColor(R.color.md_white_1000));
		} else {
			// Unselected rows get the theme's selectable background drawable back in place of the
			// flat primary fill.
			background.setBackgroundResource(ResourceUtils.AttributeResolver.getResourceId(getContext(), R.attr.selectableItemBackground));
			titleText.setTextColor(ResourceUtils.AttributeResolver.getColor(getContext(), android.R.attr.textColorPrimary));
		}

		separator.setVisibility(isSeparated(item) ? View.VISIBLE : View.GONE);
		icon.setImageDrawable(item.getIcon());
		// A null typeface with a style applies that style to the default typeface.
		titleText.setTypeface(null, getTextStyle(item));
		titleText.setText(item.getTitle());
	}

	private boolean isSeparated(SectionItem item) {
		// Only id 300 shows the separator.
		return item.getId() == 300;
	}

	private int getTextStyle(SectionItem item) {
		// Ids 100, 200 and 300 get bold text; every other id is normal.
		switch (item.getId()) {
			case 100:
			case 200:
			case 300:
				return Typeface.BOLD;

			default:
				return Typeface.NORMAL;
		}
	}
}
