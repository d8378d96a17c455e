/*
 * Runs four requests for a job-search screen: hot keywords, the user's browsing history, a paged
 * keyword search, and clearing history. Each fetch first loads any cached UI model stored under a
 * key built from the request URL and its parameters, then sends the request with a handler from
 * handlerFor. Before customHttpHandler runs, restoreRequest puts back that request's type, cache
 * key and cached model. On success the JSON is parsed into an HTTP model, converted to a UI model,
 * cached (except when clearing) and passed to the listener; on failure the cached model goes
 * first, then an error model.
 */
package com.dorsabex.nbstreet.presenter.main;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.ClearHistoryHttpModel;
import com.dorsabex.nbstreet.model.http.HistoryHttpModel;
import com.dorsabex.nbstreet.model.http.HotKeywordHttpModel;
import com.dorsabex.nbstreet.model.http.SearchJobHttpModel;
import com.dorsabex.nbstreet.model.ui.ClearHistoryUiModel;
import com.dorsabex.nbstreet.model.ui.HistoryUiModel;
import com.dorsabex.nbstreet.model.ui.HotKeywordUiModel;
import com.dorsabex.nbstreet.model.ui.SearchJobUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter {
    /**
     * Request types stored in requestType and switched on by restoreRequest and the response
     * handler.
     */
    final int GETHOTKEY = 1;
    final int GETHISTORYLIST = 2;
    final int SEARCH = 3;
    final int CLEARHISTORY = 4;


    ILoadPVListener listener;
    /**
     * Shared by all four requests. It is set back to the type of the request that each response
     * belongs to before that response is handled.
     */
    int requestType = GETHOTKEY;

    /**
     * Cached UI models loaded before each request; they are the fallback delivered when a request
     * fails or its response cannot be parsed, and may be null if nothing was cached.
     */
    HotKeywordUiModel mCacheHotKeywordModel;
    HistoryUiModel mCacheHistoryModel;
    List<SearchJobUiModel> mCacheSearchList;

    /**
     * Cache keys for the latest request of each kind; successful responses are saved under them.
     */
    String hotKeywordUrl;
    String historyUrl;
    String searchUrl;

    public SearchPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    /**
     * 获取热搜关键字
     *
     * @param context 请求接口的context
     */
    public void getHotKeywordList(Context context) {
        requestType = GETHOTKEY;
        // Hot keywords take no parameters, so the bare URL is the cache key and every user shares
        // it.
        hotKeywordUrl = "http://app.campus.example/api/getHotKeywordList.jsonp";
        mCacheHotKeywordModel = (HotKeywordUiModel) CacheUtils.getInstance().loadCache(hotKeywordUrl);
        Api.getInstance(context).getData(hotKeywordUrl, null, handlerFor(GETHOTKEY, hotKeywordUrl, mCacheHotKeywordModel));
    }

    /**
     * 获取浏览历史记录
     *
     * @param context 请求接口的context
     */
    public void getHistoryList(Context context, String userId) {
        requestType = GETHISTORYLIST;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        // The cache key includes userId, while the request gets the base URL and the map, leaving
        // Api to attach the parameters.
        historyUrl = ParamsUtils.castMap2Url("http://app.campus.example/api/getHistoryList.jsonp", map);
        mCacheHistoryModel = (HistoryUiModel) CacheUtils.getInstance().loadCache(historyUrl);
        Api.getInstance(context).getData("http://app.campus.example/api/getHistoryList.jsonp", map, handlerFor(GETHISTORYLIST, historyUrl, mCacheHistoryModel));
    }

    /**
     * 搜索
     *
     * @param context 当前界面context
     * @param key     关键字
     * @param userId  用户id
     * @param sort    排序方式
     * @param page    当前页码
     */
    public void getSearchList(Context context, String key, String userId, String sort, String page) {
        requestType = SEARCH;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", key);
        map.put("userId", userId);
        map.put("sort", sort);
        map.put("page", page);
        // Page size is fixed at PAGESIZE. It is part of the cache key, so changing it leaves
        // earlier cached pages unreachable.
        map.put("pageSize", String.valueOf(NbApplication.PAGESIZE));
        // Every parameter is part of the key, so each keyword, user, sort and page combination is
        // cached separately; page "2" and page "3" of one search are different entries.
        searchUrl = ParamsUtils.castMap2Url("http://app.campus.example/api/search.jsonp", map);
        mCacheSearchList = (List<SearchJobUiModel>) CacheUtils.getInstance().loadCache(searchUrl);
        Api.getInstance(context).getData("http://app.campus.example/api/search.jsonp", map, handlerFor(SEARCH, searchUrl, mCacheSearchList));
    }

    /**
     * 清除浏览历史记录
     *
     * @param context 请求接口的context
     */
    public void clearHistory(Context context, String userId) {
        requestType = CLEARHISTORY;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        // Clearing has nothing to cache or fall back on, so null is passed for both key and model.
        Api.getInstance(context).getData("http://app.campus.example/api/clearHistoryList.jsonp", map, handlerFor(CLEARHISTORY, null, null));
    }

    /**
     * Wraps the shared handler so each response is handled with its own request's type, URL and cache.
     */
    private Api.CustomHttpHandler handlerFor(final int type, final String url, final Object cache) {
        // The lambda captures type, url and cache when the request is sent, so a later request
        // that overwrites the fields cannot change what this response restores.
        return Api.CustomHttpHandler.forRequest(() -> restoreRequest(type, url, cache), customHttpHandler);
    }

    @SuppressWarnings("unchecked")
    private void restoreRequest(int type, String url, Object cache) {
        // CLEARHISTORY matches no case below, so only requestType is restored for it.
        requestType = type;
        switch (type) {
            case GETHOTKEY:
                hotKeywordUrl = url;
                mCacheHotKeywordModel = (HotKeywordUiModel) cache;
                break;
            case GETHISTORYLIST:
                historyUrl = url;
                mCacheHistoryModel = (HistoryUiModel) cache;
                break;
            case SEARCH:
                searchUrl = url;
                mCacheSearchList = (List<SearchJobUiModel>) cache;
                break;
        }
    }

    /**
     * 接口请求回调
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel model) {
            // Clearing gets no cached model; every type ends with the error model, delivered after
            // any cached data.
            switch (requestType) {
                case GETHOTKEY:
                    listener.onLoadComplete(mCacheHotKeywordModel);
                    break;
                case GETHISTORYLIST:
                    listener.onLoadComplete(mCacheHistoryModel);
                    break;
                case SEARCH:
                    listener.onLoadComplete(mCacheSearchList, SearchJobUiModel.class);
                    break;
            }
            listener.onLoadComplete(model);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case GETHOTKEY:
                    try {
                        // 解析未转换对象
                        HotKeywordHttpModel model = ParseJsonUtils.getBean((String) object, HotKeywordHttpModel.class);
                        // 在额外维护一个UI对象
                        HotKeywordUiModel uiModel = HotKeywordHttpModel.toUiModel(model);
                        CacheUtils.getInstance().saveCache(hotKeywordUrl, uiModel);
                        listener.onLoadComplete(uiModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(mCacheHotKeywordModel);
                        // The cached model, possibly null, is delivered before the error so the
                        // screen can still show earlier data.
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETHISTORYLIST:
                    try {
                        // 解析未转换对象
                        HistoryHttpModel model = ParseJsonUtils.getBean((String) object, HistoryHttpModel.class);
                        // 在额外维护一个UI对象
                        HistoryUiModel uiModel = HistoryHttpModel.toUiModel(model);
                        CacheUtils.getInstance().saveCache(historyUrl, uiModel);
                        listener.onLoadComplete(uiModel);
                    } catch (Exception e) {
                        if (null != e) {
                            // Same fallback order as for hot keywords: cached history first, then
                            // a generic error.
                            listener.onLoadComplete(mCacheHistoryModel);
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                    }
                    break;
                case SEARCH:
                    // The TypeToken carries the List element type, which a plain class literal
                    // cannot, so the parser can build SearchJobHttpModel items.
                    try {
                        // 解析未转换对象
                        List<SearchJobHttpModel> model = ParseJsonUtils.getBeanList((String) object, new TypeToken<List<SearchJobHttpModel>>() {
                        }.getType());
                        // 在额外维护一个UI对象
                        List<SearchJobUiModel> uiModel = SearchJobHttpModel.toUiModelList(model);
                        // The page is cached under the key holding keyword, sort and page,
                        // replacing any earlier copy of that same page.
                        CacheUtils.getInstance().saveCache(searchUrl, uiModel);
                        listener.onLoadComplete(uiModel, SearchJobUiModel.class);
                    } catch (Exception e) {
                        listener.onLoadComplete(mCacheSearchList, SearchJobUiModel.class);
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case CLEARHISTORY:
                    // The clear result is not cached, and on failure only the error model is sent.
                    try {
                        // 解析未转换对象
                        ClearHistoryHttpModel model = ParseJsonUtils.getBean((String) object, ClearHistoryHttpModel.class);
                        // 在额外维护一个UI对象
                        ClearHistoryUiModel uiModel = ClearHistoryHttpModel.toUiModel(model);
                        listener.onLoadComplete(uiModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
}
