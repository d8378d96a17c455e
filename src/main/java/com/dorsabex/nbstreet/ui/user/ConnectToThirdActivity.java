/*
 * Shows the third-party account passed in the "thdInfo" extra: its platform badge, user name and
 * round avatar. The user can then go back, log in or register, and the same map is forwarded to
 * the next screen. onCreate binds views before initView, because initView writes into the bound
 * fields. A missing or empty map shows an error and sends the user to the login screen after three
 * seconds; onDestroy cancels that pending step.
 */
package com.dorsabex.nbstreet.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorsabex.library.commonlib.SnackBarUtils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.ThirdUtils;

import java.util.HashMap;

/**
 * @pop_desc 第三方登录的【关联界面】
 */
public class ConnectToThirdActivity extends Activity {

    @InjectView(R.id.id_userphoto_img)
    ImageView idUserphotoImg;
    @InjectView(R.id.id_username_tv)
    TextView idUsernameTv;
    @InjectView(R.id.id_connect_to)
    View mConnectTo;

    //第三方信息
    private HashMap<String, Object> mInfo = null;
    /**
     * Created on the main thread, so posted work runs there; it holds only the delayed redirect.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_connect_to_third_activity_layout);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending redirect so it cannot start LoginActivity after this screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 初始化视图与数据
     */
    private void initView() {
        mInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("thdInfo");
        if (mInfo == null || mInfo.isEmpty()) {
            SnackBarUtils.displayInActivity(this, idUsernameTv, "未知错误");
            // The return skips the rest of setup; 3000 ms later the login screen opens and this
            // one finishes.
            mHandler.postDelayed(() -> {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }, 3000);
            return;
        }

        // "mode" picks the badge drawable; any value other than the three cases leaves the
        // layout's own background.
        String thdType = (String) mInfo.get("mode");
        switch (thdType) {
            case "QQ":
                mConnectTo.setBackgroundResource(R.drawable.login_withqq);
                break;
            case "SINA":
                mConnectTo.setBackgroundResource(R.drawable.login_withsina);
                break;
            case "WEICHAT":
                mConnectTo.setBackgroundResource(R.drawable.login_withweichat);
                break;
        }
        // Each platform stores name and avatar under its own keys, so the key is resolved from the
        // mode through ThirdUtils.
        String name = (String) mInfo.get(ThirdUtils.getEachModeKeyName("name", thdType));
        String image = (String) mInfo.get(ThirdUtils.getEachModeKeyName("image", thdType));
        idUsernameTv.setText(name);
        // Shows the placeholder until the image loads, then draws it cropped to a circle.
        Glide.with(this)
                .load(image)
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.register_perfect_default_studentpic)//占位图
                .into(idUserphotoImg);
    }


    /**
     * 事件监听
     */
    @OnClick({
            R.id.id_leftLay, R.id.id_go_to_login_btn, R.id.id_go_to_register_btn,
    })
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_go_to_login_btn:
                // Forwards the map under the same "thdInfo" key that initView read, and leaves
                // this screen on the back stack.
                startActivity(new Intent(this, LoginActivity.class).putExtra("thdInfo", mInfo));
                break;
            case R.id.id_go_to_register_btn:
                startActivity(new Intent(this, RegisterActivity.class).putExtra("thdInfo", mInfo));
                break;
        }
    }



}
