/*
 * Lets the user write a post with text and up to nine images, then sends it through
 * DynamicReportPresenter. Images come from a multi-select picker started for result, or from the
 * PhotoActivity callback, and are held as maps in the adapter's data list. On send, a text-only
 * post goes straight to the presenter. Otherwise each image path goes to its own BitmapTransform
 * thread, whose results reach the transformBitmap handler, and the handler posts once every image
 * has reported. The presenter answers through onLoadComplete, which closes the wait dialog and
 * reports the outcome.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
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
import com.dorsabex.nbstreet.presenter.leftmenu.DynamicReportPresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicReportActivity extends PhotoActivity implements ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.discover_report_body_et)
    EditText mReportBodyEt;
    @InjectView(R.id.discover_report_img_recy)
    RecyclerView mReportImgRecy;
    DynamicReportImgRecyAdapter mAdaoter;
    int curSelectPic = 0;
    /**
     * Loaded from the cache in initView; its userId is sent with every post.
     */
    UserUiModel user;
    DynamicReportPresenter mPresenter;
    MaterialDialog waitDialog;
    /**
     * Reassigned from the adapter's list before each use; the handler reads its size as the number
     * of images expected.
     */
    List<Map<String, Object>> dataList;
    String dynamicText;

    List<String> transformedPaths = new ArrayList<>();
    int errorCount = 0;
    /**
     * Field initialisation runs on the main thread with the activity, so this handler receives the
     * threads' results there. It expects one message per image: an IOException on failure,
     * otherwise the processed path.
     */
    Handler transformBitmap = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof IOException) {
                errorCount++;
            } else {
                transformedPaths.add((String) msg.obj);
            }
            // Acts once every image is accounted for. Example: with 3 images and one failing, 2
            // paths and 1 error give 2 >= 3 - 1. If any image failed, nothing is posted and the
            // user is told to retry. Paths arrive in completion order.
            if (transformedPaths.size() >= dataList.size() - errorCount) {
                if (errorCount > 0) {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                    Snackbar.make(mTitle, "图片处理失败，请重试", Snackbar.LENGTH_SHORT).show();
                } else {
                    mPresenter.issueDynamic(DynamicReportActivity.this, user.userId, dynamicText, transformedPaths);
                }
                // Resetting the tallies lets the next send start from zero, whether this one
                // posted or failed.
                transformedPaths.clear();
                errorCount = 0;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_dynamic_repot_activity_layout);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mPresenter = new DynamicReportPresenter(this);
        mTitle.setText(R.string.leftmenu_send_dynamic);
        mRightText.setText(R.string.chat_button_send);
        // dataList is still null here; every later use reads the list back through getDataList.
        mAdaoter = new DynamicReportImgRecyAdapter(this, mReportImgRecy, dataList, 3);
        mReportImgRecy.setAdapter(mAdaoter);
        Utils.openInputPad(this);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.discover_report_add_img_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                this.finish();
                break;
            case R.id.id_rightLay:
                submit();
                break;
            case R.id.discover_report_add_img_btn:
                // The picker is told how many more images fit: with 4 already chosen, the limit is
                // 9 - 4 = 5. Its result returns to onActivityResult under request code 1.
                Intent intent = new Intent("com.dorsabex.library.ui.photoMutiSelect.sample.action.CHOSE_PHOTOS");
                curSelectPic = mAdaoter.getDataList().size();
                intent.putExtra("com.dorsabex.library.ui.photoMutiSelect.extra.PHOTO_LIMIT", 9 - curSelectPic);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Text that is empty after trimming is refused with a message, whether or not images are
        // attached.
        dynamicText = mReportBodyEt.getText().toString().trim();
        if (!TextUtils.isEmpty(dynamicText) && dynamicText.length() > 0) {
            dataList = mAdaoter.getDataList();
            List<String> paths = new ArrayList<>();
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    paths.add((String) dataList.get(i).get("path"));
                }
            } else {
                // Without images there is nothing to process, so the post goes straight to the
                // presenter with an empty path list.
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(DynamicReportActivity.this, R.string.common_please_wait);
                }
                waitDialog.show();
                mPresenter.issueDynamic(DynamicReportActivity.this, user.userId, dynamicText, paths);
                return;
            }
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(DynamicReportActivity.this, R.string.common_please_wait);
            }
            waitDialog.show();
            //处理图片
            for (String path : paths) {
                // One thread is started per image. The wait dialog stays up until the handler has
                // heard from all of them and either posts or reports failure.
                new BitmapTransform(transformBitmap, path).start();
            }
        } else {
            Snackbar.make(mTitle, "动态字数不能为空", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void photoSuccess(String path, File file, int... queue) {
        // Only queue value 1 is handled. The entry stores both the path and the file, but submit
        // reads only the path.
        if (queue.length > 0) {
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
                default:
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
        if (waitDialog != null) {
            if (waitDialog.isShowing())
                waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            // The failure check runs first, so a status containing both "faild" and "suc" counts
            // as failed, and a status containing neither is shown as received. Only success closes
            // the screen.
            if (model.getStatu().contains("faild")) {
                Snackbar.make(mTitle, "动态发布失败", Snackbar.LENGTH_SHORT).show();
            } else if (model.getStatu().contains("suc")) {
                Snackbar.make(mTitle, "动态发布成功", Snackbar.LENGTH_SHORT).show();
                finish();
            } else {
                Snackbar.make(mTitle, model.getStatu(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null) {
            if (waitDialog.isShowing())
                waitDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 adds images. The inner break leaves only the
        // inner switch, so control falls into the outer default, which does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        List<String> images = data.getStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS");
                        if (images != null) {
                            dataList = mAdaoter.getDataList();
                            for (String item : images) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("path", item);
                                dataList.add(map);
                                // The adapter is refreshed once per added path, not once after the
                                // loop.
                                mAdaoter.updateList(dataList);
                            }
                            // click recomputes curSelectPic from the adapter before each pick, so
                            // this running count is only kept until then.
                            curSelectPic += images.size();
                        }
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }
}
