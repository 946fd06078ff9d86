package com.pa.health.lib.photo.multipart;

import java.io.Serializable;

/**
 * The upload token for the object storage.
 */
public class TokenBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
