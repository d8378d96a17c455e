/*
 * Drives the job detail screen's network calls: loading a job, favouriting or unfavouriting it,
 * submitting a resume, and sending a friend request through the Easemob chat SDK. Each of the
 * three HTTP methods records its kind in the shared requestType field and passes Api a handler
 * built by handlerFor. One shared callback then switches on requestType, parses the JSON reply
 * into a model and hands it, or an HttpErrorModel, to the ILoadPVListener. Friend requests skip
 * Api, run on a new thread and answer through AddFriendCallBack with a result code.
 */
package com.dorsabex.nbstreet.presenter.home;

import android.content.Context;

import com.easemob.chat.EMContactManager;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.http.JobHttpModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 职位详情(简历投递也算在内)
 */
public class JobPresenter {
    /**
     * Request kinds. The shared callback reads the current one from requestType to decide how to
     * parse a reply.
     */
    final int JOBDETAIL = 1;
    final int OPERLOVE = 2;
    final int DELIVERPAPER = 3;

    /**
     * Tells the shared callback how to treat the next reply. Each request method sets it before
     * calling Api, and handlerFor passes a lambda that sets it again. One field serves all three
     * requests, so the branch taken depends on its value when the reply arrives.
     */
    int requestType = JOBDETAIL;

    /* 加好友结果 */
    final static int ISFRIEND = 1;
    /**
     * Result codes handed to AddFriendCallBack. addFriend itself reports only INVITATIONOK or
     * INTERNETERROR.
     */
    final static int ISYOURSELF = 2;
    final static int ISINVITATION = 3;
    final static int INTERNETERROR = 4;
    final static int INVITATIONOK = 5;

    ILoadPVListener listener;

    /**
     * Holds whether the latest collectJob call was a favourite (true) or an unfavourite (false),
     * so the OPERLOVE branch can choose matching success or failure text. Each later call
     * overwrites it.
     */
    private boolean curOperStatu = false;//当前收藏状态操作状态

    public JobPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    /* 请求职位详情 */
    String jobUrl;

    JobUiModel mCacheJobModel;

    /**
     * Sends jobId and userId. The reply becomes a JobUiModel, or an HttpErrorModel if parsing
     * fails.
     */
    public void getJobDetail(Context context, String jobId, String userId) {
        requestType = JOBDETAIL;
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("jobId", jobId);
        requestParams.put("userId", userId);
        Api.getInstance(context).getData("http://api.example/api/findJobDetailByJobId.jsonp", requestParams, handlerFor(JOBDETAIL));
    }

    /**
     * 收藏职位
     * @param context
     * @param jobId
     * @param userId
     * @param state 收藏类型：收藏（true），取消收藏（false）
     */
    public void collectJob(Context context, String jobId, String userId, boolean state) {
        requestType = OPERLOVE;
        // Stored before the request goes out so the reply handler can read it.
        curOperStatu = state;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("resId", jobId);
        requestParams.put("resType", "1");// 1 - 职位
        requestParams.put("userId", userId);
        // The server receives the action as text: the favourite label when state is true, the
        // unfavourite label when false.
        requestParams.put("statu", state?"收藏":"取消收藏");
        Api.getInstance(context).getData("http://api.example/api/operLove.jsonp", requestParams, handlerFor(OPERLOVE));
    }

    /**
     * 简历投递
     * @param context
     * @param jobId
     * @param userId
     */
    public void deliver(Context context, String jobId, String userId, String jobCompanyId ) {
        requestType = DELIVERPAPER;
        Map<String, Object> requestParams = new HashMap<>();
        // The applicant's id goes under deliverUid, and jobCompanyId names the company that owns
        // the job.
        requestParams.put("deliverUid", userId);
        requestParams.put("jobId", jobId);
        requestParams.put("jobCompanyId", jobCompanyId);
        Api.getInstance(context).getData("http://api.example/api/deliverPaper.jsonp", requestParams, handlerFor(DELIVERPAPER));
    }

