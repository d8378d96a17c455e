/*
 * Hosts an ImageGridFragment for choosing a video and handles the two screens reachable from it:
 * the Qupai record page and PlayVideoActivity. recordVide opens recording under
 * REQUEST_CODE_QUPAI_VIDEO, and a RESULT_OK return makes the fragment refresh through updateView.
 * watchVideo stores the path and opens playback under REQUEST_CODE_WATCH_VIDEO. When playback
 * returns, onActivityResult hands the stored path back and closes this activity.
 */
package com.dorsabex.nbstreet.ui.common.choseVideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.leftmenu.PlayVideoActivity;

public class ImageGridActivity extends FragmentActivity {

    /**
     * Also used as the result code, not only a request code, when the chosen path is handed back
     * to the caller.
     */
    public static final int REQUEST_CODE_SELECT_VIDEO = 23;
    public static final int REQUEST_CODE_QUPAI_VIDEO = 24;
    public static final int REQUEST_CODE_WATCH_VIDEO = 25;
    private static final String TAG = "sad";
    ImageGridActivity mActivity;
    @InjectView(R.id.id_title)
    TextView mTitle;

    FragmentManager mFm;
    FragmentTransaction mTransaction;
    ImageGridFragment mImageGridFragment;

    /**
     * Set by watchVideo before playback starts, so onActivityResult can return it once the player
     * closes.
     */
    String videoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chosevideo_activity_layout);
        ButterKnife.inject(this);

        mActivity = this;
        mTitle.setText(R.string.chose_video_title);

        // The fragment gets this activity through its constructor and is added once into
        // content_lay.
        mImageGridFragment = new ImageGridFragment(mActivity);
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        mTransaction.add(R.id.content_lay, mImageGridFragment);
        mTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_QUPAI_VIDEO) {
            if (resultCode == RESULT_OK) {
                mImageGridFragment.updateView();
            }
        } else if (requestCode == REQUEST_CODE_WATCH_VIDEO) {
            setResult(REQUEST_CODE_SELECT_VIDEO, new Intent().putExtra("path", videoPath));
            finish();
        }
    }

    public void recordVide() {
        QupaiService qupaiService = AlibabaSDK.getService(QupaiService.class);
        // A failure to open the record page is only logged and the user stays on this screen.
        qupaiService.showRecordPage(ImageGridActivity.this, REQUEST_CODE_QUPAI_VIDEO, true, new FailureCallback() {
            @Override
            public void onFailure(int i, String s) {
                Log.i("Alibaba", "Alibaba show qupai failure.");
            }
        });

    }

    public void watchVideo(String path) {
        videoPath = path;
        startActivityForResult(new Intent(ImageGridActivity.this, PlayVideoActivity.class)
                .putExtra("path", path)
                .putExtra("from", PlayVideoActivity.CHOSEVIDEO), REQUEST_CODE_WATCH_VIDEO);
    }

    @OnClick(R.id.id_leftLay)
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }
}
