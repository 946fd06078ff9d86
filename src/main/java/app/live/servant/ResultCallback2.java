/*
 * Receives either the parsed result or a failure code and message.
 */
package app.live.servant;

public interface ResultCallback2<T> {
	public void onReceiveData(T data);
	public void onFailure(int code, String message);
}
