/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: the SDK entry. No live server is reached here; the event handlers are kept and told nothing. */
package com.tencent.ilivesdk;

import com.tencent.ilivesdk.listener.ILiveEventHandler;

import java.util.ArrayList;
import java.util.List;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private final List<ILiveEventHandler> eventHandlers = new ArrayList<>();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void addEventHandler(ILiveEventHandler handler) {
        eventHandlers.add(handler);
    }

    public void clearEventHandler() {
        eventHandlers.clear();
    }
}
