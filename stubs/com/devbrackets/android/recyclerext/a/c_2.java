// Stand-in for RecyclerExt's list adapter, because the obfuscated names the app calls aren't served.
package com.devbrackets.android.recyclerext.a;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one row per item.
 */
public abstract class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<?> items = new ArrayList<>();

    /**
     * Replaces the items and redraws the list.
     */
    public void a(List<?> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public Object f(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
