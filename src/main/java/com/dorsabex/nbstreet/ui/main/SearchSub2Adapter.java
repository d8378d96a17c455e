/*
 * Feeds job search results into a RecyclerView through BaseLoadRecyAdapter's content-item hooks.
 * Each row shows name, company, pay, address and degree, a company logo loaded by Glide, and a
 * love icon chosen by jobIsLove; tapping the row opens JobDetailActivity with the jobId. The list
 * grows through updateList and empties through clearList. getDataList returns the list currently
 * in use, which may be a different object from the one passed to the constructor.
 */
package com.dorsabex.nbstreet.ui.main;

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
import com.dorsabex.nbstreet.model.ui.SearchJobUiModel;
import com.dorsabex.nbstreet.ui.home.JobDetailActivity;

import java.util.List;

public class SearchSub2Adapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    List<SearchJobUiModel> dataList;

    public SearchSub2Adapter(List<SearchJobUiModel> dataList) {
        this.dataList = dataList;
    }

    public void clearList() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and no refresh is triggered. When the current list is empty, the
     * caller's list becomes the backing list by reference; otherwise its items are appended. For
     * example, an empty adapter given 10 items and then 10 more ends with 20 items held in the
     * first list passed in.
     */
    public void updateList(List<SearchJobUiModel> list) {
        if (list != null) {
            if (dataList.isEmpty()) {
                dataList = list;
            } else {
                dataList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Set in onCreateContentItemViewHolder and used during binding for Glide and startActivity, so
     * a bind before any holder has been created would find it null.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentItemType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recysubitem1_layout, parent, false);
        return new SubViewHolder(itemView);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder viewHolder, final int position) {
        final SearchJobUiModel model = dataList.get(position);
        SubViewHolder holder = (SubViewHolder) viewHolder;
        holder.mJobname.setText(model.jobName);
        holder.mCompanyname.setText(model.jobCompanyName);
        holder.mMoney.setText(model.jobMoney);
        holder.mAddr.setText(model.jobAddr);
        holder.mDegree.setText(model.jobDegree);
        Glide.with(context)
                .load(model.jobCompanyPic)
                .placeholder(R.drawable.leftmenu_resume_default_icon)
                .into(holder.mJobCompanyImg);
        holder.mJobCompanyImg.setVisibility(View.VISIBLE);
        holder.mLoveBtn.setImageResource(model.jobIsLove ? R.drawable.common_canclelove : R.drawable.common_addlove);
        // The listener is replaced on every bind and captures this row's model, so a recycled
        // holder opens the job it currently shows.
        holder.mJobLay.setOnClickListener(v -> {
            context.startActivity(new Intent(context, JobDetailActivity.class)
                    .putExtra("jobId", model.jobId));
        });
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero items rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    public List<SearchJobUiModel> getDataList() {
        return dataList;
    }

    static class SubViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_jobLay)
        LinearLayout mJobLay;
        @InjectView(R.id.id_jobname)
        TextView mJobname;
        @InjectView(R.id.id_companyname)
        TextView mCompanyname;
        @InjectView(R.id.id_money)
        TextView mMoney;
        @InjectView(R.id.id_addr)
        TextView mAddr;
        @InjectView(R.id.id_degree)
        TextView mDegree;
        @InjectView(R.id.id_lovebtn)
        ImageView mLoveBtn;
        @InjectView(R.id.id_jobcompanyimg)
        ImageView mJobCompanyImg;

        SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
