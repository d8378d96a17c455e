/*
 * Requests up to 10 recommended users for one user and passes the parsed RecommendFriendUiModel,
 * or an error, to an ILoadPVListener. There is only one request kind, so the handler's switch has
 * the USERLIST case alone.
 */
package com.dorsabex.nbstreet.presenter.home;

import android.content.Context;

import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendListPresenter {
    ILoadPVListener listener;
    String userListUrl;
    final int USERLIST=1;
    int requestType=USERLIST;
    List<UserUiModel> userList;

    public FriendListPresenter(ILoadPVListener listener) {
        this.listener=listener;
    }

    public void getFriendList(Context context,String userId){
        this.requestType=USERLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        // limit goes in as the Integer 10, while the other values are Strings.
        params.put("limit",10);
        // userListUrl keeps the full address with its query string. The request uses the base
        // address plus params.
        this.userListUrl= ParamsUtils.castMap2Url("http://app.service.example/api/getRecommendFrineds.jsonp", params);
        // customHttpHandler is passed directly, with no type callback, because requestType is only
        // ever USERLIST here.
        Api.getInstance(context).getData("http://app.service.example/api/getRecommendFrineds.jsonp", params, customHttpHandler);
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
                        case USERLIST:
                            RecommendFriendUiModel model= ParseJsonUtils.getBean((String)object,RecommendFriendUiModel.class);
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
