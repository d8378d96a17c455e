/*
 * Posts one piece of content to a chosen social platform through the Umeng social service and
 * reports the result to a listener. The caller passes a UmengShareContent to share, which builds
 * the platform-specific content object from its integer code, registers it on the controller and
 * posts it. The controller then calls this object's onStart and onComplete, which forward to the
 * UmengShareListener given at construction.
 */
package com.dorsabex.umeng.lib;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UmengShareUtils implements SocializeListeners.SnsPostListener {
	
	/**
	 * Platform codes matched against UmengShareContent.getPlamform() in share; any other value
	 * takes the default branch.
	 */
	public static final int QQ = 1;
	public static final int QQZONE = 2;
	public static final int WEIXIN = 3;
	public static final int WEIXINLINE = 4;
	public static final int SINA = 5;
	public static final int SMS = 6;
	
	
	private Context mContext;
	private UmengShareListener mListener;

	/**
	 * Service obtained under the fixed descriptor "com.umeng.share"; share replaces its media
	 * before each post.
	 */
	private UMSocialService mController;
	
	
	public UmengShareUtils(Context context, UmengShareListener listener){
		this.mContext = context;
		this.mListener = listener;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	/**
	 * Sets the platform's content on the controller with setShareMedia before calling postShare
	 * with this object as listener, so the outcome arrives in onStart and onComplete.
	 */
	public void share(UmengShareContent usc){
		SHARE_MEDIA platform = null;
		switch (usc.getPlamform()) {
		case QQ:
			QQShareContent qc=new QQShareContent();
			qc.setTargetUrl(usc.getTargetUrl());
			qc.setTitle(usc.getTitle());
			qc.setShareContent(usc.getContent());
			UMImage umImage = new UMImage(mContext,usc.getThumb());
			qc.setShareImage(umImage);
			mController.setShareMedia(qc);
			platform = SHARE_MEDIA.QQ;
			break;

		case QQZONE:
			QZoneShareContent qzc =new QZoneShareContent();
			qzc.setTargetUrl(usc.getTargetUrl());
			qzc.setTitle(usc.getTitle());
			qzc.setShareContent(usc.getContent());
			UMImage qzumImage = new UMImage(mContext,usc.getThumb());
			qzc.setShareImage(qzumImage);
			mController.setShareMedia(qzc);
			platform = SHARE_MEDIA.QZONE;
			break;

		case WEIXIN:
			WeiXinShareContent wc=new WeiXinShareContent();
			wc.setTargetUrl(usc.getTargetUrl());
			wc.setTitle(usc.getTitle());
			wc.setShareContent(usc.getContent());
			UMImage wuImage = new UMImage(mContext,usc.getThumb());
			
			wc.setShareImage(wuImage);
			mController.setShareMedia(wc);
			platform = SHARE_MEDIA.WEIXIN;
			break;

		case WEIXINLINE:
			CircleShareContent cc = new CircleShareContent();
			cc.setTargetUrl(usc.getTargetUrl());
			cc.setTitle(usc.getTitle());
			cc.setShareContent(usc.getContent());
			UMImage cuImage = new UMImage(mContext,usc.getThumb());
			cc.setShareImage(cuImage);
			mController.setShareMedia(cc);
			platform = SHARE_MEDIA.WEIXIN_CIRCLE;
			break;

		case SINA:
			SinaShareContent sc = new SinaShareContent();
			// No target URL is set on this branch; instead the URL is appended straight after the
			// text with no separator, so content "Hi" and URL "u" give "Hiu".
			sc.setTitle(usc.getTitle());
			sc.setShareContent(usc.getContent() + usc.getTargetUrl() );
			UMImage suImage = new UMImage(mContext,usc.getThumb());
			sc.setShareImage(suImage );
			mController.setShareMedia(sc);
			platform = SHARE_MEDIA.SINA;
			break;
			
		case SMS:
			SmsShareContent ssc = new SmsShareContent();
			// SMS carries text only: content, target URL and title are joined in that order with
			// no separator, and no image is attached.
			ssc.setShareContent(usc.getContent() + usc.getTargetUrl() + usc.getTitle());
	        mController.setShareMedia(ssc);
	        platform = SHARE_MEDIA.SMS;
			break;
		default:
			break;
		}
		mController.postShare(mContext, platform, this);
	}

	@Override
	public void onStart() {
		mListener.onStart();
	}

	@Override
	public void onComplete(SHARE_MEDIA share_media, int status, SocializeEntity socializeEntity) {
		// Only status 200 counts as success; every other code reports failure for the same
		// platform.
		if(status != 200){
			mListener.onFaild(share_media);
		}else{
			mListener.onSuccess(share_media);
		}
	}

}
