/*
 * Subclasses must consume the raw body; by default handleError returns false and canProceed
 * returns true.
 */
package com.cylevo.callback;

public abstract class BaseCallback {
	
	public abstract void handleBody(String rawBody);
	
	public boolean handleError(int code, String error) {
		return false;
	}
	
	public boolean canProceed() {
		return true;
	}
}
