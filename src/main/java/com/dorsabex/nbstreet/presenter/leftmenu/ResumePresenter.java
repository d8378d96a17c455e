/*
 * Fetches a resume by user and paper id and submits a new or edited resume with optional video and
 * photo uploads. After a submit succeeds it logs in again, so the listener receives a user record.
 * Network calls made through Api share customHttpHandler, which picks its branch from the
 * requestType field when a response arrives. For that reason every request method sets requestType
 * before sending. The submit itself is a separate AsyncHttpClient multipart post that chains into
 * login on success, while the job-type and city lists load synchronously from JSON files through
 * CacheUtils.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.FileUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.UserHttpModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.ResumeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class ResumePresenter {
    /**
     * Codes for requestType, matched by the switch in customHttpHandler.
     */
    final int RESUME = 1;
    final int ADDORUPDATEPAPER = 2;
    final int LOGIN = 3;
    int requestType = RESUME;

    ILoadPVListener listener;

    public ResumePresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    ResumeUiModel mCacheResumeModel;
    /**
     * Cache key for the last resume request. getResume builds it, and the RESUME branch reads it
     * when saving the parsed model.
     */
    String resumeUrl;
    /**
     * Kept by addOrUpdatePaper so that the post's success callback can call login after the method
     * has already returned.
     */
    Context mContext;
    UserUiModel user;
    /**
     * Shared by getResume and login. Failures arrive as an HttpErrorModel and are forwarded
     * unchanged.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // An HttpErrorModel delivered through onSuccess is forwarded as it is. Any other
            // payload is treated as a JSON string and parsed according to requestType, which holds
            // the type of the most recently started request.
            if(object instanceof HttpErrorModel)
                listener.onLoadComplete(object);
            else switch (requestType) {
                case RESUME:
                        // Any exception in this branch is caught and reported as
                        // HttpErrorModel.createError(), including a payload that is not a String.
                        try {
                            String json = (String) object;
                            ResumeUiModel model = ParseJsonUtils.getBean(json, ResumeUiModel.class);
                            // The key was built from the endpoint together with userId and
                            // paperId.
                            CacheUtils.getInstance().saveCache(resumeUrl, model);
                            listener.onLoadComplete(model);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                    break;
                case ADDORUPDATEPAPER:
                    String json = (String) object;
                    // This is a plain substring test. Any response text containing "success"
                    // counts as accepted and triggers a fresh login with the stored phone number
                    // and password. Anything else becomes a generic error.
                    if (json.contains("success")) {
                        login(mContext, user.userPhoneNumber, user.userPassword);
                    } else {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reached after login. The converted user is saved under NbApplication.USER_URL
                // before the listener hears of it, so readers of that cache entry see the new
                // record.
                case LOGIN:
                    try  {
                        String json2 = (String) object;
                        UserHttpModel m = ParseJsonUtils.getBean(json2, UserHttpModel.class);
                        UserUiModel u = UserHttpModel.toUiModel(m);
                        CacheUtils.getInstance().saveCache(NbApplication.USER_URL, u);
                        listener.onLoadComplete(u);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    /**
     * Api.getData receives the endpoint and the map separately. resumeUrl is only computed here as
     * the key under which the RESUME branch caches the reply.
     */
    public void getResume(Context context, String userId, String paperId) {
        requestType = RESUME;
        Map<String, Object> paramsMap = new HashMap<String, Object>();

        paramsMap.put("userId", userId);
        paramsMap.put("paperId", paperId);
        resumeUrl = ParamsUtils.castMap2Url("http://app.jobboard.example/api/getPaperDetailById.jsonp", paramsMap);

        Api.getInstance(context).getData("http://app.jobboard.example/api/getPaperDetailById.jsonp", paramsMap, customHttpHandler);
    }

    /**
     * Runs synchronously and never goes through customHttpHandler, so it does not change
     * requestType.
     */
    public void getJobtype(Context context) throws IOException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        String jobtypeUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getJobtypeList", paramsMap);

        List<JobtypeUiModel> mCacheJobtypList = (List<JobtypeUiModel>) CacheUtils.getInstance().loadCache(jobtypeUrl);
        CacheUtils.getInstance().isTimeOut(jobtypeUrl);
        String res = FileUtils.readFile(context, "json/jobtype.json");
        mCacheJobtypList = ParseJsonUtils.getBeanList(res, new TypeToken<List<JobtypeUiModel>>() {}.getType());
        CacheUtils.getInstance().saveCache(jobtypeUrl, mCacheJobtypList);
        listener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
    }

    public void getAddr(Context context) throws IOException {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        String addrUrl = ParamsUtils.castMap2Url("http://203.0.113.10/getCityList", paramsMap);

        List<CitysUiModel> mCacheAddrList = (List<CitysUiModel>) CacheUtils.getInstance().loadCache(addrUrl);
        // While the cached city list has not timed out, it is delivered directly. Otherwise
        // citys.json is reread, parsed, cached again and delivered. Either way the listener gets
        // one call.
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
     * changeVideo 是否编辑视频
     * changePic 是否编辑头像
     * @param context
     * @param user
     * @param resume
     * @param changeVideo
     * @param changePic
     */
    public void addOrUpdatePaper(final Context context, final UserUiModel user, ResumeUiModel resume
            , final boolean changeVideo, boolean changePic) {
        // Set before building the request. The stored context and user are what the success
        // callback later uses to log in.
        requestType = ADDORUPDATEPAPER;
        mContext = context;
        this.user = user;

        String educationexpStr = null;
        String wordexpStr = null;
        String certificatesStr = null;

        // Each non-empty list is wrapped in a one-key JSON object. For example, two education
        // entries become {"educationexp": [{...},{...}]}. A null or empty list leaves its string
        // null, and that parameter is skipped below.
        if(resume.getEducationexp() != null && resume.getEducationexp().size() != 0)
            educationexpStr = "{\"educationexp\": " + ParseJsonUtils.getjsonStr(resume.getEducationexp()) + "}";
        if(resume.getWorkexp()  != null && resume.getWorkexp().size() != 0)
            wordexpStr ="{\"workexp\":" + ParseJsonUtils.getjsonStr(resume.getWorkexp()) + "}";
        if(resume.getCertificates() != null && resume.getCertificates().size() != 0)
            certificatesStr = "{\"certificates\":" + ParseJsonUtils.getjsonStr(resume.getCertificates()) + "}";

        AsyncHttpClient client = new AsyncHttpClient();
        // 60 * 10 * 1000 ms is 600000 ms, which is ten minutes.
        client.setTimeout(60 * 10 * 1000);
        RequestParams params = new RequestParams();

        params.put("userId", user.userId);
        // No paperId is sent when the stored id is null or the literal text "null".
        if (user.studentPaperId != null && !"null".equals(user.studentPaperId))
            params.put("paperId", user.studentPaperId);
        if(!TextUtils.isEmpty(educationexpStr))
            params.put("educationexp", educationexpStr);
        if(!TextUtils.isEmpty(wordexpStr))
            params.put("workexp", wordexpStr);
        if(!TextUtils.isEmpty(certificatesStr))
            params.put("certificates", certificatesStr);
        if(!TextUtils.isEmpty(resume.getWantJobName()))
            params.put("wantJobName", resume.getWantJobName());

        // When the video has changed and a path exists, the file is attached. A missing video file
        // reports an error and returns before any request is sent, while a missing thumbnail only
        // skips that file. A thumbnail path containing "null" is not attached. If the video has
        // changed but its path is empty, neither files nor paths are sent.
        if (changeVideo) {
            if (!TextUtils.isEmpty(resume.getVideos())) {
                try {
                    params.put("videos", new File[]{new File(resume.getVideos())});
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    listener.onLoadComplete(HttpErrorModel.createError());
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(resume.getVideosPicPath()) && !resume.getVideosPicPath().contains("null"))
                        params.put("videosPics", new File[]{new File(resume.getVideosPicPath())});
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Unchanged media is sent as path strings instead of files.
            params.put("videosPath", resume.getVideos());
            params.put("videosPicsPath", resume.getVideosPicPath());
        }

        // The photo is uploaded as a file only when changePic is set and a path exists; otherwise
        // the path string goes out as userPhotoPath. A missing photo file aborts the same way a
        // missing video does.
        if (changePic && !TextUtils.isEmpty(resume.getUserPhoto())) {
            try {
                params.put("userPhoto", new File(resume.getUserPhoto()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                listener.onLoadComplete(HttpErrorModel.createError());
                return;
            }
        } else {
            params.put("userPhotoPath", resume.getUserPhoto());
        }
        if(!TextUtils.isEmpty(resume.getWantWorkAddr()))
            params.put("wantWorkAddr", resume.getWantWorkAddr());
        if(!TextUtils.isEmpty(resume.getSelfDesc()))
            params.put("selfDesc", resume.getSelfDesc());

        // A successful submit is not reported to the listener directly. A reply containing
        // "success" chains into login, so the listener ends up receiving the logged-in user or an
        // error.
        client.post(context, "http://app.jobboard.example/api/addOrUpdatePaper.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if(responseString.contains("success"))
                    login(mContext, user.userPhoneNumber, user.userPassword);
                else listener.onLoadComplete(HttpErrorModel.createError());
            }
        });
    }

    public void login(Context context, String mUsername, String mPassword) {
        // Set to LOGIN before sending so that the shared handler parses the reply as a user
        // record.
        requestType = LOGIN;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("phoneNumber", mUsername);
        paramsMap.put("password", mPassword);
        // The token comes from NbApplication.TOKEN, and the device field carries
        // Utils.getPhoneModelInfo().
        paramsMap.put("token", NbApplication.TOKEN);
        paramsMap.put("device", Utils.getPhoneModelInfo());
        Api.getInstance(context).getData("http://app.jobboard.example/api/login.jsonp", paramsMap, customHttpHandler);
    }
}
