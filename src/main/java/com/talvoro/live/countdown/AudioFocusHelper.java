/*
 * Process-wide singleton that asks the system for full audio focus for media playback and gives it
 * back, passing focus changes and request results to optional listeners. FloatWindowManager calls
 * requestFocus when playback starts and abandonFocus when it stops. On API 26+ both use one lazily
 * built AudioFocusRequest; older versions use the stream-based calls with this object as the
 * listener. So on API 26+, abandoning does nothing until a request has been made.
 */
package com.talvoro.live.countdown;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile AudioFocusHelper instance;
    private AudioManager audioManager;
    /**
     * Built on the first API 26+ request and reused afterwards, so abandonFocus releases the same
     * request object that was sent.
     */
    private AudioFocusRequest focusRequest;
    private AudioAttributes audioAttributes;
    private FocusChangeListener focusListener;
    private AudioFocusResultListener resultListener;

    private AudioFocusHelper() {
    }
    public static AudioFocusHelper getInstance() {
        if (instance == null) {
            synchronized (AudioFocusHelper.class) {
                if (instance == null) {
                    instance = new AudioFocusHelper();
                }
            }
        }
        return instance;
    }
    public void requestFocus(Context context) {
        // Refreshed from the given context on every request; abandonFocus reuses it and fetches
        // one only when none is stored yet.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            int res;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest == null) {
                    if (audioAttributes == null) {
                        AudioAttributes.Builder builder = new AudioAttributes.Builder();
                        builder.setUsage(AudioAttributes.USAGE_MEDIA);
                        builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                        audioAttributes = builder.build();
                    }
                    AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
                    builder.setAudioAttributes(audioAttributes);
                    // With pause-when-ducked set, a duck event goes to onAudioFocusChange instead
                    // of the system lowering the volume itself.
                    builder.setWillPauseWhenDucked(true);
                    builder.setOnAudioFocusChangeListener(this);
                    focusRequest = builder.build();
                }
                res = audioManager.requestAudioFocus(focusRequest);
            } else {
                res = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            }
            // res is the AudioManager result code, such as AUDIOFOCUS_REQUEST_GRANTED; when an
            // exception is thrown it is printed and no result is delivered.
            if (resultListener != null) {
                resultListener.onResult(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusListener != null) {
            focusListener.onFocusChange(focusChange);
        }
    }
    public void abandonFocus(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest == null) {
                return;
            }

            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                audioManager.abandonAudioFocus(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FocusChangeListener {
        void onFocusChange(int focusChange);
    }

    public interface AudioFocusResultListener {
        void onResult(int result);
    }
}
