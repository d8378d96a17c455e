/*
 * Feeds resume summaries to a paged RecyclerView list through the content hooks of
 * BaseLoadRecyAdapter. onCreateContentItemViewHolder inflates a row and records the parent's
 * context, and onBindContentItemView then fills the row from the entry at that position and wires
 * a click that opens the resume detail screen. updateList, clearList and getList all work on the
 * one shared list, each change followed by notifyDataSetChanged.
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
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.HomePeopleUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.ComResumeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<br>
 *     获取简历Adapter
 * <br>
 * Function: 获取简历Adapter
 * <br>
 */
public class ResumeListAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

	/**
	 * Holds whatever list reference was passed in, not a copy, so changes made here through addAll
	 * or clear also show up in the caller's list.
	 */
	List<HomePeopleUiModel.DatasEntity> list;
	private String userId;
	/**
	 * Stays null until the first row is created; binding relies on row creation having run first
	 * to set it.
	 */
	private Context context;
	
	public ResumeListAdapter(List<HomePeopleUiModel.DatasEntity> list, String userId) {
		super();
		this.userId = userId;
		// A null argument becomes an empty list, so the item count and updateList never meet a
		// null list.
		if(list != null){
			this.list = list;
		}else{
			this.list = new ArrayList<>();
		}
	}

	@Override
	public void onBindContentItemView(RecyclerView.ViewHolder h, int position) {
		final HomePeopleUiModel.DatasEntity model = list.get(position);
		ViewHolder holder = (ViewHolder) h;
		// Loads the photo with corners rounded by a radius argument of 6, showing the default
		// resume icon until the image arrives.
		Glide.with(context).load(model.getPaperImage())
			.transform(new GlideRoundTransform(context, 6))
			.placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.idUserphotoImg);
		holder.idUsernameTv.setText(model.getPaperTrueName());
		holder.idUserphoneTv.setText(model.getPaperPhoneNumber());
		holder.idSchoolTv.setText(model.getPaperSchoolName());
		// Shows the grade, the 级 suffix, a space and then the major name, all on one line.
		holder.idMajorTv.setText(model.getPaperGrade() + "级 " + model.getPaperMajorName());
		holder.idMoreLin.setVisibility(View.VISIBLE);
		// A new listener is set on every bind so a recycled row always opens the entry it
		// currently shows, passing that entry's paperId with the adapter's userId.
		holder.idJobLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.startActivity(new Intent(context,ComResumeDetailActivity.class)
								.putExtra("userId", userId)
								.putExtra("paperId",model.getPaperId()));
			}
		});
	}

	@Override
	public int getContentItemCount() {
		return list.size();
	}

	@Override
	public int getContentItemType(int position) {
		// Every content row uses one layout, so a single view type is enough.
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		// The context is captured here for later use by binding, for Glide and for starting the
		// detail activity.
		context = parent.getContext();
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.leftmenu_comcareer_resumelist_item_layout, parent, false));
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
		@InjectView(R.id.id_more_lin)
		LinearLayout idMoreLin;

		ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}

	public void updateList(List<HomePeopleUiModel.DatasEntity> list){
		if(list != null){
			// An empty list is swapped for the incoming one by reference, and a non-empty one is
			// appended to; a null argument changes nothing and triggers no refresh.
			if(this.list.isEmpty()){
				this.list = list;
			}else{
				this.list.addAll(list);
			}
			notifyDataSetChanged();
		}
	}
	/**
	 * Notifies the view so the cleared rows are no longer displayed.
	 */
	public void clearList(){
		// Empties the list in place, so a list taken from a caller is emptied for that caller as
		// well.
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list rather than a copy, so callers see and can alter the adapter's data.
	 */
	public List<HomePeopleUiModel.DatasEntity> getList(){
		return list;
	}

}
