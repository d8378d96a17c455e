/*
 * Reads the image list once in onCreate from the media store and shows it in a grid. A tap flips
 * the bean's selected flag and adds or removes its path in mSelectedPaths. The flags drive the
 * check boxes. mSelectedPaths keeps tap order and is what the done button returns. onSelected and
 * onCancelSelect report whether anything changed, and only then is the grid redrawn and the
 * counter refreshed.
 */
package com.dorsabex.library.ui.photoMutiSelect;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorsabex.library.R;
import com.dorsabex.library.ui.widget.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择：列出手机里的图片（MediaStore，新的在前），最多选 EXTRA_PHOTO_LIMIT 张（默认 9），
 * 点“完成”以 RESULT_OK 返回所选路径（EXTRA_PHOTO_PATHS，ArrayList&lt;String&gt;，按选择顺序）。
 * 由 action "com.dorsabex.library.ui.photoMutiSelect.sample.action.CHOSE_PHOTOS" 打开。
 */
public class MutiPhotoChoseActivity extends AppCompatActivity implements ChoseImageListener {

    /**
     * Read once from the intent. Because onSelected compares with >=, a limit of 0 or less refuses
     * every selection.
     */
    private int mLimit;
    private List<ImageBean> mImages = new ArrayList<>();
    /**
     * Kept in step with the beans' selected flags and in tap order; this same list is put into the
     * result intent.
     */
    private ArrayList<String> mSelectedPaths = new ArrayList<>();

    private TextView mDoneTv;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widgets_mutiphoto_chose_layout);
        mLimit = getIntent().getIntExtra(MutiSelectConstant.EXTRA_PHOTO_LIMIT, 9);

        mDoneTv = (TextView) findViewById(R.id.widgets_photo_done);
        GridView grid = (GridView) findViewById(R.id.widgets_photo_grid);
        TextView emptyTv = (TextView) findViewById(R.id.widgets_photo_empty);

        findViewById(R.id.widgets_photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mDoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(MutiSelectConstant.EXTRA_PHOTO_PATHS, mSelectedPaths));
                finish();
            }
        });

        // The query runs on the main thread before the grid gets its adapter, so the first layout
        // already has every row.
        loadImages();
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        // The empty view shows when the query found nothing or failed.
        grid.setEmptyView(emptyTv);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean bean = mImages.get(position);
                // Tapping a selected image deselects it; tapping an unselected one tries to select
                // it, which returns false at the limit so nothing is redrawn.
                boolean changed = bean.selected ? onCancelSelect(bean) : onSelected(bean);
                if (changed) {
                    mAdapter.notifyDataSetChanged();
                    updateDone();
                }
            }
        });
        // Shows the zero count before any tap, e.g. 0/9 with the default limit.
        updateDone();
    }

    /**
     * Reads the paths of the phone's images, newest first, skipping files that are gone.
     */
    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for, so getString(0) below is the file path.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file is gone from disk are dropped, so the grid never loads a
                    // missing file.
                    if (path != null && new File(path).exists()) {
                        mImages.add(new ImageBean(path));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void updateDone() {
        mDoneTv.setText("完成(" + mSelectedPaths.size() + "/" + mLimit + ")");
    }

    /**
     * Refused once the limit is reached.
     */
    @Override
    public boolean onSelected(ImageBean imgBean) {
        if (mSelectedPaths.size() >= mLimit) {
            Toast.makeText(this, "最多只能选择" + mLimit + "张图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        imgBean.selected = true;
        mSelectedPaths.add(imgBean.path);
        return true;
    }

    @Override
    public boolean onCancelSelect(ImageBean imgBean) {
        imgBean.selected = false;
        // Removes the first matching path. It always reports a change, so the grid is always
        // redrawn.
        mSelectedPaths.remove(imgBean.path);
        return true;
    }

    private class ImageAdapter extends BaseListAdapter<ImageBean> {

        ImageAdapter() {
            super(mImages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MutiPhotoChoseActivity.this)
                        .inflate(R.layout.widgets_mutiphoto_item, parent, false);
            }
            // Reads the activity's list, the same object passed to super, so positions agree with
            // getCount.
            ImageBean bean = mImages.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.widgets_photo_image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.widgets_photo_check);
            // Glide loads asynchronously into the recycled ImageView and replaces any earlier
            // request bound to that view.
            Glide.with(MutiPhotoChoseActivity.this).load(new File(bean.path)).centerCrop().into(image);
            // Set on every bind because a recycled row still carries the previous row's checked
            // state.
            check.setChecked(bean.selected);
            return convertView;
        }
    }
}
