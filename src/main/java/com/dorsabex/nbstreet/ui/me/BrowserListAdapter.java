/*
 * Shows the users who browsed a profile as rows with a circular avatar, a name and a browse time,
 * and opens the browser's detail screen when a row is tapped. The list comes in through the
 * constructor or updateList and drives both getContentItemCount and onBindContentItemView. The
 * parent context captured when a holder is created is reused for image loading and for starting
 * the activity.
 */
package com.dorsabex.nbstreet.ui.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.BrowserUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BrowserListAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    /**
     * Never null after construction. It may be the caller's own list object, so changes made
     * through clearList or getList are shared with the caller.
     */
    List<BrowserUiModel> list;
    /**
     * The viewer's ID, sent as "userId" with every row click.
     */
    private String userId;
    private Context context;

    public BrowserListAdapter(List<BrowserUiModel> list, String userId) {
        this.userId = userId;
        if (list != null) {
            this.list = list;
        } else {
            // A null list becomes an empty one, so counting and binding never dereference null.
            this.list = new ArrayList<>();
        }
    }

    public void updateList(List<BrowserUiModel> list) {
        // An empty input is swapped for a fresh list, so a later clearList does not touch the
        // caller's list in that case. A non-empty input is kept by reference.
        if (list.isEmpty()) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place and notifies the view so the cleared rows are no longer
     * displayed.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<BrowserUiModel> getList() {
        return list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindContentItemView, which uses it for Glide and startActivity and so
        // relies on a holder having been created first.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.me_browser_item_layout, parent, false));
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row shares view type 0, so all rows use one holder layout.
        return 0;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        final BrowserUiModel model = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // A picture string that is empty or contains "null" anywhere counts as missing. In that
        // case the default avatar is loaded instead, still cropped to a circle.
        if (!TextUtils.isEmpty(model.getBrowserPic()) && !model.getBrowserPic().contains("null")) {
            Glide.with(context)
                    .load(model.getBrowserPic())
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.register_perfect_default_studentpic)
                    .into(viewHolder.idUserpicImg);
        } else {
            Glide.with(context)
                    .load(R.drawable.register_perfect_default_studentpic)
                    .transform(new GlideCircleTransform(context))
                    .into(viewHolder.idUserpicImg);
        }
        viewHolder.idUsernameTv.setText(model.getBrowserName());
        viewHolder.idBrowsetimeTv.setText(model.getBrowserTime());

        //点击条目进入浏览者的动态详情
        viewHolder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DetailActivity.class)
                        .putExtra("userId", userId)
                        .putExtra("beLookUserId", model.getBrowserUid()));
            }
        });
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView idUserpicImg;
        @InjectView(R.id.id_username_tv)
        TextView idUsernameTv;
        @InjectView(R.id.id_browsetime_tv)
        TextView idBrowsetimeTv;
        @InjectView(R.id.root_lay)
        LinearLayout rootLay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
