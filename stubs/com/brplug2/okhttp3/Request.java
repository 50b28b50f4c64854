/*
 * Stand-in for OkHttp as the BR SDK relocates it (com.brplug2.okhttp3; outside code): a thin
 * class handing on to the served okhttp3.
 */
package com.brplug2.okhttp3;

public class Request {

    final okhttp3.Request request;

    private Request(okhttp3.Request request) {
        this.request = request;
    }

    public static class Builder {

        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
