/*
 * Shows the home screen as a list of cards, one per HomeUiModel. Each card is a titled section
 * whose body is built by hand from that model's sub-list of jobs, companies, people, matched
 * people or friends. onCreateContentItemViewHolder inflates one card layout for every position.
 * onBindContentItemView switches on the model's type to fill the header, show or hide the "more"
 * link, empty the card's container, and inflate one sub-row per entry using the SubView holders.
 * Tapping a sub-row or the "more" link starts the matching detail or list activity, passing ids as
 * extras. updateList, clearList and getList all work on the single backing list that
 * getContentItemCount measures.
 */
package com.dorsabex.nbstreet.ui.home;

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
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.CompanyUiModel;
import com.dorsabex.nbstreet.model.ui.HomeUiModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.ComResumeDetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeFragment的ListAdapter
 */

public class HomeFragmentAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {
  /**
   * Captured from the parent in onCreateContentItemViewHolder and used by every bind step for
   * inflation, Glide loads and starting activities. Binding therefore assumes at least one holder
   * has already been created.
   */
  private Context context;
  /**
   * Backing rows. This is never null after construction, but it may be the same list object a
   * caller passed in, so changes made on either side show up on the other.
   */
  List<HomeUiModel> list;


  /**
   * Passed as the viewer's id when a friend row opens the detail screen.
   */
  private String mUserId;

  /**
   * Loaded from the cache under NbApplication.USER_URL at construction. The cast requires that
   * entry to be a UserUiModel or null.
   */
  private UserUiModel user;

  public HomeFragmentAdapter(List<HomeUiModel> list, String userId) {
    // A null list is replaced by an empty one, so later size, add and clear calls need no null
    // checks.
    if (list != null) {
      this.list = list;
    } else {
      this.list = new ArrayList<>();
    }
    mUserId = userId;
    user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
  }

  /**
   * Appends a page of rows. A null argument is ignored and triggers no refresh. If the current
   * list is empty, the argument itself becomes the backing list; otherwise its items are added to
   * the end. Example: with 0 rows and a page of 10, the adapter adopts that list. A next page of
   * 10 is then added into that same adopted list, giving 20.
   */
  public void updateList(List<HomeUiModel> list) {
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
    // Clears in place, so a list adopted by updateList or passed to the constructor is also
    // emptied for any other code holding it. After this, updateList adopts the next non-null list
    // it receives.
    this.list.clear();
    notifyDataSetChanged();
  }

  /**
   * Returns the live backing list, not a copy, so callers' changes affect the adapter without a
   * refresh.
   */
  public List<HomeUiModel> getList() {
    return list;
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    // Every card uses the same layout, matching the constant type from getContentItemType. The
    // card's body is filled later according to the model's type.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recyitem_layout, parent, false));
  }

