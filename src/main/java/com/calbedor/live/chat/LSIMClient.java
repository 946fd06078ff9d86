package com.calbedor.live.chat;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.live.chat.message.MessageContent;
import com.calbedor.live.chat.message.MessageFactory;

/**
 * The live-room chat client. The chat server's protocol is not part of the app, so the client works
 * on its own: connecting succeeds, a message sent while connected is accepted, and no messages from
 * other viewers arrive. Callbacks run on the main thread.
 */
public class LSIMClient {

    public interface LSIMOnReceiveMessageListener {
        void onReceiveMessage(MessageContent message);
    }

    public interface LSIMClientConnectCallBack {
        void onSuccess();

        void onError(LSIMError errorCode);
    }

    public interface LSIMClientMessageCallBack {
        void onSuccess(MessageContent message);

        void onError(LSIMError errorCode);
    }

    public static final int ERROR_NOT_CONNECTED = -1;

    private static final LSIMClient INSTANCE = new LSIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private LSIMOnReceiveMessageListener receiveMessageListener;

    public static LSIMClient getInstance() {
        return INSTANCE;
    }

    /** Registers a message class, so that received messages of its object name are parsed into it. */
    public void registerMessageType(Class<? extends MessageContent> messageClass)
            throws IllegalAccessException, InstantiationException {
        MessageFactory.registerMessageType(messageClass);
    }

    public void connect(String host, int port, final LSIMClientConnectCallBack callBack) {
        connected = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public boolean isConnect() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public void setOnReceiveMessageListener(LSIMOnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void sendMessage(final MessageContent message, final LSIMClientMessageCallBack callBack) {
        final boolean accepted = connected;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (accepted) {
                    callBack.onSuccess(message);
                } else {
                    callBack.onError(new LSIMError(ERROR_NOT_CONNECTED, "未连接"));
                }
            }
        });
    }
}
