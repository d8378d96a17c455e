/*
 * Feeds a RecyclerView with recommended-friend rows through BaseLoadRecyAdapter's content hooks:
 * the count, create and bind methods below supply the content rows. Each row shows a rounded
 * avatar, nickname, school, and grade plus major, and tapping it opens DetailActivity for that
 * user. updateList grows the list and clearList empties it, and both call notifyDataSetChanged so
 * rows redraw. context is set only when a view holder is created, so binding relies on
 * onCreateContentItemViewHolder having run first.
 */
package com.dorsabex.nbstreet.ui.message;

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
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:addcontract
 */
public class AddRecommentAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

    List<RecommendFriendUiModel.RecommendFriendsEntity> list = new ArrayList<>();
    private Context context;

    /**
     * ID of the viewing user, sent to DetailActivity as the userId extra alongside the tapped
     * row's own ID.
     */
    private String mUserId;

    /**
     * A null or empty argument is replaced by a fresh list; otherwise the caller's list object
     * itself is kept, so changes made through this adapter reach it.
     */
    public AddRecommentAdapter(List<RecommendFriendUiModel.RecommendFriendsEntity> list, String userId) {
        mUserId = userId;
        if (list == null || list.size() == 0) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    /**
     * When the current list is empty, the passed list object is adopted as is rather than copied;
     * otherwise its items are appended after the existing ones. A null argument adds nothing but
     * still refreshes the view.
     */
    public void updateList(List<RecommendFriendUiModel.RecommendFriendsEntity> list) {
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
     * Notifies the view so the cleared rows are no longer displayed.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<RecommendFriendUiModel.RecommendFriendsEntity> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recysubitem4_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {

        final RecommendFriendUiModel.RecommendFriendsEntity model = list.get(position);
        ViewHolder contactHolder = (ViewHolder) holder;

        // Loads the picture URL into a rounded image, showing the default resume icon until it
        // arrives.
        Glide.with(context).load(model.getUserPic()).transform(new GlideRoundTransform(context, 8)).placeholder(R.drawable.leftmenu_resume_default_icon).into(contactHolder.avatar);
        contactHolder.name.setText(model.getUserNickName());
        contactHolder.school.setText(model.getUserSchoolName());
        // Grade and major share one line; for example, grade 3 and major Physics show as "3级
        // Physics".
        contactHolder.major.setText(model.getUserGrade() + "级 " + model.getUserMajorName());
        contactHolder.loveBtn.setVisibility(View.VISIBLE);

        contactHolder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // model is final, so the listener captures this row's entity; the extras carry the
                // viewer ID, the viewed user's ID, chat username and nickname.
                context.startActivity(new Intent(context, DetailActivity.class).putExtra("userId", mUserId).putExtra("beLookUserId", model.getUserId()).putExtra
                        ("easemobId", model.getUserEasemobUserName()).putExtra("userNickName", model.getUserNickName()));
            }
        });
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same layout, so one type is returned for all positions.
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.school)
        TextView school;
        @InjectView(R.id.major)
        TextView major;
        @InjectView(R.id.root_lay)
        LinearLayout rootLay;
        @InjectView(R.id.id_lovebtn)
        ImageView loveBtn;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
