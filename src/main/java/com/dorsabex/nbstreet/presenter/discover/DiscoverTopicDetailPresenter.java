/*
 * Loads one discussion topic and its replies, and sends like/unlike and delete requests for single
 * replies, passing every outcome to one ILoadPVListener. Each public method stores its request
 * kind in requestType and gives Api a handler built by handlerFor. The one shared
 * customHttpHandler switches on requestType to decide how to read the reply. getTopicDetail must
 * run first: it saves the context and topicId that getTopicThreadList reuses, and a parsed detail
 * triggers getTopicThreadList by itself, so the listener receives the topic model and then the
 * reply list. The user loaded from the cache in the constructor supplies the userId for that list.
 */
package com.dorsabex.nbstreet.presenter.discover;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicListUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicThreadListUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverTopicDetailPresenter {
    /**
     * Request kinds; requestType holds one of these, and the shared handler branches on it.
     */
    final int TOPICDETAIL=1;
    final int TOPICTHREADGOOD=2;
    final int TOPICTHREADLIST=3;
    final int DELTHREAD=4;
    /**
     * Starts as TOPICDETAIL, and every public method overwrites it before sending.
     */
    int requestType=TOPICDETAIL;
    /**
     * getTopicThreadList reads userId from this, so a UserUiModel must already be cached under
     * USER_URL when the presenter is built.
     */
    private UserUiModel user;
    private String topicId;
    private Context context;
    ILoadPVListener listener;

    public DiscoverTopicDetailPresenter(ILoadPVListener listener) {
        this.listener=listener;
        // The cast assumes the object cached under USER_URL is a UserUiModel.
        user= (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
    }

    public void getTopicDetail(Context context, String topicId){
        requestType=TOPICDETAIL;
        // Kept for getTopicThreadList, which takes no parameters and is called from the handler
        // once the detail arrives.
        this.context=context;
        this.topicId=topicId;
        Map<String, Object> params = new HashMap<>();
        params.put("topicId",topicId);
        Api.getInstance(context).getData("http://app.service.example/api/getTopicDetail.jsonp", params, handlerFor(TOPICDETAIL));
    }

    /**
     * Asks for page 1 with a page size of 100 in a single request, so at most 100 replies are
     * listed and no later page is requested here.
     */
    public void getTopicThreadList(){
        requestType=TOPICTHREADLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("topicId",this.topicId);
        params.put("userId",user.userId);
        params.put("page","1");
        params.put("pageSize",String.valueOf(100));
        Api.getInstance(context).getData("http://app.service.example/api/getTopicThreadList.jsonp", params, handlerFor(TOPICTHREADLIST));
    }

    /**
     * Remembered so onSuccess can word the result for a like or an unlike, since the reply only
     * signals success by whether its statu contains "success".
     */
    private boolean statu;
    public void operTopicThreadGood(Context context,String topicthreadId,String userId,boolean statu){
        this.statu=statu;
        requestType=TOPICTHREADGOOD;
        Map<String, Object> params = new HashMap<>();
        params.put("topicthreadId",topicthreadId);
        params.put("userId",userId);
        // The server receives statu as one of two fixed text values chosen by the boolean, not as
        // true or false.
        params.put("statu",statu?"点赞":"取消");
        Api.getInstance(context).getData("http://app.service.example/api/operTopicThreadGood.jsonp", params, handlerFor(TOPICTHREADGOOD));
    }

    public void delTopicThread(Context context,String topicthreadId){
        requestType=DELTHREAD;
        Map<String, Object> params = new HashMap<>();
        params.put("topicthreadId",topicthreadId);
        Api.getInstance(context).getData("http://app.service.example/api/delTopicThread.jsonp", params, handlerFor(DELTHREAD));
    }

    /**
     * Pairs customHttpHandler with a callback that writes type into requestType, the field
     * onSuccess switches on, and each call captures its own type.
     */
    private Api.CustomHttpHandler handlerFor(final int type){
        return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
    }

    /**
     * One handler object serves all four requests and keeps no per-call data, so how a reply is
     * read depends only on requestType and statu when it runs.
     */
    Api.CustomHttpHandler customHttpHandler =new  Api.CustomHttpHandler(){

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // For like and delete requests an HttpErrorModel becomes an HttpSuccessModel carrying
            // failure text. For detail and list requests the error object itself is passed on.
            if (object instanceof HttpErrorModel){
                    switch (requestType){
                        case TOPICTHREADGOOD:
                                // The text depends on statu from the most recent
                                // operTopicThreadGood call.
                                HttpSuccessModel response=new HttpSuccessModel();
                                if (statu){
                                    response.setStatu("点赞失败");
                                }else {
                                    response.setStatu("取消失败");
                                }
                                listener.onLoadComplete(response);
                            break;
                        case DELTHREAD:
                            HttpSuccessModel responseDel=new HttpSuccessModel();
                            responseDel.setStatu("话题跟帖删除失败");
                            listener.onLoadComplete(responseDel);
                            break;
                        default:
                            HttpErrorModel error=(HttpErrorModel)object;
                            listener.onLoadComplete(error);
                            break;
                    }
            }else {
                try {
                    switch (requestType){
                        case TOPICDETAIL:
                            // A null model is reported as failure text, and the reply list is then
                            // not requested.
                            DiscoverTopicListUiModel model= ParseJsonUtils.getBean((String)object, DiscoverTopicListUiModel.class);
                            if (model!=null){
                                listener.onLoadComplete(model);
                                // Chains the reply-list request, which sets requestType to
                                // TOPICTHREADLIST.
                                getTopicThreadList();
                            }else {
                                HttpSuccessModel response=new HttpSuccessModel();
                                response.setStatu("话题详情获取失败");
                                listener.onLoadComplete(response);
                            }
                            break;
                        case TOPICTHREADGOOD:
                            HttpSuccessModel msg= ParseJsonUtils.getBean((String)object, HttpSuccessModel.class);
                            // A statu without "success" still reaches the listener, with the
                            // failure wording. A null statu throws and falls into the catch below.
                            if (msg.getStatu().contains("success")){
                                msg.setStatu(statu?"点赞成功":"取消成功");
                                listener.onLoadComplete(msg);
                            }else {
                                msg.setStatu(statu?"点赞失败":"取消失败");
                                listener.onLoadComplete(msg);
                            }
                            break;
                        case TOPICTHREADLIST:
                            List<DiscoverTopicThreadListUiModel> beanTopicThreadUiList= ParseJsonUtils.getBeanList((String)object,
                                    new TypeToken<List<DiscoverTopicThreadListUiModel>>(){}.getType());
                            // The element class is passed so the listener can tell this list apart
                            // from its other list results.
                            listener.onLoadComplete(beanTopicThreadUiList,DiscoverTopicThreadListUiModel.class);
                            break;
                        case DELTHREAD:
                            HttpSuccessModel delStatu= ParseJsonUtils.getBean((String)object, HttpSuccessModel.class);
                            if (delStatu.getStatu().contains("success")){
                                delStatu.setStatu("话题跟帖删除成功");
                            }else {
                                delStatu.setStatu("话题跟帖删除失败");
                            }
                            listener.onLoadComplete(delStatu);
                            break;
                    }
                } catch (Exception e) {
                    // Any parse or cast failure, including a reply that is not a String, is
                    // reported as a generic error whatever the request kind.
                    listener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        }
    };


}
