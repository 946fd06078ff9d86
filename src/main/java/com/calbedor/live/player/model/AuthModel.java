package com.calbedor.live.player.model;

/**
 * The reply of the player's authorisation request: a return code (0 on success), a message and the
 * authorisation result.
 */
public class AuthModel extends BaseModel {
    private int returncode = -1;
    private String message;
    private String result;

    public int getReturncode() {
        return returncode;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
