/*
 * Full-screen popup that offers six share targets and hands the chosen one to UmengShareUtils.
 * initView inflates the board layout, points the click listener of every tile and of the
 * background at this object, and configures the window. A tile click writes its platform code into
 * the caller's UmengShareContent, mutating that shared object, then shares it and dismisses the
 * board. A background tap only dismisses.
 */
package com.dorsabex.umeng.lib;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    UmengShareUtils mUmengShareUtils;
    private UmengShareListener mListener;
    private UmengShareContent mContent;

    public CustomShareBoard(Context context, UmengShareListener listener, UmengShareContent content) {
        super(context);
        mContext = context;
        mListener = listener;
        mContent = content;
        initView(context);
        // The share helper receives the same listener the board was given.
        mUmengShareUtils = new UmengShareUtils(context, listener);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_board, null);


        rootView.findViewById(R.id.wechat_lay).setOnClickListener(this);
        rootView.findViewById(R.id.wechat_circle_lay).setOnClickListener(this);
        rootView.findViewById(R.id.qq_lay).setOnClickListener(this);
        rootView.findViewById(R.id.qzone_lay).setOnClickListener(this);
        rootView.findViewById(R.id.sina_lay).setOnClickListener(this);
        rootView.findViewById(R.id.sms_lay).setOnClickListener(this);
        rootView.findViewById(R.id.board_background).setOnClickListener(this);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.umeng_popAnimation);
        setFocusable(true);
        // A non-null background drawable combined with focusable lets the popup be dismissed by
        // the back key and by outside touches on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // Platform codes are the UmengShareUtils constants that share() switches on.
        int id = v.getId();
        if (id == R.id.wechat_lay) {
            mContent.setPlamform(UmengShareUtils.WEIXIN);
        } else if (id == R.id.wechat_circle_lay) {
            mContent.setPlamform(UmengShareUtils.WEIXINLINE);
        } else if (id == R.id.qq_lay) {
            mContent.setPlamform(UmengShareUtils.QQ);
        } else if (id == R.id.qzone_lay) {
            mContent.setPlamform(UmengShareUtils.QQZONE);
        } else if (id == R.id.sina_lay) {
            mContent.setPlamform(UmengShareUtils.SINA);
        } else if (id == R.id.sms_lay) {
            mContent.setPlamform(UmengShareUtils.SMS);
        } else if (id == R.id.board_background) {
            // tapping outside the panel only closes the board
            dismiss();
            return;
        }
        // An id that matches no branch still reaches here and shares with whatever platform the
        // content already holds.
        mUmengShareUtils.share(mContent);
        dismiss();
    }

}
