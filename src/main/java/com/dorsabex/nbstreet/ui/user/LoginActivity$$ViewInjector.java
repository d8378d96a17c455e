/*
 * Binds LoginActivity's views to its fields, routes clicks from six of its views to its click
 * method, and nulls those fields again on reset. inject looks up each view by id through the
 * Finder and casts it into the matching field. It gives idLoginBtn and five views that have no
 * field a DebouncingOnClickListener that calls target.click. reset clears the ten view fields but
 * leaves the listeners on the views.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when the id is absent from source, and the quoted text names the
     * field or method in that failure. With ButterKnife.inject(activity), source is the activity
     * itself.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_leftLay, "field 'idLeftLay'");
        target.idLeftLay = finder.castView(view, R.id.id_leftLay, "field 'idLeftLay'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_phoneEt, "field 'mPhoneEt'");
        target.mPhoneEt = finder.castView(view, R.id.id_phoneEt, "field 'mPhoneEt'");
        view = finder.findRequiredView(source, R.id.id_passwordEt, "field 'mPasswordEt'");
        target.mPasswordEt = finder.castView(view, R.id.id_passwordEt, "field 'mPasswordEt'");
        view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg'");
        target.idUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
        view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
        target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
        view = finder.findRequiredView(source, R.id.id_third_lay, "field 'idThirdLay'");
        target.idThirdLay = finder.castView(view, R.id.id_third_lay, "field 'idThirdLay'");
        view = finder.findRequiredView(source, R.id.id_thdhead_lay, "field 'idThdHeadLay'");
        target.idThdHeadLay = finder.castView(view, R.id.id_thdhead_lay, "field 'idThdHeadLay'");
        // One lookup serves both the idLoginBtn field and its click listener, so the description
        // names both.
        view = finder.findRequiredView(source, R.id.id_loginBtn, "field 'idLoginBtn' and method 'click'");
        target.idLoginBtn = finder.castView(view, R.id.id_loginBtn, "field 'idLoginBtn'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run click
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This view and the three social login buttons have no field and only get listeners. All
        // of them reach the same click method, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_forgetTv, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_loginwithqqBtn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_loginwithsinaBtn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_loginwithweichatBtn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here; the listeners set in inject stay attached to the views.
     */
    @Override public void reset(T target) {
        target.idLeftLay = null;
        target.mRightText = null;
        target.mTitle = null;
        target.mPhoneEt = null;
        target.mPasswordEt = null;
        target.idUserphotoImg = null;
        target.idUsernameTv = null;
        target.idThirdLay = null;
        target.idThdHeadLay = null;
        target.idLoginBtn = null;
    }
}
