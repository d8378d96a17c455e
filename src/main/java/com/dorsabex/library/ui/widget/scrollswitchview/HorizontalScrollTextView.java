/*
 * Builds a tab-like strip of text items inside a horizontal scroll view, with a shadow image
 * pinned to the right edge and a left-side layout that can take a click listener. The constructors
 * read the styling attributes first and then build these fixed child views, and buildItem fills
 * the strip with one TextView per string, showing the first as selected. A tap on an item restyles
 * the items so only that one looks selected, scrolls toward it and then passes its index and text
 * to the registered ClickHandler. Item ids are their positions, which is how updateStyle and
 * scrollPosition find the tapped view.
 */
package com.dorsabex.library.ui.widget.scrollswitchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsabex.library.R;
import com.dorsabex.library.utils.Utils;

public class HorizontalScrollTextView extends RelativeLayout {

	Context mContext;
	/**
	 * Left null by the one-argument constructor, so initAttrs then gets no values from layout XML
	 * and each field takes its default.
	 */
	AttributeSet mAttrs;
	HorizontalScrollView mScrollView;
	LinearLayout mScrollviewChild;
	LinearLayout mLeftBtnLayout;
	OnClickListener mLeftClickListener;
	Button mLeftBtn;
	ImageView mRightShadowImage;
	/**
	 * Receives item taps. It stays null until setItemClickHanlder is given a non-null handler, and
	 * until then taps only restyle and scroll.
	 */
	ClickHandler mHandler;

	/**
	 * Read once in initAttrs. The two background drawables are applied only when both are set,
	 * while the colours and sizes are always applied.
	 */
	private Drawable mRightShadow;
	private Drawable mTextBackground_selected;
	private Drawable mTextBackground_normal;
	private int mTextColor_selected;
	private int mTextColor_normal;
	/**
	 * Sizes are in pixels, as getDimension returns them, which is why they are applied with
	 * COMPLEX_UNIT_PX.
	 */
	private float mTextSize_selected;
	private float mTextSize_normal;

	public HorizontalScrollTextView(Context context) {
		super(context);
		mContext = context;
		// initAttrs must run before initViews, because initViews reads mRightShadow for the shadow
		// image.
		initAttrs();
		initViews();
	}

