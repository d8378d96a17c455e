/*
 * Fetches the list of jobs a given user has applied to and gives the parsed result, or an error
 * model, to an ILoadPVListener. getCareerList records the request type and sends the request with
 * the shared customHttpHandler. That handler later parses the response string into a
 * HomeJobUiModel. Each outcome, including a parse failure or a transport failure, ends in one
 * onLoadComplete call carrying either the model or an HttpErrorModel.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;

import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class CareerPresenter {
	final int CAREER = 1;
	/**
	 * The handler reads requestType to pick its parse branch, and CAREER is the only branch here.
	 */
	int requestType = CAREER;

	ILoadPVListener listener;

	public CareerPresenter(ILoadPVListener listener) {
		this.listener = listener;
	}

	public void getCareerList(Context context, String stuId) {
		requestType = CAREER;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", stuId);
		Api.getInstance(context).getData("http://app.jobstreet.example/api/getStudentDeliverJobsList.jsonp", params, customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object object) {
			// A success callback can still carry an error model, which is passed on unchanged
			// instead of being parsed.
			if (object instanceof HttpErrorModel) {
				HttpErrorModel model = (HttpErrorModel) object;
				listener.onLoadComplete(model);
			} else {
				switch (requestType) {
				case CAREER:
					try {
						HomeJobUiModel models = ParseJsonUtils.getBean((String) object, HomeJobUiModel.class);
						listener.onLoadComplete(models);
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
