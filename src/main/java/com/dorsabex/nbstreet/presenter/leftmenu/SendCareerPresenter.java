/*
 * Supports creating or editing a job and fetching a job's details, and serves the job-type and
 * city lists. The lists are read from JSON files behind a CacheUtils time-out check. Saving a job
 * and fetching its details go through Api with one shared response handler. Every public method
 * sets requestType first, and the handler reads it when a reply arrives to decide how to parse the
 * payload. List loads finish synchronously, while network calls report later through the same
 * listener.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.FileUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.http.JobHttpModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCareerPresenter {
    /**
     * Codes for requestType. Only ADDORUPDATEJOB and JOBDETAIL have branches in the response
     * handler.
     */
    final int JOBTYPE = 1;
    final int ADDR = 2;
    final int ADDORUPDATEJOB = 3;
    final int JOBDETAIL = 4;

    /** 当前请求类型 */
    int requestType = JOBTYPE;

    ILoadPVListener listener;

    public SendCareerPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    List<JobtypeUiModel> mCacheJobtypList;
    String jobtypeUrl;
    String[] files;

    /**
     * Delivers the cached job-type list while CacheUtils reports it as not timed out. Once it has
     * timed out, the method rereads jobtype.json, caches the parsed list under the
     * endpoint-derived key and delivers it. The listener gets exactly one call on either path.
     */
    public void getJobtype(Context context) throws IOException {
        requestType = JOBTYPE;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        String jobtypeUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getJobtypeList", paramsMap);

        List<JobtypeUiModel> mCacheJobtypList = (List<JobtypeUiModel>) CacheUtils.getInstance().loadCache(jobtypeUrl);
        boolean isTimeOut = CacheUtils.getInstance().isTimeOut(jobtypeUrl);
        if(!isTimeOut)
            listener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
        else {
            String res = FileUtils.readFile(context, "json/jobtype.json");
            mCacheJobtypList = ParseJsonUtils.getBeanList(res, new TypeToken<List<JobtypeUiModel>>() {}.getType());
            CacheUtils.getInstance().saveCache(jobtypeUrl, mCacheJobtypList);
            listener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
        }
    }

    /**
     * Uses the same fresh-or-reload pattern as getJobtype, with the city file, model and key.
     */
    public void getAddr(Context context) throws IOException {
        requestType = ADDR;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        String addrUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getCityList", paramsMap);

        List<CitysUiModel> mCacheAddrList = (List<CitysUiModel>) CacheUtils.getInstance().loadCache(addrUrl);
        boolean isTimeOut = CacheUtils.getInstance().isTimeOut(addrUrl);
        if(!isTimeOut)
            listener.onLoadComplete(mCacheAddrList, CitysUiModel.class);
        else {
            String res = FileUtils.readFile(context, "json/citys.json");
            mCacheAddrList = ParseJsonUtils.getBeanList(res,
                    new TypeToken<List<CitysUiModel>>() {}.getType());
            CacheUtils.getInstance().saveCache(addrUrl, mCacheAddrList);
            listener.onLoadComplete(mCacheAddrList, CitysUiModel.class);
        }
    }

    /**
     * Transport failures are forwarded as the HttpErrorModel they arrive as.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            String json;
            // The branch follows requestType at the moment the reply arrives. Any value other than
            // the two below leaves the reply without a listener call.
            switch (requestType) {
                case ADDORUPDATEJOB:
                    // Any exception here is caught and turned into a generic HttpErrorModel,
                    // including a payload that is not a String or JSON that does not parse.
                    try {
                        json = (String) object;
                        HttpSuccessModel model = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
                        listener.onLoadComplete(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case JOBDETAIL:
                    try {
                        json = (String) object;
                        // The reply is first parsed as a JobHttpModel and then converted to a
                        // JobUiModel before delivery.
                        JobUiModel model = JobHttpModel.toUiModel(ParseJsonUtils.getBean(json, JobHttpModel.class));
                        listener.onLoadComplete(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    /**
     * All ten arguments go into the map as given and are sent through Api.getData. The shared
     * handler parses the reply as an HttpSuccessModel because requestType is set first.
     */
    public void addOrUpdateJob(final Context context, String jobId, String companyId, String jobName, String jobMoney, String jobType, String jobWorkExp, String jobAddr, String jobDegree, String jobRequire, String jobSafeguardGold) {
        requestType = ADDORUPDATEJOB;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("jobId", jobId);
        paramsMap.put("companyId", companyId);
        paramsMap.put("jobName", jobName);
        paramsMap.put("jobMoney", jobMoney);
        paramsMap.put("jobType", jobType);
        paramsMap.put("jobWorkExp", jobWorkExp);
        paramsMap.put("jobAddr", jobAddr);
        paramsMap.put("jobDegree", jobDegree);
        paramsMap.put("jobRequire", jobRequire);
        paramsMap.put("jobSafeguardGold", jobSafeguardGold);
        Api.getInstance(context).getData("http://app.jobboard.example/api/addOrUpdateJob.jsonp", paramsMap, customHttpHandler);
    }

    /**
     * Sets JOBDETAIL so that the shared handler converts the reply into a JobUiModel for the
     * listener.
     */
    public void getJobDetail(Context context, String jobId, String userId) {
        requestType = JOBDETAIL;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("jobId", jobId);
        paramsMap.put("userId", userId);
        Api.getInstance(context).getData("http://app.jobboard.example/api/findJobDetailByJobId.jsonp", paramsMap, customHttpHandler);
    }
}