	public HorizontalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAttrs = attrs;
		initAttrs();
		initViews();
	}

	public HorizontalScrollTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mAttrs = attrs;
		initAttrs();
		initViews();
	}

	private void initAttrs() {
		TypedArray a = mContext.obtainStyledAttributes(mAttrs,
				R.styleable.horizontalScrollTextView);
		mRightShadow = a.getDrawable(R.styleable.horizontalScrollTextView_rightShadow);
		// Falls back to the library's split_line drawable when no rightShadow attribute is set.
		mRightShadow = (mRightShadow == null) ? mContext.getResources().getDrawable(
				R.drawable.split_line) : mRightShadow;
		mTextBackground_selected = a.getDrawable(R.styleable.horizontalScrollTextView_textBackground_selected);
		mTextBackground_normal = a.getDrawable(R.styleable.horizontalScrollTextView_textBackground_normal);
		mTextColor_selected = a.getColor(R.styleable.horizontalScrollTextView_textColor_selected, Color.rgb(245, 62, 62));
		mTextColor_normal = a.getColor(R.styleable.horizontalScrollTextView_textColor_normal, Color.rgb(115, 120, 134));
		// 18sp converted to pixels for this display, used for either text size that the attributes
		// leave unset.
		float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				mContext.getResources().getDisplayMetrics());
		mTextSize_selected = a.getDimension(R.styleable.horizontalScrollTextView_textSize_selected, defaultSize);
		mTextSize_normal = a.getDimension(R.styleable.horizontalScrollTextView_textSize_normal, defaultSize);
		// The TypedArray is released here and must not be read after this call.
		a.recycle();
	}

	private void initViews() {
		mScrollView = new HorizontalScrollView(mContext);
		LayoutParams svlp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		mScrollView.setLayoutParams(svlp);
		mScrollviewChild = new LinearLayout(mContext);
		ViewGroup.LayoutParams svclp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mScrollviewChild.setLayoutParams(svclp);
		mScrollviewChild.setOrientation(LinearLayout.HORIZONTAL);
		mScrollviewChild.setGravity(Gravity.CENTER);
		// The scroll view's only child is this horizontal layout, which buildItem fills with the
		// items.
		mScrollView.addView(mScrollviewChild);
		mScrollView.setHorizontalScrollBarEnabled(false);
		// Children are added in this order, so the shadow image and the left layout are drawn over
		// the scrolling strip where they overlap.
		addView(mScrollView);

		mRightShadowImage = new ImageView(mContext);
		mRightShadowImage.setBackgroundDrawable(mRightShadow);
		LayoutParams rsilp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		rsilp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// -1 is RelativeLayout.TRUE, so this works the same as the one-argument addRule.
		rsilp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		mRightShadowImage.setLayoutParams(rsilp);
		addView(mRightShadowImage);

		mLeftBtnLayout = new LinearLayout(mContext);
		LayoutParams lbllp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		lbllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mLeftBtnLayout.setLayoutParams(lbllp);
		addView(mLeftBtnLayout);
	}

	public void buildItem(final String[] itemTexts) {
		
		// Rebuilding replaces all earlier items, so ids restart from 0.
		if (mScrollviewChild.getChildCount() > 0) {
			mScrollviewChild.removeAllViews();
		}
		
		LinearLayout.LayoutParams tlp;
		// An empty array only clears the strip. The loop never runs, so the width below is never
		// divided by zero items.
		int count = itemTexts.length;
		for (int i = 0; i < count; i++) {
			String text = itemTexts[i];
			TextView t = new TextView(mContext);

			// Up to five items share the screen width equally; more items scroll
			if(itemTexts.length <= 5) {
				// For example, if the screen is 1080 px wide and the 20 dp inset comes to 60 px,
				// 1020 px remain: 4 items get 255 px each, and 3 items get 340 px each, with any
				// remainder of the integer division dropped.
				int width = (int) (Utils.getScreenSize(mContext)[0] - Utils.dip2px(mContext, 20));
				tlp = new LinearLayout.LayoutParams(width / itemTexts.length, LayoutParams.MATCH_PARENT);
			} else {
				tlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
				// Scrolling items keep their text width and are spaced by a 20 dp left margin. The
				// last one also gets a 20 dp right margin so it does not end flush with the strip.
				tlp.leftMargin = (int) Utils.dip2px(mContext, 20);

				if (i == count - 1) {
					tlp.rightMargin = (int) Utils.dip2px(mContext, 20);
				}
			}

			t.setLayoutParams(tlp);
			t.setGravity(android.view.Gravity.CENTER);

			// The first item starts selected, the same styling updateStyle(0) would give.
			if (i == 0) {
				t.setTextColor(mTextColor_selected);
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize_selected);
				if(mTextBackground_normal != null && mTextBackground_selected != null) {
					t.setBackgroundDrawable(mTextBackground_selected);
				}
			} else {
				t.setTextColor(mTextColor_normal);
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize_normal);
				if(mTextBackground_normal != null && mTextBackground_selected != null) {
					t.setBackgroundDrawable(mTextBackground_normal);
				}
			}
			t.setText(text);
			// The id is the item's index and the tag is its text. ItemClickListener reads both
			// back, and updateStyle and scrollPosition rely on the id matching the child position.
			t.setId(i);
			t.setTag(text);
			t.setOnClickListener(new ItemClickListener());
			mScrollviewChild.addView(t, i);
		}
	}

	public void setLeftBtnClickListener(OnClickListener l) {
		if (l != null) {
			mLeftClickListener = l;
			// A null listener is ignored, so any earlier one stays in place.
			mLeftBtnLayout.setOnClickListener(mLeftClickListener);
		}
	}
	
	public void setItemClickHanlder(ClickHandler hanlder) {
		// A null handler is ignored, so any earlier one stays in place.
		if(hanlder != null) {
			mHandler = hanlder;
		}
	}

	/**
	 * Restyles every item: the child whose position equals id gets the selected size, colour and
	 * background, and all others get the normal ones. An id outside the range leaves every item
	 * normal. Each child is cast to TextView, as buildItem makes them.
	 */
	public void updateStyle(int id) {
		int count = mScrollviewChild.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView temp = (TextView) mScrollviewChild.getChildAt(i);
			if (i == id) {
				temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize_selected);
				temp.setTextColor(mTextColor_selected);
				if(mTextBackground_normal != null && mTextBackground_selected != null) {
					temp.setBackgroundDrawable(mTextBackground_selected);
				}
			} else {
				temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize_normal);
				temp.setTextColor(mTextColor_normal);
				if(mTextBackground_normal != null && mTextBackground_selected != null) {
					temp.setBackgroundDrawable(mTextBackground_normal);
				}
			}
		}
	}
	
	/**
	 * Scrolls to the item's centre (its left plus half its measured width) minus half of the
	 * screen width less 45 px. For example, a 200 px item at left 900 on a 1080 px screen gives
	 * 100 + 900 - 517 = 483. It reads measured layout values, which are zero before the strip has
	 * been laid out, and with no children the loop does nothing.
	 */
	public void scrollPosition(int id) {
		
		int count = mScrollviewChild.getChildCount();
		int screenWidth = (int) Utils.getScreenSize(mContext)[0];
		
		for (int i = 0; i < count; i++) {
			 View checkView = mScrollviewChild.getChildAt(id);
			 int measuredWidth = checkView.getMeasuredWidth();
			 int left = checkView.getLeft();
			 // Scroll so that the selected item sits in the middle of the visible area
			 int target = measuredWidth/2 + left - (screenWidth - 20 - 25)/2;
			 mScrollView.smoothScrollTo(target, 0);
		}
	}

	/**
	 * One listener per item, sharing this order: restyle first, then scroll, then notify the
	 * handler with the index and the text taken from the tag.
	 */
	class ItemClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			String title = (String) v.getTag();
			updateStyle(id);
			scrollPosition(id);
			if(mHandler != null) {
				mHandler.click(id, title);
			}
		}
	}
}
