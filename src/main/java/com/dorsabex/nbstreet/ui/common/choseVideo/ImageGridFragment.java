/*
 * Lists the phone's videos from MediaStore, newest first, in a grid where cell 0 is a fixed record
 * cell and cell n shows video n-1. A tap on cell 0 calls the host's recordVide; any other tap
 * passes that video's file path to watchVideo. updateView reloads the list and refreshes the
 * adapter; it needs mActivity and mAdapter, which onCreateView sets before calling it.
 */
package com.dorsabex.nbstreet.ui.common.choseVideo;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.common.choseVideo.utils.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the videos on the phone. The first cell records a new video through the host activity,
 * any other cell plays its video there, from where it is handed back.
 */
public class ImageGridFragment extends Fragment {

    /**
     * Used as the Context for the query, for inflating and for Glide.
     */
    ImageGridActivity mActivity;
    GridView mGridView;
    /**
     * Shared by the click handler and VideoAdapter; it is always one shorter than the grid because
     * of the record cell.
     */
    List<VideoEntity> mList = new ArrayList<>();
    VideoAdapter mAdapter;

    public ImageGridFragment() {
    }

    public ImageGridFragment(ImageGridActivity activity) {
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the attached activity when the no-argument constructor was used; the cast
        // requires that activity to be an ImageGridActivity.
        if (mActivity == null) {
            mActivity = (ImageGridActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.chosevideo_grid_fragment_layout, container, false);
        mGridView = (GridView) view.findViewById(R.id.id_video_grid);
        mAdapter = new VideoAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, v, position, id) -> {
            if (position == 0) {
                mActivity.recordVide();
            } else {
                // Grid position 3 is list index 2, because cell 0 is the record cell.
                mActivity.watchVideo(mList.get(position - 1).filePath);
            }
        });
        updateView();
        return view;
    }

    /**
     * 重新读取手机中的视频，最新的在前
     */
    public void updateView() {
        mList.clear();
        // The projection order fixes the column indexes read below: 0 id, 1 title, 2 path, 3
        // duration, 4 size.
        Cursor cursor = mActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, so only the record cell shows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoEntity entity = new VideoEntity();
                entity.ID = cursor.getInt(0);
                entity.title = cursor.getString(1);
                entity.filePath = cursor.getString(2);
                entity.duration = cursor.getInt(3);
                entity.size = cursor.getInt(4);
                mList.add(entity);
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for recording, so an empty list still gives one cell.
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The record cell has no entity.
            return position == 0 ? null : mList.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are; both branches below set both the image and
            // the text, so nothing stale stays.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.chosevideo_grid_item_layout, parent, false);
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.id_video_img);
            TextView text = (TextView) convertView.findViewById(R.id.id_video_tv);
            if (position == 0) {
                img.setImageResource(R.drawable.add);
                text.setText("拍摄视频");
            } else {
                VideoEntity entity = mList.get(position - 1);
                Glide.with(mActivity).load(entity.filePath).placeholder(R.drawable.leftmenu_novideo_icon).into(img);
                // Duration is in milliseconds: 125000 gives 125 s, shown as "02:05".
                int second = entity.duration / 1000;
                text.setText(String.format("%02d:%02d", second / 60, second % 60));
            }
            return convertView;
        }
    }
}
