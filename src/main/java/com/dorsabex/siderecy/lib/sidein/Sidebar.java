/*
 * Draws A to Z and # in equal slots down a narrow view. A press or drag picks the slot under the
 * finger, shows that letter in the host's text view and scrolls the host's list so the first row
 * whose header id equals the letter's char value sits at the top; lifting or cancelling hides the
 * letter. It reads the host's text view, layout manager and recycler view directly, so those must
 * be set before the first touch.
 */
package com.dorsabex.siderecy.lib.sidein;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * 侧边字母栏：按住或滑过一个字母时，在宿主中间显示该字母，并把列表滚到该字母分组的第一行；
 * 松手后隐藏字母。分组由适配器的 getHeaderId（字母的字符值）给出。
 */
class Sidebar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private RecyWithSide mHost;
    private Paint mPaint;

    Sidebar(Context context, RecyWithSide host) {
        super(context);
        mHost = host;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xff737886);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        // Text size is 80% of a slot's height but at most 60% of the width, so letters fit both
        // ways: a 540 px tall, 40 px wide bar has 20 px slots and gets min(16, 24) = 16 px.
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.6f));
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // 每个字母在自己那一格里竖直居中
            float y = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Slot from the finger's share of the height: y = 300 on a 540 px bar gives 300 /
                // 540 * 27 = 15, the letter P. Dragging past either end gives an index outside the
                // array, which the next line clamps.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                String letter = LETTERS[index];
                mHost.mTextView.setText(letter);
                mHost.mTextView.setVisibility(VISIBLE);
                int position = firstPositionOf(letter.charAt(0));
                if (position >= 0) {
                    // Offset 0 puts the group's first row at the list's top edge; with no matching
                    // row the list stays where it is.
                    mHost.layoutManager.scrollToPositionWithOffset(position, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHost.mTextView.setVisibility(INVISIBLE);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 该字母分组的第一行，没有时为 -1 */
    private int firstPositionOf(char letter) {
        RecyclerView.Adapter adapter = mHost.mRecyclerView.getAdapter();
        if (!(adapter instanceof StickyRecyclerHeadersAdapter)) {
            return -1;
        }
        StickyRecyclerHeadersAdapter headers = (StickyRecyclerHeadersAdapter) adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Linear search over every row; a match needs the adapter's header id to be the
            // letter's char value, such as 65 for A.
            if (headers.getHeaderId(i) == letter) {
                return i;
            }
        }
        return -1;
    }
}
