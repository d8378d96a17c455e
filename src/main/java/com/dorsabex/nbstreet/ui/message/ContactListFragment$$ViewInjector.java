package com.dorsabex.nbstreet.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;
import com.dorsabex.siderecy.lib.sidein.RecyWithSide;

public class ContactListFragment$$ViewInjector<T extends ContactListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_contactlist, "field 'mRecyWithSide'");
    target.mRecyWithSide = finder.castView(view, R.id.id_contactlist, "field 'mRecyWithSide'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
  }

  /**
   * This is called through ButterKnife.reset in onDestroyView, and it nulls every bound field.
   */
  @Override public void reset(T target) {
    target.mRecyWithSide = null;
    target.rlList = null;
    target.rootLay = null;
    target.mNodataTv = null;
  }
}
