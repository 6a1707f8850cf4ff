/*
 * Shows cursor rows of screen items in a RecyclerView and lets the user drag them into a new
 * order. The constructor builds a ReorderCallback around this adapter, and attachRecyclerView
 * passes the list to it. moveItem updates the base class's position mapping and then hands the
 * whole list, in its shown order, to the SelectionListener. One holder class serves every row,
 * picked by the viewType field. Each bind gives the holder the shared ReorderCallback and the
 * selected screen id, and routes taps to the ItemClickListener.
 */
package all.in.one.calculator.ui.adapter;

import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.ui.adapter.base.MovableCursorAdapter;
import all.in.one.calculator.ui.adapters.holders.screens.CalculatorItemHolder;
import all.in.one.calculator.ui.adapters.holders.screens.DragHandleHolder;
import all.in.one.calculator.ui.adapters.holders.screens.NoDragHolder;
import all.in.one.calculator.ui.adapters.holders.screens.SearchResultHolder;
import all.in.one.calculator.ui.adapters.holders.screens.SwitchItemHolder;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;
import all.in.one.calculator.ui.adapters.touch.ReorderCallback;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.util.calculator.all.in.one.calculate.R;

import java.util.LinkedList;
import java.util.List;

import libs.common.debug.Logger;

@SuppressWarnings("unused")
public class ScreenAdapter extends MovableCursorAdapter {
	private LayoutInflater inflater;
	private ReorderCallback selectionController;

	private ItemClickListener itemClickListener;
	private SelectionListener selectionListener;
	private int selectedScreenId;
	/**
	 * Picks one holder class for every row. Mode 3 uses the manage layout with SwitchItemHolder;
	 * modes 0, 1, 2 and 4 share the screen layout with different holders. It starts at 0.
	 */
	private int viewType;

	public ScreenAdapter(Context context) {
		// Starts with a null cursor; rows appear only once a cursor is supplied.
		super(null);
		inflater = LayoutInflater.from(context);
		// The callback holds this adapter and is handed to every holder through bindHolder.
		selectionController = new ReorderCallback(this);
		viewType = 0;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Nothing is rebound here, so the new id shows only as rows are bound again.
	 */
	public void setSelectedScreenId(int selectedScreenId) {
		this.selectedScreenId = selectedScreenId;
	}

	/**
	 * Nothing is rebound here; only holders created after the call use the new mode.
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void attachRecyclerView(RecyclerView recyclerView) {
		selectionController.attach(recyclerView);
	}

	public boolean isReordering() {
		return selectionController.isDragging();
	}

	/**
	 * @return true while a drag is under way, which a reload would disturb. A finished drag keeps
	 * its order in the mapping until the next cursor, which brings the stored order and resets it.
	 */
	@Override
	public boolean removeIdentityMappings() {
		// Identity entries are still pruned. Only the return value differs from the base, which
		// reports whether any mapping is left.
		super.removeIdentityMappings();
		return isReordering();
	}

	@SuppressWarnings("IfCanBeSwitch")
	public ItemBaseHolder createItemHolder(ViewGroup parent, int viewType) {
		// The choice comes from the field, not the viewType argument, so all rows get the same
		// holder class.
		if (this.viewType == 3) {
			return new SwitchItemHolder(inflateItemView(parent, R.layout.view_holder_screen_manage));
		}

		if (this.viewType == 0) {
			return new CalculatorItemHolder(inflateItemView(parent, R.layout.view_holder_screen));
		}

		if (this.viewType == 1) {
			return new NoDragHolder(inflateItemView(parent, R.layout.view_holder_screen));
		}

		if (this.viewType == 2) {
			return new DragHandleHolder(inflateItemView(parent, R.layout.view_holder_screen));
		}

		if (this.viewType == 4) {
			return new SearchResultHolder(inflateItemView(parent, R.layout.view_holder_screen));
		}

		// Any mode outside 0 to 4 ends here and yields a null holder.
		Logger.getInstance().error("ScreenAdapter", "Invalid item view type: " + viewType);
		return null;
	}

	public void bindHolder(final ItemBaseHolder holder, Cursor cursor, int position) {
		holder.bind(cursor, selectionController, selectedScreenId);
		// A new listener on each bind ties the tap to this holder. The null check runs at tap
		// time, so a listener set later still takes effect.
		holder.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder);
				}
			}
		});
	}

	@Override
	public void moveItem(int fromPosition, int toPosition) {
		super.moveItem(fromPosition, toPosition);

		// The full order is rebuilt only when someone is listening.
		if (selectionListener != null) {
			List<ScreenItem> ordered = new LinkedList<>();
			// c(i) goes through the reorder mapping, so the list follows the shown order. With
			// rows A, B, C and a move from 0 to 2, the mapping becomes {0:1, 1:2, 2:0} and the
			// list is B, C, A.
			for (int i = 0; i < getItemCount(); i++) {
				ordered.add(new ScreenItem(c(i)));
			}

			selectionListener.onSelectionChanged(ordered);
		}
	}

	@Override
	public void a(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
		// The cast relies on every holder coming from createItemHolder; any other type throws
		// ClassCastException.
		bindHolder((ItemBaseHolder) holder, cursor, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// May return null for an unknown mode; see createItemHolder.
		return this.createItemHolder(parent, viewType);
	}

	private View inflateItemView(ViewGroup parent, int layoutResId) {
		return inflater.inflate(layoutResId, parent, false);
	}

	/**
	 * Receives a freshly built list after each move.
	 */
	public interface SelectionListener {
		void onSelectionChanged(List<ScreenItem> ordered);
	}

	public interface ItemClickListener {
		void onItemClick(ItemBaseHolder holder);
	}
}
