/*
 * Feeds recommended-friend rows into a RecyclerView through BaseLoadRecyAdapter's content-item
 * hooks. The backing list grows through updateList and is emptied in place by clearList. Each
 * bound row loads a rounded avatar with Glide and fills in the name, school, and grade-plus-major
 * text. Tapping a row opens DetailActivity with the viewer's id and the tapped user's id.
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
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel.RecommendFriendsEntity;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

    List<RecommendFriendsEntity> list;
    private Context context;
    private String  mUserId;

    public FriendListAdapter(List<RecommendFriendsEntity> data, String id) {
        mUserId = id;
        // A null or empty input is swapped for a fresh ArrayList, so list is never null
        // afterwards.
        if (data == null || data.size() == 0) {
            list = new ArrayList<>();
        }else{
            list = data;
        }
    }

    public void updateList(List<RecommendFriendsEntity> data){
        if(data != null){
            // When the list is empty, the incoming list is adopted by reference rather than
            // copied, so later appends and clears change the caller's list too. Otherwise rows are
            // appended, for example 10 held plus 5 new gives 15.
            if(list.isEmpty()){
                list = data;
            }else{
                list.addAll(data);
            }
            // A null input skips both the change and the notification.
            notifyDataSetChanged();
        }

    }

    /**
     * Notifies the view so the cleared rows are no longer displayed.
     */
    public void clearList(){
        // Clears in place, so any other holder of this same list reference also sees it empty.
        list.clear();
        notifyDataSetChanged();
    }

    public List<RecommendFriendsEntity> getList(){
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Saved for binding, where Glide and startActivity use it, so a holder must be created
        // before any bind.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recysubitem4_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder baseHolder, int position) {
        // position indexes the content list directly.
        final RecommendFriendsEntity model = list.get(position);
        ViewHolder holder = (ViewHolder) baseHolder;
        Glide.with(context)
                .load(model.getUserPic())
                .transform(new GlideRoundTransform(context, 8))
                .placeholder(R.drawable.leftmenu_resume_default_icon)
                .into(holder.avatar);
        holder.name.setText(model.getUserNickName());
        holder.school.setText(model.getUserSchoolName());
        // For example, grade 2013 and major Math show as "2013级 Math".
        holder.major.setText(model.getUserGrade() + "级 " + model.getUserMajorName());
        // A new listener on each bind captures this row's model, so a recycled holder opens the
        // right user.
        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is the viewer passed to the constructor, and beLookUserId is the user
                // shown in this row.
                context.startActivity(new Intent(context, DetailActivity.class)
                        .putExtra("userId", mUserId).putExtra("beLookUserId", model.getUserId()));
            }
        });
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.name)
        TextView  name;
        @InjectView(R.id.school)
        TextView  school;
        @InjectView(R.id.major)
        TextView  major;
        @InjectView(R.id.root_lay)
        LinearLayout rootLay;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields before the adapter binds data to them.
            ButterKnife.inject(this, view);
        }
    }
}
