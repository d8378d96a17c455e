/*
 * Stores images in a shared cache directory on external storage. As a thread it downloads a URL
 * over HttpURLConnection into that directory, unless a cached copy should be reused, and then
 * sends the path to the handler. The static saveBitmap writes an in-memory bitmap into the same
 * directory.
 */
package com.dorsabex.nbstreet.common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dorsabex.library.utils.FileUtils;
import com.dorsabex.library.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把图片保存到本地的图片目录。
 * 线程用法：下载 imageUrl（如第三方登录的头像）存为 fileName，成功后给 handler 发一条消息，
 * obj 是保存的路径；下载失败时不发消息。
 */
public class SaveImgUtils extends Thread {

    /**
     * Package-private so BitmapTransform writes into the same directory.
     */
    static final String IMG_CACHE_DIR = "Android/data/imgCache";
    private Handler mHandler;
    private String mImageUrl;
    private String mFileName;
    private boolean mOverride;

    /**
     * @param override true 时重新下载并覆盖同名文件；false 时已有同名文件就直接用它
     */
    public SaveImgUtils(Handler handler, String imageUrl, String fileName, boolean override) {
        mHandler = handler;
        mImageUrl = imageUrl;
        mFileName = fileName;
        mOverride = override;
    }

    @Override
    public void run() {
        File file = new File(Utils.getMemeoryPath(IMG_CACHE_DIR), mFileName);
        try {
            // With override off, an existing file counts as a cache hit and no request is made.
            if (mOverride || !file.exists()) {
                download(file);
            }
            // The path is sent whether the file was downloaded just now or already existed.
            Message msg = new Message();
            msg.obj = file.getPath();
            mHandler.sendMessage(msg);
        } catch (IOException e) {
            // A failed download is only logged; the handler gets nothing, so callers must not wait
            // on a reply.
            e.printStackTrace();
        }
    }

    private void download(File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mImageUrl).openConnection();
        try {
            // Any status other than 200 becomes an IOException, so no error page is ever written
            // to the file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + mImageUrl);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            // ok stays false when the copy throws, so the partial file is deleted; a later run
            // without override then does not mistake a truncated file for a cached one.
            boolean ok = false;
            try {
                FileUtils.copy(in, out);
                ok = true;
            } finally {
                // The output is closed before any delete, so the file is not held open when it is
                // removed.
                out.close();
                if (!ok) {
                    file.delete();
                }
                in.close();
            }
        } finally {
            // The connection is always released, including when the status check throws.
            conn.disconnect();
        }
    }

    /**
     * 把 bitmap 存成 fileName（.png 存 PNG，其余存 JPEG）
     *
     * @return 保存的路径
     */
    public static String saveBitmap(Bitmap bmp, String fileName) throws IOException {
        // An existing file with the same name is overwritten.
        File file = new File(Utils.getMemeoryPath(IMG_CACHE_DIR), fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The suffix check is case-sensitive, so ".PNG" is saved as JPEG. PNG is lossless and
            // ignores the quality value 90.
            bmp.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }
}
