/*
 * Holds one list row with an icon, a title and an optional description, and fills them in bind.
 */
package all.in.one.calculator.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import com.util.calculator.all.in.one.calculate.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import all.in.one.calculator.ui.adapters.holders.base.ClickableHolder;

public class IconTextHolder extends ClickableHolder {
	private TextView title;
	private TextView description;
	private ImageView icon;

	public IconTextHolder(View itemView) {
		super(itemView);

		// The inflated layout must contain all three.
		icon = itemView.findViewById(R.id.icon);
		title = itemView.findViewById(R.id.title);
		description = itemView.findViewById(R.id.description);
	}

	public void bind(Drawable drawable, String title, String desc) {
		icon.setImageDrawable(drawable);
		this.title.setText(title);

		description.setText(desc);
		// TextUtils.isEmpty treats null and empty text alike. Either one hides the description
		// with GONE, which also frees its space so the title stands alone.
		description.setVisibility(!TextUtils.isEmpty(desc) ? View.VISIBLE : View.GONE);
	}
}
