/*
 * Binds MainActivity's layout views to its fields and routes taps on fifteen views to its single
 * click(View) method. inject looks up each view by resource id in the given source through the
 * Finder, casts it to the field's type and stores it on the target, reusing one local variable for
 * every lookup. Views bound for clicks get a debouncing listener that forwards to target.click.
 * reset nulls the same 25 fields again. MainActivity triggers inject through
 * ButterKnife.inject(this) right after setContentView, so the layout must already be inflated when
 * it runs.
 */
package com.dorsabex.nbstreet.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

/**
 * T is bounded by MainActivity so this class can assign MainActivity's fields directly; that only
 * compiles because those fields are package-private and this class sits in the same package.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in, here the activity itself. findRequiredView
   * throws if an id is absent from the layout, and the quoted text only labels that error with the
   * field or method it was bound for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_leftImage, "field 'mLeftImage'");
    // castView casts to the declared type of the field it is assigned to, ImageView here; a layout
    // view of another type makes it throw with the same label.
    target.mLeftImage = finder.castView(view, R.id.id_leftImage, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'");
    target.mIdTitle = finder.castView(view, R.id.id_title, "field 'mIdTitle'");
    view = finder.findRequiredView(source, R.id.id_title_leftbtn, "field 'mTitleLeftbtn' and method 'click'");
    target.mTitleLeftbtn = finder.castView(view, R.id.id_title_leftbtn, "field 'mTitleLeftbtn'");
    // The anonymous listener captures the final target, so the activity stays reachable from this
    // view for as long as the listener is set. DebouncingOnClickListener drops a click that
    // arrives while an earlier one is still pending, so a quick double tap runs click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every binding forwards to the same click method, which tells the sources apart by
          // v.getId().
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title_rightbtn, "field 'mTitleRightbtn' and method 'click'");
    target.mTitleRightbtn = finder.castView(view, R.id.id_title_rightbtn, "field 'mTitleRightbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title2, "field 'mTitleLin2'");
    target.mTitleLin2 = finder.castView(view, R.id.id_title2, "field 'mTitleLin2'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.content_lay, "field 'contentLay'");
    target.contentLay = finder.castView(view, R.id.content_lay, "field 'contentLay'");
    view = finder.findRequiredView(source, R.id.id_message_number, "field 'mMessageNum'");
    target.mMessageNum = finder.castView(view, R.id.id_message_number, "field 'mMessageNum'");
    view = finder.findRequiredView(source, R.id.id_userImage, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, R.id.id_userImage, "field 'mUserImage'");
    view = finder.findRequiredView(source, R.id.id_userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.id_userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.id_userStatu, "field 'mUserStatu'");
    target.mUserStatu = finder.castView(view, R.id.id_userStatu, "field 'mUserStatu'");
    // The drawer header is both a field and a click source; its click opens the user's own detail
    // page.
    view = finder.findRequiredView(source, R.id.id_menu_heard, "field 'mMenuHeard' and method 'click'");
    target.mMenuHeard = finder.castView(view, R.id.id_menu_heard, "field 'mMenuHeard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_type_studet_lay, "field 'mTypeStudetLay'");
    target.mTypeStudetLay = finder.castView(view, R.id.id_type_studet_lay, "field 'mTypeStudetLay'");
    view = finder.findRequiredView(source, R.id.id_type_company_lay, "field 'mTypeCompanyLay'");
    target.mTypeCompanyLay = finder.castView(view, R.id.id_type_company_lay, "field 'mTypeCompanyLay'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'click'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // mDrawer is the drawer opened by the id_leftLay click and locked or unlocked per tab.
    view = finder.findRequiredView(source, R.id.id_drawer, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.id_drawer, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.id_homeIcon, "field 'mHomeIcon'");
    target.mHomeIcon = finder.castView(view, R.id.id_homeIcon, "field 'mHomeIcon'");
    view = finder.findRequiredView(source, R.id.id_homeText, "field 'mHomeText'");
    target.mHomeText = finder.castView(view, R.id.id_homeText, "field 'mHomeText'");
    view = finder.findRequiredView(source, R.id.id_messageIcon, "field 'mMessageIcon'");
    target.mMessageIcon = finder.castView(view, R.id.id_messageIcon, "field 'mMessageIcon'");
    view = finder.findRequiredView(source, R.id.id_messageText, "field 'mMessageText'");
    target.mMessageText = finder.castView(view, R.id.id_messageText, "field 'mMessageText'");
    view = finder.findRequiredView(source, R.id.id_findIcon, "field 'mFindIcon'");
    target.mFindIcon = finder.castView(view, R.id.id_findIcon, "field 'mFindIcon'");
    view = finder.findRequiredView(source, R.id.id_findText, "field 'mFindText'");
    target.mFindText = finder.castView(view, R.id.id_findText, "field 'mFindText'");
    view = finder.findRequiredView(source, R.id.id_mineIcon, "field 'mMineIcon'");
    target.mMineIcon = finder.castView(view, R.id.id_mineIcon, "field 'mMineIcon'");
    view = finder.findRequiredView(source, R.id.id_mineText, "field 'mMineText'");
    target.mMineText = finder.castView(view, R.id.id_mineText, "field 'mMineText'");
    // From here on the ids have no field, only a click binding, so each view is looked up, given
    // its listener and then dropped.
    view = finder.findRequiredView(source, R.id.id_homeLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_messageLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_findLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_mineLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_myresumes_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sendresume_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_studentcollect_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sendcareer_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_receiveresume_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_companycollect_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views and still
   * reference the target through them.
   */
  @Override public void reset(T target) {
    target.mLeftImage = null;
    target.mIdTitle = null;
    target.mTitleLeftbtn = null;
    target.mTitleRightbtn = null;
    target.mTitleLin2 = null;
    target.mRightImage = null;
    target.contentLay = null;
    target.mMessageNum = null;
    target.mUserImage = null;
    target.mUserName = null;
    target.mUserStatu = null;
    target.mMenuHeard = null;
    target.mTypeStudetLay = null;
    target.mTypeCompanyLay = null;
    target.mLeftLay = null;
    target.mRightLay = null;
    target.mDrawer = null;
    target.mHomeIcon = null;
    target.mHomeText = null;
    target.mMessageIcon = null;
    target.mMessageText = null;
    target.mFindIcon = null;
    target.mFindText = null;
    target.mMineIcon = null;
    target.mMineText = null;
  }
}
