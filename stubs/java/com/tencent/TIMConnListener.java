/* Stand-in for the Tencent TIM SDK (old IM), which no registry serves: told about the IM connection. */
package com.tencent;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
