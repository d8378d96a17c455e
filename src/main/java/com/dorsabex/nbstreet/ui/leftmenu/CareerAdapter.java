/*
 * Adapts a list of HomeJobUiModel.DatasEntity rows: BaseLoadRecyAdapter calls the content hooks to
 * count, create and bind rows, all of one view type. updateList and clearList change the held list
 * and redraw. Tapping a row opens JobDetailActivity with that row's jobId.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel;
import com.dorsabex.nbstreet.ui.home.JobDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 我的职位列表适配器
 */

public class CareerAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
    List<HomeJobUiModel.DatasEntity> list;
    private Context context;

    /**
     * Keeps the caller's list object rather than a copy, so the caller sees later changes; a null
     * list is replaced by a new empty one.
     */
    public CareerAdapter(List<HomeJobUiModel.DatasEntity> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    /**
     * A null list is ignored. When the held list is empty, the incoming list replaces it by
     * reference; otherwise its items are appended. For example, with 0 held and 10 arriving the
     * adapter holds those 10, and a later batch of 5 makes 15.
     */
    public void updateList(List<HomeJobUiModel.DatasEntity> list) {
        if (list != null) {
            if (this.list.isEmpty()) {
                this.list = list;
            } else {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies the view so the cleared rows are no longer displayed.
     */
    public void clearList() {
        // Cleared in place, so any other holder of the same list object, such as
        // CareerActivity.mAllList, is emptied too.
        list.clear();
        notifyDataSetChanged();
    }

    public List<HomeJobUiModel.DatasEntity> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here and used later by the row click listener;
        // RecyclerView always creates a holder before binding it.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.leftmenu_career_recysubitem_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder baseHolder, int position) {
        final HomeJobUiModel.DatasEntity model = list.get(position);
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.idJobName.setText(model.getJobName());
        holder.idAddr.setText(model.getJobAddr());
        holder.idCompanyName.setText(model.getJobCompanyName());
        holder.idDegree.setText(model.getJobDegree());
        holder.idMoney.setText(model.getJobMoney());
        holder.idSendTime.setText(model.getAddtime());
        // INVISIBLE rather than GONE keeps the message icon's space in the row layout.
        holder.idMessage.setVisibility(View.INVISIBLE);
        holder.idJobLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,JobDetailActivity.class).putExtra("jobId",model.getJobId()));
            }
        });
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_jobLay)
        LinearLayout idJobLay;
        @InjectView(R.id.id_job_name)
        TextView idJobName;
        @InjectView(R.id.id_send_time)
        TextView idSendTime;
        @InjectView(R.id.id_company_name)
        TextView idCompanyName;
        @InjectView(R.id.id_lovebtn)
        ImageView idLovebtn;
        @InjectView(R.id.id_money)
        TextView idMoney;
        @InjectView(R.id.id_addr)
        TextView idAddr;
        @InjectView(R.id.id_degree)
        TextView idDegree;
        @InjectView(R.id.id_message)
        ImageView idMessage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
