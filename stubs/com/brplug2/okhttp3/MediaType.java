/*
 * Stand-in for OkHttp as the BR SDK relocates it (com.brplug2.okhttp3; outside code): a thin
 * class handing on to the served okhttp3.
 */
package com.brplug2.okhttp3;

public class MediaType {

    final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    public static MediaType parse(String text) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(text);
        return type == null ? null : new MediaType(type);
    }
}
