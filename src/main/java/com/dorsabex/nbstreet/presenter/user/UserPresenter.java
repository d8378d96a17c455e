/*
 * Builds the user and profile requests for the app and hands every result or error to one
 * ILoadPVListener. Login, third-party login and binding, check codes, registration, password reset
 * and dynamic posts go through Api with a single shared handler; that handler picks its parser
 * from the requestType field, which each method sets before it sends. The four profile-completion
 * methods instead post multipart RequestParams with their own AsyncHttpClient and inline handlers
 * that parse a UserUiModel. The city, school, job-type and major lists are served from CacheUtils,
 * or rebuilt from bundled JSON files when the cache entry has timed out.
 */
package com.dorsabex.nbstreet.presenter.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.FileUtils;
import com.dorsabex.library.utils.MD5Utils;
import com.dorsabex.library.utils.ParamsUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ThirdUtils;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.ChangeHttpModel;
import com.dorsabex.nbstreet.model.http.CheckThdKeyHttpModel;
import com.dorsabex.nbstreet.model.http.CheckcodeHttpModel;
import com.dorsabex.nbstreet.model.http.UserHttpModel;
import com.dorsabex.nbstreet.model.ui.ChangeUiModel;
import com.dorsabex.nbstreet.model.ui.CheckCodeUiModel;
import com.dorsabex.nbstreet.model.ui.CheckThdKeyUiModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.MajorUiModel;
import com.dorsabex.nbstreet.model.ui.SchoolsUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class UserPresenter {

    /**
     * Request kinds, stored in requestType so the shared handler knows how to parse a reply. ADDR,
     * MAJOR, SCHOOL and JOBTYPE get no case in that handler, because the list methods never send a
     * request through it.
     */
    final int LOGIN = 1;
    final int GETCHECKCODE = 2;
    final int REGISTER = 3;
    final int CHANGEPASSWORD = 4;
    final int PERFECTSTUDENT = 5;
    final int PERFECTCOMPANY = 6;
    final int ADDR = 7;
    final int MAJOR = 8;
    final int SCHOOL = 9;
    final int JOBTYPE = 10;
    final int POSTDYNAMIC = 11;
    final int CHECKTHDKEY = 12;

    // Tells the shared handler which kind of response to parse
    int requestType = LOGIN;


    /**
     * Receives every outcome from this presenter: parsed UI models, raw strings, list results, and
     * HttpErrorModel instances for failures.
     */
    ILoadPVListener uiListener;

    public UserPresenter(ILoadPVListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Turns a birthday in epoch milliseconds into a year-month-day string. Both student profile
     * methods share this one instance.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The shared reply handler for the Api.getData calls. It reads the requestType field when a
     * reply arrives, so it parses each reply by the kind stored at that moment, not by the kind of
     * the request that sent it.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel httpError) {
            // Transport failures go straight to the listener as they arrive, with no dependence on
            // requestType.
            uiListener.onLoadComplete(httpError);
        }

        @Override
        public void onSuccess(Object object) {
            // A success payload can itself be an HttpErrorModel. It is forwarded as an error
            // before any cast to String is tried.
            if (object instanceof HttpErrorModel) {
                HttpErrorModel error = (HttpErrorModel) object;
                uiListener.onLoadComplete(error);
            } else {
                switch (requestType) {
                    case LOGIN:
                        // Each parsing case wraps its cast and JSON conversion in a try block. A
                        // payload that is not a String, or JSON that fails to map, is reported to
                        // the listener as the generic HttpErrorModel.createError() rather than
                        // thrown.
                        try {
                            String result = (String) object;
                            UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(result, UserHttpModel.class));
                            // LOGIN and REGISTER are the only cases that cache the user model
                            // under NbApplication.USER_URL. The profile-completion cases further
                            // down parse the same model but do not save it.
                            CacheUtils.getInstance().saveCache(NbApplication.USER_URL, model);
                            uiListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // Parses the reply to a third-party key check into a CheckThdKeyUiModel. It
                    // never touches the user cache.
                    case CHECKTHDKEY:
                        try {
                            String result = (String) object;
                            CheckThdKeyUiModel model = CheckThdKeyHttpModel.toUiModel(ParseJsonUtils.getBean(result, CheckThdKeyHttpModel.class));
                            uiListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // Parses the check-code reply into a CheckCodeUiModel for the caller.
                    case GETCHECKCODE:
                        try {
                            String result = (String) object;
                            CheckCodeUiModel model = CheckcodeHttpModel.toUiModel(ParseJsonUtils.getBean(result, CheckcodeHttpModel.class));
                            uiListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case REGISTER:
                        try {
                            String result = (String) object;
                            UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(result, UserHttpModel.class));
                            CacheUtils.getInstance().saveCache(NbApplication.USER_URL, model);
                            uiListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // findPassword uses this kind, so a password reset is parsed as a
                    // ChangeUiModel.
                    case CHANGEPASSWORD:
                        try {
                            String result = (String) object;
                            ChangeUiModel model = ChangeHttpModel.toUiModel(ParseJsonUtils.getBean(result, ChangeHttpModel.class));
                            uiListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // The perfect* methods set these two kinds but post with their own inline
                    // handlers. These cases only run if some other path sends a reply through the
                    // shared handler while requestType holds one of them.
                    case PERFECTSTUDENT:
                        try {
                            String result = (String) object;
                            UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(result, UserHttpModel.class));
                            uiListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case PERFECTCOMPANY:
                        try {
                            String result = (String) object;
                            UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(result, UserHttpModel.class));
                            uiListener.onLoadComplete(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiListener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // Unlike the other cases, a dynamic post is not parsed. The raw reply string
                    // is logged and passed to the listener as it is, and this case has no try
                    // block.
                    case POSTDYNAMIC:
                        String result = (String) object;
                        Log.e("result", result);
                        uiListener.onLoadComplete(result);
                        break;
                }
            }
        }
    };

    /**
     * Wraps the shared handler for one request. The lambda given to
     * Api.CustomHttpHandler.forRequest assigns this request's type to requestType whenever Api
     * runs it. Each caller also sets requestType directly before it sends.
     */
    private Api.CustomHttpHandler handlerFor(final int type) {
        return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
    }

    // Wraps the password with the first five and the last two characters of its MD5 hash
    public static String passwordChange(String password) {

        // The hash string must hold at least five characters, or substring throws. For a
        // 32-character hash, start is characters 0–4 and end is characters 30–31, so the result is
        // the password plus 7 characters.
        String md5 = MD5Utils.encryptMD5(password);
        String start = md5.substring(0, 5);
        String end = md5.substring(md5.length() - 2, md5.length());

        return start + password + end;
    }

    /**
     * Logs in with a phone number and password, plus the app token and device model. A successful
     * reply is cached as the current user.
     */
    public void login(Context context, String phone, String password) {
        requestType = LOGIN;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phoneNumber", phone);
        params.put("password", password);
        params.put("token", NbApplication.TOKEN);
        params.put("device", Utils.getPhoneModelInfo());
        // Sends with handlerFor(LOGIN), so the reply goes through the LOGIN case: it is parsed
        // into a UserUiModel, then cached.
        Api.getInstance(context).getData("http://app.service.example/api/login.jsonp", params, handlerFor(LOGIN));
    }

    /**
     * Asks the server about a third-party key and its type. The reply is parsed as a
     * CheckThdKeyUiModel.
     */
    public void checkThdKey(Context context, String thdKey, String thdType) {
        requestType = CHECKTHDKEY;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("thdKey", thdKey);
        params.put("thdType", thdType);
        Api.getInstance(context).getData("http://app.service.example/api/checkThdKey.jsonp", params, handlerFor(CHECKTHDKEY));
    }

    /**
     * Logs in with only a third-party key. The parameter name comes from
     * ThirdUtils.turnToKenNameString(thdType) and the value is thdKey. No phone or password is
     * sent, but the reply is parsed and cached exactly as for login.
     */
    public void thdLogin(Context context, String thdKey, String thdType) {
        requestType = LOGIN;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", NbApplication.TOKEN);
        params.put("device", Utils.getPhoneModelInfo());
        params.put(ThirdUtils.turnToKenNameString(thdType), thdKey);
        Api.getInstance(context).getData("http://app.service.example/api/login.jsonp", params, handlerFor(LOGIN));
    }

    /**
     * Sends phone, password and the third-party key together to the login endpoint. The LOGIN
     * parsing then caches the returned user, which links the phone account and the third-party key
     * in one call.
     */
    public void bindThd(Context context, String phone, String password, String thdKey, String thdType) {
        requestType = LOGIN;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phoneNumber", phone);
        params.put("password", password);
        params.put("token", NbApplication.TOKEN);
        params.put("device", Utils.getPhoneModelInfo());
        params.put(ThirdUtils.turnToKenNameString(thdType), thdKey);
        Api.getInstance(context).getData("http://app.service.example/api/login.jsonp", params, handlerFor(LOGIN));
    }

    /**
     * Requests a check code for a phone number. The caller's type string is sent unchanged, and
     * the reply becomes a CheckCodeUiModel.
     */
    public void getCheckCode(Context context, String phone, String type) {
        requestType = GETCHECKCODE;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phoneNumber", phone);
        params.put("type", type);
        Api.getInstance(context).getData("http://app.service.example/api/getCheckcode.jsonp", params, handlerFor(GETCHECKCODE));
    }

    /**
     * Registers with phone and password only; no token or device is sent. On success the new user
     * is cached, as for login.
     */
    public void register(Context context, String phone, String password) {
        requestType = REGISTER;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phoneNumber", phone);
        params.put("password", password);
        Api.getInstance(context).getData("http://app.service.example/api/register.jsonp", params, handlerFor(REGISTER));
    }

    /**
     * Resets a password with a phone, a new password and a check code. The reply is parsed under
     * the CHANGEPASSWORD kind.
     */
    public void findPassword(Context context, String phone, String password, String checkcode) {
        requestType = CHANGEPASSWORD;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phoneNumber", phone);
        params.put("password", password);
        params.put("checkcode", checkcode);
        Api.getInstance(context).getData("http://app.service.example/api/changeUserPassword.jsonp", params, handlerFor(CHANGEPASSWORD));
    }

    /**
     * Sends the user id, text and image array in the same parameter map as the text fields. The
     * listener gets the server's reply as an unparsed string.
     */
    public void postDynamic(Context context, String userId, String dynamicText, File[] pic) {
        requestType = POSTDYNAMIC;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("dynamicText", dynamicText);
        params.put("dynamicImages", pic);
        Api.getInstance(context).getData("http://app.service.example/api/issueDynamic.jsonp", params, handlerFor(POSTDYNAMIC));

    }


    /**
     * Completes a student profile with a multipart post. A separate AsyncHttpClient and an inline
     * handler are used, so the shared handler and requestType do not decide how this reply is
     * parsed.
     */
    public void perfectStudent(Context context, String id, String userId, File userPic, String userPicPath, boolean isPicChange, String userNickName, String userTrueName,
                               String userSex, String studentType, String userBirthDay, String userCityName,
                               String userSchoolName, String userMajorName, String userStatu, String userGrade) {
        requestType = PERFECTSTUDENT;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The id parameter is left out entirely when id is null or empty.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("userId", userId);
        params.put("userType", "学生");
        // If the picture has not changed, only the stored path is sent. If it has changed, the
        // file is uploaded. A changed picture with a null file sends neither field.
        if (!isPicChange) {
            params.put("userPicPath", userPicPath);
        } else {
            if (userPic != null) {
                try {
                    // RequestParams.put with a File throws FileNotFoundException when the file is
                    // missing. The method then reports an error with code 100 and returns before
                    // any request is made.
                    params.put("userPic", userPic);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    uiListener.onLoadComplete(new HttpErrorModel("图片格式错误", 100));
                    return;
                }
            }
        }

        params.put("userNickName", userNickName);
        params.put("userTrueName", userTrueName);
        params.put("userSex", userSex);
        params.put("studentType", studentType);
        try {
            // userBirthDay must be an epoch-millisecond number in text form. For example, "0"
            // formats to 1970-01-01 in the device time zone. A null value becomes "null" through
            // String.valueOf, fails Long.parseLong, and, like any other non-numeric text, falls
            // back to the fixed date below.
            params.put("userBirthDay", sdf.format(new Date(Long.parseLong(String.valueOf(userBirthDay)))));
        } catch (Exception e) {
            params.put("userBirthDay", "1991-09-09");
        }
        params.put("userCityName", userCityName);
        params.put("userSchoolName", userSchoolName);
        params.put("userMajorName", userMajorName);
        params.put("userStatu", userStatu);
        params.put("userGrade", userGrade);
        // The reply is parsed straight into a UserUiModel here, and it is not written to the user
        // cache.
        client.post(context, "http://app.service.example/api/perfect.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every HTTP failure becomes the same generic error; the status code and the body
                // are ignored.
                uiListener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(responseString, UserHttpModel.class));
                    uiListener.onLoadComplete(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    uiListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });

    }


    /**
     * Third-party version of the student profile post. It has no stored-path option, so the
     * picture is uploaded whenever a file is given. The third-party key is added under the name
     * that ThirdUtils derives from thdType.
     */
    public void thdPerfectStudent(Context context, String id, String userId, File userPic, String userNickName, String userTrueName,
                                  String userSex, String studentType, String userBirthDay, String userCityName,
                                  String userSchoolName, String userMajorName, String userStatu, String thdKey, String thdType, String userGrade) {
        requestType = PERFECTSTUDENT;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("userId", userId);
        params.put("userType", "学生");
        if (userPic != null) {
            try {
                params.put("userPic", userPic);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                uiListener.onLoadComplete(new HttpErrorModel("图片格式错误", 100));
                return;
            }
        }

        params.put("userNickName", userNickName);
        params.put("userTrueName", userTrueName);
        params.put("userSex", userSex);
        params.put("studentType", studentType);
        try {
            // Same birthday rule as perfectStudent: epoch milliseconds are formatted with sdf, and
            // anything unparsable falls back to the fixed date.
            params.put("userBirthDay", sdf.format(new Date(Long.parseLong(String.valueOf(userBirthDay)))));
        } catch (Exception e) {
            params.put("userBirthDay", "1991-09-09");
        }

        params.put("userCityName", userCityName);
        params.put("userSchoolName", userSchoolName);
        params.put("userMajorName", userMajorName);
        params.put("userStatu", userStatu);
        params.put("userGrade", userGrade);
        params.put(ThirdUtils.turnToKenNameString(thdType), thdKey);
        client.post(context, "http://app.service.example/api/perfect.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiListener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(responseString, UserHttpModel.class));
                    uiListener.onLoadComplete(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    uiListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * Completes a company profile. Four images (the company picture and three papers) each follow
     * the same rule: if unchanged, send the stored path; if changed, upload the file when it is
     * non-null. The gallery array, its path and its position are each sent only when non-null.
     */
    public void perfectCompany(Context context, String id, String userId, File companyPic, String companyPicPath, boolean iscompanyPicChange, String companyName,
                               String companyIndustryName, String companyScale, String companyDesc, File companyPaper1, String companyPaper1Path, boolean iscompanyPaper1Change,
                               File companyPaper2, String companyPaper2Path, boolean iscompanyPaper2Change, File companyPaper3, String companyPaper3Path, boolean iscompanyPaper3Change, File[] companyImage, String companyImagePath,
                               String companyImagePosition) {
        requestType = PERFECTCOMPANY;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // One try block covers every file put. A single missing file cancels the whole request
        // with the code-100 error, and no fields are sent.
        try {
            if (!iscompanyPicChange) {
                params.put("companyPicPath", companyPicPath);
            } else {
                if (companyPic != null) {
                    params.put("companyPic", companyPic);
                }

            }
            if (!iscompanyPaper1Change) {
                params.put("companyPaper1Path", companyPaper1Path);
            } else {
                if (companyPaper1 != null) {
                    params.put("companyPaper1", companyPaper1);
                }
            }
            if (!iscompanyPaper2Change) {
                params.put("companyPaper2Path", companyPaper2Path);
            } else {
                if (companyPaper2 != null) {
                    params.put("companyPaper2", companyPaper2);
                }
            }
            if (!iscompanyPaper3Change) {
                params.put("companyPaper3Path", companyPaper3Path);
            } else {
                if (companyPaper3 != null) {
                    params.put("companyPaper3", companyPaper3);
                }
            }

            // The gallery fields do not depend on a change flag. Each one is added only when the
            // caller passes a non-null value.
            if (companyImage != null) {
                params.put("companyImage", companyImage);
            }
            if (companyImagePath != null) {
                params.put("companyImagePath", companyImagePath);
            }
            if (companyImagePosition != null) {
                params.put("companyImagePosition", companyImagePosition);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            HttpErrorModel model = new HttpErrorModel("图片格式错误", 100);
            uiListener.onLoadComplete(model);
            return;
        }
        // The text fields are added only after every file has been attached, so they are never
        // built for a request that was cancelled above.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("userId", userId);
        params.put("companyName", companyName);
        params.put("companyIndustryName", companyIndustryName);
        params.put("companyScale", companyScale);
        params.put("userType", "企业");
        params.put("companyDesc", companyDesc);

        client.post(context, "http://app.service.example/api/perfect.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiListener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(responseString, UserHttpModel.class));
                    uiListener.onLoadComplete(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    uiListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }


    /**
     * Third-party version of the company profile post. Each paper, the picture and the gallery
     * array are uploaded whenever non-null, with no stored-path fallback. The key is added as in
     * the other third-party methods.
     */
    public void thdPerfectCompany(Context context, String id, String userId, File companyPic, String companyName,
                                  String companyIndustryName, String companyScale, String companyDesc, File companyPaper1, File companyPaper2, File companyPaper3, String thdKey, String thdType, File[] companyImage, String companyImagePath,
                                  String companyImagePosition) {
        requestType = PERFECTCOMPANY;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            if (companyPaper1 != null) {
                params.put("companyPaper1", companyPaper1);
            }
            if (companyPaper2 != null) {
                params.put("companyPaper2", companyPaper2);
            }
            if (companyPaper3 != null) {
                params.put("companyPaper3", companyPaper3);
            }
            if (companyPic != null) {
                params.put("companyPic", companyPic);
            }
            if (companyImage != null) {
                params.put("companyImage", companyImage);
            }
            if (companyImagePath != null) {
                params.put("companyImagePath", companyImagePath);
            }
            if (companyImagePosition != null) {
                params.put("companyImagePosition", companyImagePosition);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            HttpErrorModel model = new HttpErrorModel("图片格式错误", 100);
            uiListener.onLoadComplete(model);
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("userId", userId);
        params.put("companyName", companyName);
        params.put("companyIndustryName", companyIndustryName);
        params.put("companyScale", companyScale);
        params.put("userType", "企业");
        params.put("companyDesc", companyDesc);
        // The parameter name comes from thdType through ThirdUtils, and the value is thdKey, as in
        // thdLogin.
        params.put(ThirdUtils.turnToKenNameString(thdType), thdKey);
        client.post(context, "http://app.service.example/api/perfect.jsonp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiListener.onLoadComplete(HttpErrorModel.createError());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UserUiModel model = UserHttpModel.toUiModel(ParseJsonUtils.getBean(responseString, UserHttpModel.class));
                    uiListener.onLoadComplete(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    uiListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        });
    }

    /**
     * Serves the city list without any network call. The URL and the empty map only build a cache
     * key. If the entry has not timed out, the cached list is delivered. Otherwise the bundled
     * JSON file is parsed, saved under that key and delivered. No handler runs here, so setting
     * requestType has no effect on this path.
     */
    public void getAddr(Context context) throws IOException {
        requestType = ADDR;
        Map<String, Object> params = new HashMap<String, Object>();
        String key = ParamsUtils.castMap2Url("http://203.0.113.10/getCityList", params);
        // The cached list is read before the timeout check. When the entry is still fresh, this
        // object is exactly what the listener receives.
        List<CitysUiModel> mCacheAddrList = (List<CitysUiModel>) CacheUtils.getInstance().loadCache(key);
        boolean timeout = CacheUtils.getInstance().isTimeOut(key);
        if (!timeout) {
            // The two-argument onLoadComplete passes the list with its element class, so the
            // listener can tell one kind of list from another.
            uiListener.onLoadComplete(mCacheAddrList, CitysUiModel.class);
        } else {
            // On a timed-out entry, FileUtils.readFile can throw IOException, which the method
            // declares and passes to its caller.
            String citys = FileUtils.readFile(context, "json/citys.json");
            mCacheAddrList = ParseJsonUtils.getBeanList(citys, new TypeToken<List<CitysUiModel>>() {
            }.getType());
            CacheUtils.getInstance().saveCache(key, mCacheAddrList);
            uiListener.onLoadComplete(mCacheAddrList, CitysUiModel.class);
        }


    }

    /**
     * Same cache-or-bundled-file flow as getAddr, for the school list, using its own cache key and
     * the schools JSON file.
     */
    public void getSchool(Context context) throws IOException {
        requestType = SCHOOL;
        Map<String, Object> params = new HashMap<String, Object>();
        String key = ParamsUtils.castMap2Url("http://203.0.113.10/getSchoolList", params);
        List<SchoolsUiModel> mCacheScjoolList = (List<SchoolsUiModel>) CacheUtils.getInstance().loadCache(key);
        boolean timeout = CacheUtils.getInstance().isTimeOut(key);
        if (!timeout) {
            uiListener.onLoadComplete(mCacheScjoolList, SchoolsUiModel.class);
        } else {
            String school = FileUtils.readFile(context, "json/schools.json");
            mCacheScjoolList = ParseJsonUtils.getBeanList(school, new TypeToken<List<SchoolsUiModel>>() {
            }.getType());
            CacheUtils.getInstance().saveCache(key, mCacheScjoolList);
            uiListener.onLoadComplete(mCacheScjoolList, SchoolsUiModel.class);
        }
    }

    /**
     * Same cache-or-bundled-file flow, for job types. The key comes from the job-type list URL,
     * and the fallback reads jobtype.json.
     */
    public void getJobtype(Context context) throws IOException {
        requestType = JOBTYPE;
        Map<String, Object> params = new HashMap<String, Object>();
        String key = ParamsUtils.castMap2Url("http://203.0.113.10/getJobtypeList", params);
        List<JobtypeUiModel> mCacheJobtypList = (List<JobtypeUiModel>) CacheUtils.getInstance().loadCache(key);
        boolean timeout = CacheUtils.getInstance().isTimeOut(key);
        if (!timeout) {
            uiListener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
        } else {
            String school = FileUtils.readFile(context, "json/jobtype.json");
            mCacheJobtypList = ParseJsonUtils.getBeanList(school, new TypeToken<List<JobtypeUiModel>>() {
            }.getType());
            CacheUtils.getInstance().saveCache(key, mCacheJobtypList);
            uiListener.onLoadComplete(mCacheJobtypList, JobtypeUiModel.class);
        }
    }

    /**
     * Same cache-or-bundled-file flow, for majors. A timed-out entry is replaced by the parsed
     * contents of major.json.
     */
    public void getMajor(Context context) throws IOException {
        requestType = MAJOR;
        Map<String, Object> params = new HashMap<String, Object>();
        String key = ParamsUtils.castMap2Url("http://203.0.113.10/getMajorList", params);
        List<MajorUiModel> mCacheMajorList = (List<MajorUiModel>) CacheUtils.getInstance().loadCache(key);
        boolean timeout = CacheUtils.getInstance().isTimeOut(key);
        if (!timeout) {
            uiListener.onLoadComplete(mCacheMajorList, MajorUiModel.class);
        } else {
            String school = FileUtils.readFile(context, "json/major.json");
            mCacheMajorList = ParseJsonUtils.getBeanList(school, new TypeToken<List<MajorUiModel>>() {
            }.getType());
            CacheUtils.getInstance().saveCache(key, mCacheMajorList);
            uiListener.onLoadComplete(mCacheMajorList, MajorUiModel.class);
        }

    }
}
