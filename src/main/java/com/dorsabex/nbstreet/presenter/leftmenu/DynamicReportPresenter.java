/*
 * Publishes a new feed entry, with text and optional images, as a multipart POST. Both
 * issueDynamic overloads build RequestParams, attach the image files when there are any, and post
 * through a fresh AsyncHttpClient with their own TextHttpResponseHandler. That handler parses the
 * reply into an HttpSuccessModel, or reports a generic HttpErrorModel, to the ILoadPVListener. The
 * overloads differ only in taking File objects or path strings.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.http.Header;

public class DynamicReportPresenter {
    ILoadPVListener listener;
    final int REPORT = 1;
    int requestType = REPORT;
    /**
     * Passes error replies through and parses other replies as HttpSuccessModel, keeping the
     * server's status as sent rather than rewriting it; the posts below report through their own
     * anonymous handlers instead.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) object;
                listener.onLoadComplete(errorModel);
            } else {
                switch (requestType) {
                    case REPORT:
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel successModel = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            listener.onLoadComplete(successModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }

        }
    };

    public DynamicReportPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    public void issueDynamic(final Context context, String userId, String dynamicText, File[] dynamicImages) {
        // A null or empty dynamicImages array sends a text-only post with just userId and
        // dynamicText.
        requestType = REPORT;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        if (dynamicImages != null) {
            try {
                if (dynamicImages.length > 0) {
                    // RequestParams.put with files declares FileNotFoundException. When it is
                    // thrown, an HttpErrorModel with code 100 is reported and the method returns
                    // before anything is posted.
                    params.put("dynamicImages", dynamicImages);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                HttpErrorModel errorModel = new HttpErrorModel("图片格式错误", 100);
                listener.onLoadComplete(errorModel);
                return;
            }
        }
        params.put("userId", userId);
        params.put("dynamicText", dynamicText);
        // The listener gets exactly one result. An HTTP failure yields a generic error whatever
        // the status code or body. A success yields the parsed model, or a generic error if
        // parsing throws.
        client.post(context, "http://app.streetapi.example/api/issueDynamic.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                listener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                HttpSuccessModel successModel;
                try {
                    successModel = ParseJsonUtils.getBean(s, HttpSuccessModel.class);
                    listener.onLoadComplete(successModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    public void issueDynamic(final Context context, String userId, String dynamicText, List<String> dynamicImgList) {
        requestType = REPORT;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // A null or empty list sends a text-only post.
        if (dynamicImgList != null) {
            try {
                if (dynamicImgList.size() > 0) {
                    // Each path becomes a File without any check here. A FileNotFoundException
                    // from put aborts the whole post, even if only one of several files is at
                    // fault.
                    File[] dynamicImages = new File[dynamicImgList.size()];
                    for (int i = 0; i < dynamicImgList.size(); i++) {
                        String img = dynamicImgList.get(i);
                        dynamicImages[i] = new File(img);
                    }
                    params.put("dynamicImages", dynamicImages);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                HttpErrorModel errorModel = new HttpErrorModel("图片格式错误", 100);
                listener.onLoadComplete(errorModel);
                return;
            }
        }
        params.put("userId", userId);
        params.put("dynamicText", dynamicText);
        // The reply is handled exactly as in the File[] overload: one callback, with either the
        // parsed HttpSuccessModel or a generic HttpErrorModel.
        client.post(context, "http://app.streetapi.example/api/issueDynamic.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                listener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                HttpSuccessModel successModel;
                try {
                    successModel = ParseJsonUtils.getBean(s, HttpSuccessModel.class);
                    listener.onLoadComplete(successModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }
}
