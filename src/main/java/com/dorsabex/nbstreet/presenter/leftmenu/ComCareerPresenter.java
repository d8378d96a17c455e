/*
 * Loads the jobs a company has posted and toggles a job's listing state, reporting results through
 * an ILoadPVListener. Each public method records the request type and sends its request with a
 * handler from handlerFor. handlerFor pairs the shared customHttpHandler with an action that sets
 * requestType to that request's type. The shared handler then branches on requestType. The job
 * list is parsed into a ComCareerUiModel. The toggle response is parsed into an HttpSuccessModel
 * whose status text is rewritten using curState.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;

import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.ComCareerUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class ComCareerPresenter {
	final int COMCAREER = 1;
	final int OPERRECRUIT = 2;
	int requestType = COMCAREER;

	String careerUrl;
	ComCareerUiModel mCacheCareerModel;

	ILoadPVListener listener;

	public ComCareerPresenter(ILoadPVListener listener) {
		this.listener = listener;
	}

	public void getComCareerList(Context context, String companyId) {
		requestType = COMCAREER;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("companyId", companyId);
		Api.getInstance(context).getData("http://app.jobstreet.example/api/getCompanyAddJobsList.jsonp", params, handlerFor(COMCAREER));
	}

	public void operRecruit(Context context, String jobId, boolean curState) {
		requestType = OPERRECRUIT;
		this.curState = curState;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jobId", jobId);
		// When curState is true the take-down status word is sent, and when it is false the put-up
		// word is sent. The same flag later picks the result message.
		params.put("statu", curState ? "下架" : "上架");
		Api.getInstance(context).getData("http://app.jobstreet.example/api/operRecruit.jsonp", params, handlerFor(OPERRECRUIT));
	}

	private Api.CustomHttpHandler handlerFor(final int type) {
		// The lambda captures type, so each handler carries its own request's type instead of
		// relying only on the value last written by a public method.
		return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
	}

	/**
	 * Set by operRecruit before the request is sent and read when the toggle response arrives.
	 */
	boolean curState = false;
	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object object) {
			if (object instanceof HttpErrorModel) {
				listener.onLoadComplete(object);
			} else {
				HttpSuccessModel model;
				switch (requestType) {
				case COMCAREER:
					try {
						mCacheCareerModel = ParseJsonUtils.getBean((String) object, ComCareerUiModel.class);
						listener.onLoadComplete(mCacheCareerModel);
					} catch (Exception e) {
						listener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case OPERRECRUIT:
					try {
						model = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
						// Any status containing "success" counts as success. For example, curState
						// true with status "success" becomes the take-down-succeeded message. A
						// null status throws and ends in the generic error.
						if (model.getStatu().contains("success")) {
							if (curState)
								model.setStatu("下架成功");
							else
								model.setStatu("上架成功");
						} else {
							if (curState)
								model.setStatu("下架失败");
							else
								model.setStatu("上架失败");
						}
						listener.onLoadComplete(model);
					} catch (Exception e) {
						listener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				}
			}
		}

		@Override
		public void onFailure(HttpErrorModel model) {
			listener.onLoadComplete(model);
		}
	};

}
