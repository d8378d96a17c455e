/*
 * Loads a thread's like and comment lists, deletes threads and comments, posts comments, and likes
 * or unlikes a thread, reporting each result to one listener. Each public method sets requestType,
 * fills a parameter map and sends it through Api with a wrapper from handlerFor, which pairs a
 * restoring action with the single customHttpHandler. That handler branches on the requestType and
 * statu fields, so the values they hold when it runs decide how a body is parsed and labelled.
 * List responses become UI model lists reported with their class. Comment, comment-deletion and
 * like responses become an HttpSuccessModel whose status text is replaced by a fixed label, chosen
 * by whether it contains "success".
 */
package com.dorsabex.nbstreet.presenter.discover;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadCommentUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadGoodUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles thread likes, comments and deletions through one shared handler. Each request puts back
 * its own requestType and statu before its response is parsed.
 */
public class DiscoverThreadPresenter {
    /**
     * Request kinds that the shared handler switches on.
     */
    final int THREADGOODLIST = 1;
    final int DELTHREAD = 2;
    final int THREADCOMMENT = 3;
    final int DELTHREADCOMMENT = 4;
    final int THREADCOMMENTLIST = 5;
    final int THREADGOOD = 6;
    /**
     * Read by the shared handler when a response is handled, not captured per handler instance.
     */
    int requestType = THREADGOODLIST;
    ILoadPVListener uiListener;
    /**
     * Stores the like or unlike choice of a threadGood call, so its response can be given the
     * matching label.
     */
    boolean statu;

    public DiscoverThreadPresenter(ILoadPVListener uiListener) {
        this.uiListener = uiListener;
    }

    public void getThreadGoodList(Context mContext, String topicthreadId) {
        requestType = THREADGOODLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("topicthreadId", topicthreadId);
        Api.getInstance(mContext).getData("http://app.discover.example/api/getTopicThreadGoodList.jsonp", params, handlerFor(THREADGOODLIST));
    }

    public void getThreadCommentList(Context mContext, String topicthreadId) {
        requestType = THREADCOMMENTLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("topicthreadId", topicthreadId);
        Api.getInstance(mContext).getData("http://app.discover.example/api/getTopicThreadCommentList.jsonp", params, handlerFor(THREADCOMMENTLIST));
    }

    public void delTopicThread(Context mContext, String topicthreadId) {
        requestType = DELTHREAD;
        Map<String, Object> params = new HashMap<>();
        params.put("topicthreadId", topicthreadId);
        Api.getInstance(mContext).getData("http://app.discover.example/api/delTopicThread.jsonp", params, handlerFor(DELTHREAD));
    }

    public void threadComment(Context mContext, String topicthreadId, String replyContent, String replyUId, String beReplyUId) {
        requestType = THREADCOMMENT;
        Map<String, Object> params = new HashMap<>();
        params.put("topicthreadId", topicthreadId);
        params.put("replyContent", replyContent);
        params.put("replyUId", replyUId);
        // TextUtils.isEmpty is true for both null and "", so a comment with no reply target sends
        // no beReplyUId key at all.
        if (!TextUtils.isEmpty(beReplyUId))
            params.put("beReplyUId", beReplyUId);
        Api.getInstance(mContext).getData("http://app.discover.example/api/topicThreadComment.jsonp", params, handlerFor(THREADCOMMENT));
    }
    public void threadGood(Context mContext, String topicthreadId, String userId,boolean statu) {
        // Must be set before handlerFor runs below, because handlerFor copies the field at that
        // moment into its restoring action.
        this.statu = statu;
        requestType = THREADGOOD;
        Map<String, Object> params = new HashMap<>();
        params.put("topicthreadId", topicthreadId);
        params.put("userId", userId);
        // The like choice goes to the server as one of two fixed text values, not as a boolean.
        params.put("statu", statu?"点赞":"取消");
        Api.getInstance(mContext).getData("http://app.discover.example/api/operTopicThreadGood.jsonp", params, handlerFor(THREADGOOD));
    }

    public void delTopicThreadComment(Context mContext, String commentId) {
        requestType = DELTHREADCOMMENT;
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        Api.getInstance(mContext).getData("http://app.discover.example/api/delTopicThreadComment.jsonp", params, handlerFor(DELTHREADCOMMENT));
    }

