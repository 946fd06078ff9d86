/*
 * Keeps a static map from topic to listener list and guards it by synchronizing on that map, so
 * listeners can register from any thread. dispatchEvent copies a topic's listeners under the lock,
 * calls them outside it, then returns the pooled CEvent; the four-argument form fills a pooled
 * event first.
 */
package com.pa.onlineservice.robot.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process event bus of the chat: listeners register for topics (Events) and dispatchEvent calls
 * them on the dispatching thread.
 */
public class CEventCenter {
    /**
     * Holds no empty lists: unregister drops a topic once its last listener leaves, so a topic
     * missing here means it has no listeners.
     */
    private static final Map<String, List<I_CEventListener>> LISTENERS = new HashMap<>();
    /**
     * At most 5 idle CEvent objects are kept; nested or overlapping dispatches beyond that create
     * new ones, and the extras are dropped on return.
     */
    private static final CEvenObjPool POOL = new CEvenObjPool(5);

    public static void registerEventListener(I_CEventListener listener, String topic) {
        registerEventListener(listener, new String[]{topic});
    }

    public static void registerEventListener(I_CEventListener listener, String[] topics) {
        if (listener == null || topics == null) {
            return;
        }
        synchronized (LISTENERS) {
            for (String topic : topics) {
                List<I_CEventListener> list = LISTENERS.get(topic);
                if (list == null) {
                    list = new ArrayList<>();
                    LISTENERS.put(topic, list);
                }
                // A listener added twice for one topic is stored once, so it gets one call per
                // event.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    public static void unregisterEventListener(I_CEventListener listener, String topic) {
        unregisterEventListener(listener, new String[]{topic});
    }

    public static void unregisterEventListener(I_CEventListener listener, String[] topics) {
        if (listener == null || topics == null) {
            return;
        }
        synchronized (LISTENERS) {
            for (String topic : topics) {
                List<I_CEventListener> list = LISTENERS.get(topic);
                if (list != null) {
                    list.remove(listener);
                    if (list.isEmpty()) {
                        LISTENERS.remove(topic);
                    }
                }
            }
        }
    }

    public static void dispatchEvent(String topic, int msgCode, int resultCode, Object obj) {
        CEvent event = POOL.get();
        event.setTopic(topic);
        event.setMsgCode(msgCode);
        event.setResultCode(resultCode);
        event.setObj(obj);
        dispatchEvent(event);
    }

    public static void dispatchEvent(CEvent event) {
        if (event == null || event.getTopic() == null) {
            return;
        }
        List<I_CEventListener> targets;
        synchronized (LISTENERS) {
            List<I_CEventListener> list = LISTENERS.get(event.getTopic());
            // The copy lets a listener register or unregister, even itself, during dispatch
            // without a ConcurrentModificationException, and the lock stays free while listeners
            // run; such a change applies from the next event on.
            targets = list == null ? null : new ArrayList<>(list);
        }
        try {
            if (targets != null) {
                for (I_CEventListener listener : targets) {
                    // Listeners get the fields, not the CEvent, because that object is reset and
                    // reused after this loop.
                    listener.onCEvent(event.getTopic(), event.getMsgCode(), event.getResultCode(), event.getObj());
                }
            }
        } finally {
            // Runs even if a listener throws; the exception still reaches the caller, and the
            // later listeners in the list are skipped.
            POOL.returnObj(event);
        }
    }
}
