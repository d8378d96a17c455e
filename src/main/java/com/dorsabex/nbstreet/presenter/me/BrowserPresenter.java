/*
 * Loads one page of browse records for a company or a personal profile and hands the parsed list
 * to the listener. getBrowser stores the request kind, builds the paging parameters and picks the
 * endpoint. The shared HTTP handler later reads that kind to decide how to parse the reply.
 */
package com.dorsabex.nbstreet.presenter.me;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.BrowserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserPresenter {


    /**
     * Receives every outcome: either the parsed list together with its element class, or an
     * HttpErrorModel.
     */
    ILoadPVListener listener;

    final int BrowserList = 0x1;
    /**
     * Each request method sets this before sending, and onSuccess reads it, so a reply is parsed
     * according to the request started last.
     */
    int requestType = 0x1;

    public BrowserPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // A success callback can still carry a server error object, which is forwarded
            // unchanged instead of being parsed.
            if (object instanceof HttpErrorModel){
                HttpErrorModel errorModel = (HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            }else {
                switch (requestType) {
                    case BrowserList:
                        // Any parse failure, including a reply that is not a String, becomes a
                        // generic error, so the listener gets a result in every case.
                        try {
                            List<BrowserUiModel> model = ParseJsonUtils.getBeanList((String) object, new TypeToken<List<BrowserUiModel>>() {
                            }.getType());

                            listener.onLoadComplete(model, BrowserUiModel.class);

                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }
        }
    };

    public void getBrowser(Context context, String id, String usertype, int page) {
        requestType = BrowserList;
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as text (page 3 becomes "3"), and the page size comes from the
        // app-wide constant.
        params.put("page", String.valueOf(page));
        params.put("pageSize", NbApplication.PAGESIZE);
        // The endpoint is chosen by a substring match. If usertype contains the company label from
        // resources, id is sent as companyId to the company endpoint; otherwise it is sent as
        // paperId to the personal endpoint.
        if (usertype.contains(context.getResources().getString(R.string.user_type_company))) {
            params.put("companyId", id);
            Api.getInstance(context).getData("http://app.example/api/getCompanybrowserRecordList.jsonp", params, customHttpHandler);
        } else {
            params.put("paperId", id);
            Api.getInstance(context).getData("http://app.example/api/getPaperbrowserRecordList.jsonp", params, customHttpHandler);
        }

    }
}
