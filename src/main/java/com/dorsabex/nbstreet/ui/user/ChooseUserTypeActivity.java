/*
 * Lets a newly registered user pick the student or company profile screen. It passes on the user
 * id and, when present, the third-party info map received in the starting intent. checkThd and
 * processBundle read the intent extras before init sets the title, and click starts the chosen
 * profile activity, then closes this one.
 */
package com.dorsabex.nbstreet.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsabex.nbstreet.R;

import java.util.HashMap;

public class ChooseUserTypeActivity extends AppCompatActivity {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    HashMap<String, Object> mInfo = null;
    String userId;
    private boolean isThd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_choosetype_layout);

        ButterKnife.inject(this);

        checkThd();

        init();
    }

    private void checkThd() {
        mInfo = (HashMap) getIntent().getSerializableExtra("thdInfo");

        // A missing or empty map counts as no third-party info, so isThd stays false and no
        // "thdInfo" extra is forwarded.
        if (null == mInfo || mInfo.isEmpty()) {
            isThd = false;
        } else {
            isThd = true;
        }
    }

    private void init() {
        processBundle();

        mTitle.setText(R.string.user_registerperfectinfo);

        mRightLay.setVisibility(View.INVISIBLE);
    }

    private void processBundle() {
        userId = getIntent().getStringExtra("userId");

        if (null == userId) {
            // finish only requests closing; onCreate still continues through init, so the views
            // are set up either way.
            finish();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_chooseTypeStudent, R.id.id_chooseTypeCompany})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                ChooseUserTypeActivity.this.finish();
                break;
            case R.id.id_chooseTypeStudent:
                if (isThd) {
                    // Both branches start the same target with the same user id; only the
                    // "thdInfo" extra differs.
                    startActivity(new Intent(ChooseUserTypeActivity.this, StudentPerfectInfoActivity.class)
                            .putExtra("userId", userId).putExtra("thdInfo", mInfo));
                } else {
                    startActivity(new Intent(ChooseUserTypeActivity.this, StudentPerfectInfoActivity.class).
                            putExtra("userId", userId));
                }

                // Closing this screen after starting the next one keeps it off the back stack.
                ChooseUserTypeActivity.this.finish();
                break;
            case R.id.id_chooseTypeCompany:
                if (isThd) {
                    startActivity(new Intent(ChooseUserTypeActivity.this, CompanyPerfectInfoActivity.class)
                            .putExtra("userId", userId).putExtra("thdInfo", mInfo));
                } else {
                    startActivity(new Intent(ChooseUserTypeActivity.this, CompanyPerfectInfoActivity.class).
                            putExtra("userId", userId));
                }

                ChooseUserTypeActivity.this.finish();
                break;
        }
    }
}
