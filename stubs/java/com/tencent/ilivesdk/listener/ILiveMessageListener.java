/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: told of a new message in the room. */
package com.tencent.ilivesdk.listener;

import com.tencent.ilivesdk.data.ILiveMessage;

public interface ILiveMessageListener {
    void onNewMessage(ILiveMessage message);
}
