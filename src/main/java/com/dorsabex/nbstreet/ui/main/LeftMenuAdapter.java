/*
 * Feeds the main screen's left menu. Each MenuUiModel becomes a row with an icon, a name, a badge,
 * and a divider shown only on the last row. A click opens the model's menuPathActivity when one is
 * set. Otherwise the menu name picks the target after a login check through
 * MainActivity.getUser_2, and for some entries the cached user's type chooses between a student
 * screen and a company screen. onCreateViewHolder stores the context, activity and parent that the
 * click handlers use, so it must run before any bind.
 */
package com.dorsabex.nbstreet.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.library.commonlib.SnackBarUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.MenuUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.ui.leftmenu.CareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.CollectActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCollectActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DynamicActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ResumeActivity;
import com.dorsabex.nbstreet.ui.leftmenu.SendCareerActivity;
import com.dorsabex.nbstreet.ui.message.ContactListActivity;

import java.util.List;

public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    List<MenuUiModel> list;
    Context context;
    MainActivity mActivity;
    /**
     * The RecyclerView that holds the rows; the click handlers use it as the snackbar anchor.
     */
    ViewGroup parent;

    public LeftMenuAdapter(List<MenuUiModel> list) {
        this.list = list;
    }

    /**
     * Swaps in the new list reference and redraws every row, with no per-item change events.
     */
    public void updataList(List<MenuUiModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The cast means the adapter only works inside MainActivity; any other host context throws
        // ClassCastException here.
        mActivity = (MainActivity) context;
        this.parent = parent;
        View v = LayoutInflater.from(context).inflate(R.layout.main_activity_leftmenu_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MenuUiModel model = list.get(position);
        holder.mMenuIcon.setImageResource(model.menuIconRes);
        holder.mMenuText.setText(model.menuName);
        int bargeNum = model.menuBargeNum;
        // The badge shows only for a count above 0; zero or a negative count uses GONE, so the row
        // keeps no space for it.
        holder.mMenuBarge.setVisibility(bargeNum > 0 ? View.VISIBLE : View.GONE);
        holder.mItemLine.setOnClickListener(v -> {
            Class<? extends Activity> activity = model.menuPathActivity;
            // A set activity class takes precedence, and the name switch below runs only when it
            // is null.
            if (activity != null) {
                Intent intent = new Intent(context, activity);
                context.startActivity(intent);
            } else {
                // A name that matches no case falls through and the click does nothing.
                switch (model.menuName) {
                    case "我的简历":
                        // Each case repeats this guard: with no logged-in user it shows a login
                        // prompt and breaks before any navigation.
                        if (mActivity.getUser_2() == null) {
                            SnackBarUtils.displayInActivity(context, parent, "请先登录");
                            break;
                        }
                        Intent t = new Intent(context, ResumeActivity.class);
                        context.startActivity(t);
                        break;
                    case "我的职位":
                        if (mActivity.getUser_2() == null) {
                            SnackBarUtils.displayInActivity(context, parent, "请先登录");
                            break;
                        }
                        // The user type comes from the cache under NbApplication.USER_URL. If it
                        // equals the user_type_student string, the student screen opens; any other
                        // value opens the company screen.
                        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
                        if (user.userType.equals(context.getResources().getString(R.string.user_type_student))) {
                            Intent j = new Intent(context, CareerActivity.class);
                            context.startActivity(j);
                        } else {
                            Intent j = new Intent(context, ComCareerActivity.class);
                            context.startActivity(j);
                        }
                        break;
                    case "我的收藏":
                        if (mActivity.getUser_2() == null) {
                            SnackBarUtils.displayInActivity(context, parent, "请先登录");
                            break;
                        }
                        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
                        if (user.userType.equals(context.getResources().getString(R.string.user_type_student))) {
                            Intent j = new Intent(context, CollectActivity.class);
                            context.startActivity(j);
                        } else {
                            Intent j = new Intent(context, ComCollectActivity.class);
                            context.startActivity(j);
                        }
                        break;
                    case "我的动态":
                        if (mActivity.getUser_2() == null) {
                            SnackBarUtils.displayInActivity(context, parent, "请先登录");
                            break;
                        }
                        // The new-dynamic flag is cleared in the private "NBSTREET_SP" preferences
                        // before navigating; apply writes in the background.
                        SharedPreferences sp = context.getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        //清除动态小红点
                        editor.putBoolean("hasnewdynamic", false);
                        editor.apply();

                        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
                        // Both branches open DynamicActivity, so the user type does not change the
                        // target here.
                        if (user.userType.equals(context.getResources().getString(R.string.user_type_student))) {
                            Intent j = new Intent(context, DynamicActivity.class);
                            context.startActivity(j);
                        } else {
                            Intent j = new Intent(context, DynamicActivity.class);
                            context.startActivity(j);
                        }
                        break;
                    case "我的好友":
                        if (mActivity.getUser_2() == null) {
                            SnackBarUtils.displayInActivity(context, parent, "请先登录");
                            break;
                        }
                        // t was declared in the first case, but all cases share one switch scope,
                        // so it is simply reassigned here.
                        t = new Intent(context, ContactListActivity.class);
                        context.startActivity(t);
                        break;
                    case "发布职位":
                        if (mActivity.getUser_2() == null) {
                            SnackBarUtils.displayInActivity(context, parent, "请先登录");
                            break;
                        }
                        t = new Intent(context, SendCareerActivity.class);
                        context.startActivity(t);
                        break;
                }
            }
        });
        // Only the last row shows its divider. With 5 items, position 4 is VISIBLE and positions
        // 0–3 are INVISIBLE, which keeps their height.
        holder.mMenuLine.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row's views for reuse. The fields stay package-private so the injector can assign
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_itemLine)
        LinearLayout mItemLine;
        @InjectView(R.id.id_menuIcon)
        ImageView mMenuIcon;
        @InjectView(R.id.id_menuText)
        TextView mMenuText;
        @InjectView(R.id.id_menuBarge)
        View mMenuBarge;
        @InjectView(R.id.id_menuLine)
        View mMenuLine;

        ViewHolder(View view) {
            super(view);
            // Fills the five fields as soon as the holder is built, before onBindViewHolder reads
            // them.
            ButterKnife.inject(this, view);
        }
    }
}
