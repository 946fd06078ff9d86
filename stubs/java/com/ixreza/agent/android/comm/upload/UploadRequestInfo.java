// Stand-in for the IxreZa APM agent, which no registry serves: one serialized upload request waiting in the queue.
package com.ixreza.agent.android.comm.upload;

import java.io.Serializable;

public final class UploadRequestInfo implements Serializable {
    private final String queueKey;
    private final String requestId;
    private final byte[] data;

    public UploadRequestInfo(String queueKey, String requestId, byte[] data) {
        this.queueKey = queueKey;
        this.requestId = requestId;
        this.data = data;
    }

    public String getQueueKey() {
        return queueKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Bytes.
     */
    public int getSize() {
        return data.length;
    }
}
