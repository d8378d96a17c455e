/*
 * Wraps the subclass's content rows and adds one footer row while load-more is on. Positions below
 * getContentItemCount are content, and the single position after them is the footer. Binding the
 * footer triggers the request. mLoading limits it to one request until loadComplete or
 * setCanLoadMore clears it.
 */
package com.dorsabex.library.ui.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsabex.library.R;

/**
 * 可加载更多的 RecyclerView 适配器。子类只提供内容行（getContentItemCount 等四个方法）；
 * setCanLoadMore(true) 时列表末尾多一行"正在加载"，这一行显示出来（内容不为空、未在加载）时
 * 调用 OnLoadListener.onLoad() 请求下一页。loadComplete() 或下一次 setCanLoadMore 结束加载状态。
 */
public abstract class RecyclerViewLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** 加载更多那一行的类型，不与内容行的类型重复 */
	private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE;

	private OnLoadListener mOnLoadListener;
	private boolean mCanLoadMore = false;
	/**
	 * Set when a request is posted, so rebinding the footer during scrolling does not request
	 * again.
	 */
	private boolean mLoading = false;

	public interface OnLoadListener {
		void onLoad();
	}

	public abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentItemType);

	public abstract void onBindContentItemView(RecyclerView.ViewHolder holder, int position);

	public abstract int getContentItemCount();

	public abstract int getContentItemType(int position);

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		mOnLoadListener = onLoadListener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		// Cleared even when the flag does not change, so either method ends a page load.
		mLoading = false;
		if (mCanLoadMore != canLoadMore) {
			mCanLoadMore = canLoadMore;
			// A full refresh because the footer row appears or disappears.
			notifyDataSetChanged();
		}
	}

	public void loadComplete() {
		mLoading = false;
	}

	@Override
	public int getItemCount() {
		// For example, 20 content rows with load-more on give 21, with the footer at position 20.
		return getContentItemCount() + (mCanLoadMore ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		return position < getContentItemCount() ? getContentItemType(position) : TYPE_LOAD_MORE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_LOAD_MORE) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.libutils_load_more_footer, parent, false);
			// Anonymous subclass because ViewHolder is abstract; the footer needs no fields.
			return new RecyclerView.ViewHolder(view) {
			};
		}
		return onCreateContentItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) != TYPE_LOAD_MORE) {
			onBindContentItemView(holder, position);
		} else if (mCanLoadMore && !mLoading && mOnLoadListener != null && getContentItemCount() > 0) {
			mLoading = true;
			// 不在布局过程中请求，onLoad 里可能直接刷新列表
			holder.itemView.post(new Runnable() {
				@Override
				public void run() {
					mOnLoadListener.onLoad();
				}
			});
		}
	}

	/**
	 * 网格布局时加载更多那一行占满一整行
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// The layout manager must already be set when the adapter is attached; one set later gets
		// no span lookup.
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridManager = (GridLayoutManager) manager;
			gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// The footer fills all columns; each content cell takes one.
					return getItemViewType(position) == TYPE_LOAD_MORE ? gridManager.getSpanCount() : 1;
				}
			});
		}
	}
}
