/*
 * Sends every request as an HTTP POST through one shared asynchronous client, and turns each reply
 * into either the raw response text or an HttpErrorModel. Callers get the singleton with
 * getInstance, call getData with an endpoint from Link and a parameter map, and pass a
 * CustomHttpHandler subclass to receive the result. CustomHttpHandler turns both network failures
 * and server-reported errors into plain objects, so subclasses never see status codes or headers.
 * Link gathers the endpoint addresses as string constants.
 */
package com.dorsabex.nbstreet.common;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;

import java.util.Map;

import org.apache.http.Header;

public class Api {

	/**
	 * Created lazily by the first getInstance call and returned unchanged by every later call.
	 */
	private static Api ourInstance = null;
	/**
	 * One client shared by all requests, configured once in the static block below before any
	 * instance exists.
	 */
	private static AsyncHttpClient client;
	/**
	 * Context of the first getInstance call; getData passes it to every post, whatever screen
	 * makes the request.
	 */
	private static Context mContext;

	static {
		client = new AsyncHttpClient();
		// Ten seconds, given in milliseconds; it applies to every request because the client is
		// shared.
		client.setTimeout(10000);
	}

	public static Api getInstance(Context context) {
		// Only the first call stores its context. Later calls get the same instance and their
		// context argument is ignored, so mContext keeps the first caller's context.
		if (ourInstance == null) {
			mContext = context;
			ourInstance = new Api();
		}
		return ourInstance;
	}

	public void getData(String link, Map<String, Object> map, TextHttpResponseHandler textHttpResponseHandler) {
		// Despite the method name, the request is always a POST. The map becomes request
		// parameters through ParamsUtils.putMap, and the reply reaches the handler asynchronously,
		// so this method returns before any response arrives.
		RequestParams params = ParamsUtils.putMap(map);
		client.post(mContext, link, params, textHttpResponseHandler);
	}

	/**
	 * Base handler that narrows the library's callbacks to two: onFailure with an HttpErrorModel
	 * and onSuccess with an Object. Subclasses implement only those two abstract methods.
	 */
	public abstract static class CustomHttpHandler extends TextHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			// Status code, headers, body and exception are all dropped, so every transport or HTTP
			// failure reaches the subclass as the same default error from createError.
			onFailure(HttpErrorModel.createError());
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			// o ends up as either an HttpErrorModel or the response String, so subclasses must
			// check its type with instanceof before using it.
			Object o;
			if (responseString != null) {
				// The test is a substring match on the raw text, not a JSON field lookup. A body
				// such as {"errorCode":"1"} becomes an HttpErrorModel, while {"list":[]} is passed
				// on as a String, and any body that contains that word anywhere takes this branch.
				if (responseString.contains("errorCode")) {
					// This default is kept if parsing throws, so a body that mentions errorCode
					// but fails to parse still yields an error model.
					HttpErrorModel error = HttpErrorModel.createError();
					try {
						error = ParseJsonUtils.getBean(responseString, HttpErrorModel.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					o = error;
				} else {
					o = responseString;
				}
			} else {
				// A successful HTTP reply with no body is also reported as the default error,
				// through onSuccess rather than onFailure.
				o = HttpErrorModel.createError();
			}
			onSuccess(o);
		}

		public abstract void onFailure(HttpErrorModel model);

		public abstract void onSuccess(Object object);

		/**
		 * A handler for one request of a presenter that shares one handler among its requests:
		 * restore puts back that request's own state (such as its request type) before the reply,
		 * success or failure, goes on to handler.
		 */
		public static CustomHttpHandler forRequest(final Runnable restore, final CustomHttpHandler handler) {
			// The wrapper inherits the conversion in onSuccess and onFailure above. Restore
			// therefore runs only after the reply has become a String or an HttpErrorModel, and
			// the shared handler receives exactly that object.
			return new CustomHttpHandler() {
				@Override
				public void onFailure(HttpErrorModel model) {
					restore.run();
					handler.onFailure(model);
				}

				@Override
				public void onSuccess(Object object) {
					restore.run();
					handler.onSuccess(object);
				}
			};
		}
	}

	/**
	 * Non-static inner class used only to hold compile-time constants, which callers read as
	 * Api.Link.NAME without any Link or Api instance.
	 */
	public class Link {

