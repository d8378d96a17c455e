/*
 * Loads two kinds of saved lists: the companies a student has saved, and the students a company
 * has saved. The last result of each is kept in memory and in CacheUtils, keyed by the full
 * request URL. Each get method records its request type and URL, then sends the request through
 * Api with the one shared handler. On success the handler parses the response, then stores and
 * delivers the UI model. On a parse failure or a transport failure it first delivers the last held
 * model, which may be null, and then an error model, so the listener gets two calls in those
 * cases.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.CollectStudentHttpModel;
import com.dorsabex.nbstreet.model.http.ComCollectHttpModel;
import com.dorsabex.nbstreet.model.ui.CollectCareerUiModel;
import com.dorsabex.nbstreet.model.ui.CollectStudentUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectPresenter {
	ILoadPVListener listener;

	final int STUDENT = 1;
	final int COMPANY = 2;
	/**
	 * requestType holds only the kind of the most recent request, and the handler reads it when a
	 * response arrives to choose the parser.
	 */
	int requestType = STUDENT;

	/**
	 * Each URL is the endpoint plus its query parameters, built from the same params sent to the
	 * server, and serves as the cache key.
	 */
	String studentUrl;
	String companyUrl;
	/**
	 * mCacheStudent is filled from the cache in getStudentList and replaced on each successful
	 * parse. mCacheCareerList is only set by a successful company response, so it is null until
	 * then.
	 */
	CollectStudentUiModel mCacheStudent;
	List<CollectCareerUiModel> mCacheCareerList;

	public CollectPresenter(ILoadPVListener listener) {
		this.listener = listener;
	}

	/**
	 * 获取学生喜欢的企业列表
	 */
	@SuppressWarnings("unchecked")
	public void getStudentList(Context context, String stuId) {
		requestType = STUDENT;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("studentId", stuId);

		studentUrl = ParamsUtils.castMap2Url("http://app.jobstreet.example/api/getStudentLovesList.jsonp",
				params);
		// Preloads the cached student model so it can be delivered as a fallback if the request or
		// parse fails.
		mCacheStudent = (CollectStudentUiModel) CacheUtils.getInstance()
				.loadCache(studentUrl);
		CacheUtils.getInstance().isTimeOut(studentUrl);

		Api.getInstance(context).getData("http://app.jobstreet.example/api/getStudentLovesList.jsonp", params,
				customHttpHandler);
	}

	/**
	 * 获取企业喜欢的学生列表
	 */
	public void getCompanyList(Context context, String comId) {
		requestType = COMPANY;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("companyId", comId);
		companyUrl = ParamsUtils.castMap2Url("http://app.jobstreet.example/api/getCompanyLovesList.jsonp", params);
		Api.getInstance(context).getData("http://app.jobstreet.example/api/getCompanyLovesList.jsonp", params,
				customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object object) {
			switch (requestType) {
			case STUDENT:
				try {
					// The HTTP model is converted to the UI model before caching, so the cache and
					// the listener both hold the UI form.
					mCacheStudent = CollectStudentHttpModel.toUiModel(ParseJsonUtils.getBean((String) object, CollectStudentHttpModel.class));
					CacheUtils.getInstance().saveCache(studentUrl, mCacheStudent);
					listener.onLoadComplete(mCacheStudent, CollectStudentUiModel.class);
				} catch (Exception e) {
					// On fallback the listener gets the earlier cached data first and then the
					// error.
					listener.onLoadComplete(mCacheStudent, CollectStudentUiModel.class);
					listener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			case COMPANY:
				try {
					// The company response is parsed as a JSON array through a Gson TypeToken,
					// while the student response is parsed as a single object.
					List<ComCollectHttpModel> models = ParseJsonUtils.getBeanList(
							(String) object, new TypeToken<List<ComCollectHttpModel>>() {
							}.getType());
					mCacheCareerList = ComCollectHttpModel.toUiModelList(models);
					CacheUtils.getInstance().saveCache(companyUrl, mCacheCareerList);
					listener.onLoadComplete(mCacheCareerList, CollectCareerUiModel.class);
				} catch (Exception e) {
					listener.onLoadComplete(mCacheCareerList, CollectCareerUiModel.class);
					listener.onLoadComplete(HttpErrorModel.createError());
				}
				break;
			}
		}

		@Override
		public void onFailure(HttpErrorModel model) {
			// Delivers the held model for whichever request type was last set, then the failure
			// model.
			switch (requestType) {
			case STUDENT:
				listener.onLoadComplete(mCacheStudent, CollectStudentUiModel.class);
				break;
			case COMPANY:
				listener.onLoadComplete(mCacheCareerList, CollectCareerUiModel.class);
				break;
			}
			listener.onLoadComplete(model);
		}
	};
}
