/*
 * Receives the outcome of a key request: a map from key code to decrypted key, or an error
 * message.
 */
package com.dorlevo.encrypt.callback;

import java.util.Map;

public abstract class EncryptCallback {
	public abstract void onKeysReady(Map<String, String> encryptMap);

	public abstract void onError(String errMsg);
}
