/*
 * Stand-in for OkHttp as the BR SDK relocates it (com.brplug2.okhttp3; outside code): a thin
 * class handing on to the served okhttp3.
 */
package com.brplug2.okhttp3;

public class RequestBody {

    final okhttp3.RequestBody body;

    private RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.type, content));
    }
}