		public static final String LOGIN = "http://app.street-api.example/api/login.jsonp";
		public static final String REGISTER = "http://app.street-api.example/api/register.jsonp";
		public static final String GETCHECKCODE = "http://app.street-api.example/api/getCheckcode.jsonp";
		public static final String CHECKTHDKEY = "http://app.street-api.example/api/checkThdKey.jsonp";
		public static final String PERFECT = "http://app.street-api.example/api/perfect.jsonp";
		public static final String PERFECTBASE64 = "http://app.street-api.example/api/perfectbase64.jsonp";
		public static final String HOMELIST = "http://app.street-api.example/api/mainList.jsonp";
    public static final String GETCOLLEGE = "http://app.street-api.example/api/getMyCollage.jsonp";

    public static final String GETTOPICLIST = "http://app.street-api.example/api/getTopicList.jsonp";
    public static final String GETTOPICTHREADLIST = "http://app.street-api.example/api/getTopicThreadList.jsonp";
    public static final String GETDYNAMICLIST = "http://app.street-api.example/api/getDynamicList.jsonp";

    public static final String GETJOBDELIVERPAPERLIST = "http://app.street-api.example/api/getJobDeliverPaperList.jsonp";
    public static final String GETONLINEQUESTIONLIST = "http://app.street-api.example/api/getOnLineQustionList.jsonp";
    public static final String GETHOTKEYWORDLIST = "http://app.street-api.example/api/getHotKeywordList.jsonp";

    public static final String GETTOPICDETAIL = "http://app.street-api.example/api/getTopicDetail.jsonp";
    public static final String GETHISTORYLIST = "http://app.street-api.example/api/getHistoryList.jsonp";
    public static final String CLEARHISTORY = "http://app.street-api.example/api/clearHistoryList.jsonp";

    public static final String GETCOUNT = "http://app.street-api.example/api/getCount.jsonp";

    public static final String ISSUETOPICTHREAD = "http://app.street-api.example/api/issueTopicThread.jsonp";
    public static final String THREADCOMMENT = "http://app.street-api.example/api/topicThreadComment.jsonp";

    public static final String GETTOPICTHREADDETAIL = "http://app.street-api.example/api/getTopicThreadDetail.jsonp";
    public static final String GETTHREADCOMMENTLIST = "http://app.street-api.example/api/getTopicThreadCommentList.jsonp";
    public static final String GETTHREADGOODLIST = "http://app.street-api.example/api/getTopicThreadGoodList.jsonp";
    public static final String OPERTOPICTHREADGOOD = "http://app.street-api.example/api/operTopicThreadGood.jsonp";

    public static final String DELTHREAD = "http://app.street-api.example/api/delTopicThread.jsonp";
    public static final String DELTHREADCOMMENT = "http://app.street-api.example/api/delTopicThreadComment.jsonp";

    public static final String OPERFRIENDSHIP = "http://app.street-api.example/api/operFriendship.jsonp";
    public static final String SEARCHFRIEND = "http://app.street-api.example/api/searchFriend.jsonp";
    public static final String GETRECOMMENDFRIENDS = "http://app.street-api.example/api/getRecommendFrineds.jsonp";
    public static final String GETFRIENDLIST = "http://app.street-api.example/api/getFriendsList.jsonp";

    public static final String GETPEOPLEDETAILBYUID = "http://app.street-api.example/api/getPeopleDetailByUid.jsonp";
    public static final String GETSTUDELIVERJOBSLIST = "http://app.street-api.example/api/getStudentDeliverJobsList.jsonp";
    public static final String GETPAPERDETAILBYID = "http://app.street-api.example/api/getPaperDetailById.jsonp";

    public static final String GETCOMCAREERLIST = "http://app.street-api.example/api/getCompanyAddJobsList.jsonp";
    /**
     * A few constants, this one included, use a different host and no .jsonp suffix, unlike the
     * other endpoints.
     */
    public static final String GETCAREERLIST = "http://203.0.113.12/getCareerList";
    public static final String GETJOBLIST = "http://app.street-api.example/api/getJobsList.jsonp";
    public static final String DELIVERPAPER = "http://app.street-api.example/api/deliverPaper.jsonp";
    public static final String ADDORUPDATEPAPER = "http://app.street-api.example/api/addOrUpdatePaper.jsonp";
    public static final String GETPEOPLELIST = "http://app.street-api.example/api/getPeopleList.jsonp";

