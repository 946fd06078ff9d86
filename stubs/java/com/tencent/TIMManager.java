/* Stand-in for the Tencent TIM SDK (old IM), which no registry serves: the IM manager. No IM server is
 * reached here; the connection listener is only kept. */
package com.tencent;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMConnListener connectionListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setConnectionListener(TIMConnListener listener) {
        connectionListener = listener;
    }
}
