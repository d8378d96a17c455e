/*
 * Binds the five views of one resume list row into a ViewHolder, looked up under the row view
 * passed as source. Four are cast to their widget types and the divider is kept as a plain View;
 * reset clears the same five fields.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ResumeActivity$ViewHolder$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.ResumeActivity.ViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The delete image is bound without a listener; buildData attaches one for each row.
    view = finder.findRequiredView(source, R.id.resume_delete_item_img, "field 'resumeDeleteItemImg'");
    target.resumeDeleteItemImg = finder.castView(view, R.id.resume_delete_item_img, "field 'resumeDeleteItemImg'");
    view = finder.findRequiredView(source, R.id.resume_item_text1_tv, "field 'resumeItemText1Tv'");
    target.resumeItemText1Tv = finder.castView(view, R.id.resume_item_text1_tv, "field 'resumeItemText1Tv'");
    view = finder.findRequiredView(source, R.id.resume_item_text2_tv, "field 'resumeItemText2Tv'");
    target.resumeItemText2Tv = finder.castView(view, R.id.resume_item_text2_tv, "field 'resumeItemText2Tv'");
    view = finder.findRequiredView(source, R.id.resume_item_root_lin, "field 'resumeItemRootLin'");
    target.resumeItemRootLin = finder.castView(view, R.id.resume_item_root_lin, "field 'resumeItemRootLin'");
    view = finder.findRequiredView(source, R.id.resume_item_divider_view, "field 'resumeItemDividerView'");
    // Stored without castView because the field is declared as View, so any view type in the
    // layout fits.
    target.resumeItemDividerView = view;
  }

  /**
   * Only the holder's fields are cleared; the row view itself is left as it is.
   */
  @Override public void reset(T target) {
    target.resumeDeleteItemImg = null;
    target.resumeItemText1Tv = null;
    target.resumeItemText2Tv = null;
    target.resumeItemRootLin = null;
    target.resumeItemDividerView = null;
  }
}
