/*
 * Stand-in for OkHttp as the BR SDK relocates it (com.brplug2.okhttp3; outside code): a thin
 * class handing on to the served okhttp3.
 */
package com.brplug2.okhttp3;

import java.io.IOException;

public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
