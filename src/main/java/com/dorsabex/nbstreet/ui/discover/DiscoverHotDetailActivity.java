/*
 * Shows a screen holding a single recycler and closes itself when the back area is tapped.
 * onCreate sets the layout before ButterKnife.inject so the bound views exist.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsabex.nbstreet.R;

/**
 * 发现大咖Activity
 */
public class DiscoverHotDetailActivity extends Activity {

    @InjectView(R.id.discover_hot_detail_recy)
    RecyclerView mHotDetailRecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_hot_detail_activity_layout);
        // Must follow setContentView; injecting earlier finds no views and throws.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
    }

    /**
     * Only id_leftLay is bound, so the switch has one case.
     */
    @OnClick({R.id.id_leftLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }
}
