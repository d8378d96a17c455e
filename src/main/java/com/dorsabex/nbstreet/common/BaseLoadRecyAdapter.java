package com.dorsabex.nbstreet.common;

import android.support.v7.widget.RecyclerView;

import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;

/**
 * 应用里所有可加载更多的列表适配器的基类。加载更多（尾行、setOnLoadListener、setCanLoadMore、
 * loadComplete）都在 RecyclerViewLoadMoreAdapter 中；子类实现 getContentItemCount、
 * getContentItemType、onCreateContentItemViewHolder、onBindContentItemView。
 * VH 只标明子类的 ViewHolder，方法都按 RecyclerView.ViewHolder 传递。
 */
public abstract class BaseLoadRecyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerViewLoadMoreAdapter {
}
