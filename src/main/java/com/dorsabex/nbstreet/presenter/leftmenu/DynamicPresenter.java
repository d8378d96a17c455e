/*
 * Loads a page of the friend feed or a single entry, and sends likes, unlikes, comments and
 * deletions of entries and comments, all through Api. Each request method first records its kind
 * in requestType, then passes handlerFor(kind), which pairs the shared customHttpHandler with an
 * action that stores that kind again. The shared handler switches on requestType to parse the
 * reply into a DynamicUiModel, a DynamicListEntity or an HttpSuccessModel whose status is
 * rewritten to a fixed text, and passes the result to the ILoadPVListener. Error replies to
 * actions are turned into failure-text success models rather than HttpErrorModel.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DynamicUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友动态 presenter
 */
public class DynamicPresenter {
    /**
     * Receives list pages, entry details, status models and HttpErrorModel instances from the
     * shared handler.
     */
    ILoadPVListener listener;
    /**
     * Request kinds. Each request method stores one in requestType and also passes it to
     * handlerFor.
     */
    final int DYNAMIC = 1;
    final int DELDYNAMIC = 2;
    final int OPERDYNAMICGOOD = 3;
    final int DYNAMICCOMMENT = 4;
    final int GETDYNAMICDETAIL = 5;
    final int OPERDYNAMICCANCELGOOD = 6;//取消赞
    final int DELCOMMENT = 7;//删除评论
    /**
     * The handler reads this when a reply arrives. Each request's own handler sets it to that
     * request's type just before the reply is interpreted; every request method also sets it first.
     */
    int requestType = DYNAMIC;
    /**
     * Set only by getFriendDynamicList, from the list endpoint and the same params that are sent.
     */
    String dynamicListUrl = null;
    /**
     * Every method that acts on a single entry stores that entry's id here; delComment stores its
     * comment id in curOperCommentId.
     */
    String curOperDynamicId = null;
    String curOperCommentId = null;
    public boolean firstIn = true;
    /**
     * Stored only by getFriendDynamicList; user is filled once, in the constructor.
     */
    private Context context;
    private UserUiModel user;
    DynamicUiModel dynamic;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // A network failure is passed on as HttpErrorModel for every request kind, unlike the
            // error replies handled in onSuccess.
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // For an error reply, only the list and detail loads pass the HttpErrorModel through.
            // Likes, unlikes, comments and comment and dynamic deletions are turned into an
            // HttpSuccessModel carrying a failure text, so the caller receives a status message.
            if (object instanceof HttpErrorModel) {
                // This switch has no default, so an error reply under any other requestType value
                // produces no callback at all.
                switch (requestType) {
                    case DYNAMIC:
                    case GETDYNAMICDETAIL:
                        HttpErrorModel errorModel = (HttpErrorModel) object;
                        listener.onLoadComplete(errorModel);
                        break;
                    case OPERDYNAMICGOOD:
                        HttpSuccessModel successModel1 = new HttpSuccessModel();
                        successModel1.setStatu("点赞失败");
                        listener.onLoadComplete(successModel1);
                        break;
                    case DYNAMICCOMMENT:
                        HttpSuccessModel successModel2 = new HttpSuccessModel();
                        successModel2.setStatu("评论失败");
                        listener.onLoadComplete(successModel2);
                        break;
                    case OPERDYNAMICCANCELGOOD://取消赞
                        HttpSuccessModel successModel3 = new HttpSuccessModel();
                        successModel3.setStatu("取消失败");
                        listener.onLoadComplete(successModel3);
                        break;
                    case DELCOMMENT://删除评论
                        HttpSuccessModel successModel4 = new HttpSuccessModel();
                        successModel4.setStatu("删除评论失败");
                        listener.onLoadComplete(successModel4);
                        break;
                    case DELDYNAMIC://删除动态
                        HttpSuccessModel successModel5 = new HttpSuccessModel();
                        successModel5.setStatu("删除动态失败");
                        listener.onLoadComplete(successModel5);
                        break;
                }
            } else {
                // A successful reply under an unknown requestType hits the default below and
                // produces no callback.
                switch (requestType) {
                    case DYNAMIC:
                        try {
                            String jsonString = (String) object;
                            // A non-String reply or a parse failure falls into the catch and
                            // becomes a generic HttpErrorModel.
                            DynamicUiModel uiModel = ParseJsonUtils.getBean(jsonString, DynamicUiModel.class);
                            listener.onLoadComplete(uiModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case OPERDYNAMICGOOD:
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel successModel = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            // Substring test for success. A null status throws
                            // NullPointerException, so here the listener gets a generic
                            // HttpErrorModel rather than the failure-text model that an error
                            // reply produces.
                            if (successModel.getStatu().contains("success")) {
                                successModel.setStatu("点赞成功");
                                listener.onLoadComplete(successModel);
                            } else {
                                successModel.setStatu("点赞失败");
                                listener.onLoadComplete(successModel);
                            }
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DYNAMICCOMMENT:
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel successModel2 = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            if (successModel2.getStatu().contains("success")) {
                                successModel2.setStatu("评论成功");
                                listener.onLoadComplete(successModel2);
                            } else {
                                successModel2.setStatu("评论失败");
                                listener.onLoadComplete(successModel2);
                            }
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETDYNAMICDETAIL:
                        try {
                            String jsonString = (String) object;
                            // The detail reply is parsed as a single
                            // DynamicUiModel.DynamicListEntity rather than as a full
                            // DynamicUiModel.
                            DynamicUiModel.DynamicListEntity uiModel = ParseJsonUtils.getBean(jsonString, DynamicUiModel.DynamicListEntity.class);
                            listener.onLoadComplete(uiModel);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case OPERDYNAMICCANCELGOOD://取消赞
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel successModel3 = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            // The texts set here differ from the shorter cancel-failure text used
                            // for an error reply in the first switch.
                            if (successModel3.getStatu().contains("success")) {
                                successModel3.setStatu("取消点赞成功");
                                listener.onLoadComplete(successModel3);
                            } else {
                                successModel3.setStatu("取消点赞失败");
                                listener.onLoadComplete(successModel3);
                            }
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELCOMMENT://删除评论
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel successModel4 = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            // As with the other actions, the server's status survives only as the
                            // choice between the fixed success and failure texts.
                            if (successModel4.getStatu().contains("success")) {
                                successModel4.setStatu("删除评论成功");
                                listener.onLoadComplete(successModel4);
                            } else {
                                successModel4.setStatu("删除评论失败");
                                listener.onLoadComplete(successModel4);
                            }
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case DELDYNAMIC://删除动态
                        try {
                            String jsonString = (String) object;
                            HttpSuccessModel successModel5 = ParseJsonUtils.getBean(jsonString, HttpSuccessModel.class);
                            // A successful delete is reported only as this text; nothing in the
                            // presenter removes the entry locally.
                            if (successModel5.getStatu().contains("success")) {
                                successModel5.setStatu("删除动态成功");
                                listener.onLoadComplete(successModel5);
                            } else {
                                successModel5.setStatu("删除动态失败");
                                listener.onLoadComplete(successModel5);
                            }
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    };

    public DynamicPresenter(ILoadPVListener listener) {
        // The cached object is cast to UserUiModel, which throws ClassCastException if the cache
        // holds another type; a null is stored as is.
        this.listener = listener;
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
    }

    /**
     * Pairs the shared handler with a lambda that assigns type to requestType on this presenter;
     * the requests therefore still share that one field.
     */
    private Api.CustomHttpHandler handlerFor(final int type) {
        return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
    }

    /**
     * The reply arrives at the listener as a DynamicUiModel, or as an HttpErrorModel on failure.
     */
    public void getFriendDynamicList(Context context, String userId, int page) {
        requestType = DYNAMIC;
        this.context = context;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // page is sent as a String and pageSize as the Integer PAGESIZE. The Object-valued map
        // accepts both.
        params.put("page", String.valueOf(page));
        params.put("pageSize", NbApplication.PAGESIZE);
        // Built from the same map that is sent below, so it matches this call's page and pageSize.
        dynamicListUrl = ParamsUtils.castMap2Url("http://app.streetapi.example/api/getDynamicList.jsonp", params);
        Api.getInstance(context).getData("http://app.streetapi.example/api/getDynamicList.jsonp", params, handlerFor(DYNAMIC));
    }

    public void delDynamic(Context context, String dynamicId) {
        // A successful reply is reported with a fixed entry-deletion text.
        requestType = DELDYNAMIC;
        curOperDynamicId = dynamicId;
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        Api.getInstance(context).getData("http://app.streetapi.example/api/delDynamic.jsonp", params, handlerFor(DELDYNAMIC));
    }

    public void delComment(Context context, String commentId) {
        // A successful reply is reported with a fixed comment-deletion text.
        requestType = DELCOMMENT;
        curOperCommentId = commentId;
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        Api.getInstance(context).getData("http://app.streetapi.example/api/delDynamicComment.jsonp", params, handlerFor(DELCOMMENT));
    }

    public void operDynamicGood(Context context, String dynamicId, String goodUid, String statu) {
        // statu is sent unchanged; the reported text depends only on requestType, which is set to
        // the like kind here.
        requestType = OPERDYNAMICGOOD;
        curOperDynamicId = dynamicId;
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("goodUid", goodUid);
        params.put("statu", statu);
        Api.getInstance(context).getData("http://app.streetapi.example/api/operDynamicGood.jsonp", params, handlerFor(OPERDYNAMICGOOD));
    }

    public void operDynamicCancelGood(Context context, String goodId, String dynamicId, String goodUid, String statu) {
        // Uses the same endpoint as operDynamicGood but also sends goodId. It is tagged
        // OPERDYNAMICCANCELGOOD, so the reply gets the unlike texts.
        requestType = OPERDYNAMICCANCELGOOD;
        curOperDynamicId = dynamicId;
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("goodId", goodId);
        params.put("goodUid", goodUid);
        params.put("statu", statu);
        Api.getInstance(context).getData("http://app.streetapi.example/api/operDynamicGood.jsonp", params, handlerFor(OPERDYNAMICCANCELGOOD));
    }

    public void DynamicComment(Context context, String dynamicId, String replyContent, String replyUId) {
        requestType = DYNAMICCOMMENT;
        curOperDynamicId = dynamicId;
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("replyContent", replyContent);
        params.put("replyUId", replyUId);
        Api.getInstance(context).getData("http://app.streetapi.example/api/dynamicComment.jsonp", params, handlerFor(DYNAMICCOMMENT));
    }

    /**
     * Same as the four-argument overload but also sends beReplyUId; both are handled under
     * DYNAMICCOMMENT.
     */
    public void DynamicComment(Context context, String dynamicId, String replyContent, String replyUId, String beReplyUId) {
        requestType = DYNAMICCOMMENT;
        curOperDynamicId = dynamicId;
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("replyContent", replyContent);
        params.put("replyUId", replyUId);
        params.put("beReplyUId", beReplyUId);
        Api.getInstance(context).getData("http://app.streetapi.example/api/dynamicComment.jsonp", params, handlerFor(DYNAMICCOMMENT));
    }

    public void DynamicDetail(Context context, String userId, String dynamicId) {
        // A successful reply reaches the listener as a single DynamicListEntity.
        requestType = GETDYNAMICDETAIL;
        curOperDynamicId = dynamicId;
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("userId", userId);
        Api.getInstance(context).getData("http://app.streetapi.example/api/getDynamicDetailById.jsonp", params, handlerFor(GETDYNAMICDETAIL));
    }
}
