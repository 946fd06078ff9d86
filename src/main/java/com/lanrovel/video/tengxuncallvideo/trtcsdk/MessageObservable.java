/*
 * Relays each room message it receives to a process-wide list of ILiveMessageListener observers,
 * reached through getInstance. Registration ignores duplicates, and removal takes a listener out
 * by equality.
 */
package com.lanrovel.video.tengxuncallvideo.trtcsdk;

import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.listener.ILiveMessageListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Hands each new room message to every registered listener.
 */
public class MessageObservable implements ILiveMessageListener {
    private static MessageObservable instance;
    private final List<ILiveMessageListener> observers = new LinkedList<>();

    public static synchronized MessageObservable getInstance() {
        if (instance == null) {
            instance = new MessageObservable();
        }
        return instance;
    }

    public void addObserver(ILiveMessageListener listener) {
        // Ignores a listener that is already registered, so it is notified once per message.
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public void deleteObserver(ILiveMessageListener listener) {
        observers.remove(listener);
    }

    @Override
    public void onNewMessage(ILiveMessage message) {
        // Iterates over a copy, so a listener can add or delete observers from inside its
        // callback.
        for (ILiveMessageListener listener : new LinkedList<>(observers)) {
            listener.onNewMessage(message);
        }
    }
}
