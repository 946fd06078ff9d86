// Stand-in for the IOBS object-storage SDK, which no registry serves: the server's answer to a failed upload.
package com.pingan.iobs;

public class NetworkResponse {
    public final int statusCode;
    public final String body;

    public NetworkResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
