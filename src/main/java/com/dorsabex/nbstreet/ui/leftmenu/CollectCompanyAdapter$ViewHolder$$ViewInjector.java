/*
 * Fills the seven view fields of a saved-company row holder from its item view and clears them
 * again on reset. Each lookup goes through the Finder's required-view check, so a row layout
 * missing any of these ids fails at injection rather than at bind time. Every field except the
 * divider is cast to its declared widget type.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class CollectCompanyAdapter$ViewHolder$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.CollectCompanyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row's item view, passed in from the holder's constructor through
   * ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_companyimg, "field 'idCompanyimg'");
    target.idCompanyimg = finder.castView(view, R.id.id_companyimg, "field 'idCompanyimg'");
    view = finder.findRequiredView(source, R.id.id_companyname, "field 'idCompanyname'");
    target.idCompanyname = finder.castView(view, R.id.id_companyname, "field 'idCompanyname'");
    view = finder.findRequiredView(source, R.id.id_companytype, "field 'idCompanytype'");
    target.idCompanytype = finder.castView(view, R.id.id_companytype, "field 'idCompanytype'");
    view = finder.findRequiredView(source, R.id.id_companyscope, "field 'idCompanyscope'");
    target.idCompanyscope = finder.castView(view, R.id.id_companyscope, "field 'idCompanyscope'");
    view = finder.findRequiredView(source, R.id.id_arrowrightImage, "field 'idArrowrightImage'");
    target.idArrowrightImage = finder.castView(view, R.id.id_arrowrightImage, "field 'idArrowrightImage'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.id_dividerLine, "field 'idDividerLine'");
    target.idDividerLine = view;
    view = finder.findRequiredView(source, R.id.id_companyLay, "field 'idCompanyLay'");
    target.idCompanyLay = finder.castView(view, R.id.id_companyLay, "field 'idCompanyLay'");
  }

  /**
   * reset nulls the same seven fields that inject set.
   */
  @Override public void reset(T target) {
    target.idCompanyimg = null;
    target.idCompanyname = null;
    target.idCompanytype = null;
    target.idCompanyscope = null;
    target.idArrowrightImage = null;
    target.idDividerLine = null;
    target.idCompanyLay = null;
  }
}
