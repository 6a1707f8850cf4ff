package all.in.one.calculator.ui.adapter.base;

import android.database.Cursor;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import com.devbrackets.android.recyclerext.a.a_2;

import java.util.LinkedList;
import java.util.List;

/**
 * Reorders rows through a position map placed over the cursor, so drags change the display order
 * without touching the data. A display position with no map entry reads the cursor row at the same
 * index.
 */
@SuppressWarnings("unused")
public abstract class MovableCursorAdapter<VH extends RecyclerView.ViewHolder> extends a_2<VH> {
	/**
	 * Maps display position to cursor position. Identity entries are pruned after each move, so
	 * only displaced rows are stored.
	 */
	private SparseIntArray mapping = new SparseIntArray();
	/**
	 * While this is true, a new cursor clears the mapping, since old positions may not match the
	 * new rows.
	 */
	private boolean resetOnCursorChange = true;

	public MovableCursorAdapter(Cursor cursor) {
		super(cursor);
	}

	@Override
	public Cursor c(int position) {
		return super.c(mapping.get(position, position));
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(mapping.get(position, position));
	}

	@Override
	public Cursor a(Cursor cursor) {
		if (resetOnCursorChange) {
			resetMapping();
		}

		return super.a(cursor);
	}

	/**
	 * Moves the item currently at fromPosition to toPosition
	 */
	public void moveItem(int fromPosition, int toPosition) {
		if (fromPosition == toPosition) {
			return;
		}

		// Out-of-range moves are dropped silently and trigger no notification.
		if (fromPosition < 0 || toPosition < 0 || fromPosition >= getItemCount() || toPosition >= getItemCount()) {
			return;
		}

		//Shift the mappings between the two positions by one
		int selectedMapping = mapping.get(fromPosition, fromPosition);
		// selectedMapping is read before the loops overwrite the entry at fromPosition. Example:
		// with an empty map, moving 1 to 3 stores 1→2, 2→3, 3→1, so cursor rows display as
		// 0,2,3,1,4.
		if (fromPosition > toPosition) {
			// Moving up walks downward, so each slot copies its lower neighbour before that
			// neighbour is overwritten.
			for (int i = fromPosition; i > toPosition; i--) {
				mapping.put(i, mapping.get(i - 1, i - 1));
			}
		} else {
			for (int i = fromPosition; i < toPosition; i++) {
				mapping.put(i, mapping.get(i + 1, i + 1));
			}
		}
		mapping.put(toPosition, selectedMapping);
		removeIdentityMappings();

		// This is notified after the map is updated, so rebinds read the new order.
		notifyItemMoved(fromPosition, toPosition);
	}

	public void resetMapping() {
		mapping.clear();
	}

	/**
	 * Creates a copy of the current mapping.
	 *
	 * @return A copy of {@link #mapping}
	 */
	public SparseIntArray copyMapping() {
		// SparseIntArray.clone exists only from API 14 onward.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? mapping.clone() : copySparseArray(mapping);
	}

	/**
	 * Removes the mappings that map a position to itself.
	 *
	 * @return true while some rows are still shown out of cursor order
	 */
	public boolean removeIdentityMappings() {
		// Keys are collected first and deleted afterwards, because deleting inside the index loop
		// shifts later entries and skips some.
		List<Integer> toDelete = new LinkedList<>();
		for (int i = 0; i < mapping.size(); i++) {
			if (mapping.keyAt(i) == mapping.valueAt(i)) {
				toDelete.add(mapping.keyAt(i));
			}
		}

		for (int i : toDelete) {
			mapping.delete(i);
		}
		return mapping.size() > 0;
	}

	/**
	 * Creates a copy of the specified sparseArray, this should be used in place of the
	 * SparseArray.clone function found only on API version 14 and above.
	 *
	 * @param source The source array to make a copy of
	 * @return The copy of source
	 */
	private SparseIntArray copySparseArray(SparseIntArray source) {
		SparseIntArray copy = new SparseIntArray();
		for (int i = 0; i < source.size(); i++) {
			int k = source.keyAt(i);
			copy.put(k, source.get(k));
		}
		return copy;
	}
}
