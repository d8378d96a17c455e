/*
 * Runs the phone-number sign-up screen: the user asks for a check code, waits out a 60-second
 * resend lock, then submits phone, code and password. Clicks go through click, which calls
 * UserPresenter; results come back later through onLoadComplete, which branches on the type of the
 * result. checkcode, countDownClickable and countDownTime are shared by click, the countdown
 * Runnable and onLoadComplete, so the lock, the countdown and the stored code must stay in step.
 * When the launching intent carries a non-empty third-party info map, the screen shows that
 * profile and passes the map on after registration.
 */
package com.dorsabex.nbstreet.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.TextFieldUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ThirdUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CheckCodeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.user.UserPresenter;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

public class RegisterActivity extends AppCompatActivity implements ILoadPVListener {

	@InjectView(R.id.id_leftLay)
	LinearLayout mLeftLay;

	@InjectView(R.id.id_title)
	TextView mTitle;

	@InjectView(R.id.id_rightText)
	TextView mRightText;

	@InjectView(R.id.id_getcheckcodeTv)
	TextView mGetCheckcodeTv;

	@InjectView(R.id.id_phoneEt)
	MaterialEditText mPhoneEt;

	@InjectView(R.id.id_checkcodeEt)
	MaterialEditText mCheckcodeEt;

	@InjectView(R.id.id_passwordEt)
	MaterialEditText mPasswordEt;

	@InjectView(R.id.id_seepasswordImg)
	ImageView mSeepasswordImg;

	@InjectView(R.id.id_userphoto_img)
	ImageView idUserphotoImg;

	@InjectView(R.id.id_username_tv)
	TextView idUsernameTv;

	@InjectView(R.id.id_thdhead_lay)
	LinearLayout idThdHeadLay;

	/**
	 * Holds the code returned by the server. It stays empty until a CheckCodeUiModel arrives, and
	 * registration will not start while it is empty.
	 */
	String checkcode = "";

	/**
	 * Locks the get-code button from the moment a request is sent. It unlocks when the countdown
	 * ends, or when the request fails before the countdown has started.
	 */
	boolean countDownClickable = true;

	/**
	 * Remaining lock time in milliseconds. The value 60000 also marks that no countdown is
	 * running, which onLoadComplete checks.
	 */
	long countDownTime = 60000L;

	UserPresenter userPresenter;

	boolean passwordVisible;

	/**
	 * 等待提示框
	 */
	MaterialDialog waitDialog;

	/**
	 * 第三方传递过来的信息
	 */
	private HashMap<String, Object> mInfo = null;

