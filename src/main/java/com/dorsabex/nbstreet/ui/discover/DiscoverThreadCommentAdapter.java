/*
 * Builds each comment row from one DiscoverThreadCommentUiModel. The first line joins the
 * commenter, an optional reply target and the content, and the second line shows the comment time.
 * Rows are recycled through convertView.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.library.ui.widget.BaseListAdapter;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadCommentUiModel;

import java.util.List;

/**
 * 跟帖评论列表: "name : text", or "name 回复 target : text" for a reply, and the comment time.
 */
public class DiscoverThreadCommentAdapter extends BaseListAdapter<DiscoverThreadCommentUiModel> {

    public DiscoverThreadCommentAdapter(FragmentActivity activity, List<DiscoverThreadCommentUiModel> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the layout's params apply and the list
            // adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_threaddetail_item_layout, parent, false);
        }
        DiscoverThreadCommentUiModel model = mDataList.get(position);
        // 与 DiscoverThreadDetailAdapter 相同: 没有被回复人或其 id 为 "-1" 时是原创评论
        String name = model.getCommentUserName();
        if (!TextUtils.isEmpty(model.getCommentBeReplyUserName()) && !"-1".equals(model.getCommentBeReplyUserId())) {
            // Example: commenter A replying to B, whose id is "7", with content "hi" shows "A 回复 B
            // : hi"; if that id is "-1" it shows "A : hi".
            name = name + " 回复 " + model.getCommentBeReplyUserName();
        }
        ((TextView) convertView.findViewById(R.id.id_content_tv)).setText(name + " : " + model.getCommentContent());
        ((TextView) convertView.findViewById(R.id.id_time_tv)).setText(model.getCommentTime());
        return convertView;
    }
}
