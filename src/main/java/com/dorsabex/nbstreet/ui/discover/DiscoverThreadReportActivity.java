/*
 * Screen for posting a follow-up to a topic: the user types text, optionally adds up to 9 images,
 * and sends. Images come from a multi-select picker started with request code 1 or from
 * PhotoActivity's photoSuccess, and are held as path maps in DynamicReportImgRecyAdapter. On send,
 * text shorter than 5 characters is refused. With images, each path is compressed on its own
 * BitmapTransform, whose result returns through the transformBitmap Handler, and the post goes out
 * once all have reported; without images it goes out at once. A successful presenter result sets
 * NEWTHREAD and finishes.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.activity.PhotoActivity;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BitmapTransform;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverThreadReportPresenter;
import com.dorsabex.nbstreet.ui.leftmenu.DynamicReportImgRecyAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverThreadReportActivity extends PhotoActivity implements ILoadPVListener {

    /**
     * Result code set on success so the caller can tell a post was made.
     */
    public final static int NEWTHREAD = 1002;

    String topicId;

    /**
     * Re-read from the adapter's getDataList before use; each entry is a map with a "path" key
     * and, from photoSuccess, a "file" key.
     */
    List<Map<String, Object>> dataList;
    DiscoverThreadReportPresenter mPresenter;


    @InjectView(R.id.discover_report_body_et)
    EditText mReportBodyEt;

    @InjectView(R.id.discover_report_img_recy)
    RecyclerView mReportImgRecy;

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_rightText)
    TextView mRightText;

    DynamicReportImgRecyAdapter mAdaoter;

    UserUiModel user;

    /**
     * Number of images already chosen, re-read from the adapter before the picker opens.
     */
    private int curSelectNum = 0;

    int picSelected = 0;

    MaterialDialog waitDialog;

    String dynamicText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_dynamic_repot_activity_layout);
        ButterKnife.inject(this);
        processBundle();
        initView();
    }

    /**
     * finish() only schedules closing, so initView still runs after an empty topicId.
     */
    private void processBundle(){
        topicId = getIntent().getStringExtra("topicId");
        if (TextUtils.isEmpty(topicId)){
            finish();
        }
    }

    private void initView() {
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);

        mPresenter = new DiscoverThreadReportPresenter(this);

        mTitle.setText("发布跟帖");
        mRightText.setText("发送");

        // dataList is still null when the adapter is built.
        mAdaoter = new DynamicReportImgRecyAdapter(this, mReportImgRecy, dataList, 3);
        mReportImgRecy.setAdapter(mAdaoter);
        Utils.openInputPad(this);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.discover_report_add_img_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                submit();
                break;
            case R.id.discover_report_add_img_btn:
                Intent intent = new Intent("com.dorsabex.library.ui.photoMutiSelect.sample.action.CHOSE_PHOTOS");
                curSelectNum = mAdaoter.getDataList().size();
                // The picker is given the remaining room under 9; with 4 already chosen it allows
                // 5 more.
                if (curSelectNum >= 9) {
                    Snackbar.make(mTitle, "最多只能选择9张图片", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("com.dorsabex.library.ui.photoMutiSelect.extra.PHOTO_LIMIT", 9 - curSelectNum);
                startActivityForResult(intent, 1);

                break;
            default:
                break;
        }
    }

    private void submit() {
        dynamicText = mReportBodyEt.getText().toString().trim();
        // Length is checked after trimming, so "abcd   " is refused.
        if (TextUtils.isEmpty(dynamicText) || dynamicText.length() < 5) {
            Snackbar.make(mTitle, "至少输入5个及以上的字", Snackbar.LENGTH_SHORT).show();
            return;
        }
        dataList = mAdaoter.getDataList();

        List<String> pathList = new ArrayList<>();

        if (dataList != null && dataList.size() > 0) {

            for (int i = 0; i < dataList.size(); i++) {
                pathList.add((String) dataList.get(i).get("path"));
            }
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            //有图片上传
            for (String path:pathList){
                BitmapTransform transform = new BitmapTransform(transformBitmap,path);
                transform.start();
            }

        } else {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            // With no images, the empty pathList is sent.
            mPresenter.issueTopicThread(this,user.userId,topicId,dynamicText,pathList);
        }
    }

    /**
     * errorCount and transformedPaths collect one send's results and are reset when that batch
     * completes.
     */
    int errorCount = 0;

    List<String> transformedPaths = new ArrayList<>();

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages are
     * handled on that thread's looper.
     */
    Handler transformBitmap = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //处理返回的压缩图片
            if (msg.obj instanceof IOException){
                errorCount++;
            }else {
                transformedPaths.add((String) msg.obj);
            }
            // Acts once every image has either succeeded or failed; e.g. 3 images with one
            // failure act after 2 paths, and nothing is sent if any image failed. dataList must
            // not change while compressions are pending.
            if (transformedPaths.size() >= (dataList.size()- errorCount)){
                //全部转换完毕
                if (errorCount > 0) {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    Snackbar.make(mTitle, "图片处理失败，请重试", Snackbar.LENGTH_SHORT).show();
                } else {
                    mPresenter.issueTopicThread(DiscoverThreadReportActivity.this,user.userId,topicId,dynamicText,transformedPaths);
                }

                transformedPaths.clear();
                errorCount = 0;
            }
        }
    };

    @Override
    public void photoSuccess(String path, File file, int... queue) {
        if (queue.length > 0) {
            // Only queue code 1 is handled, and only when both path and file are present.
            switch (queue[0]) {
                case 1:
                    if (path != null && file != null) {
                        dataList = mAdaoter.getDataList();
                        Map<String, Object> map = new HashMap<>();
                        map.put("path", path);
                        map.put("file", file);
                        dataList.add(map);
                        mAdaoter.updateList(dataList);
                    }
                    break;
            }
        }
    }

    @Override
    public void photoFaild() {
        Snackbar.make(mTitle, R.string.user_perfectstudentchoosepiccancle, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel){
            HttpSuccessModel model = (HttpSuccessModel) object;
            // Status is matched by substring, with "faild" checked before "suc"; any other status
            // text is shown as it is.
            if (model.getStatu().contains("faild")) {
                Snackbar.make(mTitle, "动态发布失败", Snackbar.LENGTH_SHORT).show();
            } else if (model.getStatu().contains("suc")) {
                Snackbar.make(mTitle, "动态发布成功", Snackbar.LENGTH_SHORT).show();
                setResult(NEWTHREAD);
                finish();

            }else {
                Snackbar.make(mTitle, model.getStatu(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Picked paths are appended as maps holding only a "path" key.
                    List<String> images = data.getStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS");
                    if (images != null) {
                        dataList = mAdaoter.getDataList();
                        for (String item : images) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("path", item);
                            dataList.add(map);
                            // The adapter is refreshed after each added image, not once after the
                            // loop.
                            mAdaoter.updateList(dataList);
                        }
                        curSelectNum += images.size();
                    }
                    break;
            }
        }
    }
}
