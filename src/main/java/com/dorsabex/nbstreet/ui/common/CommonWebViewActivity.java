/*
 * Reads "title" and "url" from the intent, shows the title in a bar whose right slot is hidden,
 * and loads the page in a WebView with JavaScript and DOM storage on. A wait dialog is shown when
 * each page load starts and is dismissed when it finishes. The left slot closes the screen.
 */
package com.dorsabex.nbstreet.ui.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.nbstreet.R;

/**
 * Shows one web page. Callers pass the screen title as "title" and the page as "url".
 */
public class CommonWebViewActivity extends AppCompatActivity {

    TextView mTitle;
    WebView mWebview;

    String title;
    String url;

    MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because title and url are used further down in onCreate.
        processExtras();
        setContentView(R.layout.common_webview_layout);
        mTitle = (TextView) findViewById(R.id.id_title);
        mWebview = (WebView) findViewById(R.id.id_webview);
        findViewById(R.id.id_rightLay).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_leftLay).setOnClickListener(v -> finish());

        // Must exist before loadUrl, since the client's onPageStarted shows it.
        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        mTitle.setText(title);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.setWebViewClient(mWebViewClient);
        mWebview.loadUrl(url);
    }

    private void processExtras() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            waitDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses only a showing dialog, so an extra finish callback does nothing.
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    };
}
