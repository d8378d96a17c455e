/*
 * Fixed string keys shared by the chat library code: four item names, an account-removed marker,
 * and message attribute keys for robot messages and for voice or video call messages.
 */
package com.dorsabex.nbstreet.library.easemob;

public class Constant {
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";

	public static final String ACCOUNT_REMOVED = "account_removed";

	/**
	 消息类型message属性定义
	 */
	//robot
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

	//call
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
