/*
 * Activity that edits one text value, picked by the InputType extra, and returns it to the caller.
 * onCreate injects the views and runs init, which reads the intent through processBundle, shows
 * only the field that matches type and starts the done button disabled. A CustomTextWatcher on the
 * shown field re-enables done once the text is non-empty and differs from the passed-in value.
 * Clicking done rejects blank input; otherwise it sets result code RESULT with the text and type
 * extras and finishes, while the back layout just finishes.
 */
package com.dorsabex.nbstreet.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsabex.nbstreet.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.Serializable;

public class CommonSingleEditActivity extends AppCompatActivity {
    /**
     * Result code the caller has to match in onActivityResult; it is used in place of RESULT_OK.
     */
    public static final int RESULT = 74502;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    /**
     * title, value and type come from the launching intent; value pre-fills the field and is also
     * the baseline the watcher compares against.
     */
    String title;
    String value;
    InputType type;

    @InjectView(R.id.id_nicknameEt)
    MaterialEditText mNicknameEt;
    @InjectView(R.id.id_truenameEt)
    MaterialEditText mTruenameEt;
    @InjectView(R.id.id_companynameEt)
    MaterialEditText mCompanynameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_singleedit_layout);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        mRightText.setText(R.string.common_done);
        processBundle();
        // Without a title no field is configured and the done button keeps its layout default
        // state, because the disabling below sits inside this branch.
        if (title != null) {
            mTitle.setText(title);
            if (type == InputType.nickname) {
                mNicknameEt.setVisibility(View.VISIBLE);
                if (value != null) mNicknameEt.setText(value);
                else mNicknameEt.setHint("昵称");
                mNicknameEt.addTextChangedListener(new CustomTextWatcher(type));
                mTruenameEt.setVisibility(View.GONE);
                mCompanynameEt.setVisibility(View.GONE);
            } else if (type == InputType.truename) {
                mNicknameEt.setVisibility(View.GONE);
                mTruenameEt.setVisibility(View.VISIBLE);
                mTruenameEt.addTextChangedListener(new CustomTextWatcher(type));
                if (value != null) mTruenameEt.setText(value);
                else mTruenameEt.setHint("真名");
                mCompanynameEt.setVisibility(View.GONE);
            } else if (type == InputType.lablename) {
                mNicknameEt.setVisibility(View.GONE);
                mTruenameEt.setVisibility(View.VISIBLE);
                mCompanynameEt.setVisibility(View.GONE);
                mTruenameEt.addTextChangedListener(new CustomTextWatcher(type));
                mTruenameEt.setHint("备注名");
            } else if (type == InputType.companyname) {
                mNicknameEt.setVisibility(View.GONE);
                mTruenameEt.setVisibility(View.GONE);
                mCompanynameEt.setVisibility(View.VISIBLE);
                mCompanynameEt.addTextChangedListener(new CustomTextWatcher(type));
                if (value != null) mCompanynameEt.setText(value);
                else mCompanynameEt.setHint("公司名称");
            }
            // Done starts disabled and greyed; only afterTextChanged turns it back on, so
            // untouched text cannot be submitted.
            mRightLay.setEnabled(false);
            mRightText.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
        }
    }

    /**
     * If a read or the cast throws, an error snackbar shows and the screen closes after 2000 ms;
     * fields assigned before the failure keep their values.
     */
    private void processBundle() {
        try {
            type = (InputType) getIntent().getSerializableExtra("type");
            value = getIntent().getStringExtra("value");
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            Snackbar.make(mTitle, R.string.common_error, Snackbar.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    void click(View v) {
        String result;
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Takes the text of the field that matches type; a null or unmatched type leaves
                // result empty, which lands in the error branch.
                result = "";
                if (type == InputType.nickname) result = mNicknameEt.getText().toString();
                else if (type == InputType.truename) result = mTruenameEt.getText().toString();
                else if (type == InputType.companyname) result = mCompanynameEt.getText().toString();
                else if (type == InputType.lablename) result = mTruenameEt.getText().toString();
                // Whitespace-only input is refused here, yet the untrimmed text is what gets
                // returned; for example " Tom " is sent back with its spaces.
                if (!TextUtils.isEmpty(result.trim())) {
                    setResult(RESULT, new Intent().putExtra("result", result).putExtra("type", type));
                    finish();
                } else {
                    // The message is the screen title followed by the common not-null string.
                    Snackbar.make(mTitle, title + getResources().getString(R.string.common_nonull), Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * One watcher per field, holding its own copy of the type so it reads the same field that init
     * attached it to.
     */
    class CustomTextWatcher implements TextWatcher {
        private InputType type;

        public CustomTextWatcher(InputType type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With value "Tom", typing "Tim" enables done, and retyping "Tom" or clearing the
            // field disables it again; "  " counts as non-empty here, so done lights up, but click
            // then refuses it.
            String result = "";
            if (type == InputType.nickname) result = mNicknameEt.getText().toString();
            else if (type == InputType.truename) result = mTruenameEt.getText().toString();
            else if (type == InputType.companyname) result = mCompanynameEt.getText().toString();
            else if (type == InputType.lablename) result = mTruenameEt.getText().toString();
            String text = s.toString();
            // Only enable "done" when the text is non-empty and differs from the original value
            if (text.equals(value) || TextUtils.isEmpty(result)) {
                mRightLay.setEnabled(false);
                mRightText.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
            } else {
                mRightLay.setEnabled(true);
                mRightText.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * The type travels as the "type" extra, both in the launching intent and in the returned
     * result.
     */
    public enum InputType implements Serializable {
        nickname,
        truename,
        companyname,
        lablename,
    }
}
