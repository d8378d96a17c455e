/*
 * Binds a list of discussion threads to a RecyclerView in reverse order and reports user actions
 * back through two callbacks. The constructor loads the cached user. onCreateContentItemViewHolder
 * sizes the image grid from the screen width, and onBindContentItemView fills each row with text,
 * an avatar, and either one image, a grid of up to nine, or none. Taps on the like area, the
 * comment area or the row, and an author's long press on the comment area, call back with the list
 * index rather than the adapter position, plus a tag naming the action.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.BaseLoadRecyAdapter;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicThreadListUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTopicDetailAdapter extends
        BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

    /**
     * Receives like toggles, while operCallBack receives the LOOKDETAIL, SENDCOMENT and DELTHREAD
     * actions.
     */
    private UpCallBack upCallBack;
    private OperCallBack operCallBack;
    /**
     * Side of one grid cell in pixels, a third of gridWidSize; both are set when a holder is
     * created and read while binding.
     */
    int gridItemSize;
    private int gridWidSize;
    /**
     * Held by reference, not copied, so clearList and getList act on the caller's own list.
     */
    List<DiscoverTopicThreadListUiModel> list;
    Context context;
    Activity mActivity;
    private ViewGroup parents;
    /**
     * Tags passed as the second argument of OperCallBack.onOper.
     */
    public static final int LOOKDETAIL = 1;
    public static final int SENDCOMENT = 2;
    public static final int DELTHREAD = 3;
    /**
     * Loaded once in the constructor; its userId decides whether a long press may delete a thread.
     */
    private UserUiModel user;
    private String userName;

    public DiscoverTopicDetailAdapter(Activity mActivity, Context context,
                                      List<DiscoverTopicThreadListUiModel> list,
                                      UpCallBack upCallBack, OperCallBack operCallBack) {
        this.mActivity = mActivity;
        this.upCallBack = upCallBack;
        this.operCallBack = operCallBack;
        this.context = context;
        // The cached object is cast without a check and dereferenced on the next line, so a user
        // must be cached before this adapter is built.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(
                NbApplication.USER_URL);
        // Prefers the company name and falls back to the student nickname only when the company
        // name is null.
        userName = user.companyName == null ? user.studentNickName : user.companyName;
        if (list != null) {
            dataSize = list.size();
            this.list = list;
        } else {
            this.list = new ArrayList<>();
            dataSize = 0;
        }
    }

    /**
     * Swaps in a new backing list; null becomes an empty list, as in the constructor.
     */
    public void updateList(List<DiscoverTopicThreadListUiModel> list) {
        if (list != null) {
            dataSize = list.size();
            this.list = list;
        } else {
            this.list = new ArrayList<>();
            dataSize = 0;
        }
    }

    /**
     * Field initialisers run before the constructor body, so this zero is overwritten there.
     * Binding maps positions through the current list size, not dataSize.
     */
    private int dataSize = 0;

    /**
     * Empties the backing list in place, which is also the list the caller passed in.
     */
    public void clearList() {
        list.clear();
    }

    public List<DiscoverTopicThreadListUiModel> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, which the later Glide loads and
        // dip conversions use.
        context = parent.getContext();
        float[] screen = Utils.getScreenSize(context);
        // Grid width is the screen width less 20dp; for example, on a 1080px screen where 20dp is
        // 60px this gives 1020px, so each cell is 340px.
        gridWidSize = (int) (screen[0] - Utils.dip2px(context, 20));
        gridItemSize = gridWidSize / 3;
        this.parents = parent;
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.discover_topicdetail_item_layout, parent, false));
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, final int position) {
        // the list is shown in reverse order
        final int index = list.size() - 1 - position;
        // index is captured as final so the listeners below report the model's list slot, not the
        // row's adapter position.
        final DiscoverTopicThreadListUiModel model = list.get(index);
        ViewHolder holder = (ViewHolder) h;
        holder.idDetailTv.setText(model.getTopicThreadText());
        // A URL containing the text "null" is treated as missing, like an empty one.
        if (!TextUtils.isEmpty(model.getUserPic()) && !model.getUserPic().contains("null")) {
            Glide.with(context).load(model.getUserPic()).placeholder(R.drawable.leftmenu_resume_default_icon).into(holder.idUserphotoImg);
            holder.idUserphotoImg.setOnClickListener(view -> ShowImgUtil.createImgPopupWindow(mActivity, model.getUserPic()));
        } else {
            // Cancels any load still targeting this recycled view so an earlier row's avatar
            // cannot land on it, then shows the default and drops the old tap handler.
            Glide.clear(holder.idUserphotoImg);
            holder.idUserphotoImg.setImageResource(R.drawable.leftmenu_resume_default_icon);
            holder.idUserphotoImg.setOnClickListener(null);
        }
        holder.idUsernameTv.setText(model.getUserName());
        holder.idTimeTv.setText(model.getTopicThreadIssueTime());
        holder.idUpText.setText(model.getTopicThreadGoodNumber());
        holder.idCommendTv.setText(model.getTopicThreadCommentNumber());
        holder.idUpImg.setImageDrawable(context.getResources().getDrawable(model.getIsGood() ?
                R.drawable.leftmenu_dynamic_up_selected_icon : R.drawable.leftmenu_dynamic_up_icon));
        if (model.getTopicThreadImages() == null || model.getTopicThreadImages().size() == 0) {
            holder.idOneimgImg.setVisibility(View.GONE);
            holder.idMulimgGv.setVisibility(View.GONE);
        } else {
            // Exactly one image uses the single ImageView; two or more use the grid.
            if (model.getTopicThreadImages().size() == 1) {
                holder.idOneimgImg.setVisibility(View.VISIBLE);
                holder.idMulimgGv.setVisibility(View.GONE);
                Glide.with(context).load(model.getTopicThreadImages().get(0)).placeholder(R.drawable.now_loading).into(holder.idOneimgImg);
                holder.idOneimgImg.setOnClickListener(view -> ShowImgUtil.createImgPopupWindow(mActivity, model.getTopicThreadImages().get(0)));
            } else {
                holder.idOneimgImg.setVisibility(View.GONE);
                holder.idMulimgGv.setVisibility(View.VISIBLE);
                int size = 0;
                // The grid shows at most nine images, but the cell tap handler below still passes
                // the full list.
                if (model.getTopicThreadImages().size() <= 9) {
                    size = model.getTopicThreadImages().size();
                } else {
                    size = 9;
                }
                final int imageCount = size;
                final List<String> imgList = model.getTopicThreadImages();
                holder.idMulimgGv.setSelector(new ColorDrawable(0));
                ViewGroup.LayoutParams lParams = holder.idMulimgGv.getLayoutParams();
                lParams.width = gridWidSize;
                // Height is one cell per row of three, rounded up: 5 images give 5/3+1 = 2 rows,
                // which is 680px with 340px cells, and 9 images give exactly 3 rows.
                lParams.height = size % 3 == 0 ? gridItemSize * (size / 3) : gridItemSize * (size / 3 + 1);
                holder.idMulimgGv.setLayoutParams(lParams);
                holder.idMulimgGv.setColumnWidth((int) Utils.dip2px(context, 5));

                // A fresh adapter on every bind captures this row's images and count, so a
                // recycled grid never keeps the previous row's data.
                holder.idMulimgGv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return imageCount;
                    }

                    @Override
                    public Object getItem(int i) {
                        return imgList.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        // Builds a new ImageView for every cell without reusing the passed-in
                        // view, sized to the cell less 15dp on each axis.
                        ImageView img = new ImageView(viewGroup.getContext());
                        AbsListView.LayoutParams imgLayP = new AbsListView.LayoutParams((int) (gridItemSize - Utils.dip2px(context, 15)),
                                (int) (gridItemSize - Utils.dip2px(context, 15)));
                        img.setLayoutParams(imgLayP);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(imgList.get(i)).placeholder(R.drawable.now_loading).into(img);
                        // Opens the list popup at the tapped cell's position within the full image
                        // list.
                        img.setOnClickListener(v -> ShowImgUtil.createImgListPopupWindow(mActivity, i, imgList));
                        return img;
                    }
                });
            }
        }

        holder.idUpLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the toggled like state together with the list index. With 5 items,
                // adapter position 0 maps to index 4.
                upCallBack.onUp(model.getTopicThreadId(), !model.getIsGood(), index);
            }
        });

        holder.idCommendLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment area sends SENDCOMENT, while a tap elsewhere on the row sends
                // LOOKDETAIL.
                operCallBack.onOper(index, SENDCOMENT);
            }
        });

        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operCallBack.onOper(index, LOOKDETAIL);
            }
        });

        holder.idCommendLay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only the thread's author can trigger a delete. The author's long press is
                // consumed, so the comment tap listener does not fire when the finger is lifted.
                if (model.getUserId().equals(user.userId)) {
                    operCallBack.onOper(index, DELTHREAD);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Holds the row's widgets; ButterKnife.inject fills them from the item view through the
     * companion injector.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_userphoto_img)
        ImageView idUserphotoImg;
        @InjectView(R.id.id_username_tv)
        TextView idUsernameTv;
        @InjectView(R.id.id_time_tv)
        TextView idTimeTv;
        @InjectView(R.id.id_detail_tv)
        TextView idDetailTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView idOneimgImg;
        @InjectView(R.id.id_mulimg_gv)
        GridView idMulimgGv;
        @InjectView(R.id.id_up_icon)
        ImageView idUpImg;
        @InjectView(R.id.id_up_text)
        TextView idUpText;
        @InjectView(R.id.id_up_lay)
        LinearLayout idUpLay;
        @InjectView(R.id.id_commend_img)
        ImageView idCommendImg;
        @InjectView(R.id.id_commend_tv)
        TextView idCommendTv;
        @InjectView(R.id.id_commend_lay)
        LinearLayout idCommendLay;
        @InjectView(R.id.root_lay)
        LinearLayout rootLay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * position is the list index computed in onBindContentItemView, and isUp is the state to
     * switch to.
     */
    public interface UpCallBack {
        void onUp(String id, boolean isUp, int position);
    }

    /**
     * position is a list index, and tag is one of LOOKDETAIL, SENDCOMENT or DELTHREAD.
     */
    public interface OperCallBack {
        void onOper(int position, int tag);
    }

    /**
     * Counts from the list itself rather than dataSize, so it matches the index mapping used while
     * binding.
     */
    @Override
    public int getContentItemCount() {
        return list.size();
    }

    /**
     * Every content row has the same type, so one holder kind serves all rows.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

}
