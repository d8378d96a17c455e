/*
 * Runs on its own thread to shrink an image file for upload. It first reads only the image size,
 * picks a power-of-two sample size, decodes, then writes a JPEG into the image cache directory
 * named by the MD5 of the source path. The result, a path or an exception, goes back through the
 * handler.
 */
package com.dorsabex.nbstreet.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.dorsabex.library.utils.MD5Utils;
import com.dorsabex.library.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩一张图片：长边缩到 MAX_SIZE 以内，存成 JPEG。完成后给 handler 发一条消息，
 * obj 是新文件的路径；失败时 obj 是 IOException。
 */
public class BitmapTransform extends Thread {

    private static final int MAX_SIZE = 1280;
    private Handler mHandler;
    private String mPath;

    public BitmapTransform(Handler handler, String path) {
        mHandler = handler;
        mPath = path;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            msg.obj = transform();
        } catch (IOException e) {
            e.printStackTrace();
            msg.obj = e;
        }
        // obj is either a String path or an IOException, so the receiver tells success from
        // failure by its type; what is left at its default.
        mHandler.sendMessage(msg);
    }

    private String transform() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        int sampleSize = 1;
        // For a 4000x3000 image: 4000/1 and 4000/2 exceed 1280, 4000/4 = 1000 does not, so
        // sampleSize is 4 and the decode is 1000x750. When the bounds decode fails, outWidth and
        // outHeight are -1 and the loop leaves sampleSize at 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
        // decodeFile returns null for a missing or unreadable image, and that becomes the failure
        // message.
        if (bitmap == null) {
            throw new IOException("can not decode " + mPath);
        }
        // The name depends only on the source path, so compressing the same path again overwrites
        // the same cache file.
        File file = new File(Utils.getMemeoryPath(SaveImgUtils.IMG_CACHE_DIR), MD5Utils.encryptMD5(mPath) + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // The finally block closes the stream and frees the bitmap's pixels even when compress
            // throws.
            out.close();
            bitmap.recycle();
        }
        return file.getPath();
    }
}
