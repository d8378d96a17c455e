/*
 * Feeds a RecyclerView with job rows through the base adapter's content-item hooks. The list can
 * be given at construction, grown with updateList or emptied with clearList, and each change
 * redraws everything. onCreateContentItemViewHolder inflates one row layout and keeps the parent's
 * Context. onBindContentItemView then uses that Context to load the company logo with Glide and to
 * open JobDetailActivity when the row is tapped.
 */
package com.dorsabex.nbstreet.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel.DatasEntity;

import java.util.ArrayList;
import java.util.List;

public class JobListAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    /**
     * Never null after construction; updateList may replace it with the caller's own list object.
     */
    List<DatasEntity> list;
    private Context context;

    public JobListAdapter(List<DatasEntity> list) {
        if (list != null)
            this.list = list;
        else
            this.list = new ArrayList<>();
    }

    /**
     * If the current list is empty, the argument list itself becomes the backing list, so later
     * clearList or addAll calls change the caller's list too. Otherwise the items are appended: 10
     * held plus 5 passed gives 15. A null argument changes nothing but still triggers a redraw.
     */
    public void updateList(List<DatasEntity> list) {
        if (list != null) {
            if (this.list.isEmpty()) {
                this.list = list;
            } else {
                this.list.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list in place, which may be a list shared with a caller through
     * updateList.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<DatasEntity> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding; onBindContentItemView depends on at least one holder having been
        // created first.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recysubitem1_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder viewHolder, int position) {
        // position counts content items only, matching getContentItemCount.
        final DatasEntity model = list.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.idJobname.setText(model.getJobName());
        holder.idCompanyname.setText(model.getJobCompanyName());
        holder.idMoney.setText(model.getJobMoney());
        holder.idAddr.setText(model.getJobAddr());
        holder.idDegree.setText(model.getJobDegree());
        // The placeholder icon shows until the logo loads, so a recycled row does not keep showing
        // the previous logo.
        Glide.with(context).load(model.getJobCompanyPic()).placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.idJobCompanyImg);
        holder.idJobCompanyImg.setVisibility(View.VISIBLE);

        // Both branches set an icon because a recycled holder still shows the icon from its last
        // bind.
        if (model.getJobIsLove()) {
            holder.idLovebtn.setImageResource(R.drawable.leftmenu_collect_ok_tv);
        } else {
            holder.idLovebtn.setImageResource(R.drawable.common_addlove);
        }
        // The final model is captured, so the tap opens the detail screen with the id of the job
        // bound at that moment.
        holder.idJobLay.setOnClickListener(v -> context.startActivity(new Intent(context, JobDetailActivity.class).putExtra("jobId", model.getJobId())));
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type, 0.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_jobname)
        TextView idJobname;
        @InjectView(R.id.id_companyname)
        TextView idCompanyname;
        @InjectView(R.id.id_lovebtn)
        ImageView idLovebtn;
        @InjectView(R.id.id_money)
        TextView idMoney;
        @InjectView(R.id.id_addr)
        TextView idAddr;
        @InjectView(R.id.id_degree)
        TextView idDegree;
        @InjectView(R.id.id_jobLay)
        LinearLayout idJobLay;
        @InjectView(R.id.id_jobcompanyimg)
        ImageView idJobCompanyImg;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated view injector; missing ids throw
            // here.
            ButterKnife.inject(this, view);
        }
    }
}
