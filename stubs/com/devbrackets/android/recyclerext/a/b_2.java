// Stand-in for RecyclerExt's header list adapter, because the obfuscated names the app calls aren't served.
package com.devbrackets.android.recyclerext.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that puts a header row before each run of items sharing a header id (b(int)).
 * Item callbacks get the item's index in the list, header callbacks the header's index.
 */
public abstract class b_2 extends c_2 {
    private static final int TYPE_ITEM = 0, TYPE_HEADER = 1;

    /**
     * One entry per row: the item index, or -1 - headerIndex for a header.
     */
    private final List<Integer> rows = new ArrayList<>();

    public abstract long b(int position);

    public abstract void a(RecyclerView.ViewHolder holder, int position);

    public abstract void b(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder c(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder d(ViewGroup parent, int viewType);

    @Override
    public void a(List<?> items) {
        rows.clear();
        for (int i = 0, headers = 0; items != null && i < items.size(); i++) {
            if (i == 0 || b(i) != b(i - 1)) {
                rows.add(-1 - headers++);
            }
            rows.add(i);
        }
        super.a(items);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? d(parent, viewType) : c(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = rows.get(position);
        if (row < 0) {
            b(holder, -1 - row);
        } else {
            a(holder, row);
        }
    }
}
