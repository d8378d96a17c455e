// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry serves: see stubs/com/easemob/chat/EMChatManager.java.
package com.easemob;

/**
 * One chat event: its kind.
 */
public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventOfflineMessage, EventConversationListChanged
    }

    private final Event event;

    public EMNotifierEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
