package com.belrofen.step.lib;

import android.content.BroadcastReceiver;

/**
 * Receives the click on the step counter's notification; the app's subclass decides where it
 * leads.
 */
public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
