/*
 * Two states of the app: in the foreground, or not.
 */
package com.ixreza.foreground;

public enum ForegroundState {
   IN_FOREGROUND, NOT_IN_FOREGROUND;
  
  private ForegroundState() {}
}
