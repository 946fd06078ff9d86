/*
 * Wraps a list of frame messages, each a lower title plus content text, as a serializable bean
 * with plain accessors and no logic.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceDutyMsg implements Serializable {

    private List<FrameMessage> frameMessageList;

    public List<FrameMessage> getFrameMessageList() {
        return frameMessageList;
    }

    public void setFrameMessageList(List<FrameMessage> frameMessageList) {
        this.frameMessageList = frameMessageList;
    }

    /**
     * Static nested and final, so it can be created and serialized without an outer instance and
     * cannot be subclassed.
     */
    public static final class FrameMessage implements Serializable {

        private String frameLowerTitle;

        private String frameContent;

        public String getFrameLowerTitle() {
            return frameLowerTitle;
        }

        public void setFrameLowerTitle(String frameLowerTitle) {
            this.frameLowerTitle = frameLowerTitle;
        }

        public String getFrameContent() {
            return frameContent;
        }

        public void setFrameContent(String frameContent) {
            this.frameContent = frameContent;
        }
    }
}
