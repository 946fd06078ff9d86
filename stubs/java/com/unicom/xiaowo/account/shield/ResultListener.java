// Stand-in for the China Unicom one-key log-in SDK, which no registry serves: the answer as JSON text.
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String json);
}
