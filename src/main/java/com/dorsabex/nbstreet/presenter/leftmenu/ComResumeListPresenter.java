/*
 * Fetches the resumes submitted to one job and gives the parsed HomePeopleUiModel, or an
 * HttpErrorModel, to an ILoadPVListener. getComResumeList sets the single request type and sends
 * the request with the shared handler, which parses the response string on success. Each outcome
 * ends in one onLoadComplete call.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;

import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.HomePeopleUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class ComResumeListPresenter {
	final int RESUMELIST = 1;
	int requestType = RESUMELIST;
	
	String comResumeListUrl;
	/**
	 * Holds the last parsed list. It is overwritten on each success and keeps its earlier value
	 * when parsing fails, because the assignment happens only after getBean returns.
	 */
	HomePeopleUiModel mCacheComResumeList;

	ILoadPVListener listener;

	public ComResumeListPresenter(ILoadPVListener listener) {
		this.listener = listener;
	}
	
	public void getComResumeList(Context context, String jobId) {
		requestType = RESUMELIST;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jobId", jobId);
		Api.getInstance(context).getData("http://app.jobstreet.example/api/getJobDeliverPaperList.jsonp", params, customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object object) {
			// An error model that arrives as success is passed on as it is.
			if (object instanceof HttpErrorModel) {
				HttpErrorModel model = (HttpErrorModel) object;
				listener.onLoadComplete(model);
			} else {
				switch (requestType) {
				case RESUMELIST:
					try {
						mCacheComResumeList = ParseJsonUtils.getBean((String) object, HomePeopleUiModel.class);
						listener.onLoadComplete(mCacheComResumeList);
					} catch (Exception e) {
						// A response that is not a String or is malformed becomes a generic error.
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
