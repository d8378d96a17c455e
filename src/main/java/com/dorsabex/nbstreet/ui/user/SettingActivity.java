/*
 * Runs the settings screen: a notification switch, the size of the image disk cache with an action
 * to clear it, a change-password entry, and logout. click handles the rows. Cache clearing and
 * logout do their work on a worker thread or in SDK callbacks, then return to the UI through two
 * Handlers: updateHandler refreshes the size label and backLoginHandler finishes logout. Logout
 * runs in a fixed order: mark the user logged out in preferences, log out of the Easemob SDK, then
 * reset the JPush alias, start LoginActivity, refresh the token and dismiss both dialogs.
 */
package com.dorsabex.nbstreet.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.Switch;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.DataCacheManager;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.library.easemob.DemoHXSDKHelper;

import java.io.File;
import java.io.Serializable;
import java.util.Set;

public class SettingActivity extends AppCompatActivity {

	@InjectView(R.id.id_title)
	TextView mTitle;

	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;

	@InjectView(R.id.id_switch)
	Switch mSwitch;

	@InjectView(R.id.id_cachesize_tv)
	TextView mCacheSize;

	Activity mActivity;

	/**
	 * 等待提示框
	 */
	MaterialDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_setting_layout);
		ButterKnife.inject(this);
		mActivity = this;
		init();
	}

	private void init()
	{
		mTitle.setText(R.string.main_leftmenu_setting);
		mRightLay.setVisibility(View.INVISIBLE);
		// The switch starts from the in-memory flag. Each change updates that flag and also writes
		// the cache entry under MSSAGE_SWITCH_URL: null when switched on, SwitchStatu.close when
		// switched off.
		mSwitch.setChecked(NbApplication.getInstance().enableNotify);
		mSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if(isChecked)
			{
				CacheUtils.getInstance().saveCache(NbApplication.MSSAGE_SWITCH_URL, null);
				NbApplication.getInstance().enableNotify = true;
			}else
			{
				CacheUtils.getInstance().saveCache(NbApplication.MSSAGE_SWITCH_URL, SwitchStatu.close);
				NbApplication.getInstance().enableNotify = false;
			}
        });

		checkCache();
	}

	@OnClick({R.id.id_leftLay, R.id.id_changepassword_lay, R.id.id_clearcache_lay, R.id.id_loginout_lay})
	void click(View v)
	{
		switch (v.getId())
		{
			case R.id.id_leftLay:
				finish();
				break;
			case R.id.id_clearcache_lay:
				new MaterialDialog.Builder(this)
						.title(getResources().getString(R.string.prompt_title))
						.content(getResources().getString(R.string.prompt_cache_quit))
						.positiveText(getResources().getString(R.string.prompt_yes))
						.negativeText(getResources().getString(R.string.prompt_no))
						.callback(new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								super.onPositive(dialog);
								// Glide requires memory clearing on the main thread and disk
								// clearing off it, which is why this call and the worker thread
								// are split.
								Glide.get(SettingActivity.this).clearMemory();//清理内存缓存
								new Thread(new Runnable() {
									@Override
									public void run() {
										Glide.get(SettingActivity.this).clearDiskCache();//清理磁盘缓存
										// The worker thread cannot touch views, so it posts to
										// updateHandler. That handler was created with the
										// activity, runs checkCache on the main thread, and does
										// not look at the message code.
										updateHandler.sendEmptyMessage(100);
									}
								}).start();
							}
						}).build()
						.show();
				break;
			case R.id.id_changepassword_lay:
				startActivity(new Intent(this, ChangePasswordActivity.class));
				break;
			case R.id.id_loginout_lay:

				logoutDialog = new MaterialDialog.Builder(this).title("提示").content("你确定要退出该帐号吗？")
						.positiveText("确定").negativeText("取消")
						.callback(new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(final MaterialDialog dialog) {
								super.onPositive(dialog);

								SharedPreferences mSp = getSharedPreferences("NBSTREET_SP", MODE_PRIVATE);
								SharedPreferences.Editor mEditor = mSp.edit();
								// The logged-out flag is written before the SDK logout, so it is
								// set even if the rest of the logout does not finish.
								mEditor.putBoolean("isLogin", false);
								mEditor.apply();
								dialog.dismiss();

								if (waitDialog == null) {
									waitDialog = MaterialDialogUtils.createWaitDialog(mActivity,
											R.string.common_please_wait);
								}
								waitDialog.show();

								// Success and error both send to backLoginHandler, so the app goes
								// on to the login screen even when the SDK logout fails.
								DemoHXSDKHelper.getInstance().logout(new EMCallBack() {
									@Override
									public void onSuccess() {

										Log.e("SettingActivity", "easemob logout success");
										backLoginHandler.sendEmptyMessage(100);
									}

									@Override
									public void onProgress(int arg0, String arg1) {

									}

									@Override
									public void onError(int arg0, String arg1) {
										Log.e("SettingActivity", "easemob logout failed");
										dialog.dismiss();
										backLoginHandler.sendEmptyMessage(100);
									}
								});

							}

							@Override
							public void onNegative(MaterialDialog dialog) {
								super.onNegative(dialog);
								dialog.dismiss();
							}
						}).build();
				logoutDialog.show();
				break;
		}
	}
	
	
	MaterialDialog logoutDialog;
	
	/**
	 * 退出登录后返回Login页面
	 */
	Handler backLoginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The start time is kept only to log how long the alias call took.
			final long startTime = System.currentTimeMillis();
			JPushInterface.setAlias(SettingActivity.this, "", new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
					long endTime = System.currentTimeMillis();
					Log.d("JPush Alias", "state" + String.valueOf(i) + "  unset" + s
							+ "  time" + String.valueOf(endTime - startTime));
					Intent i1 = new Intent(mActivity, LoginActivity.class);
					i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i1);

					NbApplication.getInstance().freshToken();

					// Both dialogs are dismissed only in the alias callback, so the wait dialog
					// stays up through the whole logout; logoutDialog is the field set in click.
					logoutDialog.dismiss();
					waitDialog.dismiss();
				}
			});
		}
	};

	private void checkCache()
	{
		// This text is shown unchanged when the cache directory does not exist or measuring it
		// throws.
		String fileSize = "0Kb";

		File cacheDir = Glide.getPhotoCacheDir(this);
		if(cacheDir.exists())
		{
			cacheDir.mkdir();
			try {
				// DataCacheManager returns the label text for the directory's size.
				fileSize = DataCacheManager.getFileSize(cacheDir);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mCacheSize.setText(fileSize);
	}

	Handler updateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			try {
				checkCache();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * close is cached when notifications are switched off; switching them on caches null instead.
	 */
	enum SwitchStatu implements Serializable{open, close}
}
