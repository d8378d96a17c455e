/*
 * Fetches the home list for a user type and user, and converts it into HomeUiModel items for the
 * listener. getListData sets requestType to LISTDATA before sending. The shared handler then
 * parses a HomeHttpModel and maps it using the stored context. The context used for mapping comes
 * only from the Context constructor, and the listener only from the listener constructor, while
 * every result goes to uiListener.
 */
package com.dorsabex.nbstreet.presenter.home;

import android.content.Context;

import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.HomeHttpModel;
import com.dorsabex.nbstreet.model.ui.HomeUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter {
    ILoadPVListener uiListener;
    private Context mContext;
    String homeListUrl;
    final  int LISTDATA=1;
    /**
     * Starts at 0, which matches no case, until getListData sets it.
     */
    int requestType;
    List<HomeUiModel> mCacheHomeUiList;

    private Api.CustomHttpHandler customHttpHandler =new Api.CustomHttpHandler(){

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            uiListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel){
                HttpErrorModel error=(HttpErrorModel)object;
                uiListener.onLoadComplete(error);
            }else {
                try {
                    switch (requestType){
                        case LISTDATA:
                            HomeHttpModel model= ParseJsonUtils.getBean((String)object,HomeHttpModel.class);
                            // The mapping uses mContext, which only the Context constructor sets.
                            List<HomeUiModel> homelist=HomeHttpModel.toUiModelList(mContext,model);
                            uiListener.onLoadComplete(homelist,HomeUiModel.class);
                            break;
                    }
                } catch (Exception e) {
                    // The stack trace is logged first, then a generic error is sent to the
                    // listener.
                    e.printStackTrace();
                    uiListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        }
    };

    public HomePresenter(Context context) {
        mContext=context;
    }

    public HomePresenter(ILoadPVListener listener) {
        this.uiListener=listener;
    }

    /**
     * The context argument is used only for Api and does not replace mContext.
     */
    public void getListData(Context context,String userType,String userId){
        this.requestType=LISTDATA;
        Map<String, Object> params = new HashMap<>();
        params.put("userType",userType);
        params.put("userId",userId);
        this.homeListUrl=ParamsUtils.castMap2Url("http://app.service.example/api/mainList.jsonp", params);
        Api.getInstance(context).getData("http://app.service.example/api/mainList.jsonp", params, customHttpHandler);
    }

}
