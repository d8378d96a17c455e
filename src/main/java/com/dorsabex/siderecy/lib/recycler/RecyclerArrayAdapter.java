/*
 * Keeps rows in a list and answers count and item lookups from it, leaving view holders and
 * binding to subclasses. Each change redraws the whole list through notifyDataSetChanged.
 */
package com.dorsabex.siderecy.lib.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 以列表保存数据的RecyclerView适配器
 */
public abstract class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<M> items = new ArrayList<>();

    /**
     * A null collection adds nothing.
     */
    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        // A position outside 0 to getItemCount() minus one throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
