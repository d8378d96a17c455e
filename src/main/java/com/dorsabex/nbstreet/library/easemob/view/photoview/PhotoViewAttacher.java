/*
 * Adds pinch zoom, panning and animated double-tap zoom to an ImageView by driving its image
 * matrix. The matrix drawn is mBaseMatrix, which fits the image, followed by mSuppMatrix, which
 * holds the user's zoom and pan; gestures change only mSuppMatrix. Each change is run through
 * checkAndDisplayMatrix, which pulls the image back into view and applies the result. update()
 * recomputes the base whenever the image or view size changes.
 */
package com.dorsabex.nbstreet.library.easemob.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放查看：双指缩放、放大后拖动、双击在原大和放大之间切换（带动画）。
 * 原大时图片居中适应 view；横向拖到图片边缘时把手势交还给外层（例如 ViewPager 翻页）。
 * 图片或 view 尺寸变了之后调用 update()。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are measured on mSuppMatrix alone, so 1 means fitted to the view and 4 means four
     * times that.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    private final ImageView mImageView;
    /** 原大：图片居中适应 view */
    private final Matrix mBaseMatrix = new Matrix();
    /** 用户的缩放和拖动 */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused to hold base followed by supp, so no Matrix is allocated per frame.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * getDisplayRect returns this one shared instance, so each call overwrites the previous
     * result.
     */
    private final RectF mDisplayRect = new RectF();

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // setImageMatrix takes effect only with the MATRIX scale type.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        // This replaces any touch listener the view already had.
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getScale();
                        // 限制在 MIN_SCALE..MAX_SCALE 之间
                        if (scale * factor > MAX_SCALE) {
                            factor = MAX_SCALE / scale;
                        } else if (scale * factor < MIN_SCALE) {
                            factor = MIN_SCALE / scale;
                        }
                        // Scaling around the focus point keeps the spot between the fingers fixed
                        // on screen.
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls during a pinch are ignored, so moving two fingers does not also pan the
                // image.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // GestureDetector's distance is previous minus current position, so it is negated
                // to move the image with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                // 原大或已拖到边缘时，让外层接手横向滑动
                RectF rect = getDisplayRect();
                // 0.5px of tolerance absorbs float error after the edge clamp. distanceX < 0 means
                // the finger is moving right, toward a left edge that is already visible.
                boolean atLeftEdge = rect.left >= -0.5f && distanceX < 0;
                boolean atRightEdge = rect.right <= mImageView.getWidth() + 0.5f && distanceX > 0;
                if (getScale() <= MIN_SCALE || atLeftEdge || atRightEdge) {
                    allowParentIntercept(true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2 the zoom goes to 2; otherwise it goes back to 1, e.g. from 3 it returns
                // to the fitted view.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                // run() draws the first frame at once and then schedules the frames that follow.
                new AnimatedZoom(getScale(), target, e.getX(), e.getY()).run();
                return true;
            }
        });
        update();
    }

    /**
     * 按当前图片和 view 尺寸重新计算原大位置，并回到原大。
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        // Padding is subtracted so the image fits the content area.
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Without a drawable or a laid-out view, e.g. width 0 before layout, the base stays
        // identity.
        if (d != null && viewWidth > 0 && viewHeight > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio, e.g. a 1000x500 image in a 500x500 view is scaled by
            // 0.5 to 500x250 and moved down 125.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes reset the matrices; a view that just moves keeps its zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no image the touch is declined, so it goes on to other handlers.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 手势开始时先由自己处理，onScroll 再决定是否交还外层
            allowParentIntercept(false);
        }
        // The scale detector sees each event first, so isInProgress is current when onScroll
        // checks it.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Every event is consumed, so the following move and up events keep arriving here.
        return true;
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = mImageView.getParent();
        if (parent != null) {
            // The parent API takes the opposite flag: allowing interception means not disallowing
            // it.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Only the x scale is read; every scale here uses equal x and y factors, so it stands for
        // both.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            mDisplayRect.setEmpty();
        } else {
            mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Mapping the intrinsic bounds through the draw matrix gives where the image sits in
            // view coordinates.
            getDrawMatrix().mapRect(mDisplayRect);
        }
        return mDisplayRect;
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * 不让图片离开 view：比 view 小的一边居中，比 view 大的一边不留空白。
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        float viewWidth = mImageView.getWidth();
        float viewHeight = mImageView.getHeight();
        float dx = 0;
        float dy = 0;
        // A narrower image is centered, e.g. view 1000, width 800, left -50 gives dx = 100 + 50 =
        // 150, so the image spans 100 to 900.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
        // The corrected draw matrix is pushed to the view; this is the only place the displayed
        // matrix changes.
        mImageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * 双击缩放动画，每帧走一步，约200毫秒到目标倍数。
     */
    private class AnimatedZoom implements Runnable {
        private static final long DURATION = 200;
        private final float mFrom;
        private final float mTo;
        private final float mFocusX;
        private final float mFocusY;
        /**
         * The start time is taken at construction, so time counts from the double tap.
         */
        private final long mStartTime = System.currentTimeMillis();

        AnimatedZoom(float from, float to, float focusX, float focusY) {
            mFrom = from;
            mTo = to;
            mFocusX = focusX;
            mFocusY = focusY;
        }

        @Override
        public void run() {
            // Time-based progress, e.g. 100 ms in gives 0.5; the clamp makes the last frame land
            // exactly on the target.
            float t = Math.min(1f, (float) (System.currentTimeMillis() - mStartTime) / DURATION);
            float scale = mFrom + (mTo - mFrom) * t;
            // postScale compounds, so the factor is taken relative to the current scale: going
            // from 1 to 2 at t=0.5 aims for 1.5, and if the current scale is 1.2 the factor is
            // 1.25.
            float factor = scale / getScale();
            mSuppMatrix.postScale(factor, factor, mFocusX, mFocusY);
            checkAndDisplayMatrix();
            // It reposts until t reaches 1. Since t comes from the clock, a late frame jumps
            // further instead of making the animation longer.
            if (t < 1f) {
                if (Build.VERSION.SDK_INT >= 16) {
                    SDK16.postOnAnimation(mImageView, this);
                } else {
                    // 1000/60 is 16 ms in integer division, about 60 frames per second.
                    mImageView.postDelayed(this, 1000 / 60);
                }
            }
        }
    }
}
