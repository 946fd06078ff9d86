/*
 * Callbacks the handler invokes on each delivered foreground or background change.
 */
package com.ixreza.foreground;

public abstract interface ForegroundListener {
	public abstract void onForeground();

	public abstract void onBackground();
}
