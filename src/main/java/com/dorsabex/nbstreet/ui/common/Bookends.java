/*
 * Wraps another adapter and puts header Views before its rows. Positions below the header count
 * are headers, and later positions go to base with the header count subtracted. Header view types
 * count up from Integer.MIN_VALUE. Header holders wrap the added View as it is and are never
 * bound.
 */
package com.dorsabex.nbstreet.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给一个 RecyclerView 适配器加上头部 View：前 headers 行是头部，后面是 base 的各行。
 * base 的数据变化后要再调用本适配器的 notifyDataSetChanged。
 */
public class Bookends<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 第 i 个头部的类型是 TYPE_HEADER + i，不与 base 的类型重复 */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final T mBase;
    private final List<View> mHeaders = new ArrayList<>();

    public Bookends(T base) {
        mBase = base;
    }

    /**
     * @param header 未加到任何父 View 上的 View（inflate 时 attachToRoot 为 false）
     */
    public void addHeader(View header) {
        mHeaders.add(header);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mBase.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        // With two headers, position 3 asks base about its position 1.
        return mBase.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            return new RecyclerView.ViewHolder(mHeaders.get(viewType - TYPE_HEADER)) {
            };
        }
        return mBase.onCreateViewHolder(parent, viewType);
    }

    /**
     * The raw base type makes this call unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are left as they are; only base rows are bound, with the shifted position.
        if (position >= mHeaders.size()) {
            mBase.onBindViewHolder(holder, position - mHeaders.size());
        }
    }
}
