/*
 * Lets a company view a resume, save or unsave a student, and run a friend action through the
 * Easemob chat SDK. The resume and save requests follow one pattern: a request type is recorded,
 * and handlerFor wraps the shared customHttpHandler with an action that sets that type. The
 * handler then parses the response into a ResumeUiModel, or into an HttpSuccessModel whose status
 * is rewritten to a message. addFriend works separately. It checks two name lists held on
 * NbApplication and, on a background thread, removes an existing friend, refuses a listed
 * invitation, or sends a new request. It reports a result code through AddFriendCallBack.
 */
package com.dorsabex.nbstreet.presenter.leftmenu;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.nbstreet.common.Api;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.ResumeUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComResumeDetailPresenter {
	/**
	 * Result codes passed to AddFriendCallBack.onAddFriendResult.
	 */
	static final int ISFRIEND = 1, ISYOURSELF = 2, ISINVITATION = 3, INTERNETERROR = 4, INVITATIONOK = 5;

	final int RESUMEDETAIL = 1;
	final int OPERLOVE = 2;
	int requestType = RESUMEDETAIL;
	
	/**
	 * Set by collectPeople, this flag chooses the save or unsave wording in both the request and
	 * the result message.
	 */
	private boolean curCollectStatu = false;

	ILoadPVListener listener;

	public ComResumeDetailPresenter(ILoadPVListener listener) {
		this.listener = listener;
	}

	public void getComResumeDetail(Context context, Map<String, String> params) {
		requestType = RESUMEDETAIL;
		Map<String, Object> temp = new HashMap<String, Object>();
		// Copies the caller's string map into the Map<String, Object> form that the other getData
		// calls here pass.
		temp.putAll(params);
		Api.getInstance(context).getData("http://app.jobstreet.example/api/getPaperDetailById.jsonp", temp, handlerFor(RESUMEDETAIL));
	}

	public void collectPeople(Context context, String resumeId, String studentId, boolean curCollectStatu) {
		requestType = OPERLOVE;
		this.curCollectStatu = curCollectStatu;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("resId", resumeId);
		// resType is fixed at "3" for this save operation.
		params.put("resType", "3");
		params.put("userId", studentId);
		params.put("statu", curCollectStatu ? "收藏" : "取消收藏");
		Api.getInstance(context).getData("http://app.jobstreet.example/api/operLove.jsonp", params, handlerFor(OPERLOVE));
	}

	private Api.CustomHttpHandler handlerFor(final int type) {
		return Api.CustomHttpHandler.forRequest(() -> requestType = type, customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object object) {
			if (object instanceof HttpErrorModel) {
				HttpErrorModel model = (HttpErrorModel) object;
				listener.onLoadComplete(model);
			} else {
				switch (requestType) {
				case RESUMEDETAIL:
					try {
						ResumeUiModel uiModel = ParseJsonUtils.getBean((String) object, ResumeUiModel.class);
						listener.onLoadComplete(uiModel);
					} catch (Exception e) {
						listener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case OPERLOVE:
					HttpSuccessModel model;
					try {
						model = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
						if (model.getStatu().contains("success")) {
							if (curCollectStatu)
								model.setStatu("收藏成功");
							else
								model.setStatu("取消收藏成功");
						} else {
							if (curCollectStatu)
								model.setStatu("收藏失败");
							else
								model.setStatu("取消收藏失败");
						}
					} catch (Exception e) {
						model = new HttpSuccessModel();
						model.setStatu(curCollectStatu ? "收藏失败" : "取消收藏失败");
					}
					listener.onLoadComplete(model);
					break;
				}
			}
		}

		@Override
		public void onFailure(HttpErrorModel model) {
			listener.onLoadComplete(model);
		}
	};

	// -----------------------加好友功能----------
	public interface AddFriendCallBack {
		public void onAddFriendResult(int result);
	};

	public void addFriend(final String userId, final String easemobUserId, final String nickName, final String userPic, final String
			addReason, final AddFriendCallBack callBack) {

		// 1、是否已经是好友
		List<String> friendNbNames = NbApplication.getInstance().friendEasemobName;
		// A null or empty friend list skips straight to the invitation check.
		if (friendNbNames != null && friendNbNames.size() > 0 && friendNbNames.contains(easemobUserId)) {
			// 删除联系人
			new Thread(new Runnable() {
				public void run() {
					try {
						// For an existing friend, the contact is deleted and the name is dropped
						// from the shared list before ISFRIEND is reported.
						EMContactManager.getInstance().deleteContact(easemobUserId);
						NbApplication.getInstance().friendEasemobName.remove(easemobUserId);
						callBack.onAddFriendResult(ISFRIEND);
					} catch (Exception e) {
						callBack.onAddFriendResult(INTERNETERROR);
					}
				}
			}).start();
			return;
		}
		// 2、是否有发送过邀请
		List<String> erroinviteNbNames = NbApplication.getInstance().inviteEasemobName;
		if (erroinviteNbNames != null && erroinviteNbNames.size() > 0 && erroinviteNbNames.contains(easemobUserId)) {
			// 拒绝邀请
			new Thread(new Runnable() {
				public void run() {
					try {
						// If the name is in the invite list, that invitation is refused and
						// ISINVITATION is reported.
						EMChatManager.getInstance().refuseInvitation(easemobUserId);// 需异步处理
						callBack.onAddFriendResult(ISINVITATION);
					} catch (Exception e) {
						callBack.onAddFriendResult(INTERNETERROR);
					}
				}
			}).start();
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					// The reason packs the profile into one string. For example, userId "u1",
					// nickName "nick", userPic "p.png" and reason "hi" give "u1&nick$p.png*hi". An
					// empty reason is replaced by a fixed default greeting.
					String reason = userId + "&" + nickName + "$" + userPic;
					if (TextUtils.isEmpty(addReason)) {
						reason += "*" + "加个好友呗";
					} else {
						reason += "*" + addReason;
					}
					EMContactManager.getInstance().addContact(easemobUserId, reason);// 需异步处理
					callBack.onAddFriendResult(INVITATIONOK);
				} catch (Exception e) {
					// Any SDK exception in these threads is reported as INTERNETERROR.
					callBack.onAddFriendResult(INTERNETERROR);
				}
			}
		}).start();
	}

}
