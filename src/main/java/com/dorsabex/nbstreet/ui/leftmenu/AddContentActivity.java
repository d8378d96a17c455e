/*
 * Lets the user edit one block of text and hand it back to the calling screen. init reads the
 * 'type', 'value' and 'title' extras, then either prefills the editor or picks a hint by type. It
 * keeps the right-hand '完成' label white while there is text and grey while the editor is empty,
 * and opens the input pad. Tapping the right layout returns the trimmed text and its type through
 * setResult and closes the screen; the left layout closes without a result.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;

import java.io.Serializable;

/**
 * Description :编辑框监听的activity
 */

public class AddContentActivity extends AppCompatActivity{

    /**
     * Result codes for setResult. Within this class only RESULT_JOBREQUIRE is passed, for all six
     * input types, so the caller reads the 'type' extra to tell them apart.
     */
    public static final int RESULT_JOBREQUIRE = 0X1000;
    public static final int RESULT_MAJORDESC = 0X1001;
    public static final int RESULT_WORKDESC = 0X1002;

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_content_et)
    EditText mContentEt;

    String value;
    InputType type;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_addcontent_activity_layout);
        // Views must be bound before init runs, because processBundle writes into mTitle and
        // mContentEt.
        ButterKnife.inject(this);
        init();
    }


    private void init() {
        processBundle();
        mRightText.setText("完成");
        // The initial colour depends only on whether a 'value' extra was passed at all; after
        // that, the text watcher sets the colour.
        if (value!=null){
            mRightText.setTextColor(0xffffffff);
        }else {
            mRightText.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
        }
        // The watcher is attached after processBundle has prefilled the editor, so the prefill
        // itself does not trigger afterTextChanged.
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                value = mContentEt.getText().toString().trim();
                if (TextUtils.isEmpty(value)){
                    mRightText.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                }else {
                    mRightText.setTextColor(0xffffffff);
                }
            }
        });
        Utils.openInputPad(this);
    }

    private void processBundle() {
        try {
            type = (InputType) getIntent().getSerializableExtra("type");
            value = getIntent().getStringExtra("value");
            title = getIntent().getStringExtra("title");
            mTitle.setText(title);
            // A prefilled value takes precedence over any hint. The placeholder '暂无' counts as no
            // value, so the type-specific hint is shown instead. A missing or unknown type leaves
            // the editor without a hint.
            if (value!=null && !value.equals("暂无")){
                mContentEt.setText(value);
            }else if (type == InputType.jobRequire){
                mContentEt.setHint("请输入职位要求");
            }else if (type == InputType.majorDesc){
                mContentEt.setHint("请简单描述学习经历");
            }else if (type == InputType.workDesc){
                mContentEt.setHint("请简单描述工作经历");
            }else if (type == InputType.wantAddr){
                mContentEt.setHint("请输入意向城市（城市之间以逗号分隔，意向城市不得多于5个）");
            }else if (type == InputType.selfDesc){
                mContentEt.setHint("请简单描述一下你自己");
            }else if (type == InputType.companyDesc){
                mContentEt.setHint("请简单介绍一下贵公司");
            }
        }catch (Exception e){
            Snackbar.make(mTitle,R.string.common_error,Snackbar.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },2000);
        }
    }


    @OnClick({R.id.id_leftLay,R.id.id_rightLay})
    void click(View v) {
        switch (v.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                String result = mContentEt.getText().toString().trim();
                // If the text is empty after trimming, nothing is returned and a snackbar joins
                // the title with the not-empty message, keeping the screen open. If there is text
                // but the type is null, no setResult call is made, so finish returns the default
                // canceled result.
                if (!TextUtils.isEmpty(result)){
                    if (type == InputType.jobRequire){
                        setResult(RESULT_JOBREQUIRE,new Intent().putExtra("result",result).putExtra("type",type));
                    }else if (type == InputType.majorDesc){
                        setResult(RESULT_JOBREQUIRE,new Intent().putExtra("result",result).putExtra("type",type));
                    }else if (type == InputType.workDesc){
                        setResult(RESULT_JOBREQUIRE,new Intent().putExtra("result",result).putExtra("type",type));
                    }else if (type == InputType.wantAddr){
                        setResult(RESULT_JOBREQUIRE,new Intent().putExtra("result",result).putExtra("type",type));
                    }else if (type == InputType.selfDesc){
                        setResult(RESULT_JOBREQUIRE,new Intent().putExtra("result",result).putExtra("type",type));
                    }else if (type == InputType.companyDesc){
                        setResult(RESULT_JOBREQUIRE,new Intent().putExtra("result",result).putExtra("type",type));
                    }
                    finish();
                }else {
                    Snackbar.make(mTitle,title+getResources().getString(R.string.common_nonull),Snackbar.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Selects which hint is shown and is echoed back in the result Intent; being Serializable lets
     * it travel as an Intent extra.
     */
    public enum InputType implements Serializable{
        jobRequire,
        majorDesc,
        workDesc,
        wantAddr,
        selfDesc,
        companyDesc
    }
}
