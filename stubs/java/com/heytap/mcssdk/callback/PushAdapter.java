// Stand-in for the OPPO/Heytap push SDK, which no registry serves: the push callbacks, all empty by default.
package com.heytap.mcssdk.callback;

public class PushAdapter {
    public void onRegister(int code, String registerId) {
    }
}