    /**
     * Builds a per-request wrapper whose action writes this request's kind and statu back into the
     * fields the shared handler reads. Calls other than threadGood copy whatever statu the last
     * threadGood left, and only the THREADGOOD branches read it.
     */
    private Api.CustomHttpHandler handlerFor(final int type) {
        // The copy is taken now rather than read inside the lambda; for example, threadGood(true)
        // followed by threadGood(false) before the first reply leaves the first wrapper still
        // restoring true.
        final boolean statu = this.statu;
        return Api.CustomHttpHandler.forRequest(() -> { requestType = type; this.statu = statu; }, customHttpHandler);
    }

    /**
     * A single instance shared by all requests; it holds no state of its own and takes the request
     * kind and like choice from the fields.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            uiListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) object;
                // The error model is passed on first for every kind; for THREADGOOD the listener
                // then gets a second call carrying a failure label.
                uiListener.onLoadComplete(errorModel);
                switch (requestType){
                    case THREADGOOD:
                        HttpSuccessModel httpErrorModel = new HttpSuccessModel();
                        // statu picks the like or unlike failure label, matching the value sent in
                        // threadGood.
                        if (statu)
                            httpErrorModel.setStatu("点赞失败");
                        else
                            httpErrorModel.setStatu("取消失败");
                        uiListener.onLoadComplete(httpErrorModel);
                        break;
                }
            } else
                switch (requestType) {
                    case THREADGOODLIST:
                        try {
                            // Parsed straight into UI models, with no conversion step between wire
                            // and UI types.
                            List<DiscoverThreadGoodUiModel> list = ParseJsonUtils.getBeanList((String) object,
                                    new TypeToken<List<DiscoverThreadGoodUiModel>>() {
                                    }.getType());
                            uiListener.onLoadComplete(list, DiscoverThreadGoodUiModel.class);
                        } catch (Exception e) {
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case THREADCOMMENTLIST:
                        try {
                            List<DiscoverThreadCommentUiModel> list = ParseJsonUtils.getBeanList((String) object,
                                    new TypeToken<List<DiscoverThreadCommentUiModel>>() {
                                    }.getType());
                            uiListener.onLoadComplete(list, DiscoverThreadCommentUiModel.class);
                        } catch (Exception e) {
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // Unlike comment deletion, the deletion result is passed on with its status
                    // text unchanged.
                    case DELTHREAD:
                        try {
                            String json = (String) object;
                            HttpSuccessModel httpSuccessModel = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
                            uiListener.onLoadComplete(httpSuccessModel);
                        } catch (Exception e) {
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELTHREADCOMMENT:
                        try {
                            String json = (String) object;
                            HttpSuccessModel httpSuccessModel = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
                            // A null status makes contains throw, and the catch turns that into
                            // the generic error model; any status containing "success" gets the
                            // success label.
                            if(httpSuccessModel.getStatu().contains("success"))
                                httpSuccessModel.setStatu("删除成功");
                            else
                                httpSuccessModel.setStatu("删除失败");
                            uiListener.onLoadComplete(httpSuccessModel);
                        } catch (Exception e) {
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case THREADCOMMENT:
                        // Declared outside the try because all cases of a switch share one scope;
                        // the THREADGOOD case below reuses these two variables and assigns them
                        // before use.
                        String json;
                        HttpSuccessModel httpSuccessModel;
                        try {
                            json = (String) object;
                            httpSuccessModel = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
                            if(httpSuccessModel.getStatu().contains("success"))
                                httpSuccessModel.setStatu("评论成功");
                            else
                                httpSuccessModel.setStatu("评论失败");
                            uiListener.onLoadComplete(httpSuccessModel);
                        } catch (Exception e) {
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case THREADGOOD:
                        try {
                            json = (String) object;
                            httpSuccessModel = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
                            // statu here is the value restored for this request, so it selects the
                            // like or unlike pair of labels.
                            if(httpSuccessModel.getStatu().contains("success"))
                                httpSuccessModel.setStatu(statu?"点赞成功":"取消成功");
                            else
                                httpSuccessModel.setStatu(statu?"点赞失败":"取消失败");
                            uiListener.onLoadComplete(httpSuccessModel);
                        } catch (Exception e) {
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
        }
    };
}
