/*
 * Loads the friend list for the contacts screen and creates chat groups. getFriend sets
 * requestType and sends through the shared handler, which parses the reply into a FriendUiModel.
 * On a transport failure the handler first passes mCacheFriendModel and then the error. creatGroup
 * creates the group on a new thread and reports the group id, or an error, to the same listener
 * from that thread.
 */
package com.dorsabex.nbstreet.presenter.message;

import android.content.Context;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsPresenter {
    private String TAG = "ContactsPresenter";
    String friendListUrl;
    final int FRIENDLIST = 0x1;

    FriendUiModel mCacheFriendModel;
    /**
     * Both handler callbacks read this to decide what to deliver; getFriend sets it to FRIENDLIST
     * before sending.
     */
    int requestType = 0x1;

    ILoadPVListener listener;

    public ContactsPresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    public void getFriend(Context context, String userId) {
        requestType = FRIENDLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        Api.getInstance(context).getData("http://app.example/api/getFriendsList.jsonp", params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // A failed friend-list request produces two listener calls in order: mCacheFriendModel
            // first, then the error model.
            switch (requestType) {
                case FRIENDLIST:
                    listener.onLoadComplete(mCacheFriendModel);
                    break;
            }
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            if (object instanceof HttpErrorModel) {
                listener.onLoadComplete((HttpErrorModel) object);
            } else {
                switch (requestType) {
                    case FRIENDLIST:
                        try {
                            FriendUiModel model = ParseJsonUtils.getBean((String) object, FriendUiModel.class);
                            listener.onLoadComplete(model);
                        } catch (Exception e) {
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }
            }
        }
    };

    public void creatGroup(final String[] easemobIds, final String name) {

        // Group creation and the server lookup run on a new thread, so the listener is called from
        // that thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Creates a public group named name that contains the given member ids.
                    EMGroup group = EMGroupManager.getInstance().createPublicGroup(name, "", easemobIds, true, 200);

                    String groupId = group.getGroupId();

                    // 按群名在服务器群组列表中查找新建群的ID
                    List<EMGroup> grouplist = EMGroupManager.getInstance().getGroupsFromServer();
                    // This fallback runs only when the returned id is empty and the server list
                    // has entries. It takes the first group whose name equals name, so two groups
                    // both named "Team" yield the id of whichever comes first. If no name matches,
                    // groupId stays empty.
                    if (groupId.isEmpty() && grouplist != null && grouplist.size() > 0) {
                        for (EMGroup g : grouplist) {
                            if (g.getGroupName().equals(name)) {
                                groupId = g.getGroupId();
                                break;
                            }
                        }
                    }

                    // Reported as a success even when groupId is still empty.
                    listener.onLoadComplete(HttpSuccessModel.createSuccess(groupId));


                } catch (EaseMobException e) {
                    // Only the SDK's EaseMobException is caught here; it is printed and reported
                    // to the listener as a generic error.
                    e.printStackTrace();
                    listener.onLoadComplete(HttpErrorModel.createError());
                }


            }
        }).start();
    }


}
