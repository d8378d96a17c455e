/*
 * Requests the discover home screen and four paged lists (hot companies, hot students, active
 * entries and a school's entries), then hands the results to one listener. Each public method
 * fills a parameter map and calls Api.getInstance(...).getData with a fixed endpoint and a fresh
 * handler from customHttpHandler. On success the handler parses the response string as JSON into
 * DiscoverHomeHttpModel types. It converts them with that class's static converters and reports
 * the UI result together with its class. A failed request, a body that is not a String, or a parse
 * error reaches the listener as an HttpErrorModel through the one-argument callback.
 */
package com.dorsabex.nbstreet.presenter.discover;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.DiscoverHomeHttpModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHomeUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotCompanyUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverHotStudentUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverNewestActiveUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request method first stores its requestType and passes a handler bound to that same type.
 * A response is therefore parsed as the kind of the request that produced it.
 */
public class DiscoverPresenter {
    /**
     * Request kinds; each one picks the entity type to parse and the UI class reported with the
     * result.
     */
    final int FINDMAINLIST = 1;
    final int GETHOTCOMPANYLIST = 2;
    final int GETHOTSTUDENTLIST = 3;
    final int GETACTIVELIST = 4;
    final int GETCOLLEGE = 5;
    /**
     * Records the kind of the most recent request; inside the handler the switch reads
     * customHttpHandler's parameter of the same name, which shadows this field.
     */
    int requestType = FINDMAINLIST;
    /**
     * Receives every success and error result from the handlers built below.
     */
    ILoadPVListener uiListener;

    public DiscoverPresenter(ILoadPVListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * The response is one object, not a list, so it is parsed with getBean rather than
     * getBeanList.
     */
    public void findMainList(Context mContext, String userType) {
        requestType = FINDMAINLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("userType", userType);
        Api.getInstance(mContext).getData("http://app.discover.example/api/findMainList.jsonp", params, customHttpHandler(FINDMAINLIST));
    }

    /**
     * A school's entries are parsed as NewestActiveEntity and reported as
     * DiscoverNewestActiveUiModel, the same types getActiveList uses.
     */
    public void getMyCollageData(Context mContext, String school, String page) {
        requestType = GETCOLLEGE;
        Map<String, Object> params = new HashMap<>();
        params.put("school", school);
        // Asks for the caller's page, of up to 100 entries.
        params.put("page", page);
        params.put("pageSize", "100");
        Api.getInstance(mContext).getData("http://app.discover.example/api/getMyCollage.jsonp", params, customHttpHandler(GETCOLLEGE));
    }

    public void getHotCompanyList(Context mContext, String page) {
        requestType = GETHOTCOMPANYLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size comes from NbApplication.PAGESIZE, shared by the three paged lists below,
        // while page is sent exactly as given.
        params.put("pageSize", String.valueOf(NbApplication.PAGESIZE));
        Api.getInstance(mContext).getData("http://app.discover.example/api/getHotCompanyList.jsonp", params, customHttpHandler(GETHOTCOMPANYLIST));
    }

    public void getHotStudentList(Context mContext, String page) {
        requestType = GETHOTSTUDENTLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", String.valueOf(NbApplication.PAGESIZE));
        Api.getInstance(mContext).getData("http://app.discover.example/api/getHotStudentList.jsonp", params, customHttpHandler(GETHOTSTUDENTLIST));
    }

    public void getActiveList(Context mContext, String page) {
        requestType = GETACTIVELIST;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", String.valueOf(NbApplication.PAGESIZE));
        Api.getInstance(mContext).getData("http://app.discover.example/api/getActiveList.jsonp", params, customHttpHandler(GETACTIVELIST));
    }

    /**
     * The final parameter is captured by the anonymous handler, and because it shadows the field,
     * later writes to the field do not change how an existing handler parses.
     */
    private TextHttpResponseHandler customHttpHandler(final int requestType) {
        return new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // Failures use the one-argument callback, so the listener gets an HttpErrorModel
            // without a class tag.
            uiListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Holds first the parsed entity list and then the converted UI list, in whichever
            // branch runs.
            List<?> models;
            // There is no default branch, so a kind not listed here produces no callback at all.
            switch (requestType) {
                case FINDMAINLIST:
                    try {
                        // A body that is not a String fails this cast and lands in the catch, the
                        // same as malformed JSON.
                        String json = (String) object;
                        DiscoverHomeHttpModel httpModel = ParseJsonUtils.getBean(json, DiscoverHomeHttpModel.class);
                        DiscoverHomeUiModel uiModel = DiscoverHomeHttpModel.toUiModel(httpModel);
                        uiListener.onLoadComplete(uiModel, DiscoverHomeUiModel.class);
                    } catch (Exception e) {
                        if (e != null)
                            e.printStackTrace();
                        // Any parse or conversion failure is reported as the generic createError
                        // model rather than as the exception itself.
                        uiListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCOLLEGE:
                    try {
                        // The anonymous TypeToken subclass keeps the full generic type, so
                        // getBeanList receives List<NewestActiveEntity> as its target rather than
                        // a raw List.
                        models = ParseJsonUtils.getBeanList((String) object,
                                new TypeToken<List<DiscoverHomeHttpModel.NewestActiveEntity>>() {
                                }.getType());
                        // The cast is unchecked; it holds because getBeanList was given this same
                        // element type just above.
                        models = DiscoverHomeHttpModel.newestActiveToUiModelList((List<DiscoverHomeHttpModel.NewestActiveEntity>) models);
                        uiListener.onLoadComplete(models, DiscoverNewestActiveUiModel.class);
                    } catch (Exception e) {
                        // A caught exception is never null, so this check always passes and the
                        // error is always reported.
                        if (e != null) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                    }
                    break;
                case GETHOTCOMPANYLIST:
                    try {
                        models = ParseJsonUtils.getBeanList((String) object,
                                new TypeToken<List<DiscoverHomeHttpModel.HotCompanyEntity>>() {
                                }.getType());
                        models = DiscoverHomeHttpModel.hotCompanyToUiModelList((List<DiscoverHomeHttpModel.HotCompanyEntity>) models);
                        uiListener.onLoadComplete(models, DiscoverHotCompanyUiModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uiListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETHOTSTUDENTLIST:
                    try {
                        models = ParseJsonUtils.getBeanList((String) object,
                                new TypeToken<List<DiscoverHomeHttpModel.HotStudentEntity>>() {
                                }.getType());
                        models = DiscoverHomeHttpModel.hotStudentToUiModelList((List<DiscoverHomeHttpModel.HotStudentEntity>) models);
                        uiListener.onLoadComplete(models, DiscoverHotStudentUiModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uiListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Parses and reports with the same types as the school branch, so the listener
                // cannot tell the two results apart by class alone.
                case GETACTIVELIST:
                    try {
                        models = ParseJsonUtils.getBeanList((String) object,
                                new TypeToken<List<DiscoverHomeHttpModel.NewestActiveEntity>>() {
                                }.getType());
                        models = DiscoverHomeHttpModel.newestActiveToUiModelList((List<DiscoverHomeHttpModel.NewestActiveEntity>) models);
                        uiListener.onLoadComplete(models, DiscoverNewestActiveUiModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uiListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
    }
}
