/*
 * Displays the careers of one collected type. It takes the CollectCareerUiModel passed under the
 * career extra, shows its typeName as the title and hands its datas to a ComCollectCareerAdapter
 * in a vertical list. Tapping id_leftLay closes the screen.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.CollectCareerUiModel;

public class ComCollectCareerActivity extends Activity {
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    private Activity mActivity;

    private CollectCareerUiModel careerUiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be started with a career extra, as ComCollectActivity does; without it
        // the model is null and initView cannot read typeName.
        careerUiModel = (CollectCareerUiModel) getIntent().getSerializableExtra("career");
        setContentView(R.layout.leftmenu_comcollect_career_activity_layout);
        ButterKnife.inject(this);

        mActivity = this;

        initView();
    }

    private void initView() {
        mTitle.setText(careerUiModel.typeName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(new ComCollectCareerAdapter(careerUiModel.datas));
    }

    @OnClick(R.id.id_leftLay)
    void click(View v) {
        // Only id_leftLay is bound to this method, and tapping it finishes the activity.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }
}
