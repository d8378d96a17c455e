// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

/**
 * A chat message. To send a text:
 * <pre>
 * EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
 * message.setChatType(EMMessage.ChatType.GroupChat); // only for a group; Chat is the default
 * message.addBody(new TextMessageBody(text));
 * message.setReceipt(userNameOrGroupId);
 * EMChatManager.getInstance().sendMessage(message, callBack);
 * </pre>
 */
public class EMMessage {

    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String from;
    private String to;
    long msgTime;

    private EMMessage() {
    }

    /** Only text messages are sent. */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage();
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    /** The receiving user name, or the group id for a group message. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    /** The sender; set by sendMessage to the logged-in user unless given before. */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** When the message was sent (ms since 1970). */
    public long getMsgTime() {
        return msgTime;
    }
}
