package com.lanrovel.video.tengxuncallvideo.ui;

/**
 * Settings shared by the video call screens.
 */
public class Constants {
    /** The header that carries the user's token in the gateway requests. */
    public static String tokenName = "token";
}
