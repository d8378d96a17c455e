/*
 * Loads job postings page by page, with or without filters, and supplies the job-type and city
 * lists used to build those filters. Job requests go through Api and the shared handler, which
 * parses a HomeJobUiModel for the listener. The job-type and city lists are read from the cache
 * under a key built from a fixed address. When that entry has timed out, they are parsed from a
 * JSON file read with FileUtils, saved back to the cache and then delivered. Both list methods
 * call the listener synchronously and can throw IOException from the file read.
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
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobListPresenter {
    ILoadPVListener listener;
    String getJobListUrl;
    final int JOBLIST=1;
    int requestType=JOBLIST;
    List<HomeJobUiModel> mJobList;
    String addrUrl;
    String jobtypeUrl;
    List<CitysUiModel> mCacheAddrList;
    List<JobtypeUiModel> mCacheJobtypList;

    public JobListPresenter(ILoadPVListener listener) {
        this.listener=listener;
        mJobList=new ArrayList<>();
    }

    public void getJobAll(Context context,String userId,int page){
        this.requestType=JOBLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("page",String.valueOf(page));
        params.put("pageSize",NbApplication.PAGESIZE);
        // getJobListUrl records the full address only for unfiltered requests; getJobFilter leaves
        // it unchanged.
        getJobListUrl= ParamsUtils.castMap2Url("http://app.service.example/api/getJobsList.jsonp", params);
        Api.getInstance(context).getData("http://app.service.example/api/getJobsList.jsonp", params, customHttpHandler);
    }
    public void getJobFilter(Context context,String userId,int page,Map<String,String> filter){
        this.requestType=JOBLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("page",String.valueOf(page));
        params.put("pageSize",NbApplication.PAGESIZE);
        // putAll runs last, so a filter entry named userId, page or pageSize replaces the value
        // set above.
        params.putAll(filter);
        Api.getInstance(context).getData("http://app.service.example/api/getJobsList.jsonp", params, customHttpHandler);
    }
    public void getJobtype(Context context)throws  IOException{
        Map<String, Object> params = new HashMap<>();
        // The address is used only as a cache key, built with an empty params map, and no network
        // request is made here.
        jobtypeUrl= ParamsUtils.castMap2Url("http://203.0.113.10/getJobtypeList", params);
        mCacheJobtypList= (List<JobtypeUiModel>) CacheUtils.getInstance().loadCache(jobtypeUrl);
        // When the entry has not timed out, the loaded list is delivered as it is, without reading
        // the file.
        boolean timeOut=CacheUtils.getInstance().isTimeOut(jobtypeUrl);
        if (timeOut==false){
            listener.onLoadComplete(mCacheJobtypList,JobtypeUiModel.class);
        }else {
            String citys= FileUtils.readFile(context,"json/jobtype.json");
            // The parsed list is cached, so calls made before the entry times out skip the file
            // read.
            mCacheJobtypList = ParseJsonUtils.getBeanList(citys, new TypeToken<List<JobtypeUiModel>>() {}.getType());
            CacheUtils.getInstance().saveCache(jobtypeUrl,mCacheJobtypList);
            listener.onLoadComplete(mCacheJobtypList,JobtypeUiModel.class);
        }
    }

    /**
     * Same cache-or-file flow as getJobtype, with its own cache key and file.
     */
    public void getAddr(Context context)throws  IOException{
        Map<String, Object> params = new HashMap<>();
        addrUrl= ParamsUtils.castMap2Url("http://203.0.113.10/getCityList", params);
        mCacheAddrList= (List<CitysUiModel>) CacheUtils.getInstance().loadCache(addrUrl);
        boolean timeOut=CacheUtils.getInstance().isTimeOut(addrUrl);
        if (timeOut==false){
            listener.onLoadComplete(mCacheAddrList,CitysUiModel.class);
        }else {
            String citys= FileUtils.readFile(context,"json/citys.json");
            mCacheAddrList = ParseJsonUtils.getBeanList(citys, new TypeToken<List<CitysUiModel>>() {}.getType());
            CacheUtils.getInstance().saveCache(addrUrl,mCacheAddrList);
            listener.onLoadComplete(mCacheAddrList,CitysUiModel.class);
        }
    }
    Api.CustomHttpHandler customHttpHandler =new  Api.CustomHttpHandler(){

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel){
                    HttpErrorModel error=(HttpErrorModel)object;
                    listener.onLoadComplete(error);
            }else {
                try {
                    switch (requestType){
                        case JOBLIST:
                            // Both getJobAll and getJobFilter end up in this case, and the result
                            // does not show which one made the request.
                            HomeJobUiModel model= ParseJsonUtils.getBean((String)object,HomeJobUiModel.class);
                            listener.onLoadComplete(model);
                            break;
                    }
                } catch (Exception e) {
                    // Parse or cast failures are reported as a generic HttpErrorModel.
                    listener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        }
    };
}
