/*
 * Lists sections in a RecyclerView, highlights the one whose id matches the selected id, and
 * reports taps by section id. The constructor hands the section list to the base class. The
 * overridden base hooks forward to the named create and bind methods. Headers get their own layout
 * but no bound data.
 */
package all.in.one.calculator.ui.adapter;

import all.in.one.calculator.model.sections.items.SectionItem;
import all.in.one.calculator.ui.adapter.holder.SectionHolder;
import all.in.one.calculator.ui.adapters.holders.base.ClickableHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.devbrackets.android.recyclerext.a.b_2;
import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

public class SectionAdapter extends b_2 {
	private LayoutInflater inflater;

	private SectionSelectedListener listener;
	/**
	 * Starts at 0, so until setSelectedId is called only a section with id 0 is highlighted.
	 */
	private int selectedId;

	public SectionAdapter(Context context, List<SectionItem> sections) {
		inflater = LayoutInflater.from(context);

		a(sections);
	}

	public void setListener(SectionSelectedListener listener) {
		this.listener = listener;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
		// Rebinds every row, even when the id is unchanged, so the old highlight clears and the
		// new one appears.
		notifyDataSetChanged();
	}

	@SuppressWarnings("unused")
	public SectionHeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
		return new SectionHeaderHolder(inflater.inflate(R.layout.view_holder_section_header, parent, false));
	}

	@SuppressWarnings("unused")
	public SectionHolder createSectionHolder(ViewGroup parent, int viewType) {
		return new SectionHolder(inflater.inflate(R.layout.view_holder_section, parent, false));
	}

	@SuppressWarnings("unused")
	public void bindSection(SectionHolder holder, int sectionPosition) {
		// The item is captured so a tap reports the id of the section this holder was last bound
		// to.
		final SectionItem item = (SectionItem) f(sectionPosition);
		// Selection is decided by id equality, not by position.
		holder.bind(item, item.getId() == selectedId);

		holder.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onSectionSelected(item.getId());
				}
			}
		});
	}

	@SuppressWarnings("unused")
	public void bindHeader(SectionHeaderHolder holder, int headerPosition) {
		//Don't do anything here
	}

	@Override
	public long b(int groupPosition) {
		// Every group position gets 0.
		return 0;
	}

	@Override
	public void a(RecyclerView.ViewHolder holder, int position) {
		// The cast relies on the holder coming from createSectionHolder; any other type throws
		// ClassCastException.
		bindSection((SectionHolder) holder, position);
	}

	@Override
	public void b(RecyclerView.ViewHolder holder, int position) {
		bindHeader((SectionHeaderHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder c(ViewGroup parent, int viewType) {
		return this.createSectionHolder(parent, viewType);
	}

	@Override
	public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
		return this.createHeaderHolder(parent, viewType);
	}

	public interface SectionSelectedListener {
		void onSectionSelected(int sectionId);
	}

	/**
	 * Adds no views of its own; the header shows only what its layout holds.
	 */
	protected static class SectionHeaderHolder extends ClickableHolder {
		public SectionHeaderHolder(View itemView) {
			super(itemView);
		}
	}
}
