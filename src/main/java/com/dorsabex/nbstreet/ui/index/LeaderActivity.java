/*
 * Shows a swipeable guide of four full-screen images on first launch and ends by sending the user
 * to login. onCreate hides the system bars on SDK 14 and above, then buildAdv turns each drawable
 * into a centre-cropped ImageView and hands the list of pages to ScrollAdvView. The last page is
 * wrapped in a FrameLayout with a button from creatButton on top of the image. Pressing that
 * button opens LoginActivity and finishes this screen.
 */
package com.dorsabex.nbstreet.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.advview.lib.ScrollAdvView;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class LeaderActivity extends Activity{

	/**
	 * The order here is the page order, and the last entry is the page that carries the enter
	 * button.
	 */
	private int[] advRes = new int[]{
			R.drawable.index_leader_first,
			R.drawable.index_leader_second,
			R.drawable.index_leader_third,
			R.drawable.index_leader_forth
	};
	
	@InjectView(R.id.leader_adv_id)
	ScrollAdvView leaderAdv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_leader_activity_layout);
		ButterKnife.inject(this);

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
		buildAdv();
	}
	
	private void buildAdv(){
		List<View> showViewList = new ArrayList<>();
		for (int id : advRes) {
			ImageView img = new ImageView(this);
			img.setImageResource(id);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The last page is picked by comparing resource ids; with four distinct ids, only the
			// fourth is wrapped with the button.
			if(id != advRes[advRes.length - 1]){
				showViewList.add(img);
			}else{
				FrameLayout frameLayout = new FrameLayout(this);
				frameLayout.addView(img);
				frameLayout.addView(creatButton());
				showViewList.add(frameLayout);
			}
		}
		leaderAdv.build(showViewList, null);
	}
	
	private Button creatButton(){
		Button button = new Button(this);
		// The button is 200 by 50 dp, centred along the bottom, and raised 120 dp by the bottom
		// margin set next.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)Utils.dip2px(this, 200), (int)Utils.dip2px(this, 50), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		params.setMargins(0, 0, 0, (int)Utils.dip2px(this, 120));
		button.setGravity(Gravity.CENTER);
		button.setText("开启职业生涯");
		button.setTextColor(Color.WHITE);
		// A bare size is read in scaled pixels, so this is 24sp.
		button.setTextSize(24);
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.index_leader_enter_btn_selector);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(LeaderActivity.this, LoginActivity.class));
				// Finishing here means Back from login does not return to the guide.
				finish();
			}
		});
		return button;
	}
	
}
