/*
 * Lists themes in a RecyclerView, checks the row of the selected theme, and passes taps, with the
 * tapped row's holder, to a listener. The constructor hands the list to the base class.
 * onCreateViewHolder and onBindViewHolder forward to createThemeHolder and bindTheme.
 */
package all.in.one.calculator.ui.adapter;

import all.in.one.calculator.settings.Theme;
import all.in.one.calculator.ui.adapter.holder.ThemeHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.devbrackets.android.recyclerext.a.c_2;
import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

@SuppressWarnings("unused")
public class ThemeAdapter extends c_2 {
	private LayoutInflater inflater;

	/**
	 * Starts null, so no row is marked until a theme is set. Themes are compared by reference, not
	 * by content.
	 */
	private Theme selectedTheme;
	private ThemeSelectedListener listener;

	public ThemeAdapter(Context context, List<Theme> themes) {
		inflater = LayoutInflater.from(context);

		a(themes);
	}

	public void setListener(ThemeSelectedListener listener) {
		this.listener = listener;
	}

	public void setSelectedTheme(Theme selectedTheme) {
		// Passing the selected theme again skips the full rebind.
		if (this.selectedTheme == selectedTheme) {
			return;
		}

		this.selectedTheme = selectedTheme;
		// Rebinds all rows so the old mark clears and the new one appears.
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindTheme((ThemeHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createThemeHolder(parent, viewType);
	}

	public ThemeHolder createThemeHolder(ViewGroup parent, int viewType) {
		return new ThemeHolder(inflater.inflate(R.layout.view_holder_theme, parent, false));
	}

	public void bindTheme(final ThemeHolder holder, int position) {
		// The theme is captured so a tap reports the theme this holder was last bound to.
		final Theme theme = (Theme) f(position);
		// Marks the row that holds the theme passed to setSelectedTheme.
		holder.bind(theme, theme == selectedTheme);

		// The holder also goes to the listener, so it can act on the tapped row's views.
		holder.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time, so a listener set after binding still receives taps.
				if (listener != null) {
					listener.onThemeSelected(theme, holder);
				}
			}
		});
	}

	public interface ThemeSelectedListener {
		void onThemeSelected(Theme theme, ThemeHolder holder);
	}
}