	/**
	 * 是否第三方信息注册
	 */
	private boolean isThd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_layout);
		ButterKnife.inject(this);
		checkThd();
		init();
	}

	private void checkThd()
	{
		// A missing extra gives null, which goes to the non-third-party branch, the same as an
		// empty map.
		mInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("thdInfo");
		if(mInfo != null && !mInfo.isEmpty())
		{
			idThdHeadLay.setVisibility(View.VISIBLE);
			// The right-hand layout is the link to the login screen, so it is hidden for
			// third-party sign-up.
			findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
			isThd = true;

			String mode = (String) mInfo.get("mode");

			// The map's key names depend on the mode, so ThirdUtils builds the real key from a
			// base name and the mode value.
			String name = (String) mInfo.get(ThirdUtils.getEachModeKeyName("name", mode));
			String img = (String) mInfo.get(ThirdUtils.getEachModeKeyName("image", mode));
			idUsernameTv.setText(name);
			Glide.with(this).load(img).transform(new GlideCircleTransform(this))
					.placeholder(R.drawable.register_perfect_default_studentpic)
					.into(idUserphotoImg);

		}else
		{
			idThdHeadLay.setVisibility(View.GONE);
			findViewById(R.id.id_rightLay).setVisibility(View.VISIBLE);
			isThd = false;
		}
	}
	private Handler countDownHandler = new Handler();

	private void init()
	{
		userPresenter = new UserPresenter(this);
		mLeftLay.setVisibility(View.VISIBLE);
		mTitle.setText(R.string.user_register);
		mRightText.setText(R.string.user_login);

		//设置表单验证器
		mPhoneEt.addValidator(TextFieldUtils.getInstance().phoneValidator());
		mPasswordEt.addValidator(TextFieldUtils.getInstance().passwordValidator());
		mCheckcodeEt.addValidator(TextFieldUtils.getInstance().checkCodeValidator());
	}


	@OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_getcheckcodeTv, R.id.id_seepasswordLay, R.id.id_registerBtn})
	void click(View view)
	{
		switch(view.getId())
		{
			case R.id.id_leftLay:
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				break;
			case R.id.id_rightLay:
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				break;
			case R.id.id_getcheckcodeTv:
				if(countDownClickable)
				{
					boolean phoneValid = mPhoneEt.validate();
					if(phoneValid)
					{
						if(waitDialog == null)
						{
							waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
						}
						waitDialog.show();
						String phone = mPhoneEt.getText().toString();

						// The lock is set before the request rather than on success, so a second
						// tap while the request is pending sends nothing.
						countDownClickable = false;
						userPresenter.getCheckCode(this, phone, "register");
					}
				}

				break;
			case R.id.id_seepasswordLay:
				// The assignment flips passwordVisible first, and both the text field and the icon
				// use the new value.
				Utils.setTextVisible(mPasswordEt, passwordVisible = !passwordVisible);
				mSeepasswordImg.setImageResource(passwordVisible ? R.drawable.register_unseepassword : R.drawable.register_seepassword);

				break;
			case R.id.id_registerBtn:
				if(TextUtils.isEmpty(checkcode))
				{
					Snackbar.make(mTitle, "请先获取验证码！", Snackbar.LENGTH_SHORT).show();
				}else
				{
					// All three validators run before the check, with no short-circuit, so each
					// invalid field shows its own error at once.
					boolean phoneValid = mPhoneEt.validate();
					boolean capcodeValid = mCheckcodeEt.validate();
					boolean passwordValid = mPasswordEt.validate();

					if(phoneValid && passwordValid && capcodeValid)
					{
						// The typed code is compared here with the one the server returned. Only a
						// match sends the registration request.
						if(mCheckcodeEt.getText().toString().equals(checkcode))
						{
							String phone = mPhoneEt.getText().toString();
							String pwd = mPasswordEt.getText().toString();

							if(waitDialog == null)
							{
								waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
							}
							waitDialog.show();

							NbApplication.getInstance().setUserName(phone);
							NbApplication.getInstance().setPassword(pwd);
							userPresenter.register(this, phone, pwd);
						}else
						{
							Snackbar.make(mTitle, R.string.user_checkcodeerrorhint, Snackbar.LENGTH_SHORT).show();
						}
					}
				}
				break;
		}
	}

	Runnable countDownRunnable = new Runnable() {
		@Override
		public void run() {
			// Each tick takes off one second and reposts itself. Starting from 60000, the label
			// shows 59, 58, ... 0. The tick after 0 restores the label and unlocks the button,
			// about 60 seconds after the first run.
			if(countDownTime > 0)
			{
				countDownTime -= 1000;
				mGetCheckcodeTv.setText(String.valueOf(countDownTime / 1000) + "秒后重发");
				countDownHandler.postDelayed(this, 1000);
			}else
			{
				countDownClickable = true;
				countDownTime = 60000L;
				mGetCheckcodeTv.setText(R.string.user_getcheckcode);
			}
		}
	};


	@Override
	public void onLoadComplete(Object object) {

		if(waitDialog != null && waitDialog.isShowing())
		{
			waitDialog.dismiss();
		}

		if(object instanceof HttpErrorModel)
		{
			HttpErrorModel errorModel = (HttpErrorModel) object;
			Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
			// A failure unlocks the button only when no countdown is running, that is, when
			// countDownTime is still 60000. A failure during a countdown, such as a failed
			// registration, leaves the lock to run out on its own.
			if(countDownTime == 60000L) countDownClickable = true;

		}else if(object instanceof CheckCodeUiModel)
		{
			CheckCodeUiModel model = (CheckCodeUiModel) object;
			checkcode = model.checkcode;

			Snackbar.make(mTitle, R.string.user_getcheckcodesuccess, Snackbar.LENGTH_SHORT).show();
			// Calling run directly makes the first tick happen at once on the calling thread;
			// later ticks come from countDownHandler.
			countDownRunnable.run();

		}else if(object instanceof UserUiModel)
		{
			UserUiModel user = (UserUiModel) object;
			// The user id from the result is always passed on; the third-party map is added only
			// for third-party sign-up.
			if(isThd)
			{
				startActivity(new Intent(this, ChooseUserTypeActivity.class)
						.putExtra("userId", user.userId)
						.putExtra("thdInfo", mInfo));
			}else
			{
				startActivity(new Intent(this, ChooseUserTypeActivity.class)
						.putExtra("userId", user.userId));
			}

		}
	}

	@Override
	public void onLoadComplete(Object o, Class aClass) {

	}

	@Override
	protected void onDestroy() {
		// Removing the pending ticks stops the countdown from updating the label after the
		// activity is destroyed.
		countDownHandler.removeCallbacks(countDownRunnable);
		super.onDestroy();
	}
}
