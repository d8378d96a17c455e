/*
 * Shows a list of views as a horizontally paging carousel in a ViewPager, with an overlay strip
 * that holds an optional caption and a page indicator drawn as dots, bars or an "n/total" counter.
 * Styling is read once from XML attributes in the constructor. build() must then be called with
 * the views and captions; it sets the adapter and rebuilds the overlay. With auto-scroll on, a
 * java.util.Timer ticks on its own thread and posts to a main-thread Handler that advances the
 * page, while the page-change listener keeps the indicator, caption and external listener in step
 * with the selected page.
 */
package com.dorsabex.advview.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsabex.library.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollAdvView extends FrameLayout {
    Context mContext;
    AttributeSet mAttrs;
    /** 自动轮播时间间隔 */
    int mAutoScrollDelay = 2;
    /** 轮播指示点布局 0 圆点形式 1 标签列表形式  2 数字表示形式  3 不显示轮播指示点 */
    int mIndexStyle = 0;
    /** 圆点指示直径 */
    float mIndexCircleDiameter = 0;
    /** 标签指示器高度 */
    float mIndexBarHeight = 0;
    /** 标签指示器选中背景 安卓色值 ff602601格式 透明度ff不可省略*/
    int mIndexBarBackground_selected = 0;
    /** 标签指示器常规背景 安卓色值 ff602601格式 透明度ff不可省略*/
    int mIndexBarBackground_normal = 0;
    /** 数字指示器常规颜色 */
    int mIndexNumberTextColor_normal = 0;
    /** 数字指示器选中颜色 */
    int mIndexNumberTextColor_selected = 0;
    /** 指示器上的数字 即/前面的数字 字体大小 */
    float mIndexSelectedTextSize;
    /** 指示器上的数字 即/后面的数字 字体大小 */
    float mIndexNormalTextSize;

    /** 自动滚动 */
    boolean isAutoScroll = false;
    // 轮播view的适配器
    AdvAdapter mAdapter;
    /** 圆点指示器 选中状态 */
    Drawable mIndexCircleBackground_selected;
    /** 圆点指示器 正常状态 */
    Drawable mIndexCircleBackground_normal;
    // 轮播条目数量
    int mCount = 0;
    // 当前滚动的位置
    int mNowPosition = 0;
    /**
     * Item index in the range 0 to mCount-1, taken from the pager position modulo mCount; it picks
     * the highlighted indicator and the caption.
     */
    int mIndexPosition = 0;
    // 滚动模式
    int mScrollStatu = 0;
    // 是否为初始进入
    boolean mIsFirstIn = true;
    // 任务
    TimerTask task = new MyTimerTask();
    
    ViewPager mViewPager;
    /**
     * Gravity of the indicator layout inside the banner strip, after parseSdkGravity.
     */
    int key_layout_gravitySet = 0;
    /** 标签指示条背景 */
    FrameLayout banner;
    /** 标签指示条 文字 */
    TextView bannertv;
    /** 标签指示条字体颜色 */
    int mBannerTextColor = 0;
    /** 标签指示条字体大小 */
    float mBannerTextSize = 0;
    /** 标签指示条背景色 */
    int mBannerBackgroundColor = 0;
    /** 标签指示器文本背景色 */
    int mBannerTextBackgroundColor = 0;
    /** 标签指示器文本布局 */
    int bannerTv_layout_gravitySet = 0;
    /**
     * Gravity of the banner strip itself within this FrameLayout.
     */
    int indexTag_layout_gravity = 0;
    /** 标签指示条文字 */
    String[] bannerstrs;
    
    int bannertvposition;
    /** 轮播状态监听 */
    ScrollAdvViewChangeItemListener mListener;
    
    /**
     * Number-style indicator parts: indextv_s shows the current number and indextv_n shows
     * "/total"; both are set only by initNumStyle.
     */
    TextView indextv_s;
    TextView indextv_n;
    /** 标签指示器/数字指示器 外间距 */
    float indexTag_margin;
    /**
     * Per-side margins are read only when indexTag_margin is 0, so a nonzero uniform margin
     * overrides them.
     */
    float indexTag_marginLeft;
    float indexTag_marginTop;
    float indexTag_marginRight;
    float indexTag_marginBottom;
    /** 标签指示器/数字指示器 内间距 */
    float indexTag_padding;
    /**
     * Per-side paddings follow the same rule as the margins: they are read only when
     * indexTag_padding is 0.
     */
    float indexTag_paddingLeft;
    float indexTag_paddingTop;
    float indexTag_paddingRight;
    float indexTag_paddingBottom;
    
    /**
     * These match the gravity attribute values against Android's own Gravity constants, so
     * parseSdkGravity can map them one to one.
     */
    static final int LEFT_CUSTOM = Gravity.LEFT;
    static final int RIGHT_CUSTOM = Gravity.RIGHT;
    static final int CENTER_CUSTOM = Gravity.CENTER;
    static final int TOP_CUSTOM = Gravity.TOP;
    static final int BOTTOM_CUSTOM = Gravity.BOTTOM;
    
    /**
     * Non-null only while a schedule is live; it is cleared on detach so onAttachedToWindow can
     * start a new one.
     */
    Timer timer;

    /**
     * Delegates with null attributes, so every styled value falls back to its default.
     */
    public ScrollAdvView(Context context) {
        this(context, null);
    }

    /**
     * Attributes must be read before initView and before any build() call, because the overlay
     * layout and the timer delay depend on them.
     */
    public ScrollAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttrs = attrs;
        initAttrs();
        initView();
    }

    /**
     * Reads the styled attributes once; values specific to a style are read only for the chosen
     * mIndexStyle, and the others keep their field defaults.
     */
    private void initAttrs() {
        TypedArray mTypedArray = mContext.obtainStyledAttributes(mAttrs, R.styleable.advViewStyle);
        // The delay is in seconds and is multiplied by 1000 when scheduled, so the default of 5
        // gives a 5000 ms period.
        mAutoScrollDelay = mTypedArray.getInteger(R.styleable.advViewStyle_autoscrollDelay, 5);
        mIndexStyle = mTypedArray.getInt(R.styleable.advViewStyle_indexStyle, 0);
        if (mIndexStyle == 0) {
            mIndexCircleDiameter = mTypedArray.getDimension(R.styleable.advViewStyle_indexCircleDiameter, Utils.dip2px(mContext, 4));
            mIndexCircleBackground_selected = mTypedArray.getDrawable(R.styleable.advViewStyle_indexCircleBackground_selected);
            if (mIndexCircleBackground_selected == null) {
                mIndexCircleBackground_selected = mContext.getResources().getDrawable(R.drawable.indexcircle_selected);
            }
            mIndexCircleBackground_normal = mTypedArray.getDrawable(R.styleable.advViewStyle_indexCircleBackground_normal);
            if (mIndexCircleBackground_normal == null) {
                mIndexCircleBackground_normal = mContext.getResources().getDrawable(R.drawable.indexcircle_normal);
            }
        } else if (mIndexStyle == 1) {
            mIndexBarHeight = mTypedArray.getDimension(R.styleable.advViewStyle_indexBarHeight, Utils.dip2px(mContext, 2));
            mIndexBarBackground_selected = mTypedArray.getInt(R.styleable.advViewStyle_indexBarBackground_selected, Color.rgb(255, 95, 93));
            mIndexBarBackground_normal = mTypedArray.getInt(R.styleable.advViewStyle_indexBarBackground_normal, 0xffffffff);
        } else if (mIndexStyle == 2) {
            mIndexNumberTextColor_normal = mTypedArray.getInt(R.styleable.advViewStyle_indexNumberTextColor_normal, 0xffffffff);
            mIndexNumberTextColor_selected = mTypedArray.getInt(R.styleable.advViewStyle_indexNumberTextColor_selected, Color.rgb(255, 95, 93));
        }
        mBannerTextColor = mTypedArray.getColor(R.styleable.advViewStyle_bannerTextColor, 0xffffffff);
        // Defaults are converted from sp to pixels here, and setTextSize later uses
        // COMPLEX_UNIT_PX, so the size is scaled only once.
        mBannerTextSize = mTypedArray.getDimensionPixelSize(R.styleable.advViewStyle_bannerTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mBannerBackgroundColor = mTypedArray.getColor(R.styleable.advViewStyle_bannerBackgroundColor, 0x00000000);
        mBannerTextBackgroundColor = mTypedArray.getColor(R.styleable.advViewStyle_bannerTextBackgroundColor, 0x00000000);
        mIndexSelectedTextSize = mTypedArray.getDimensionPixelSize(R.styleable.advViewStyle_indexSelectedTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        mIndexNormalTextSize = mTypedArray.getDimensionPixelSize(R.styleable.advViewStyle_indexNormalTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        isAutoScroll = mTypedArray.getBoolean(R.styleable.advViewStyle_isAutoScroll, false);
        
        // This runs before recycle(), because the TypedArray cannot be read after it is recycled.
        initIndexTagAttr(mTypedArray);
        
        mTypedArray.recycle();
    }
    
    private void initIndexTagAttr(TypedArray mTypedArray) {
        // An absent attribute reads as 0, which matches no case, so parseSdkGravity gives left
        // with vertical centring.
        indexTag_layout_gravity = parseSdkGravity(mTypedArray.getInt(R.styleable.advViewStyle_indexTag_layout_gravitySet, 0));
        bannerTv_layout_gravitySet = parseSdkGravity(mTypedArray.getInt(R.styleable.advViewStyle_bannerTv_layout_gravitySet, 0));
        key_layout_gravitySet = parseSdkGravity(mTypedArray.getInt(R.styleable.advViewStyle_key_layout_gravitySet, 0));
        
        indexTag_margin = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_margin, 0);
        if(indexTag_margin == 0) {
            indexTag_marginTop = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_marginTop, 0);
            indexTag_marginBottom = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_marginBottom, 0);
            indexTag_marginLeft = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_marginLeft, 0);
            indexTag_marginRight = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_marginRight, 0);
        }
        indexTag_padding = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_padding, 0);
        if(indexTag_padding == 0) {
            indexTag_paddingTop = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_paddingTop, 0);
            indexTag_paddingBottom = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_paddingBottom, 0);
            indexTag_paddingLeft = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_paddingLeft, 0);
            indexTag_paddingRight = mTypedArray.getDimension(R.styleable.advViewStyle_indexTag_paddingRight, 0);
        }
        
    }
    
    /**
     * Maps an attribute flag to a Gravity value; combined flags are matched as their OR, e.g.
     * RIGHT|BOTTOM gives Gravity.RIGHT|Gravity.BOTTOM, and any unlisted value falls back to
     * LEFT|CENTER_VERTICAL.
     */
    private int parseSdkGravity(int flag) {
        int retFlag = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        switch (flag) {
        case LEFT_CUSTOM:
            retFlag = Gravity.LEFT;
            break;
        case RIGHT_CUSTOM:
            retFlag = Gravity.RIGHT;
            break;
        case CENTER_CUSTOM:
            retFlag = Gravity.CENTER;
            break;
        case TOP_CUSTOM:
            retFlag = Gravity.TOP;
            break;
        case BOTTOM_CUSTOM:
            retFlag = Gravity.BOTTOM;
            break;
        case Gravity.RIGHT | CENTER_CUSTOM:
            retFlag = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            break;
        case Gravity.RIGHT | BOTTOM_CUSTOM:
            retFlag = Gravity.RIGHT | Gravity.BOTTOM;
            break;
        case LEFT_CUSTOM | BOTTOM_CUSTOM:
            retFlag = Gravity.LEFT | Gravity.BOTTOM;
            break;
        case LEFT_CUSTOM | TOP_CUSTOM:
            retFlag = Gravity.LEFT | Gravity.TOP;
            break;
        // Combined with TOP, CENTER becomes horizontal centring only, because Gravity.CENTER would
        // also centre the view vertically.
        case CENTER_CUSTOM | TOP_CUSTOM:
            retFlag = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            break;
        case RIGHT_CUSTOM | TOP_CUSTOM:
            retFlag = Gravity.RIGHT | Gravity.TOP;
            break;
        case CENTER_CUSTOM | BOTTOM_CUSTOM:
            retFlag = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            break;
        default:
            break;
        }
        return retFlag;
    }
    
    /**
     * The pager fills this view and sits at child index 0, so the banner added later at index 1
     * draws on top of it.
     */
    private void initView() {
        mViewPager = new ViewPager(mContext);
        LayoutParams lp = new LayoutParams(-1, -1);
        mViewPager.setLayoutParams(lp);
        mViewPager.setOnPageChangeListener(new AdvPageScrollListener());
        addView(mViewPager, 0);
    }

    /**
     * Precondition: when bannerstrs is non-null it needs at least as many entries as there are
     * views, because captions are indexed by item position.
     */
    public void build(List<View> imageViewList, String[] bannerstrs) {
        mCount = imageViewList.size();
        mAdapter = new AdvAdapter(imageViewList, isAutoScroll);
        mViewPager.setAdapter(mAdapter);
        this.bannerstrs = bannerstrs;
        
        // 刷新操作
        if(banner == null){
            banner = new FrameLayout(mContext);
        }else{
            removeView(banner);
            // 先移除（条目数量可能发生变化长度变化），后创建
            banner = new FrameLayout(mContext);
        }
        initBannerLayout();
        // The banner is added at index 1, above the pager.
        addView(banner, 1);
        // 标签文字
        String bannerText ;
        if(bannerstrs == null){
            bannerText = "";
        }else{
            bannerText = bannerstrs[0];
        }
        // The caption view is created fresh on each build.
        bannertv = new TextView(mContext);
        LinearLayout.LayoutParams bblp = new LinearLayout.LayoutParams(-1, -2);
        bannertv.setGravity(bannerTv_layout_gravitySet);
        bannertv.setLayoutParams(bblp);
        bannertv.setMaxEms(15);
        bannertv.setEllipsize(TextUtils.TruncateAt.END);
        bannertv.setText(bannerText);
        // Child order inside the banner is fixed: a TextView at index 0 and the indicator layout
        // at index 1, which updateIndexView reads with getChildAt(1).
        bannertv.setId(1);
        bannertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBannerTextSize);
        bannertv.setSingleLine(true);
        bannertv.setTextColor(mBannerTextColor);
        bannertv.setBackgroundColor(mBannerTextBackgroundColor);
        if(mIndexStyle == 1 && bannerstrs != null){
            banner.setBackgroundColor(mBannerBackgroundColor);
            banner.addView(bannertv, 0);
        }else{
            // 其它样式 必须存放 哪怕不填字
            banner.addView(new TextView(mContext), 0);
        }
        // 初始化轮播点
        initIndex();
        // With one view or none there is nothing to rotate, so no timer is started.
        if (isAutoScroll && imageViewList.size() > 1) {
            initTimer();
        }
    }

    public void scrollToPosition(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Starts the timer again after a detach; the first tick waits a full period instead of firing
     * at once as it does in initTimer.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null && isAutoScroll && mCount > 1) {
            timer = new Timer();
            timer.schedule(task, mAutoScrollDelay * 1000, mAutoScrollDelay * 1000);
        }
    }

    /**
     * The cancelled task is replaced because a TimerTask cannot be scheduled again once cancelled,
     * and pending handler messages are dropped so no page change arrives after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = new MyTimerTask();
        }
        handler.removeCallbacksAndMessages(null);
    }
    
    private class AdvPageScrollListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Maps the raw pager position to an item index, e.g. with 3 items, page 7 gives index 1,
         * which selects the caption and the highlighted indicator.
         */
        @Override
        public void onPageSelected(int position) {
            mNowPosition = position;
            mIndexPosition = position % mCount;
            if (bannerstrs != null) {
                String bs = bannerstrs[mIndexPosition];
                bannertv.setText(bs);
            }
            // Style 3 adds no indicator layout at child 1, so the update is skipped for it.
            if (mIndexStyle != 3) {
                updateIndexView();
            }
            if (mListener != null) {
                // The listener receives the raw pager position, not the item index.
                mListener.changeItem(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 用户操作 更新
            mScrollStatu = state;
        }
    }

    /***
     * 初始化标签指示器布局
     */
    private void initBannerLayout(){
        // The strip is full width and 30 dp high; a positive uniform margin or padding is used on
        // all sides, otherwise the per-side values are used.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)Utils.dip2px(mContext, 30));
        layoutParams.gravity = indexTag_layout_gravity;
        if(indexTag_margin > 0){
            layoutParams.setMargins((int)indexTag_margin, (int)indexTag_margin, (int)indexTag_margin, (int)indexTag_margin);
        }else {
            layoutParams.setMargins((int)indexTag_marginLeft, (int)indexTag_marginTop, (int)indexTag_marginRight, (int)indexTag_marginBottom);
        }
        if(indexTag_padding > 0){
            banner.setPadding((int)indexTag_padding, (int)indexTag_padding, (int)indexTag_padding, (int)indexTag_padding);
        }else {
            banner.setPadding((int)indexTag_paddingLeft, (int)indexTag_paddingTop, (int)indexTag_paddingRight, (int)indexTag_paddingBottom);
        }
        
        banner.setLayoutParams(layoutParams);
    }

    /**
     * On the first build this schedules with no initial delay; on later builds it cancels the old
     * task, returns to page 0 and schedules a new task on the same Timer.
     */
    private void initTimer() {
        if(timer == null) {
            timer = new Timer();
            timer.schedule(task, 0, mAutoScrollDelay * 1000);
        } else {
            if(task != null) {
                task.cancel();
                mViewPager.setCurrentItem(0);
                mNowPosition = 0;
            }
            task = new MyTimerTask();
            timer.schedule(task, 0, mAutoScrollDelay * 1000);
        }
    }

    /**
     * Runs on the Timer's own thread, so it only signals handler, which advances the counter and
     * changes the page.
     */
    class MyTimerTask extends TimerTask {
        /**
         * mIsFirstIn is set true only when the view is constructed, so only the view's very first
         * tick is swallowed; this keeps the initial zero-delay run from skipping page 0.
         */
        public void run() {
            if (mIsFirstIn) {
                mIsFirstIn = false;
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /***
     * 初始化状态指示器布局
     */
    private void initIndex() {
        if (mIndexStyle == 0) {
            initRoundStyle();
        } else if (mIndexStyle == 1) {
            initTabStyle();
        } else if (mIndexStyle == 2) {
            initNumStyle();
        } 
    }

    /**
     * Dots are mCount square images of the configured diameter, with half a diameter of space
     * before each dot after the first, e.g. a 4 px diameter gives 2 px gaps.
     */
    private void initRoundStyle() {
        // 添加轮播点布局
        LinearLayout circleParent = new LinearLayout(mContext);
        LayoutParams lp = new LayoutParams(-2, (int) mIndexCircleDiameter);
        lp.gravity = key_layout_gravitySet;
        // 轮播点
        for (int i = 0; i < mCount; i++) {
            LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams((int) mIndexCircleDiameter, (int) mIndexCircleDiameter);
            ImageView iv = new ImageView(mContext);
            if(mIndexPosition == i) {
                iv.setBackgroundDrawable(mIndexCircleBackground_selected);
            } else {
                iv.setBackgroundDrawable(mIndexCircleBackground_normal);
            }
            if(i > 0){
                ilp.leftMargin = (int) (mIndexCircleDiameter / 2);
            }
            circleParent.addView(iv, i, ilp);
        }
        banner.addView(circleParent, 1, lp);
    }

    /**
     * The bar width is the screen width minus margins and paddings, split evenly: a screen 1080 px
     * wide with 20 px left and right margins and 10 px paddings gives 1020 px, so with 4 items
     * each bar is 255 px.
     */
    private void initTabStyle() {
        LinearLayout barParent = new LinearLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) mIndexBarHeight);
        lp.gravity = key_layout_gravitySet;
        float screenWidth = Utils.getScreenSize(mContext)[0];
        screenWidth = screenWidth - (indexTag_padding * 2 + indexTag_margin * 2)
                - indexTag_marginLeft - indexTag_paddingLeft
                - indexTag_marginRight - indexTag_paddingRight;
        float eachBarWidth = screenWidth / mCount;
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams((int) eachBarWidth, (int) mIndexBarHeight);
        for (int i = 0; i < mCount; i++) {
            View bar = new View(mContext);
            if (mIndexPosition == i) {
                bar.setBackgroundColor(mIndexBarBackground_selected);
            } else {
                bar.setBackgroundColor(mIndexBarBackground_normal);
            }
            barParent.addView(bar, i, blp);
        }
        banner.addView(barParent, 1, lp);
    }

    /**
     * With one item or none both texts stay empty, so no "1/1" counter appears.
     */
    private void initNumStyle() {
        LinearLayout indextv_parent = new LinearLayout(mContext);
        LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = key_layout_gravitySet;
        indextv_parent.setOrientation(LinearLayout.HORIZONTAL);
        indextv_s = new TextView(mContext);
        indextv_n = new TextView(mContext);
        indextv_s.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndexSelectedTextSize);
        indextv_n.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndexNormalTextSize);
        indextv_s.setTextColor(mIndexNumberTextColor_selected);
        indextv_n.setTextColor(mIndexNumberTextColor_normal);
        if (mCount <= 1) {
            indextv_s.setText("");
            indextv_n.setText("");
        } else {
            indextv_s.setText("1");
            indextv_n.setText("/" + mCount);
        }
        indextv_parent.addView(indextv_s);
        indextv_parent.addView(indextv_n);
        banner.addView(indextv_parent, 1, lp);
    }

    /**
     * The loop only restyles dots or bars; in the number style, neither branch matches the two
     * TextViews, so only the counter text changes.
     */
    private void updateIndexView() {
        LinearLayout indexParent = (LinearLayout) banner.getChildAt(1);
        // 更新轮播点状态
        for(int i = 0; i < indexParent.getChildCount(); i ++) {
            View indexView = indexParent.getChildAt(i);
            if(mIndexPosition == i) {
                if (mIndexStyle == 0) {
                    indexView.setBackgroundDrawable(mIndexCircleBackground_selected);
                } else if (mIndexStyle == 1) {
                    indexView.setBackgroundColor(mIndexBarBackground_selected);
                }
            } else {
                if (mIndexStyle == 0) {
                    indexView.setBackgroundDrawable(mIndexCircleBackground_normal);
                } else if (mIndexStyle == 1) {
                    indexView.setBackgroundColor(mIndexBarBackground_normal);
                }
            }
        }
        // 更新数字标签状态
        if (mIndexStyle == 2) {
            indextv_s.setText((mIndexPosition + 1) + "");
        }
        if (indexParent.getChildCount() <= 1) {
            indextv_s.setText("");
            indextv_n.setText("");
        }
    }

    /**
     * This Handler binds to the Looper of the thread that constructs the view, so page changes run
     * there rather than on the Timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // A tick is skipped while the user drags, so auto-scroll does not fight the touch;
            // mScrollStatu is updated by the page listener.
            if (mScrollStatu == ViewPager.SCROLL_STATE_DRAGGING) {
                return;
            }
            mNowPosition++;
            // 更新Viewpager状态；条目有限（两页）时翻回第一页
            mViewPager.setCurrentItem(mNowPosition % mAdapter.getCount());
            if(bannerstrs != null) {
                String bs = bannerstrs[mIndexPosition];
                bannertv.setText(bs);
            }
        }
    };

    public ScrollAdvViewChangeItemListener getmListener() {
        return mListener;
    }

    public void setmListener(ScrollAdvViewChangeItemListener mListener) {
        this.mListener = mListener;
    }
}