  @Override
  public void onBindContentItemView(RecyclerView.ViewHolder viewHolder, int position) {
    HomeUiModel uiModel = list.get(position);
    final ViewHolder holder = (ViewHolder) viewHolder;

    // Header title and icon come from the type enum's getDesc and getRes.
    holder.mToptitlename.setText(uiModel.type.getDesc());
    holder.mToptitleicon.setImageResource(uiModel.type.getRes());
    // Only job and people sections get the "more" link, which opens the full job list or resume
    // list. Friend, company and match sections hide it. A type outside these five keeps whatever
    // visibility and listener the recycled holder already had.
    if (uiModel.type == HomeUiModel.RecommonDataType.recommonJob) {
      holder.mMoredevice.setVisibility(View.VISIBLE);
      holder.mMoredevice.setOnClickListener(v -> {
        context.startActivity(new Intent(context, JobListActivity.class));
      });
    } else if (uiModel.type == HomeUiModel.RecommonDataType.recommonPeople) {
      holder.mMoredevice.setVisibility(View.VISIBLE);
      holder.mMoredevice.setOnClickListener(v -> {
        context.startActivity(new Intent(context, ResumeListActivity.class));
      });
    } else if (uiModel.type == HomeUiModel.RecommonDataType.recommonFriend
        || uiModel.type == HomeUiModel.RecommonDataType.recommonCompany
        || uiModel.type == HomeUiModel.RecommonDataType.matchPeople) {
      holder.mMoredevice.setVisibility(View.GONE);
    }

    // Each type branch follows the same pattern. If its sub-list is non-empty, remove sub-rows
    // left from an earlier bind of this recycled holder, then inflate and add one sub-row per
    // entry. A null or empty sub-list just empties the container. Without the removal, rebinding
    // would stack old and new rows in the same card.
    if (uiModel.type == HomeUiModel.RecommonDataType.recommonJob) {
      List<JobUiModel> entityList = uiModel.joblList;
      if (entityList != null && !entityList.isEmpty()) {
        int count = holder.mSubitemLayout.getChildCount();
        if (count > 0) {
          holder.mSubitemLayout.removeAllViews();
        }
        for (JobUiModel entity : entityList) {
          // Inflated with a null parent, so the sub-row is attached afterwards with addView rather
          // than during inflation.
          View subView = LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recysubitem1_layout, null);
          SubView1Holder subView1Holder = new SubView1Holder(subView);
          subView1Holder.mJobname.setText(entity.jobName);
          subView1Holder.mCompanyname.setText(entity.companyName);
          subView1Holder.mMoney.setText(entity.jobMoney);
          subView1Holder.mAddr.setText(entity.addr);
          subView1Holder.mDegree.setText(entity.degree);
          // The heart icon reflects the entry's isLove flag only; no click handler is set on it
          // here.
          subView1Holder.mLoveBtn.setImageResource(entity.isLove ? R.drawable.common_canclelove : R.drawable.common_addlove);

          // Loads the company picture with rounded corners via GlideRoundTransform using 6, and
          // shows the default icon until the image arrives.
          Glide.with(context)
              .load(entity.jobCompanyPic)
              .transform(new GlideRoundTransform(context, 6))
              .placeholder(R.drawable.leftmenu_resume_default_icon)
              .into(subView1Holder.mJobCompanyImg);

          subView1Holder.mJobCompanyImg.setVisibility(View.VISIBLE);
          // Tapping the job row opens JobDetailActivity with the entry's jobId under the key
          // jobId. The lambda captures this iteration's entity, so each row opens its own job.
          subView1Holder.mJobLay.setOnClickListener(v -> {
            context.startActivity(
                new Intent(context, JobDetailActivity.class)
                    .putExtra("jobId", entity.jobId));
          });
          holder.mSubitemLayout.addView(subView);
        }
      } else {
        holder.mSubitemLayout.removeAllViews();
      }
    } else if (uiModel.type == HomeUiModel.RecommonDataType.recommonCompany) {
      List<CompanyUiModel> entityList = uiModel.companyList;
      if (entityList != null && !entityList.isEmpty()) {
        int count = holder.mSubitemLayout.getChildCount();
        if (count > 0) {
          holder.mSubitemLayout.removeAllViews();
        }
        // An index loop is used so the last company can be detected when setting the divider.
        for (int i = 0; i < entityList.size(); i++) {
          CompanyUiModel entity = entityList.get(i);
          View subView = LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recysubitem2_layout, null);
          SubView2Holder subView2Holder = new SubView2Holder(subView);

          Glide.with(context)
              .load(entity.companyImg)
              .transform(new GlideRoundTransform(context, 6))
              .placeholder(R.drawable.leftmenu_resume_default_icon)
              .into(subView2Holder.mCompanyimg);

          subView2Holder.mCompanyname.setText(entity.companyName);
          subView2Holder.mCompanytype.setText(entity.companyIndustryName);
          subView2Holder.mCompanyscope.setText(entity.companyScope);
          // Company rows hide the right arrow image.
          subView2Holder.mArrowRightImage.setVisibility(View.GONE);
          // Opens CompanyDetailActivity with this entry's companyId under the key companyId.
          subView2Holder.mCompanyLay.setOnClickListener(v -> {
            context.startActivity(
                new Intent(context, CompanyDetailActivity.class)
                    .putExtra("companyId", entity.companyId));
          });

          // The last row hides its divider so no line shows under the final entry. With 3
          // companies, rows i = 0 and 1 show the divider and row i = 2 hides it.
          if (i == entityList.size() - 1) {
            subView2Holder.mDividerLine.setVisibility(View.GONE);
          } else {
            subView2Holder.mDividerLine.setVisibility(View.VISIBLE);
          }
          holder.mSubitemLayout.addView(subView);
        }
      } else {
        holder.mSubitemLayout.removeAllViews();
      }
    } else if (uiModel.type == HomeUiModel.RecommonDataType.recommonPeople) {
      List<UserUiModel> entityList = uiModel.peopleList;
      if (entityList != null && !entityList.isEmpty()) {
        int count = holder.mSubitemLayout.getChildCount();
        if (count > 0) {
          holder.mSubitemLayout.removeAllViews();
        }

        for (UserUiModel entity : entityList) {
          // People rows use the resume-list item layout and its SubView3Holder.
          View subView = LayoutInflater.from(context).inflate(R.layout.leftmenu_comcareer_resumelist_item_layout, null);
          SubView3Holder subView3Holder = new SubView3Holder(subView);
          Glide.with(context)
              .load(entity.studentPic)
              .transform(new GlideRoundTransform(context, 6))
              .placeholder(R.drawable.leftmenu_resume_default_icon)
              .into(subView3Holder.idUserphotoImg);
          subView3Holder.idUsernameTv.setText(entity.studentTrueName);
          subView3Holder.idUserphoneTv.setText(entity.userPhoneNumber);
          subView3Holder.idSchoolTv.setText(entity.studentSchoolName);
          // Shows grade, then a fixed literal, then the major name. Because this is string
          // concatenation, a null field is printed as the text null.
          subView3Holder.idMajorTv.setText(entity.studentGrade + "级 " + entity.studentMajorName);
          // The more section and match amount are hidden for recommended people; the
          // matched-people branch below shows the amount instead.
          subView3Holder.idMoreLin.setVisibility(View.GONE);
          subView3Holder.idMatchAmountTv.setVisibility(View.GONE);
          // Opens the resume detail with the person's userId and studentPaperId.
          subView3Holder.idJobLay.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ComResumeDetailActivity.class)
                .putExtra("userId", entity.userId)
                .putExtra("paperId", entity.studentPaperId));
          });
          holder.mSubitemLayout.addView(subView);
        }
      } else {
        holder.mSubitemLayout.removeAllViews();
      }
    } else if (uiModel.type == HomeUiModel.RecommonDataType.matchPeople) {
      // Uses the same row setup as recommended people, except that the match amount line is shown.
      List<UserUiModel> entityList = uiModel.matchPeopleList;
      if (entityList != null && !entityList.isEmpty()) {
        int count = holder.mSubitemLayout.getChildCount();
        if (count > 0) {
          holder.mSubitemLayout.removeAllViews();
        }

        for (UserUiModel entity : entityList) {
          View subView = LayoutInflater.from(context).inflate(R.layout.leftmenu_comcareer_resumelist_item_layout, null);
          SubView3Holder subView3Holder = new SubView3Holder(subView);
          Glide.with(context)
              .load(entity.studentPic)
              .transform(new GlideRoundTransform(context, 6))
              .placeholder(R.drawable.leftmenu_resume_default_icon)
              .into(subView3Holder.idUserphotoImg);
          subView3Holder.idUsernameTv.setText(entity.studentTrueName);
          subView3Holder.idUserphoneTv.setText(entity.userPhoneNumber);
          subView3Holder.idSchoolTv.setText(entity.studentSchoolName);
          subView3Holder.idMajorTv.setText(entity.studentGrade + "级 " + entity.studentMajorName);
          subView3Holder.idMoreLin.setVisibility(View.GONE);
          subView3Holder.idMatchAmountTv.setVisibility(View.VISIBLE);
          // Match text is a fixed literal label followed by matchingAmount, concatenated, so a
          // null amount appears as null.
          subView3Holder.idMatchAmountTv.setText("匹配度:" + entity.matchingAmount);
          subView3Holder.idJobLay.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ComResumeDetailActivity.class)
                .putExtra("userId", entity.userId)
                .putExtra("paperId", entity.studentPaperId));
          });
          holder.mSubitemLayout.addView(subView);
        }
      } else {
        holder.mSubitemLayout.removeAllViews();
      }
    } else if (uiModel.type == HomeUiModel.RecommonDataType.recommonFriend) {
      List<UserUiModel> entityList = uiModel.friendList;
      if (entityList != null && !entityList.isEmpty()) {
        int count = holder.mSubitemLayout.getChildCount();
        if (count > 0) {
          holder.mSubitemLayout.removeAllViews();
        }
        for (int i = 0; i < entityList.size(); i++) {
          UserUiModel entity = entityList.get(i);
          // Friend rows reuse the company row layout and SubView2Holder. The name, school and
          // grade-plus-major are mapped into the three company text fields.
          View subView = LayoutInflater.from(context).inflate(R.layout.main_home_fragment_recysubitem2_layout, null);
          SubView2Holder subView4Holder = new SubView2Holder(subView);

          Glide.with(context)
              .load(entity.studentPic)
              .transform(new GlideRoundTransform(context, 6))
              .placeholder(R.drawable.leftmenu_resume_default_icon)
              .into(subView4Holder.mCompanyimg);

          // Shows studentTrueName unless it is null or empty, in which case studentNickName is
          // used.
          subView4Holder.mCompanyname.setText(TextUtils.isEmpty(entity.studentTrueName) ? entity.studentNickName : entity.studentTrueName);
          subView4Holder.mCompanytype.setText(entity.studentSchoolName);
          subView4Holder.mCompanyscope.setText(entity.studentGrade + "级 " + entity.studentMajorName);

          // Opens DetailActivity with the adapter's mUserId as the viewer, plus the friend's
          // userId, phone number and true name. The phone number goes under the key easemobId.
          subView4Holder.mCompanyLay.setOnClickListener(v -> {
            context.startActivity(
                new Intent(context, DetailActivity.class)
                    .putExtra("userId", mUserId)
                    .putExtra("beLookUserId", entity.userId)
                    .putExtra("easemobId", entity.userPhoneNumber)
                    .putExtra("userNickName", entity.studentTrueName));
          });

          // As with companies, only the final friend row hides its divider. A single friend gives
          // i = 0 = size - 1, so its divider is hidden.
          if (i == entityList.size() - 1) {
            subView4Holder.mDividerLine.setVisibility(View.GONE);
          } else {
            subView4Holder.mDividerLine.setVisibility(View.VISIBLE);
          }
          holder.mSubitemLayout.addView(subView);
        }
      } else {
        holder.mSubitemLayout.removeAllViews();
      }
    }
  }

  @Override
  public int getContentItemCount() {
    // The content row count is the number of HomeUiModel cards, not the total number of sub-rows
    // inside them.
    return list.size();
  }

  @Override
  public int getContentItemType(int position) {
    // All cards share one view type, so any recycled holder can be rebound to any section. This is
    // why every bind resets the sub-row container.
    return 0;
  }

  /**
   * Holder for one card. Its fields are filled by ButterKnife.inject in the constructor, so they
   * are non-null once construction returns.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.id_toptitleicon)
    public ImageView mToptitleicon;
    @InjectView(R.id.id_toptitlename)
    public TextView mToptitlename;
    @InjectView(R.id.id_subitem_layout)
    public LinearLayout mSubitemLayout;
    @InjectView(R.id.id_moredevice)
    public TextView mMoredevice;

    ViewHolder(View view) {
      super(view);
      ButterKnife.inject(this, view);
    }
  }

  /**
   * A plain helper, not a RecyclerView holder. One is created for each job sub-row during bind and
   * used only to reach that row's views while they are filled.
   */
  static class SubView1Holder {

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

    SubView1Holder(View view) {
      ButterKnife.inject(this, view);
    }
  }

  /**
   * Helper for a company-style sub-row; the friend branch reuses it for friend rows.
   */
  static class SubView2Holder {
    @InjectView(R.id.id_companyLay)
    LinearLayout mCompanyLay;
    @InjectView(R.id.id_companyimg)
    ImageView mCompanyimg;
    @InjectView(R.id.id_companyname)
    TextView mCompanyname;
    @InjectView(R.id.id_companytype)
    TextView mCompanytype;
    @InjectView(R.id.id_companyscope)
    TextView mCompanyscope;
    @InjectView(R.id.id_arrowrightImage)
    ImageView mArrowRightImage;
    @InjectView(R.id.id_dividerLine)
    View mDividerLine;

    SubView2Holder(View view) {
      ButterKnife.inject(this, view);
    }
  }

  /**
   * Helper for a person sub-row, used by both the recommended-people and matched-people branches.
   */
  static class SubView3Holder {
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
    @InjectView(R.id.id_matchamount_tv)
    TextView idMatchAmountTv;
    @InjectView(R.id.id_jobLay)
    LinearLayout idJobLay;
    @InjectView(R.id.id_more_lin)
    LinearLayout idMoreLin;

    SubView3Holder(View view) {
      ButterKnife.inject(this, view);
    }
  }

  /**
   * Helper for a row with avatar, name, school, major and a root layout, filled by the same
   * constructor injection as the other holders.
   */
  static class SubView4Holder {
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

    SubView4Holder(View view) {
      ButterKnife.inject(this, view);
    }
  }


}
