/*
 * Binds the views of DiscoverTopicDetailActivity's layout to its fields and wires three views to
 * its click method. For each field, findRequiredView looks up the id in source and fails with the
 * given description if it is absent. castView then checks the view against the field's type before
 * assigning it. The send, left and right views each get a DebouncingOnClickListener that forwards
 * to target.click, so several clicks in quick succession trigger only one call. reset clears the
 * bound fields again.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverTopicDetailActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.discover.DiscoverTopicDetailActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * The local view is reused for each lookup, so each listener must be attached right after its
   * own findRequiredView and before the next lookup.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = ((TextView)finder.castView(view, R.id.id_title, "field 'mTitle'"));
    view = (View)finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = ((ImageView)finder.castView(view, R.id.id_rightImage, "field 'mRightImage'"));
    view = (View)finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = ((RecyclerView)finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'"));
    view = (View)finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = ((SwipeRefreshLayout)finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'"));
    view = (View)finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = ((LinearLayout)finder.castView(view, R.id.root_lay, "field 'rootLay'"));
    view = (View)finder.findRequiredView(source, R.id.id_commend_lin, "field 'commendLin'");
    target.commendLin = ((LinearLayout)finder.castView(view, R.id.id_commend_lin, "field 'commendLin'"));
    view = (View)finder.findRequiredView(source, R.id.id_comment_et, "field 'commendEt'");
    target.commendEt = ((EditText)finder.castView(view, R.id.id_comment_et, "field 'commendEt'"));
    // This view is bound to a field and also gets a listener, so its description names both for
    // the error message.
    view = (View)finder.findRequiredView(source, R.id.id_send_comment_tv, "field 'sendCommendTv' and method 'click'");
    target.sendCommendTv = ((TextView)finder.castView(view, R.id.id_send_comment_tv, "field 'sendCommendTv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.click(clicked);
      }
    });
    // The left and right containers only get click listeners; no field holds them, so reset has
    // nothing to clear for them.
    view = (View)finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.click(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.click(clicked);
      }
    });
  }

  /**
   * Nulls every field set in inject; the click listeners stay on the views.
   */
  public void reset(T target)
  {
    target.mTitle = null;
    target.mRightImage = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.rootLay = null;
    target.commendLin = null;
    target.commendEt = null;
    target.sendCommendTv = null;
  }
}
