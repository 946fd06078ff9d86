package com.health.jni;

/**
 * JNI bridge to the native encryption library.
 */
public class JniEncryptUtil {


    /**
     * Turns debug mode of the native code on or off.
     * @param shouldLogBeEnabled - {@code true} to turn debug mode on, otherwise {@code false}
     */
    public static native void setJNIDebug(boolean shouldLogBeEnabled);


}
