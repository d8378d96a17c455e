// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry serves: see stubs/com/easemob/chat/EMChatManager.java.
package com.easemob;

/**
 * One chat event: its kind and what it is about (for a new message, the EMMessage).
 */
public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventOfflineMessage, EventConversationListChanged
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
