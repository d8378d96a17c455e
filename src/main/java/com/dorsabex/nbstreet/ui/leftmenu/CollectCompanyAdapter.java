/*
 * Lists the user's saved companies in a RecyclerView, one row per CollectCompanyUiModel, and opens
 * a company's detail screen when its row is tapped. The base adapter gets the content count, type
 * and holders through its content-item hooks, and every row uses type 0 and the same layout. The
 * list is shared by reference: the constructor and updateList may store the caller's list itself,
 * and clearList empties it in place.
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
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.model.ui.CollectCompanyUiModel;
import com.dorsabex.nbstreet.ui.home.CompanyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的企业
 */
public class CollectCompanyAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
	List<CollectCompanyUiModel> list;
	private Context context;

	public CollectCompanyAdapter(List<CollectCompanyUiModel> list) {
		// A null list becomes an empty one, so size and get never see null.
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<>();
		}
	}

	public void updateList(List<CollectCompanyUiModel> list) {
		// A null argument changes nothing and sends no change notification.
		if (list != null) {
			// When the held list is empty, the new list replaces it rather than being copied, so
			// later clears and appends act on the caller's list. Otherwise the items are appended:
			// 3 held plus 2 new gives 5 rows.
			if (this.list.isEmpty()) {
				this.list = list;
			} else {
				this.list.addAll(list);
			}
			notifyDataSetChanged();
		}
	}

	public void clearList() {
		// clearList sends no change notification, so callers follow it with updateList, as
		// refreshData does.
		this.list.clear();
	}

	public List<CollectCompanyUiModel> getList() {
		return list;
	}

	@Override
	public int getContentItemCount() {
		return list.size();
	}

	@Override
	public int getContentItemType(int position) {
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		// context is taken from the parent when a holder is created; binding uses it for images,
		// resources and starting the detail screen.
		context = parent.getContext();
		return new ViewHolder(LayoutInflater.from(context).inflate(
				R.layout.leftmenu_collect_company_recysubitem_layout, parent, false));
	}

	@Override
	public void onBindContentItemView(RecyclerView.ViewHolder h, int position) {
		final CollectCompanyUiModel model = list.get(position);
		ViewHolder holder = (ViewHolder) h;
		holder.idCompanyname.setText(model.companyName);
		holder.idCompanytype.setText(model.companyIndustryName);
		holder.idCompanyscope.setText(model.companyScope);
		// An empty URL, or any URL containing the text null, shows the default icon without
		// loading; other URLs load through Glide with that icon as the placeholder.
		if (TextUtils.isEmpty(model.companyImage) || model.companyImage.contains("null")) {
			holder.idCompanyimg.setImageDrawable(context.getResources().getDrawable(
					R.drawable.leftmenu_resume_default_icon));
		} else {
			Glide.with(context).load(model.companyImage)
					.placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.idCompanyimg);
		}
		// The listener captures this row's model, so the detail screen receives that company's
		// companyId extra.
		holder.idCompanyLay.setOnClickListener(view -> {
			Intent intent = new Intent(context, CompanyDetailActivity.class);
			intent.putExtra("companyId", model.companyId);
			context.startActivity(intent);
		});
	}

	/**
	 * The fields are bound by ButterKnife from the row view when the holder is constructed.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.id_companyimg)
		ImageView idCompanyimg;
		@InjectView(R.id.id_companyname)
		TextView idCompanyname;
		@InjectView(R.id.id_companytype)
		TextView idCompanytype;
		@InjectView(R.id.id_companyscope)
		TextView idCompanyscope;
		@InjectView(R.id.id_arrowrightImage)
		ImageView idArrowrightImage;
		@InjectView(R.id.id_dividerLine)
		View idDividerLine;
		@InjectView(R.id.id_companyLay)
		LinearLayout idCompanyLay;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

}
