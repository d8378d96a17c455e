// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Contacts of each user, and the contact events (invited, agreed, refused, deleted) each user has
 * still to receive. A user receives them once logged in, with a contact listener set and the app
 * inited (EMChat.setAppInited); until then they wait.
 */
public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, List<Consumer<EMContactListener>>> pendingEvents = new HashMap<>();
    private EMContactListener contactListener;

    private EMContactManager() {
    }

    public static EMContactManager getInstance() {
        return instance;
    }

    public void setContactListener(EMContactListener listener) {
        synchronized (EMChatManager.LOCK) {
            contactListener = listener;
        }
        deliverEvents();
    }

    /** Invites a user: they receive onContactInvited(me, reason). */
    public void addContact(String toAddUsername, final String reason) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            final String me = EMChatManager.getInstance().requireUser();
            eventsOf(toAddUsername).add(listener -> listener.onContactInvited(me, reason));
        }
        deliverEvents();
    }

    /** Ends the contact both ways; the other user receives onContactDeleted([me]). */
    public void deleteContact(String username) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            final String me = EMChatManager.getInstance().requireUser();
            contactsOf(me).remove(username);
            contactsOf(username).remove(me);
            eventsOf(username).add(listener -> listener.onContactDeleted(Collections.singletonList(me)));
        }
        deliverEvents();
    }

    /** The logged-in user's contacts. */
    public List<String> getContactUserNames() throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            return new ArrayList<>(contactsOf(EMChatManager.getInstance().requireUser()));
        }
    }

    /** The logged-in user accepts the inviter: contacts both ways, the inviter is told. */
    void accept(String inviter) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            final String me = EMChatManager.getInstance().requireUser();
            contactsOf(me).add(inviter);
            contactsOf(inviter).add(me);
            eventsOf(inviter).add(listener -> listener.onContactAgreed(me));
        }
        deliverEvents();
    }

    void refuse(String inviter) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            final String me = EMChatManager.getInstance().requireUser();
            eventsOf(inviter).add(listener -> listener.onContactRefused(me));
        }
        deliverEvents();
    }

    /** Hands the logged-in user's waiting events to the contact listener, on the main thread. */
    void deliverEvents() {
        final EMContactListener listener;
        final List<Consumer<EMContactListener>> events;
        synchronized (EMChatManager.LOCK) {
            String me = EMChatManager.getInstance().getCurrentUser();
            if (me == null || contactListener == null || !EMChat.getInstance().appInited) {
                return;
            }
            listener = contactListener;
            events = new ArrayList<>(eventsOf(me));
            eventsOf(me).clear();
        }
        if (events.isEmpty()) {
            return;
        }
        EMChatManager.post(() -> {
            for (Consumer<EMContactListener> event : events) {
                event.accept(listener);
            }
        });
    }

    private Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            contacts.put(user, set);
        }
        return set;
    }

    private List<Consumer<EMContactListener>> eventsOf(String user) {
        List<Consumer<EMContactListener>> list = pendingEvents.get(user);
        if (list == null) {
            list = new ArrayList<>();
            pendingEvents.put(user, list);
        }
        return list;
    }
}
