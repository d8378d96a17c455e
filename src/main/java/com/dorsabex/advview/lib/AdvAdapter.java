/*
 * Feeds a fixed list of page views to a ViewPager and reuses each view for many adapter positions.
 * instantiateItem maps a position to a view by modulo and records that position in mPositions.
 * destroyItem checks the record, so it only detaches a view whose latest position is the one being
 * destroyed.
 */
package com.dorsabex.advview.lib;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播view的适配器。自动轮播（且多于两页）时条目数量无限，位置按 position % size 取view，
 * 所以 ScrollAdvView 的计时器可以一直向后翻页。只有两页时左右两个邻页要同一个view，
 * 所以条目数量就是两页，计时器翻回第一页。
 */
class AdvAdapter extends PagerAdapter {

    private List<View> mViews;
    private boolean isAutoScroll;
    /** 每个view当前所在的位置；循环时一个view会从旧位置移到新位置 */
    private Map<View, Integer> mPositions = new HashMap<>();

    AdvAdapter(List<View> views, boolean isAutoScroll) {
        this.mViews = views;
        this.isAutoScroll = isAutoScroll;
    }

    @Override
    public int getCount() {
        if (isAutoScroll && mViews.size() > 2) {
            return Integer.MAX_VALUE;
        }
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position % mViews.size());
        // A view can be requested for a new position before its old position is destroyed, and
        // addView throws for a child that still has a parent, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        mPositions.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // 已被别的位置复用的view不移除
        Integer now = mPositions.get(view);
        // For example, with 3 views, view 0 re-added at position 3 records 3, so a later destroy
        // of position 0 leaves it in place.
        if (now != null && now == position) {
            container.removeView(view);
            mPositions.remove(view);
        }
    }
}
