/*
 * Fetches the online question list and one question's details from the server. Both requests share
 * customHttpHandler, which uses requestType, set just before each request, to parse a reply either
 * as a list of QustionUiModel or as a single QustionDetailUiModel. It then reports the result to
 * the listener given to the constructor.
 */
package com.dorsabex.nbstreet.presenter.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.QustionDetailUiModel;
import com.dorsabex.nbstreet.model.ui.QustionUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionsPresenter {

    final int QUSTION=1;
    final int QUSTIONDETAIL=2;
    /**
     * Must still hold the type of the request whose reply arrives, since the handler reads it only
     * then.
     */
    int requestType= QUSTION;
    private String TAG = "QuestionsPresenter";
    ILoadPVListener listener;
    public QuestionsPresenter(ILoadPVListener listener){
        this.listener=listener;
    }

    /***获取问题列表
     * @param context 上下文
     */
    public void getQustionList(Context context) {
        requestType= QUSTION;
        Map<String, Object> params = new HashMap<>();
        Api.getInstance(context).getData("http://app.server.example/api/getOnLineQustionList.jsonp",params,customHttpHandler);
    }

    /***取的问题的详细信息
     * @param context 上下文
     * @param questionId 问题ID
     */
    public void getQustionDetail(Context context,String questionId, String userType,
                                 String studentId,String compnayId) {
        requestType= QUSTIONDETAIL;
        Map<String, Object> params = new HashMap<>();
        params.put("questionId",questionId);
        // "学生" maps to "student" and any other value to "company"; a null userType throws
        // NullPointerException before any request is sent.
        String  type=userType.equals("学生")?"student":"company";
        params.put("userType",type);
        params.put("studentId",studentId);
        params.put("compnayId",compnayId);
        Api.getInstance(context).getData("http://app.server.example/api/getQustionDetail.jsonp",params,customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler= new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object object) {
            // An HttpErrorModel or a failure is passed on unchanged, and any parse exception
            // becomes the generic error from createError.
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel=(HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            } else {
                switch (requestType) {
                    case QUSTION:
                        try {
                            String jsonStr = (String) object;
                            // Gson needs this TypeToken subclass to keep the element type of
                            // List<QustionUiModel>, which generics otherwise erase at runtime.
                            Type type = new TypeToken<List<QustionUiModel>>() {
                            }.getType();
                            List<QustionUiModel> mQustionList = ParseJsonUtils.getBeanList(jsonStr, type);
                            // Uses the two-argument onLoadComplete, passing the element class
                            // along with the list because the list's own type is erased.
                            listener.onLoadComplete(mQustionList,QustionUiModel.class);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel
                                    .createError());
                        }
                        break;
                   case QUSTIONDETAIL:
                        try {
                            String jsonStr = (String) object;
                            QustionDetailUiModel qustionDetailUiModel = ParseJsonUtils.getBean(jsonStr, QustionDetailUiModel.class);
                            listener.onLoadComplete(qustionDetailUiModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel
                                    .createError());
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }
    };
}
