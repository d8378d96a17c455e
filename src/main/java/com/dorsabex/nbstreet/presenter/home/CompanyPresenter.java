/*
 * Loads a company's detail and adds the company to, or removes it from, the user's favourites,
 * passing each result to an ILoadPVListener. Both calls set requestType and send through
 * handlerFor, whose callback writes the type back, and the shared customHttpHandler branches on
 * it. curOperStatu records whether the last favourite call was an add or a removal. The result
 * text can then name the right action, both when the server replies and when parsing fails.
 */
package com.dorsabex.nbstreet.presenter.home;

import android.content.Context;

import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.http.CompanyHttpModel;
import com.dorsabex.nbstreet.model.ui.CompanyUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class CompanyPresenter {
    ILoadPVListener listener;
    String companyUrl;
    final int COMPANYDETAIL=1;
    final int OPERLOVE=2;
    int requestType=COMPANYDETAIL;
    CompanyUiModel mCacheCompanyModel;
    /**
     * True for an add and false for a removal; collectCompany sets it and the handler reads it.
     */
    boolean curOperStatu=false;

    public CompanyPresenter(ILoadPVListener listener) {
        this.listener=listener;
    }

    public void getCompanyDetail(Context context,String companyId,String userId){
        this.requestType=COMPANYDETAIL;
        Map<String, Object> params = new HashMap<>();
        params.put("companyId",companyId);
        params.put("userId",userId);
        // companyUrl keeps the full address with its query string. The request itself is sent with
        // the base address and the params map.
        this.companyUrl=ParamsUtils.castMap2Url("http://app.service.example/api/findCompanyDetailByCompanyId.jsonp", params);
        Api.getInstance(context).getData("http://app.service.example/api/findCompanyDetailByCompanyId.jsonp", params, handlerFor(COMPANYDETAIL));
    }

    private Api.CustomHttpHandler handlerFor(final int type){
        return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
    }

    public void collectCompany(Context context,String companyId,String userId,boolean state){
        requestType=OPERLOVE;
        this.curOperStatu=state;
        Map<String, Object> params = new HashMap<>();
        params.put("resId",companyId);
        params.put("resType","2");
        params.put("userId",userId);
        // statu goes out as one of two fixed text values picked by state.
        params.put("statu",state?"收藏":"取消收藏");
        Api.getInstance(context).getData("http://app.service.example/api/operLove.jsonp", params, handlerFor(OPERLOVE));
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
                        case COMPANYDETAIL:
                            CompanyHttpModel company= ParseJsonUtils.getBean((String)object,CompanyHttpModel.class);
                            // The HTTP model is converted to the UI model before it reaches the
                            // listener.
                            CompanyUiModel companyuiModel = CompanyHttpModel.toUiModel(company);
                            listener.onLoadComplete(companyuiModel);
                            break;
                        case OPERLOVE:
                            HttpSuccessModel st=ParseJsonUtils.getBean((String)object,HttpSuccessModel.class);
                            // The text is chosen from two conditions: whether statu contains
                            // "success", and whether the call was an add. For example,
                            // collectCompany(..., false) with a reply statu containing "success"
                            // gives the removal-success text.
                            if (st.getStatu().contains("success")){
                                if (curOperStatu){
                                    st.setStatu("收藏成功");
                                }else {
                                    st.setStatu("取消收藏成功");
                                }
                            }else {
                                if (curOperStatu){
                                    st.setStatu("收藏失败");
                                }else {
                                    st.setStatu("取消收藏失败");
                                }
                            }
                            listener.onLoadComplete(st);
                            break;
                    }
                } catch (Exception e) {
                    // A failed favourite parse still yields an HttpSuccessModel with the failure
                    // text for the attempted action. A failed detail parse yields a generic error.
                    if (requestType==OPERLOVE){
                        HttpSuccessModel scollect=new HttpSuccessModel();
                        scollect.setStatu(curOperStatu?"收藏失败":"取消收藏失败");
                        listener.onLoadComplete(scollect);
                    }else {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                }
            }
        }
    };
}