    public static final String ISSUEDYNAMIC = "http://app.street-api.example/api/issueDynamic.jsonp";
    public static final String DYNAMICCOMMENT = "http://app.street-api.example/api/dynamicComment.jsonp";
    public static final String OPERDYNAMICGOOD = "http://app.street-api.example/api/operDynamicGood.jsonp";
    public static final String GETDYNAMICDETAIL = "http://app.street-api.example/api/getDynamicDetailById.jsonp";
    public static final String DELDYNAMIC = "http://app.street-api.example/api/delDynamic.jsonp";
    public static final String DELDYNAMICCOMMENT = "http://app.street-api.example/api/delDynamicComment.jsonp";

    public static final String SEARCH = "http://app.street-api.example/api/search.jsonp";
    public static final String GETFRIENDDYNAMICLIST = "http://203.0.113.12/getFriendDynamicList";
    public static final String GETHOTSTUDENTLIST = "http://app.street-api.example/api/getHotStudentList.jsonp";
    public static final String GETHOTCOMPANYLIST = "http://app.street-api.example/api/getHotCompanyList.jsonp";

    public static final String UPLOADCONTACT = "http://app.street-api.example/api/uploadContact.jsonp";
    public static final String ADDORUPDATEJOB = "http://app.street-api.example/api/addOrUpdateJob.jsonp";

    public static final String FINDCOMPANYDETAILBYCOMPANYID = "http://app.street-api.example/api/findCompanyDetailByCompanyId.jsonp";
    public static final String FINDJOBDETAILBYJOBID = "http://app.street-api.example/api/findJobDetailByJobId.jsonp";
    /**
     * Ends with a question mark because it is a prefix: callers append the query, as JPushRecevier
     * does with an activity id and a seconds timestamp.
     */
    public static final String DISCOVERRECYACT = "http://app.street-api.example/webview/activeDetail.html?";
    public static final String GETACTIVELIST = "http://app.street-api.example/api/getActiveList.jsonp";
    public static final String GETINVITATIONLIST = "http://203.0.113.12/getInvitationList";
    public static final String GETOLDINVITATIONLIST = "http://203.0.113.12/getOldInvitationList";

    public static final String CHANGEPASSWORD = "http://app.street-api.example/api/changeUserPassword.jsonp";
    public static final String OPERLOVE = "http://app.street-api.example/api/operLove.jsonp";
    public static final String OPERRECRUIT = "http://app.street-api.example/api/operRecruit.jsonp";
    public static final String GETSTUDENTLOVESLIST = "http://app.street-api.example/api/getStudentLovesList.jsonp";
    public static final String GETCOMPANYLOVESLIST = "http://app.street-api.example/api/getCompanyLovesList.jsonp";
    public static final String GETCOMPANYBROWERLIST = "http://app.street-api.example/api/getCompanybrowserRecordList.jsonp";
    public static final String GETPAPERBROWERLIST = "http://app.street-api.example/api/getPaperbrowserRecordList.jsonp";
    public static final String GETGROUPMERBERS = "http://app.street-api.example/api/getChatGroupMembers.jsonp";
    public static final String GETSCHOOLLIST = "http://203.0.113.12/getSchoolList";
    public static final String GETMAJORLIST = "http://203.0.113.12/getMajorList";
    public static final String ADDFRIENDLABLELNAME = "http://app.street-api.example/api/addFriendLabelName.jsonp";
    public static final String GETJOBTYPELIST = "http://203.0.113.12/getJobtypeList";
    public static final String GETCITYLIST = "http://203.0.113.12/getCityList";

    public static final String GETQUSTIONDETAIL = "http://app.street-api.example/api/getQustionDetail.jsonp";

    /**
     * Also a prefix ending in a question mark; the caller has to append the query.
     */
    public static final String QUSTIONANSWER = "http://app.street-api.example/webview/answer.html?";
    /**
     * Unlike the others, this one already carries its full query string and goes to a separate
     * update host.
     */
    public static final String GETUPDATEINFO = "http://www.update-server.example/api.php?m=App&a=versionApi&app_id=1&type=android";

    public static final String FINDMAINLIST = "http://app.street-api.example/api/findMainList.jsonp";

    /**
     * Same endpoint as GETPAPERDETAILBYID under a second name.
     */
    public static final String GETRESUME = "http://app.street-api.example/api/getPaperDetailById.jsonp";

	}
}
