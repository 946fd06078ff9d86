package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * The check of a chat text: whether it may be sent, and the words found if not.
 */
public class LiveWordsValidateResultBean implements Serializable {
    private boolean result;
    private String words;

    public boolean getResult() {
        return result;
    }

    public String getWords() {
        return words;
    }
}
