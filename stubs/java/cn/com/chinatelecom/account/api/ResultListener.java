// Stand-in for the China Telecom one-key log-in SDK, which no registry serves: the answer as JSON text.
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String json);
}
