/*
 * Rows are grouped for the sticky headers by the uppercased first char of "index". addAll sorts
 * the rows so that equal letters sit together, and getHeaderId returns that char, so neighbouring
 * rows with one letter share a header. setState and setSelectStrs only change fields that are read
 * when a row is bound, so rows already bound keep their look until they are bound again.
 */
package com.dorsabex.siderecy.lib.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsabex.siderecy.lib.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 通讯录列表：每行一个联系人（map 的键 id、easemobId、pic、nick、index），按 index 首字母分组，
 * 组头悬停。选择模式（state 为 true）下每行显示勾选框，easemobId 在 selectStrs 中的行为已选。
 */
public class ArrayHeadersAdapter extends RecyclerArrayAdapter<Map<String, String>, RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private boolean state = false;
    /**
     * A row counts as checked when its non-empty easemobId occurs anywhere in this string.
     */
    private String selectStrs = "";

    public ArrayHeadersAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list replaces the rows shown before (each refresh hands over the whole contact list),
     * sorted by letter so that every letter forms one group. A null list leaves the rows empty.
     */
    @Override
    public void addAll(Collection<? extends Map<String, String>> collection) {
        // Copies into a new list, so sorting never touches the caller's collection.
        List<Map<String, String>> rows = new ArrayList<>();
        if (collection != null) {
            rows.addAll(collection);
        }
        // Collections.sort is stable, so rows keep their given order within a letter.
        Collections.sort(rows, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                // A char difference cannot overflow an int. '#' (35) sorts before digits (48 and
                // up) and 'A' (65), so rows without an index come before rows starting with a
                // digit or letter.
                return letter(a) - letter(b);
            }
        });
        // Clears before adding, so each call replaces the rows rather than appending to them.
        clear();
        super.addAll(rows);
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setSelectStrs(String selectStrs) {
        this.selectStrs = selectStrs;
    }

    /** 分组字母，大写；没有字母的归入 '#' */
    private static char letter(Map<String, String> row) {
        String index = row.get("index");
        if (TextUtils.isEmpty(index)) {
            return '#';
        }
        // "ben" and "Bob" both fall in group 'B'.
        return Character.toUpperCase(index.charAt(0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widgets_contact_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        Map<String, String> row = getItem(position);
        holder.name.setText(row.get("nick"));
        Glide.with(mContext).load(row.get("pic"))
                .placeholder(R.drawable.leftmenu_defalut_aver_icon)
                .into(holder.avatar);
        String easemobId = row.get("easemobId");
        // Outside selection mode the box is hidden and unchecked.
        holder.check.setVisibility(state ? View.VISIBLE : View.GONE);
        holder.check.setChecked(state && !TextUtils.isEmpty(easemobId)
                && selectStrs != null && selectStrs.contains(easemobId));
    }

    @Override
    public long getHeaderId(int position) {
        // The char's code is the id; the sort in addAll keeps each id's rows together, so each
        // letter gets one header.
        return letter(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widgets_contact_header, parent, false);
        // Headers hold no extra views; the layout root is the TextView that onBindHeaderViewHolder
        // casts.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(letter(getItem(position))));
    }

    /**
     * Looks up the three row views once per holder instead of on each bind.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        CheckBox check;

        ItemHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.widgets_contact_avatar);
            name = (TextView) view.findViewById(R.id.widgets_contact_name);
            check = (CheckBox) view.findViewById(R.id.widgets_contact_check);
        }
    }
}
