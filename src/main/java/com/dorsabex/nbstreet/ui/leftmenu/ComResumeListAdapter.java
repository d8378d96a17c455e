/*
 * Lists the resumes for one job as rows showing photo, name, school, grade with major, and phone,
 * and opens ComResumeDetailActivity with the job and resume ids when a row is tapped. It extends
 * BaseLoadRecyAdapter by overriding its content-item methods. The constructor and updateList fill
 * the backing list, clearList empties it, and getList exposes it so the activity can track the
 * same object.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.HomePeopleUiModel;

import java.util.ArrayList;
import java.util.List;

public class ComResumeListAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    /**
     * Never null after construction, and it may be the exact list object given to the constructor
     * or to updateList.
     */
    List<HomePeopleUiModel.DatasEntity> list;
    private Context context;
    private String userId;
    /**
     * Sent as the "jobId" extra on every row tap.
     */
    private String jobId;

    public ComResumeListAdapter(List<HomePeopleUiModel.DatasEntity> list, String userId, String jobId) {
        this.userId = userId;
        this.jobId = jobId;
        if (list != null)
            this.list = list;
        else
            this.list = new ArrayList<>();
    }

    public void updateList(List<HomePeopleUiModel.DatasEntity> list) {
        if (list != null) {
            // An empty list is swapped for the argument, so after clearList the next load replaces
            // the rows rather than appending to them; otherwise the new items go on the end.
            if (this.list.isEmpty()) this.list = list;
            else this.list.addAll(list);
        }
        // Runs even for a null argument, in which case it just redraws the unchanged rows.
        this.notifyDataSetChanged();
    }

    /**
     * Notifies the view so the cleared rows are no longer displayed.
     */
    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public List<HomePeopleUiModel.DatasEntity> getList() {
        // Returns the live list, not a copy, so the caller sees later changes and its own changes
        // reach the adapter.
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding, since every bound holder was created here first.
        this.context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.leftmenu_comcareer_resumelist_item_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, int position) {
        final HomePeopleUiModel.DatasEntity model = list.get(position);
        ViewHolder holder = (ViewHolder) h;
        // Each photo is passed through GlideRoundTransform before it is shown.
        Glide.with(this.context).load(model.getPaperImage()).transform(new BitmapTransformation[]{new GlideRoundTransform(this.context, 6)}).into(holder.idUserphotoImg);
        holder.idUsernameTv.setText(model.getPaperTrueName());
        holder.idSchoolTv.setText(model.getPaperSchoolName());
        // With paperGrade "2014" and a major of "Math" the line reads "2014级 Math"; an empty or
        // null grade shows only the major.
        if (TextUtils.isEmpty(model.getPaperGrade()))
            holder.idMajorTv.setText(model.getPaperMajorName());
        else
            holder.idMajorTv.setText(model.getPaperGrade() + "级 " + model.getPaperMajorName());

        holder.idUserphoneTv.setText(model.getPaperPhoneNumber());
        // The listener is replaced on every bind, so a recycled row opens the resume now bound to
        // it.
        holder.idJobLay.setOnClickListener(view -> context.startActivity(new Intent(context, ComResumeDetailActivity.class)
                .putExtra("jobId", jobId)
                .putExtra("paperId", model.getPaperId())
        ));
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same type, so one ViewHolder class serves all of them.
        return 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_userphoto_img)
        ImageView idUserphotoImg;
        @InjectView(R.id.id_username_tv)
        TextView idUsernameTv;
        @InjectView(R.id.id_userphone_tv)
        TextView idUserphoneTv;
        @InjectView(R.id.id_school_tv)
        TextView idSchoolTv;
        @InjectView(R.id.id_major_tv)
        TextView idMajorTv;
        @InjectView(R.id.id_jobLay)
        LinearLayout idJobLay;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through ComResumeListAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }
}
