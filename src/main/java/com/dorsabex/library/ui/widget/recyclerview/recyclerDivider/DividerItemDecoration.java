/*
 * Reserves a gap after each child in getItemOffsets and paints the divider drawable into it in
 * onDraw. Vertical lists get a full-width line below each child, as tall as the drawable's
 * intrinsic height. Any other orientation gets a full-height line to the right of each child, as
 * wide as its intrinsic width. Both paths read mDivider, so it has to be non-null before the list
 * lays out.
 */
package com.dorsabex.library.ui.widget.recyclerview.recyclerDivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 在列表项之间画分割线；默认用主题的 listDivider，可用 setmDivider 换成别的 Drawable
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

	private Drawable mDivider;
	private int mOrientation;

	/**
	 * @param orientation LinearLayoutManager.VERTICAL 或 HORIZONTAL
	 */
	public DividerItemDecoration(Context context, int orientation) {
		// Reads listDivider from the context's theme; the TypedArray is recycled as soon as the
		// drawable is taken.
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		mDivider = a.getDrawable(0);
		a.recycle();
		mOrientation = orientation;
	}

	/**
	 * Both the drawn line and the reserved gap come from this drawable's intrinsic size, so
	 * replacing it changes both.
	 */
	public void setmDivider(Drawable divider) {
		mDivider = divider;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Any value other than VERTICAL is drawn as horizontal.
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}
	}

	private void drawVertical(Canvas c, RecyclerView parent) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Starts below the bottom margin, inside the gap from getItemOffsets; the last child
			// gets a line too.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + mDivider.getIntrinsicHeight();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	private void drawHorizontal(Canvas c, RecyclerView parent) {
		int top = parent.getPaddingTop();
		int bottom = parent.getHeight() - parent.getPaddingBottom();
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Starts past the right margin, inside the gap from getItemOffsets.
			int left = child.getRight() + params.rightMargin;
			int right = left + mDivider.getIntrinsicWidth();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			// For example, a 1 px tall drawable adds 1 px below each item.
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
		}
	}
}
