/*
 * Feeds a list of CollectJobUiModel items into a RecyclerView through BaseLoadRecyAdapter's
 * content-item hooks. The list lives in mList, which the constructor and updateList may adopt by
 * reference rather than copy. onCreateContentItemViewHolder records the parent's context.
 * onBindContentItemView then uses that context for Glide loads and for the click intent, so a
 * holder must be created before any bind. Each bound row shows the job's text fields and a heart
 * when jobIsLove is set, and a tap opens JobDetailActivity with the jobId.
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
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.CollectJobUiModel;
import com.dorsabex.nbstreet.ui.home.JobDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏职位适配器
 */

public class CollectJobAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    /**
     * May be the very list object the caller passed in, so changes made here or by the caller show
     * up on both sides.
     */
    List<CollectJobUiModel> mList;

    /**
     * Stays null until the first holder is created, and is overwritten with the parent's context
     * on each creation.
     */
    private Context context;

    /**
     * A null argument becomes a new empty list, so mList is never null after construction.
     */
    public CollectJobAdapter(List<CollectJobUiModel> list) {
        if (list != null) {
            this.mList = list;
        } else {
            this.mList = new ArrayList<CollectJobUiModel>();
        }
    }

    /**
     * When the current list is empty, the argument replaces it outright; otherwise its items are
     * appended. For example, 3 existing rows plus 2 new ones gives 5 rows. A null argument changes
     * nothing and triggers no redraw.
     */
    public void updateList(List<CollectJobUiModel> list) {
        if (list != null) {
            if (mList.isEmpty()) {
                mList = list;
            } else {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the rows on screen only update on
     * the next notify. If mList is shared with the caller, the caller's list is emptied too.
     */
    public void clearList() {
        mList.clear();
    }

    public List<CollectJobUiModel> getmList() {
        return mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.leftmenu_collect_job_recysubitem_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holderPar, int position) {
        final CollectJobUiModel model = mList.get(position);
        final ViewHolder holder = (ViewHolder) holderPar;

        holder.idJobname.setText(model.jobName);
        holder.idAddr.setText(model.jobAddr);
        holder.idCompanyname.setText(model.jobCompanyName);
        holder.idDegree.setText(model.jobDegree);
        holder.idMoney.setText(model.jobMoney);

        // Uses a transparent color instead of hiding the view, so the row keeps its layout whether
        // or not the job is loved.
        holder.idLovebtn.setImageResource(model.jobIsLove ? R.drawable.leftmenu_collect_ok_tv : android.R.color.transparent);
        holder.idJobLay.setOnClickListener(v -> {
            //职位详情
            context.startActivity(new Intent(context, JobDetailActivity.class)
                    .putExtra("jobId", model.jobId));
        });

        // An empty picture string, or one containing the text "null", is treated as having no
        // picture. Both the remote image and the fallback icon get a corner radius of 6.
        if (!TextUtils.isEmpty(model.jobCompanyPic) && ! model.jobCompanyPic.contains("null")) {
            Glide.with(context).load(model.jobCompanyPic).transform(new GlideRoundTransform(context, 6))
                    .placeholder(R.drawable.leftmenu_resume_default_icon)
                    .into(holder.idJobcompanyimg);
        } else {
            Glide.with(context).load(R.drawable.leftmenu_resume_default_icon).transform(new GlideRoundTransform(context, 6)).into(holder.idJobcompanyimg);
        }

    }

    @Override
    public int getContentItemCount() {
        return mList.size();
    }

    /**
     * Every content row has the same view type, 0, so a single ViewHolder layout serves all rows.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_jobcompanyimg)
        ImageView idJobcompanyimg;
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


        /**
         * Fills the annotated fields through ButterKnife, so they are set before any bind reads
         * them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
