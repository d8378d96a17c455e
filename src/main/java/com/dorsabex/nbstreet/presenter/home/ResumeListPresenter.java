/*
 * Loads the paged list of people's resumes, with or without filters, and supplies lookup lists of
 * job types, cities and majors. Resume pages go through Api to one endpoint, and a shared callback
 * parses each reply into a HomePeopleUiModel for the ILoadPVListener. The lookup lists are read
 * from CacheUtils under a URL-shaped key, rebuilt from bundled JSON files when needed, and passed
 * to the listener together with their element class.
 */
package com.dorsabex.nbstreet.presenter.home;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.FileUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.HomePeopleUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.MajorUiModel;
import com.dorsabex.nbstreet.model.ui.ResumeUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简历列表
 */
public class ResumeListPresenter {
    /**
     * The only request kind, so the callback's switch has a single branch.
     */
    final int RESUMEALL = 1;

    int requestType = RESUMEALL;

    ILoadPVListener listener;

    public ResumeListPresenter(ILoadPVListener listener) {
        this.listener = listener;
        mCacheResumeListAll = new ArrayList<>();
    }

    /* 请求所有简历 */
    String resumeListUrl;
    List<ResumeUiModel> mCacheResumeList;
    List<ResumeUiModel> mCacheResumeListFilter;
    List<ResumeUiModel> mCacheResumeListAll;

    /**
     * page is sent as a string, and pageSize comes from NbApplication.PAGESIZE. The parsed page
     * goes straight to the listener and is not kept here.
     */
    public void getResumeAll(Context context, int page) {
        requestType = RESUMEALL;
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("pageSize", NbApplication.PAGESIZE);
        Api.getInstance(context).getData("http://api.example/api/getPeopleList.jsonp", requestParams, customHttpHandler);
    }

    public void getResumeFilter(Context context, int page, Map<String, String> filter) {
        requestType = RESUMEALL;
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("pageSize", NbApplication.PAGESIZE);
        // Filter entries are added last, so a filter key named "page" or "pageSize" overrides the
        // values above. An empty map sends the same request as getResumeAll.
        requestParams.putAll(filter);
        Api.getInstance(context).getData("http://api.example/api/getPeopleList.jsonp", requestParams, customHttpHandler);
    }

    /**
     * Reply handler shared by getResumeAll and getResumeFilter.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel result) {
            listener.onLoadComplete(result);
        }

        @Override
        public void onSuccess(Object result) {
            if (result instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) result;
                listener.onLoadComplete(errorModel);
            } else {
                switch (requestType) {
                    case RESUMEALL:
                            try {
                                // Any parse failure, including a failed cast when result is not a
                                // String, is reported as the generic HttpErrorModel.createError()
                                // rather than with the exception text.
                                HomePeopleUiModel homePeopleUiModel = ParseJsonUtils.getBean((String) result
                                        , HomePeopleUiModel.class );
                                listener.onLoadComplete(homePeopleUiModel);
                            } catch (Exception e) {
                                listener.onLoadComplete(HttpErrorModel.createError());
                            }
                        break;
                }
            }
        }
    };

    /* 获取index为jobtype.json的数据 */
    public void getJobtype(Context context) throws IOException {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        // The URL built here is only used as a cache key. Nothing is fetched from it, and the
        // params map is empty.
        jobtypeUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getJobtypeList", requestParams);

        mCacheJobtypList = (List<JobtypeUiModel>) CacheUtils.getInstance().loadCache(jobtypeUrl);
        boolean isTimeOut = CacheUtils.getInstance().isTimeOut(jobtypeUrl);
        // While the cache entry has not timed out, the cached list is delivered as it is.
        if (!isTimeOut) {
            listener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
        } else {
            // On timeout the list is rebuilt from the bundled json/jobtype.json, saved under the
            // same key so later calls hit the cache, and then delivered. An IOException from
            // reading the file propagates to the caller, and the listener is not called.
            String tempStr = FileUtils.readFile(context, "json/jobtype.json");
            // TypeToken carries the full List<JobtypeUiModel> type, which a plain class literal
            // cannot express because of erasure.
            mCacheJobtypList = ParseJsonUtils.getBeanList(tempStr,
                    new TypeToken<List<JobtypeUiModel>>() {
                    }.getType());
            CacheUtils.getInstance().saveCache(jobtypeUrl, mCacheJobtypList);
            listener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
        }
    }

    /* 获取index为jobtype.json的数据 */
    String jobtypeUrl;
    List<JobtypeUiModel> mCacheJobtypList;

    /* 获取index为citys.json的地址数据 */
    String addrUrl;
    List<CitysUiModel> mCacheAddrList;

    /* 获取index为citys.json的地址数据 */
    public void getAddr(Context context) throws IOException {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        addrUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getCityList", requestParams);

        // Same cache-then-file flow as getJobtype, keyed by the city URL and falling back to
        // json/citys.json.
        mCacheAddrList = (List<CitysUiModel>) CacheUtils.getInstance().loadCache(addrUrl);
        boolean isTimeOut = CacheUtils.getInstance().isTimeOut(addrUrl);
        if (!isTimeOut) {
            listener.onLoadComplete(mCacheAddrList, CitysUiModel.class);
        } else {
            String tempStr = FileUtils.readFile(context, "json/citys.json");
            mCacheAddrList = ParseJsonUtils.getBeanList(tempStr,
                    new TypeToken<List<CitysUiModel>>() {
                    }.getType());
            CacheUtils.getInstance().saveCache(addrUrl, mCacheAddrList);
            listener.onLoadComplete(mCacheAddrList, CitysUiModel.class);
        }
    }

    /* 获取index为major.json的专业数据 */
    String majorUrl;
    List<MajorUiModel> mCacheMajorList;

    /* 获取index为major.json的专业数据 */
    public void getMajor(Context context) throws IOException {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        majorUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getMajorList", requestParams);

        mCacheMajorList = (List<MajorUiModel>) CacheUtils.getInstance().loadCache(majorUrl);
        // Unlike the other two loaders, this one has no timeout check. The value loaded from the
        // cache is replaced, and major.json is always read, saved again and delivered.
        String tempStr = FileUtils.readFile(context, "json/major.json");
        mCacheMajorList = ParseJsonUtils.getBeanList(tempStr,
                new TypeToken<List<MajorUiModel>>() {
                }.getType());
        CacheUtils.getInstance().saveCache(majorUrl, mCacheMajorList);
        // The element class tells the listener which lookup list has arrived.
        listener.onLoadComplete(mCacheMajorList, MajorUiModel.class);
    }
}
