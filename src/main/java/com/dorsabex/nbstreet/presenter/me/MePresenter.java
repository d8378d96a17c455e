/*
 * Serves the user's own profile screen with four kinds of request: friend list, user detail,
 * counts and browse records. Each public method stores its request kind in requestType and sends
 * through one shared HTTP handler, which switches on that kind to parse the JSON reply into the
 * matching UI model for the listener. The friend list is first looked up in a cache keyed by the
 * full request URL and is fetched only when nothing is cached. Server errors and parse failures
 * both reach the listener as HttpErrorModel.
 */
package com.dorsabex.nbstreet.presenter.me;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.UserDetailHttpModel;
import com.dorsabex.nbstreet.model.ui.BrowserUiModel;
import com.dorsabex.nbstreet.model.ui.CountUiModel;
import com.dorsabex.nbstreet.model.ui.DynamicUiModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel;
import com.dorsabex.nbstreet.model.ui.UserDetailUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MePresenter {

    String addrUrl;
    String jobtypeUrl;
    String getJobListUrl;
    List<DynamicUiModel> mDynamic;
    List<HomeJobUiModel> mJobList;
    List<FriendUiModel> mFriend;

    ILoadPVListener listener;

    /**
     * These are the request kinds that onSuccess switches on; their values only need to be
     * distinct.
     */
    final int FriendList = 0x1;
    final int DynamicList = 0x2;
    final int BrowserList = 0x3;
    final int Count = 0x4;
    /**
     * This field is shared by every request on this instance, so a reply is parsed with whatever
     * kind the most recent call set.
     */
    int requestType = 0x1;

    public MePresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {

            // A success callback can carry a server error object, which is forwarded without
            // parsing.
            if (object instanceof HttpErrorModel){
                HttpErrorModel errorModel = (HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            }else {
                switch (requestType) {
                    case FriendList:
                        try {
                            FriendUiModel model = ParseJsonUtils.getBean((String) object, FriendUiModel.class);
                            listener.onLoadComplete(model);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // DynamicList is the kind that getUserDetail sets. Its reply is parsed as
                    // UserDetailHttpModel and converted to UserDetailUiModel.
                    case DynamicList:
                        try {
                            UserDetailUiModel model = UserDetailHttpModel.toUiModel(ParseJsonUtils.getBean((String) object, UserDetailHttpModel.class));
                            listener.onLoadComplete(model);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case BrowserList:
                        try {
                            List<BrowserUiModel> model = ParseJsonUtils.getBeanList((String) object, new TypeToken<List<BrowserUiModel>>() {
                            }.getType());

                            // The list is passed without an element class, unlike in
                            // BrowserPresenter, which passes BrowserUiModel.class with it.
                            listener.onLoadComplete(model);

                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case Count:
                        try {
                            CountUiModel model = ParseJsonUtils.getBean((String) object, CountUiModel.class);
                            listener.onLoadComplete(model);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }
        }
    };

    public void getFriend(Context context, String userId) {
        requestType = FriendList;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        // Builds the same URL the request would use, with the parameters appended, to serve as the
        // cache key.
        String url = ParamsUtils.castMap2Url("http://app.example/api/getFriendsList.jsonp", params);
        FriendUiModel friendUiModel = (FriendUiModel) CacheUtils.getInstance().loadCache(url);
        // On a cache hit the listener is called synchronously and no request is sent, although
        // requestType has already been changed.
        if (friendUiModel != null) {
            listener.onLoadComplete(friendUiModel);
        } else {
            Api.getInstance(context).getData("http://app.example/api/getFriendsList.jsonp", params, customHttpHandler);
        }

    }

    public void getCount(Context context, String userId) {
        requestType = Count;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        Api.getInstance(context).getData("http://app.example/api/getCount.jsonp", params, customHttpHandler);
    }

    public void getUserDetail(Context context, String userId) {
        requestType = DynamicList;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // Both ids carry the same userId, so the request asks for the caller's own profile as seen
        // by the caller.
        params.put("beLookUserId", userId);
        Api.getInstance(context).getData("http://app.example/api/getPeopleDetailByUid.jsonp", params, customHttpHandler);
    }

    public void getBrowser(Context context, String id, String usertype) {
        requestType = BrowserList;
        Map<String, Object> params = new HashMap<>();
        // Asks for page 1 with a page size of 10000, which in effect returns the whole browse
        // history in one reply.
        params.put("page", "1");
        params.put("pageSize", "10000");
        // Uses the same substring rule as BrowserPresenter: a usertype containing the company
        // label sends id as companyId, and any other value sends it as paperId.
        if (usertype.contains(context.getResources().getString(R.string.user_type_company))) {
            params.put("companyId", id);
            Api.getInstance(context).getData("http://app.example/api/getCompanybrowserRecordList.jsonp", params, customHttpHandler);
        } else {
            params.put("paperId", id);
            Api.getInstance(context).getData("http://app.example/api/getPaperbrowserRecordList.jsonp", params, customHttpHandler);
        }

    }
}
