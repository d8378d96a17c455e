/*
 * Plays the splash screen and then sends the user on to the next screen. onCreate hides the system
 * bars on SDK 14 and above, loads three animations, and starts the logo and nb animations at once.
 * When the nb one ends, the under one starts, and when that ends the usetime launch counter in
 * SharedPreferences picks the next activity. A first launch, or any count that is not positive,
 * stores 1 and opens LeaderActivity. Otherwise the count is raised, for example from 3 to 4, and
 * the app opens MainActivity if isLogin is set and a cached user exists, or LoginActivity if not.
 */
package com.dorsabex.nbstreet.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.main.MainActivity;
import com.dorsabex.nbstreet.ui.user.LoginActivity;

public class IndexActivity extends Activity{

	@InjectView(R.id.welcome_logo_imageview_id)
	ImageView welcomeLogoImg;
	@InjectView(R.id.welcome_nb_imageview_id)
	ImageView welcomeNbImg;
	@InjectView(R.id.welcome_under_imageview_id)
	ImageView welcomeUnderImg;
	
	Animation logoImgAnim;
	Animation nbImgAnim;
	Animation underImgAnim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_welcome_activity_layout);
		ButterKnife.inject(this);
        // The immersive flags hide the navigation bar and lay the content out full screen; they
        // are applied only when SDK_INT is at least 14.
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
        }
		initAnim();
		initOthers();
	}

	private void initOthers() {
		// Preloading through the application context ties the load to the app's lifecycle rather
		// than to this activity, which finishes soon after.
		Glide.with(getApplication()).load(R.raw.is_loading).preload();
	}

	//加载logo的3段动画
	private void initAnim() {
		logoImgAnim = AnimationUtils.loadAnimation(this, R.anim.index_welcome_logo_anim);
		nbImgAnim = AnimationUtils.loadAnimation(this, R.anim.index_welcome_nb_anim);
		underImgAnim = AnimationUtils.loadAnimation(this, R.anim.index_welcome_under_anim);
		setAnim();
	}
	
	//设置动画监听，顺序执行动画
	private void setAnim() {
		nbImgAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				// The nb image becomes visible only as its animation begins.
				welcomeNbImg.setVisibility(View.VISIBLE);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				welcomeUnderImg.startAnimation(underImgAnim);
			}
		});
		
		underImgAnim.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				welcomeUnderImg.setVisibility(View.VISIBLE);
				
			}
			
			public void onAnimationRepeat(Animation animation) {}
			
			public void onAnimationEnd(Animation animation) {
				SharedPreferences mSp = getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = mSp.edit();
				int mFirstIntoApp = mSp.getInt("usetime", -1);
				// A missing key reads as -1, and zero or a negative value also fails this test, so
				// all three count as a first launch.
				if(mFirstIntoApp != -1 && mFirstIntoApp > 0){
					editor.putInt("usetime", ++mFirstIntoApp);
					editor.apply();
					boolean isLogin = mSp.getBoolean("isLogin", false);
					// A stored login flag alone is not enough to skip login; the cached user must
					// load as non-null too.
					UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
					if(isLogin && user != null){
						startActivity(new Intent(getApplicationContext(), MainActivity.class));
					}else{
						startActivity(new Intent(getApplicationContext(), LoginActivity.class));
					}
				}else{
					editor.putInt("usetime", 1);
					editor.apply();
					startActivity(new Intent(IndexActivity.this, LeaderActivity.class));
				}
				// Finishing keeps the splash out of the back stack, so Back from the next screen
				// does not replay it.
				finish();
			}
		});
		
		welcomeLogoImg.startAnimation(logoImgAnim);
		welcomeNbImg.startAnimation(nbImgAnim);
		
	}
	
}
