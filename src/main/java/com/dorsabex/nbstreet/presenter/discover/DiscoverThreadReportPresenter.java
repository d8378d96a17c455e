/*
 * Publishes a new topic thread, with text and optional images, as a POST to the issue endpoint and
 * reports the parsed reply. Two overloads take the images either as File objects or as file paths;
 * the path version turns each path into a File and otherwise does the same work. Both send through
 * a new AsyncHttpClient instead of the Api helper and handle the reply inline, parsing it into an
 * HttpSuccessModel. A missing image file ends the call with an HttpErrorModel of code 100 before
 * anything is sent.
 */
package com.dorsabex.nbstreet.presenter.discover;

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

public class DiscoverThreadReportPresenter {
    final int REPORT = 1;
    int requestType = REPORT;
    ILoadPVListener listener;

    public DiscoverThreadReportPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    public void issueTopicThread(Context mContext, String userId, String topicId, String topicThreadText, File[] topicThreadImages) {
        requestType = REPORT;
        // A new client per call, created outside the Api singleton that the other presenters use.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            // A null or empty array sends no image field, so text-only threads are allowed;
            // RequestParams.put throws FileNotFoundException when an image file does not exist.
            if (topicThreadImages != null && topicThreadImages.length > 0)
                params.put("topicThreadImages", topicThreadImages);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            HttpErrorModel errorModel = new HttpErrorModel("图片格式错误", 100);
            listener.onLoadComplete(errorModel);
            // Returning here means no request is made and the listener gets only this one error.
            return;
        }
        params.put("userId", userId);
        params.put("topicId", topicId);
        params.put("topicThreadText", topicThreadText);
        client.post(mContext, "http://app.discover.example/api/issueTopicThread.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Status code and body are ignored; every failure reaches the listener as the
                // generic error model.
                listener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // A body that does not parse as HttpSuccessModel is logged and reported as the
                    // generic error.
                    HttpSuccessModel successModel = ParseJsonUtils.getBean(responseString, HttpSuccessModel.class);
                    listener.onLoadComplete(successModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * Same flow as the File[] overload, after turning each path into a File.
     */
    public void issueTopicThread(Context mContext, String userId, String topicId, String topicThreadText, List<String> threadImageList) {
        requestType = REPORT;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            if (threadImageList != null && threadImageList.size() > 0) {
                // Sized to the list, so index i holds the File for path i; new File does not touch
                // the disk, so a bad path only surfaces at put below.
                File[] topicThreadImages = new File[threadImageList.size()];
                for (int i = 0; i < threadImageList.size(); i++) {
                    topicThreadImages[i] = new File(threadImageList.get(i));
                }
                params.put("topicThreadImages", topicThreadImages);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            HttpErrorModel errorModel = new HttpErrorModel("图片格式错误", 100);
            listener.onLoadComplete(errorModel);
            return;
        }
        params.put("userId", userId);
        params.put("topicId", topicId);
        params.put("topicThreadText", topicThreadText);
        client.post(mContext, "http://app.discover.example/api/issueTopicThread.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    HttpSuccessModel successModel = ParseJsonUtils.getBean(responseString, HttpSuccessModel.class);
                    listener.onLoadComplete(successModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * Parses a body into HttpSuccessModel when requestType is REPORT, and forwards an
     * HttpErrorModel delivered as the success object.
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
            } else
                switch (requestType) {
                    case REPORT:
                        try {
                            String json = (String) object;
                            HttpSuccessModel model = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
                            listener.onLoadComplete(model);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
        }
    };
}