    /**
     * A single callback shared by all three requests. Every path it takes reports through
     * listener.onLoadComplete.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel result) {
            listener.onLoadComplete(result);
        }

        @Override
        public void onSuccess(Object result) {
            // Api can also deliver an HttpErrorModel through onSuccess, and it is forwarded
            // unchanged.
            if (result instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) result;
                listener.onLoadComplete(errorModel);
            } else {
                switch (requestType) {
                    case JOBDETAIL:
                        try {
                            // Two steps: the JSON string becomes a JobHttpModel, and toUiModel
                            // maps that to the screen model. Any exception, including a failed
                            // cast when result is not a String, becomes an HttpErrorModel carrying
                            // the exception message.
                            JobUiModel jobUiModel = JobHttpModel.toUiModel(ParseJsonUtils.getBean((String) result, JobHttpModel.class));
                            listener.onLoadComplete(jobUiModel);
                        } catch (Exception e) {
                            HttpErrorModel errorModel = new HttpErrorModel();
                            errorModel.error = e.getMessage();
                            listener.onLoadComplete(errorModel);
                        }
                        break;
                    case OPERLOVE:
                        HttpSuccessModel httpOperloveSuccessModel;
                        try {
                            httpOperloveSuccessModel = ParseJsonUtils.getBean((String) result, HttpSuccessModel.class);
                            // The status is matched by substring, so any status containing
                            // "success" counts as success. Anything else, for example "fail", gets
                            // the failure text for the attempted action.
                            if (httpOperloveSuccessModel.getStatu().contains("success")) {
                                httpOperloveSuccessModel.setStatu(curOperStatu?"收藏成功":"取消收藏成功");
                            } else
                                httpOperloveSuccessModel.setStatu(curOperStatu?"收藏失败":"取消收藏失败");
                            listener.onLoadComplete(httpOperloveSuccessModel);
                        } catch (Exception e) {
                            // A parse failure or a null status is still reported as an
                            // HttpSuccessModel with failure text, not as an HttpErrorModel.
                            httpOperloveSuccessModel = new HttpSuccessModel();
                            httpOperloveSuccessModel.setStatu(curOperStatu?"收藏失败":"取消收藏失败");
                            listener.onLoadComplete(httpOperloveSuccessModel);
                        }
                        break;
                    case DELIVERPAPER:
                        try {
                            HttpSuccessModel httpDeliverSuccessModel = ParseJsonUtils.getBean((String) result
                                    , HttpSuccessModel.class);
                            // The checks run in order. A status containing "success" wins even if
                            // it also contains "delivered". "delivered" means a repeat submission,
                            // and anything else gets the generic try-again text.
                            if (httpDeliverSuccessModel.getStatu().contains("success"))
                                httpDeliverSuccessModel.setStatu("简历投递成功");
                            else if (httpDeliverSuccessModel.getStatu().contains("delivered"))
                                httpDeliverSuccessModel.setStatu("你已投递该职位，不能重复投递");
                            else
                                httpDeliverSuccessModel.setStatu("简历投递失败，请稍后重试");
                            listener.onLoadComplete(httpDeliverSuccessModel);
                        } catch (Exception e) {
                            // Unlike the favourite branch, failures here reach the listener as an
                            // HttpErrorModel.
                            HttpErrorModel errorModel = new HttpErrorModel();
                            errorModel.error = e.getMessage();
                            listener.onLoadComplete(errorModel);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Builds the handler for one request. forRequest receives a lambda that sets requestType to
     * the given type, together with the shared callback, so all requests use one parser.
     */
    private Api.CustomHttpHandler handlerFor(final int type) {
        return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
    }

    /* 加好友 */
    public void addFriend(final String userId, final String easemobId
            , final String nickName, final String pic, final AddFriendCallBack callBack) {
        // Runs on a new thread, so AddFriendCallBack is invoked on that worker thread, not on the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Packs the sender's details into the request text with fixed separators. userId
                // "42", nickName "nick" and pic "a.png" give "42&nick$a.png*" followed by the
                // fixed greeting.
                try {
                    // 申请理由是写死的
                    String reason = userId
                            + "&" + nickName
                            + "$" + pic
                            + "*"
                            + "加个好友呗";
                    EMContactManager.getInstance().addContact(easemobId, reason);//需异步处理，内部代码在发送一个添加好友申请的消息
                    // Success only means addContact returned without throwing. Any exception,
                    // whatever its cause, is reported as INTERNETERROR.
                    callBack.onAddFriendResult(INVITATIONOK);
                } catch (final Exception e) {
                    callBack.onAddFriendResult(INTERNETERROR);
                }
            }
        }).start();
    }

    /* 加好友结果接口 */
    public interface AddFriendCallBack {
        /**
         * Receives one of the result codes declared above.
         */
        void onAddFriendResult(int result);
    }
}
