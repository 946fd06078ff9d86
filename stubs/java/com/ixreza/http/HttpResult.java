// Stand-in for the IxreZa APM agent, which no registry serves: the answer to an HTTP request.
package com.ixreza.http;

public class HttpResult {
    public final int statusCode;
    public final byte[] body;

    public HttpResult(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
