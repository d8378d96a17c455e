// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

/**
 * What a message carries (see TextMessageBody).
 */
public abstract class MessageBody {
}
