/*
 * Binds the guide screen's leaderAdv field to the ScrollAdvView with the leader_adv_id id through
 * the ButterKnife finder. reset nulls that field again.
 */
package com.dorsabex.nbstreet.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.advview.lib.ScrollAdvView;
import com.dorsabex.nbstreet.R;

public class LeaderActivity$$ViewInjector<T extends LeaderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leader_adv_id, "field 'leaderAdv'");
    target.leaderAdv = finder.castView(view, R.id.leader_adv_id, "field 'leaderAdv'");
  }

  @Override public void reset(T target) {
    target.leaderAdv = null;
  }
}
