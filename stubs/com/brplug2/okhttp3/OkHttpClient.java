/*
 * Stand-in for OkHttp as the BR SDK relocates it (com.brplug2.okhttp3; outside code): a thin
 * class handing on to the served okhttp3.
 */
package com.brplug2.okhttp3;

public class OkHttpClient {

    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
