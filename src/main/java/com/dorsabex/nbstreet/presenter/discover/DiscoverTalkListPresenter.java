/*
 * Fetches the topic list of one topic module and reports it to a listener. getTalkList sends the
 * module id through Api, using a single handler kept in a field and reused by every call. That
 * handler forwards an HttpErrorModel whether it arrives as a failure or as the success object.
 * Otherwise it parses the body straight into DiscoverTopicListUiModel objects, with no conversion
 * step, and reports the list with that class.
 */
package com.dorsabex.nbstreet.presenter.discover;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicListUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverTalkListPresenter {
    final int TALKLIST = 1;
    int requestType = TALKLIST;
    ILoadPVListener listener;

    public DiscoverTalkListPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    public void getTalkList(Context mContext, String topicMoudleId) {
        requestType = TALKLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("topicMoudleId", topicMoudleId);
        Api.getInstance(mContext).getData("http://app.discover.example/api/getTopicList.jsonp", params, customHttpHandler);
    }

    /**
     * One instance serves every call; its switch reads the requestType field, which in this class
     * only ever holds TALKLIST.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // The error model is forwarded before any cast, so it never reaches the String cast
            // below.
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) object;
                listener.onLoadComplete(errorModel);
            } else
                switch (requestType) {
                    case TALKLIST:
                        try {
                            List<DiscoverTopicListUiModel> list = ParseJsonUtils.getBeanList((String) object,
                                    new TypeToken<List<DiscoverTopicListUiModel>>() {
                                    }.getType());
                            listener.onLoadComplete(list, DiscoverTopicListUiModel.class);
                        } catch (Exception e) {
                            // The exception is neither logged nor passed on; the listener gets
                            // only the generic error model.
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
        }
    };
}
