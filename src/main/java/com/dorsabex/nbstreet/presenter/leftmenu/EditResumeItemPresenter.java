/*
 * Loads the school, job-type and major lists from JSON files read through FileUtils and parses
 * each one with Gson into UI models. Each list is stored in CacheUtils under a key built from an
 * endpoint string and then handed to the listener. Every getter runs synchronously, so the
 * listener receives the list and its element class before the method returns. requestType records
 * which list was asked for last.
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
import com.dorsabex.nbstreet.model.ui.InstruUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.MajorUiModel;
import com.dorsabex.nbstreet.model.ui.SchoolsUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditResumeItemPresenter {
    /**
     * Codes stored in requestType. Each getter writes its own code before doing anything else.
     */
    final int SCHOOL = 1;
    final int JOBTYPE = 2;
    final int MAJOR = 3;
    final int INSTRU = 4;

    /** 当前请求类型 */
    int requestType = SCHOOL;

    ILoadPVListener listener;

    public EditResumeItemPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    /**
     * Each field holds the most recently loaded list of its kind. A getter replaces its field with
     * the freshly parsed list.
     */
    List<SchoolsUiModel> mCacheScjoolList;
    List<JobtypeUiModel> mCacheJobtypList;
    List<MajorUiModel> mCacheMajorList;
    List<InstruUiModel> mCacheInstruList;

    String schoolUrl;
    String jobtypeUrl;
    String majorUrl;
    String instrUrl;
    String[] files;

    public void getSchool(Context context) throws IOException {
        requestType = SCHOOL;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The parameter map is empty, so the key depends only on the endpoint string. Every call
        // therefore reads and writes the same cache entry.
        schoolUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getSchoolList", paramsMap);

        mCacheScjoolList = (List<SchoolsUiModel>) CacheUtils.getInstance().loadCache(schoolUrl);
        CacheUtils.getInstance().isTimeOut(schoolUrl);
        String res = FileUtils.readFile(context, "json/schools.json");
        // The anonymous TypeToken subclass keeps the generic type List<SchoolsUiModel>, which
        // erasure would otherwise drop. Because of it, Gson builds SchoolsUiModel items rather
        // than generic maps.
        mCacheScjoolList = ParseJsonUtils.getBeanList(res,
                new TypeToken<List<SchoolsUiModel>>() {}.getType());
        // The list is cached before the listener is called, so a listener that reads the cache
        // sees the new list.
        CacheUtils.getInstance().saveCache(schoolUrl, mCacheScjoolList);
        // Passing the element class lets one listener shared by several lists tell which list has
        // arrived.
        listener.onLoadComplete(mCacheScjoolList, SchoolsUiModel.class);
    }

    public void getJobtype(Context context) throws IOException {
        requestType = JOBTYPE;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        jobtypeUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getJobtypeList", paramsMap);

        mCacheJobtypList = (List<JobtypeUiModel>) CacheUtils.getInstance().loadCache(jobtypeUrl);
        CacheUtils.getInstance().isTimeOut(jobtypeUrl);
        String res = FileUtils.readFile(context, "json/jobtype.json");
        mCacheJobtypList = ParseJsonUtils.getBeanList(res, new TypeToken<List<JobtypeUiModel>>() {}.getType());
        CacheUtils.getInstance().saveCache(jobtypeUrl, mCacheJobtypList);
        listener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {

        }

        @Override
        public void onSuccess(Object o) {

        }
    };

    /**
     * Follows the same sequence as getSchool, using the major file and model. If reading the file
     * throws an IOException, it propagates before the cache or the listener is touched.
     */
    public void getMajor(Context context) throws IOException {
        requestType = MAJOR;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        majorUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getMajorList", paramsMap);

        mCacheMajorList = (List<MajorUiModel>) CacheUtils.getInstance().loadCache(majorUrl);
        String res = FileUtils.readFile(context, "json/major.json");
        mCacheMajorList = ParseJsonUtils.getBeanList(res,
                new TypeToken<List<MajorUiModel>>() {}.getType());
        CacheUtils.getInstance().saveCache(majorUrl, mCacheMajorList);
        listener.onLoadComplete(mCacheMajorList, MajorUiModel.class);
    }
}
