/*
 * Drives the add-contacts screen: recommended friends, friend search and matching an uploaded
 * contact list. Each request sets requestType and goes through one shared HTTP handler, which
 * parses the reply by that kind. Recommendations go straight into RecommendFriendUiModel, search
 * results go through SearchFriendHttpModel into the same UI model, and upload results become a
 * list of ContactFriendUiModel. Server errors and parse failures reach the listener as
 * HttpErrorModel.
 */
package com.dorsabex.nbstreet.presenter.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.SearchFriendHttpModel;
import com.dorsabex.nbstreet.model.ui.ContactFriendUiModel;
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddContactsPresenter {
    private String TAG = "AddContactsPresenter";
    private Context mContext;
    private String userId = "";
    final int ADDFRIEND = 0x1;
    final int RECOMMENDFRIENDLIST = 0x2;
    final int SEARCHFRIENDLIST = 0x3;
    final int UPLOADCONTACT = 0x4;
    /**
     * Starts equal to ADDFRIEND. Each request method overwrites it before sending, and onSuccess
     * reads it to pick the parser.
     */
    int requestType = 0x1;

    ILoadPVListener listener;

    public AddContactsPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // A success callback can carry a server error object, which is passed on as it is.
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) object;
                listener.onLoadComplete(errorModel);
            } else {
                // A kind with no case here leaves the switch without calling the listener.
                switch (requestType) {
                    case RECOMMENDFRIENDLIST:
                        try {
                            RecommendFriendUiModel model = ParseJsonUtils.getBean((String) object, RecommendFriendUiModel.class);
                            listener.onLoadComplete(model);

                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;

                    // Search results are converted through SearchFriendHttpModel.toUiModel into
                    // the same RecommendFriendUiModel type that recommendations use.
                    case SEARCHFRIENDLIST:
                        try {
                            RecommendFriendUiModel model = SearchFriendHttpModel.toUiModel(ParseJsonUtils.getBean((String) object, SearchFriendHttpModel.class));
                            listener.onLoadComplete(model);

                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;

                    case UPLOADCONTACT:
                        try {
                            List<ContactFriendUiModel> list = ParseJsonUtils.getBeanList((String) object, new TypeToken<List<ContactFriendUiModel>>() {
                            }.getType());
                            // The list is passed with its element class, matching the list form of
                            // the listener callback.
                            listener.onLoadComplete(list, ContactFriendUiModel.class);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }
        }
    };


    public void getRecommendFrineds(Context context, String userId) {
        requestType = RECOMMENDFRIENDLIST;

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // Caps recommendations at 100. The limit is sent as an Integer, while paging values in
        // this class are sent as strings.
        params.put("limit", 100);
        Api.getInstance(context).getData("http://app.example/api/getRecommendFrineds.jsonp", params, customHttpHandler);
    }

    public void uploadContact(Context context, String contactList, String userId) {
        requestType = UPLOADCONTACT;
        // userId and context are kept on the instance, but the request itself sends only
        // contactList.
        this.userId = userId;
        mContext = context;
        Map<String, Object> params = new HashMap<>();
        // contactList is sent as one ready-made string whose format the caller decides.
        params.put("contactList", contactList);
        Api.getInstance(context).getData("http://app.example/api/uploadContact.jsonp", params, customHttpHandler);
    }

    public void searchFrineds(Context context, String userId, String keyword, int page) {
        requestType = SEARCHFRIENDLIST;

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("keyword", keyword);
        // The page is sent as text, and the page size comes from the app-wide constant.
        params.put("page", String.valueOf(page));
        params.put("pageSize", NbApplication.PAGESIZE);
        Api.getInstance(context).getData("http://app.example/api/searchFriend.jsonp", params, customHttpHandler);
    }

    /**
     * Callback type that reports an add-friend result as an int.
     */
    public interface AddFriendCallBack{
        void onAddFriendResult(int result);
    }
}
