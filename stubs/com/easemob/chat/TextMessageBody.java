// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

/**
 * The text of a TXT message.
 */
public class TextMessageBody extends MessageBody {

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
