/*
 * Binds the four views of one browser-list row into a BrowserListAdapter.ViewHolder and unbinds
 * them again. inject looks up each view by ID in the row view and casts it to its field's type,
 * and reset nulls the same four fields.
 */
package com.dorsabex.nbstreet.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class BrowserListAdapter$ViewHolder$$ViewInjector<T extends BrowserListAdapter.ViewHolder> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent and names the field from the quoted description.
    // A row layout missing any of these views therefore fails when the holder is built.
    view = finder.findRequiredView(source, R.id.id_userpic_img, "field 'idUserpicImg'");
    target.idUserpicImg = finder.castView(view, R.id.id_userpic_img, "field 'idUserpicImg'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
    target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_browsetime_tv, "field 'idBrowsetimeTv'");
    target.idBrowsetimeTv = finder.castView(view, R.id.id_browsetime_tv, "field 'idBrowsetimeTv'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
  }

  @Override public void reset(T target) {
    target.idUserpicImg = null;
    target.idUsernameTv = null;
    target.idBrowsetimeTv = null;
    target.rootLay = null;
  }
}
