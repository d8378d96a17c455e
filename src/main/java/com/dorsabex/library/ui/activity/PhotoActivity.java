/*
 * Lets a subclass screen get one image from the camera or the gallery as a file in the app's
 * cache. takephoto or pickphoto stores the caller's queue and starts the other activity with its
 * own request code. onActivityResult then resolves a content Uri, copies it through copyToFile and
 * calls exactly one of photoSuccess or photoFaild. The queue and the camera Uri are written to the
 * saved instance state, so a result can still be matched after this activity is rebuilt.
 */
package com.dorsabex.library.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.dorsabex.library.ui.photoMutiSelect.MutiSelectConstant;
import com.dorsabex.library.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 需要取一张图片的页面的基类：takephoto 打开相机拍照，pickphoto 打开图库选图。
 * 结果复制成本地文件后回调 photoSuccess(本地路径, 文件, 调用时传入的 queue)；
 * 取消或失败回调 photoFaild。queue 原样交回，子类用它区分是哪一处要的图片。
 */
public abstract class PhotoActivity extends AppCompatActivity {

    /** 请求码，避开子类自己用的 1、110、1000、0x17–0x19 */
    private static final int REQUEST_TAKE_PHOTO = 0x3101;
    private static final int REQUEST_PICK_PHOTO = 0x3102;

    private static final String STATE_QUEUE = "com.dorsabex.library.ui.activity.PhotoActivity.queue";
    private static final String STATE_CAMERA_URI = "com.dorsabex.library.ui.activity.PhotoActivity.cameraUri";

    /**
     * Starts empty so photoSuccess never receives null, even after a restore that found no saved
     * array.
     */
    private int[] mQueue = new int[0];
    /** 相机照片写入的位置 */
    private Uri mCameraUri;

    public abstract void photoSuccess(String path, File file, int... queue);

    public abstract void photoFaild();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 相机页面打开期间本页可能被回收，重建后仍要接住结果
        if (savedInstanceState != null) {
            int[] queue = savedInstanceState.getIntArray(STATE_QUEUE);
            // A missing key keeps the empty default.
            if (queue != null) {
                mQueue = queue;
            }
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray(STATE_QUEUE, mQueue);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
    }

    /**
     * Opens the camera. The photo is written to a new media store entry, which is copied to a
     * local file when the camera returns.
     */
    protected void takephoto(int... queue) {
        mQueue = queue;
        try {
            ContentValues values = new ContentValues();
            // The millisecond timestamp keeps display names distinct between successive shots.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If the media store refuses the insert, the camera starts without EXTRA_OUTPUT,
            // mCameraUri stays null, and onActivityResult reports failure.
            if (mCameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            }
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            photoFaild();
        }
    }

    /**
     * Opens the gallery to pick one image.
     */
    protected void pickphoto(int... queue) {
        mQueue = queue;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            photoFaild();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for the subclass's own requests pass through untouched once super has run.
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO) {
            return;
        }
        Uri uri = null;
        // A cancelled result leaves uri null, which falls into the failure branch below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                uri = mCameraUri;
            } else if (data != null) {
                uri = data.getData();
            }
        }
        File file = uri == null ? null : copyToFile(uri);
        // An empty copy counts as failure too, so a camera that returns OK without writing the
        // photo ends up here.
        if (file == null) {
            if (requestCode == REQUEST_TAKE_PHOTO && mCameraUri != null) {
                // 没拍成，删掉空的媒体条目
                try {
                    getContentResolver().delete(mCameraUri, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            photoFaild();
        } else {
            // The stored queue array is handed back as the varargs parameter itself.
            photoSuccess(file.getAbsolutePath(), file, mQueue);
        }
    }

    /**
     * Copies the image into the app's image cache directory. Returns null when it can't be read.
     */
    private File copyToFile(Uri uri) {
        File dir = new File(getCacheDir(), MutiSelectConstant.IMAGE_CACHE_DIRECTORY);
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            // The result of mkdirs is ignored; if the directory cannot be made, FileOutputStream
            // throws and the catch returns null.
            dir.mkdirs();
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            FileUtils.copy(in, out);
            // A zero-length file is treated as unreadable, so the caller sees the same null as for
            // a failed read.
            return file.length() > 0 ? file : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
