// Stand-in for RecyclerExt's cursor adapter, because the obfuscated names the app calls aren't served.
package com.devbrackets.android.recyclerext.a;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter over a cursor: one row per cursor row, bound with the cursor moved to it.
 */
public abstract class a_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor cursor;

    public a_2(Cursor cursor) {
        this.cursor = cursor;
    }

    public abstract void a(VH holder, Cursor cursor, int position);

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Swaps in a new cursor without closing the old one, which is returned.
     */
    public Cursor a(Cursor cursor) {
        Cursor old = this.cursor;
        this.cursor = cursor;
        notifyDataSetChanged();
        return old;
    }

    /**
     * The cursor moved to the given row, or null when there is no such row.
     */
    public Cursor c(int position) {
        return cursor != null && !cursor.isClosed() && cursor.moveToPosition(position) ? cursor : null;
    }

    @Override
    public int getItemCount() {
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        a(holder, c(position), position);
    }
}
