/*
 * Handles push broadcasts from JPush and routes each one by the type field in its JSON extras.
 * onReceive copies the notification title and alert into fields and hands the extras to
 * switchType, which for most types opens a detail screen only when the user taps the notification.
 * A multiDeviceLogin push instead logs the user out on arrival and shows a transparent screen with
 * the title and alert, and a dynamicComment push sets a preference flag on arrival. Unrecognised
 * or missing types open the index screen on tap.
 */
package com.dorsabex.nbstreet.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.common.CommonWebViewActivity;
import com.dorsabex.nbstreet.ui.discover.DiscoverThreadDetailActivity;
import com.dorsabex.nbstreet.ui.discover.DiscoverTopicDetailActivity;
import com.dorsabex.nbstreet.ui.home.JobDetailActivity;
import com.dorsabex.nbstreet.ui.index.IndexActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComResumeDetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DynamicDetailActivity;

import java.util.Set;

public class JPushRecevier extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * title and alert are overwritten on every broadcast and read by startSingleUser within the
	 * same onReceive call.
	 */
	private String title;
	private String alert;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String mExtras = bundle.getString(JPushInterface.EXTRA_EXTRA, null);
		title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE, null);
		alert = bundle.getString(JPushInterface.EXTRA_ALERT, null);
		switchType(context, intent, mExtras);
	}

	//dynamicComment动态评论通知   multiDeviceLogin多重登录通知（需要打开透明页面）
	private void switchType(Context context, Intent intent, String mExtras) {
		// Stays empty when the push has no extras, which sends the push to the final else branch.
		String type = "";
		if (mExtras != null) {
			type = ParseJsonUtils.getStringByKey(mExtras, "type");
		}
		if ("multiDeviceLogin".equals(type)) {
			// On arrival the user is logged out at once; on tap the same logout runs only if no
			// user is cached, as clickMultiNotify checks.
			if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				startSingleUser(context);
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				clickMultiNotify(context);
			}
		} else if ("dynamicComment".equals(type)) {
			final String dynamicId = ParseJsonUtils.getStringByKey(mExtras, "dynamicId");
			if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				// Only records that new dynamic comments exist. NBSTREET_SP with mode 0
				// (MODE_PRIVATE) is the same store that startSingleUser writes isLogin to.
				SharedPreferences mSp = context.getSharedPreferences("NBSTREET_SP", 0);
				SharedPreferences.Editor edit = mSp.edit();
				edit.putBoolean("hasnewdynamic", true);
				edit.apply();
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
				// Activity; every launch in this method sets it.
				Intent dynamicIntent = new Intent(context, DynamicDetailActivity.class)
						.putExtra("dynamicId", dynamicId)
						.putExtra("jpush", true)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(dynamicIntent);
			}
		} else if ("topicThreadComment".equals(type)) {
			final String topicthreadId = ParseJsonUtils.getStringByKey(mExtras, "topicthreadId");
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent dynamicIntent = new Intent(context, DiscoverThreadDetailActivity.class)
						.putExtra("topicthreadId", topicthreadId)
						.putExtra("type", 1000)
						.putExtra("jpush", true)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(dynamicIntent);
			}
		} else if ("newDeliver".equals(type)) {
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent comresumelistIntent = new Intent(context, ComCareerActivity.class)
						.putExtra("type", 1000)
						.putExtra("jpush", true)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(comresumelistIntent);
			}
		} else if ("topic".equals(type)) {
			final String topicId = ParseJsonUtils.getStringByKey(mExtras, "topicId");
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent topicIntent = new Intent(context, DiscoverTopicDetailActivity.class)
						.putExtra("topicId", topicId)
						.putExtra("jpush", true)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(topicIntent);
			}
		} else if ("active".equals(type)) {
			final String activeId = ParseJsonUtils.getStringByKey(mExtras, "activeId");
			// Built on every active push, tapped or not. With activeId 42 and currentTimeMillis
			// 5000, the prefix is followed by 42&5, and the seconds value makes the URL change
			// each second.
			final String url = Api.Link.DISCOVERRECYACT + activeId + "&" + (System.currentTimeMillis() / 1000);
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent acitveIntent = new Intent(context, CommonWebViewActivity.class)
						.putExtra("title", "活动详情")
						.putExtra("url", url)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(acitveIntent);
			}
		} else if ("paper".equals(type)) {
			final String paperId = ParseJsonUtils.getStringByKey(mExtras, "paperId");
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent paperIntent = new Intent(context, ComResumeDetailActivity.class)
						.putExtra("paperId", paperId)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(paperIntent);
			}
		} else if ("job".equals(type)) {
			final String jobId = ParseJsonUtils.getStringByKey(mExtras, "jobId");
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent jobDetailIntent = new Intent(context, JobDetailActivity.class)
						.putExtra("jobId", jobId)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jobDetailIntent);
			}
		} else {
			NbApplication.getInstance().getActivityList();

			// Covers unknown types and pushes without extras. CLEAR_TASK together with NEW_TASK
			// removes the task's existing activities before IndexActivity starts.
			if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent loginIntent = new Intent(context, IndexActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(loginIntent);
			}
		}
	}

	//多重登录通知
	private void startSingleUser(Context context) {
		// Called when a multiDeviceLogin push arrives, and from clickMultiNotify when a tapped
		// push finds no cached user.
		SharedPreferences mSp = context.getSharedPreferences("NBSTREET_SP", 0);
		SharedPreferences.Editor edit = mSp.edit();
		edit.putBoolean("isLogin", false);
		edit.apply();
		// Sets the push alias to an empty string; the callback only logs its result message.
		JPushInterface.setAlias(context, "", new TagAliasCallback() {
			@Override
			public void gotResult(int i, String s, Set<String> set) {
				Log.d("JPush Alias", "unset" + s);
			}
		});
		// CLEAR_TASK together with NEW_TASK removes the task's other activities, leaving
		// TransparentActivity showing this push's title and alert.
		context.startActivity(new Intent(context, TransparentActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
				.putExtra("title", title).putExtra("alert", alert)
		);
	}

	//	点击多重登录通知
	private void clickMultiNotify(Context context) {
		UserUiModel nowUser = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
		// With a cached user the tap does nothing; the logout is repeated only when no user is
		// cached.
		if (nowUser == null) {
			startSingleUser(context);
		}
	}
}
