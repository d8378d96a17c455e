/*
 * Turns a ComCareerUiModel's list of job entries into RecyclerView rows for one company, on top of
 * BaseLoadRecyAdapter, which asks for content rows through the getContentItem and content view
 * holder methods. Each row shows the job's fields, the company name given to the constructor, a
 * new-delivery marker and an enable toggle. Tapping the job opens SendCareerActivity, tapping the
 * resume area opens ComResumeListActivity, and tapping the offline area goes to the
 * OffLineCallBack. updateList swaps in a new model's entries and clearList empties them; both
 * redraw every row.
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
import com.dorsabex.nbstreet.model.ui.ComCareerUiModel;

import java.util.ArrayList;
import java.util.List;

public class ComCareerAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed to the constructor; rows are read only from list.
     */
    ComCareerUiModel model;
    /**
     * Never null: an absent or empty model gives a fresh empty ArrayList.
     */
    List<ComCareerUiModel.DatasEntity> list;

    /**
     * Set when the first view holder is created and then used by binding and the click handlers,
     * so it is null until RecyclerView has created a holder.
     */
    private Context context;

    private String mCompanyName;

    OffLineCallBack callBack;

    public ComCareerAdapter(ComCareerUiModel model, String name, OffLineCallBack callBack) {
        this.model = model;
        // A null model, null data and zero entries all give the same empty list, so
        // getContentItemCount returns 0 instead of failing.
        if (model == null || model.getDatas() == null || model.getDatas().size() == 0) {
            list = new ArrayList<>();
        } else {
            list = model.getDatas();
        }
        mCompanyName = name;
        this.callBack = callBack;
    }

    /**
     * Replaces the rows with the new model's entries, or with an empty list under the same null
     * and empty rule as the constructor, then redraws all rows; the model field itself is not
     * changed.
     */
    public void updateList(ComCareerUiModel model) {
        if (model == null || model.getDatas() == null || model.getDatas().size() == 0) {
            list = new ArrayList<>();
        } else {
            list = model.getDatas();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Notifies the view so the cleared rows are no longer displayed. When the list came from a
     * model, that model's data is emptied too.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same layout, so a single view type is reported.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Stored here because onBindContentItemView and the click listeners need a Context for
        // drawables and startActivity.
        context = parent.getContext();
        return new ViewHolder(
                LayoutInflater.from(context).inflate(com.dorsabex.nbstreet.R.layout.leftmenu_comcareer_recysubitem_layout,
                        parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, int position) {
        // m is final so the click listeners below can read its job id and enable flag when tapped.
        final ComCareerUiModel.DatasEntity m = list.get(position);
        ViewHolder holder = (ViewHolder) h;
        holder.idJobnameTv.setText(m.getJobName());
        holder.idCompanynameTv.setText(mCompanyName);
        holder.idMoneyTv.setText(m.getJobMoney());
        holder.idAddrTv.setText(m.getJobAddr());
        holder.idDegreeTv.setText(m.getJobDegree());
        holder.idSenttimeTv.setText(m.getAddtime());

        // The marker shows only when the entry reports a new delivery; GONE also removes its space
        // in the row.
        if (m.getHaveNewDeliver()) {
            holder.idHavenewImg.setVisibility(View.VISIBLE);
        } else {
            holder.idHavenewImg.setVisibility(View.GONE);
        }

        // Enabled jobs get the off drawable and the first label, disabled ones the up drawable and
        // the second; the enable state itself is not changed here.
        if (m.getJobEnable()) {
            holder.isEnableImg.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.leftmenu_comcareer_off_icon));
            holder.isEnableTv.setText("下架");
        } else {
            holder.isEnableImg.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.leftmenu_comcareer_up_icon));
            holder.isEnableTv.setText("上架");
        }

        // Opens SendCareerActivity with from set to ComCareer and this row's job id.
        holder.idJoyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SendCareerActivity.class).putExtra("from", "ComCareer")
                        .putExtra("jobId", m.getJobId()));
            }
        });

        holder.idLookresumeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ComResumeListActivity.class).putExtra("jobId", m.getJobId()));
            }
        });

        holder.idOfflineLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the job id, its enable flag and the position captured at bind time;
                // callBack must be non-null for this tap to work.
                callBack.onOffLine(m.getJobId(), m.getJobEnable(), position);
            }
        });
    }

    /**
     * Holds one row's views; the constructor fills every annotated field through ButterKnife
     * before any bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_jobname_tv)
        TextView idJobnameTv;
        @InjectView(R.id.id_senttime_tv)
        TextView idSenttimeTv;
        @InjectView(R.id.id_companyname_tv)
        TextView idCompanynameTv;
        @InjectView(R.id.id_lovebtn)
        ImageView idLovebtn;
        @InjectView(R.id.id_money_tv)
        TextView idMoneyTv;
        @InjectView(R.id.id_isenable_img)
        ImageView isEnableImg;
        @InjectView(R.id.id_isenable_tv)
        TextView isEnableTv;
        @InjectView(R.id.id_addr_tv)
        TextView idAddrTv;
        @InjectView(R.id.id_degree_tv)
        TextView idDegreeTv;
        @InjectView(R.id.id_lookresume_lin)
        LinearLayout idLookresumeLin;
        @InjectView(R.id.id_offline_lin)
        LinearLayout idOfflineLin;
        @InjectView(R.id.id_jobLay)
        LinearLayout idJoyLay;
        @InjectView(R.id.id_havenew_img)
        ImageView idHavenewImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives offline taps from rows; isOn is the job's enable flag and position its adapter
     * position, both as they were at bind time.
     */
    public interface OffLineCallBack {
        public void onOffLine(String jobId, boolean isOn, int position);
    }
}
