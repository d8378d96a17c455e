/*
 * Draws an on/off toggle whose thumb slides between the two ends. A click runs performClick, which
 * toggles through setChecked; that flips mChecked, starts the animation and notifies the listener.
 * mUpdater then reposts itself, moving mThumbPosition from where it was toward 0 or 1 over
 * ANIM_DURATION, and onDraw lays out track and thumb from that value. If the view is not attached,
 * not laid out, or detached mid-move, the thumb jumps straight to its end.
 */
package com.dorsabex.library.ui.widget.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Material 风格的开关：圆角轨道加圆形滑块，点击切换，滑块以动画移到新的一侧。
 * 选中状态改变时（点击或 setChecked）通知 OnCheckedChangeListener。
 */
public class Switch extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean checked);
    }

    private static final long ANIM_DURATION = 200;
    private static final int COLOR_ON = 0xFF1E88E5;
    private static final int COLOR_TRACK_OFF = 0xFFBDBDBD;
    private static final int COLOR_THUMB_OFF = 0xFFF1F1F1;

    private boolean mChecked = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    /** 滑块位置 0（左，关）到 1（右，开） */
    private float mThumbPosition = 0f;
    /**
     * Thumb position when the current move began, so a reversal halfway starts from the thumb's
     * current spot.
     */
    private float mStartPosition;
    private long mStartTime;
    /**
     * True while mUpdater is posted, so detaching only cancels a move that is running.
     */
    private boolean mRunning = false;

    private final Runnable mUpdater = new Runnable() {
        @Override
        public void run() {
            // Clamped so the thumb never overshoots, e.g. 250 ms after the start gives 1.25, which
            // becomes 1.
            float progress = Math.min(1f, (float) (SystemClock.uptimeMillis() - mStartTime) / ANIM_DURATION);
            float target = mChecked ? 1f : 0f;
            // Linear, e.g. starting at 0.4 and heading for 0, progress 0.5 gives 0.2.
            mThumbPosition = mStartPosition + (target - mStartPosition) * progress;
            if (progress >= 1f) {
                mRunning = false;
            } else {
                postDelayed(this, ViewUtil.FRAME_DURATION);
            }
            // Also runs on the last frame so the exact end position is drawn.
            invalidate();
        }
    };

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this a plain View ignores taps and performClick would not be reached.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super means click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing and fires no callback.
        if (mChecked != checked) {
            mChecked = checked;
            startAnimation();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    private void startAnimation() {
        // 还没显示时直接到位
        if (getWindowToken() == null || getWidth() == 0) {
            mThumbPosition = mChecked ? 1f : 0f;
            invalidate();
            return;
        }
        // Drops any pending frame so a quick double toggle never has two updaters running.
        removeCallbacks(mUpdater);
        mStartPosition = mThumbPosition;
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        post(mUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRunning) {
            removeCallbacks(mUpdater);
            mRunning = false;
            // The posted frame was removed, so the thumb is placed at its end for the next draw.
            mThumbPosition = mChecked ? 1f : 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp plus padding, e.g. 96 by 56 px at density 2; resolveSize keeps
        // within an exact or at-most spec.
        int width = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half of the smaller side, e.g. a 96 by 56 area gives radius 28 and a track 28 high.
        float thumbRadius = Math.min(height, width) / 2f;
        float trackHeight = thumbRadius;
        float centerY = top + height / 2f;

        // 轨道
        mPaint.setColor(mChecked ? (COLOR_ON & 0x00FFFFFF) | 0x80000000 : COLOR_TRACK_OFF);
        mRect.set(left + thumbRadius / 2f, centerY - trackHeight / 2f,
                left + width - thumbRadius / 2f, centerY + trackHeight / 2f);
        canvas.drawRoundRect(mRect, trackHeight / 2f, trackHeight / 2f, mPaint);

        // 滑块
        float cx = left + thumbRadius + (width - thumbRadius * 2) * mThumbPosition;
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_THUMB_OFF);
        canvas.drawCircle(cx, centerY, thumbRadius * 0.85f, mPaint);
    }
}
