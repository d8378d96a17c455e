/*
 * Combines a vertical RecyclerView with sticky section headers, a centered hint TextView and a
 * Sidebar pinned to the right edge inside one RelativeLayout. Constructors only create and
 * configure the list, the text view and the three sets of layout params, and they attach nothing.
 * Children are added only when setAdapter installs the sticky header decoration, sets the adapter
 * and calls addItems. setListener must come after setAdapter because it needs the header
 * decoration created there.
 */
package com.dorsabex.siderecy.lib.sidein;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsabex.library.utils.Utils;
import com.dorsabex.siderecy.lib.R;
import com.dorsabex.siderecy.lib.recycler.DividerDecoration;
import com.dorsabex.siderecy.lib.recycler.RecyclerArrayAdapter;
import com.dorsabex.siderecy.lib.recycler.RecyclerItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

/**
 * 侧边带有字母栏的recyclerView
 */
public class RecyWithSide extends RelativeLayout {

    Context mContext;
    AttributeSet mAttrs;

    TextView mTextView;
    RecyclerView mRecyclerView;
    Sidebar mSidebar;

    StickyRecyclerHeadersDecoration headersDecoration;
    LinearLayoutManager layoutManager;
    RelativeLayout.LayoutParams textLayoutParams;
    RelativeLayout.LayoutParams sideLayoutParams;
    RelativeLayout.LayoutParams recyLayoutParams;

    public RecyWithSide(Context context) {
        super(context);
        mContext=context;
        initViews();
    }

    public RecyWithSide(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        mAttrs=attrs;
        initAttr();
    }

    private void initAttr() {
        initViews();
    }

    private void initViews() {
        mTextView=new TextView(mContext);
        mRecyclerView=new RecyclerView(mContext);
        textLayoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The sidebar strip is 25dp wide, converted to pixels and truncated to int, and full
        // height; its 60 top and bottom margins are raw pixels, not dp.
        sideLayoutParams=new LayoutParams((int) Utils.dip2px(mContext,25f),LayoutParams.MATCH_PARENT);
        recyLayoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        textLayoutParams.addRule(CENTER_IN_PARENT);
        sideLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        sideLayoutParams.bottomMargin=60;
        sideLayoutParams.topMargin=60;

        initTextView();
        initRecyView();

    }

    /**
     * The child indices fix the stacking order: the list is at the bottom, the hint text sits
     * above it and the sidebar is on top. A second call would re-add views that already have a
     * parent, which ViewGroup.addView rejects with an IllegalStateException.
     */
    public void addItems() {
        addView(mRecyclerView,0,recyLayoutParams);
        addView(mTextView,1,textLayoutParams);
        // The Sidebar is created only here, after the other two children are attached, and it is
        // given this layout.
        mSidebar=new Sidebar(mContext,this);
        initSidebar();
        addView(mSidebar,2,sideLayoutParams);
    }

    private void initRecyView() {
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The divider decoration is added before the header decoration from setAdapter, so it
        // comes first in the decoration order.
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext));
    }

    public void setAdapter(RecyclerArrayAdapter adapter) {
        // The adapter must also implement StickyRecyclerHeadersAdapter, or this cast throws
        // ClassCastException.
        headersDecoration = new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) adapter);
        mRecyclerView.addItemDecoration(headersDecoration);
        mRecyclerView.setAdapter(adapter);
        addItems();
    }

    //设置各类点击监听
    public void setListener(StickyRecyclerHeadersTouchListener.OnHeaderClickListener onHeaderClickListener, RecyclerItemClickListener.OnItemClickListener onItemClickListener){
        // headersDecoration is set only by setAdapter, so this rejects calls made before it.
        if(headersDecoration==null){
            throw new NullPointerException("No data decoration has created.");
        }

        // The header touch listener is registered even when no header callback is given, but item
        // clicks get a listener only when one is passed. Each call appends new listeners without
        // removing earlier ones.
        StickyRecyclerHeadersTouchListener headersTouchListener = new StickyRecyclerHeadersTouchListener(mRecyclerView, headersDecoration);
        if(onHeaderClickListener!=null) {
            headersTouchListener.setOnHeaderClickListener(onHeaderClickListener);
        }
        mRecyclerView.addOnItemTouchListener(headersTouchListener);

        if(onItemClickListener!=null){
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, onItemClickListener));
        }
    }

    private void initTextView() {
        mTextView.setBackgroundResource(R.drawable.textview_show_bg);
        mTextView.setGravity(Gravity.CENTER);
        int padding= (int) Utils.dip2px(mContext,20f);
        // Sides get the full 20dp and top and bottom a third of it by integer division; for
        // example, if dip2px yields 40 px, the padding is 40 left and right and 13 top and bottom.
        mTextView.setPadding(padding,padding/3,padding,padding/3);
        mTextView.setTextColor(0xff2ea9df);
        // The unit is pixels because the size is already converted from 30dp.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(mContext,30f));
        mTextView.setVisibility(INVISIBLE);
    }

    private void initSidebar() {
        // Half-transparent white, with an alpha of 0x80.
        mSidebar.setBackgroundColor(0x80ffffff);
        mSidebar.setClickable(true);
    }

}
