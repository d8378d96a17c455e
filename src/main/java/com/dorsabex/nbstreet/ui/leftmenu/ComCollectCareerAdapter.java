/*
 * Shows a list of CollectCareerDataUiModel entries as rows with a photo, name, phone, school and
 * major, and opens ComResumeDetailActivity for the tapped row. One list field backs the rows, and
 * the constructor and updateList fill it. onCreateViewHolder records the parent's Context, which
 * onBindViewHolder later uses both to load images and to start the activity.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.CollectCareerDataUiModel;

import java.util.ArrayList;
import java.util.List;

public class ComCollectCareerAdapter extends RecyclerView.Adapter<ComCollectCareerAdapter.ViewHolder> {
    /**
     * Never null after construction, and after updateList it may be the very list object a caller
     * passed in.
     */
    List<CollectCareerDataUiModel> mList;
    private Context context;

    public ComCollectCareerAdapter(List<CollectCareerDataUiModel> mList) {
        if (mList != null)
            this.mList = mList;
        else
            this.mList = new ArrayList<>();
    }

    public void updateList(List<CollectCareerDataUiModel> mList) {
        if (mList != null) {
            // An empty backing list is replaced by the caller's list rather than copied, so later
            // appends also change that caller's list; a non-empty one is extended, e.g. 3 rows
            // plus 2 new items gives 5 rows.
            if (this.mList.isEmpty()) this.mList = mList;
            else this.mList.addAll(mList);
            // A null argument skips this block, so no redraw happens for it.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder needs a Context, and every holder it binds was
        // created by this method first.
        this.context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.leftmenu_comcollect_career_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CollectCareerDataUiModel itemData = mList.get(position);
        // The default resume icon is shown while paperImage is loading.
        Glide.with(this.context).load(itemData.paperImage).placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.idUserphotoImg);
        holder.idUsernameTv.setText(itemData.paperTrueName);
        holder.idUserphoneTv.setText(itemData.paperPhoneNumber);
        holder.idSchoolTv.setText(itemData.paperSchoolName);
        holder.idMajorTv.setText(itemData.paperMajorName);
        // Only paperId is passed as an extra; the listener is set again on every bind, so a
        // recycled row opens the item now bound to it.
        holder.idJobLay.setOnClickListener(view -> this.context.startActivity(
                new Intent(this.context, ComResumeDetailActivity.class)
                        .putExtra("paperId", itemData.paperId)));
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView idUserphotoImg;
        TextView idUsernameTv;
        TextView idUserphoneTv;
        TextView idSchoolTv;
        TextView idMajorTv;
        LinearLayout idJobLay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, so binding never repeats findViewById.
            idUserphotoImg = (ImageView) itemView.findViewById(R.id.id_userphoto_img);
            idUsernameTv = (TextView) itemView.findViewById(R.id.id_username_tv);
            idUserphoneTv = (TextView) itemView.findViewById(R.id.id_userphone_tv);
            idSchoolTv = (TextView) itemView.findViewById(R.id.id_school_tv);
            idMajorTv = (TextView) itemView.findViewById(R.id.id_major_tv);
            idJobLay = (LinearLayout) itemView.findViewById(R.id.id_jobLay);
        }
    }

}
