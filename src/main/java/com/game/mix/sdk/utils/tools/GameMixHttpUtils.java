package com.game.mix.sdk.utils.tools;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the GameMix server.
 */
public class GameMixHttpUtils {

    private static final OkHttpClient mClient = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Posts body (JSON text) to url and waits for the answer, so call it off the main thread.
     * Returns the answer's "data" when its code is 0; otherwise logs why and returns null.
     */
    public static JSONObject post(String url, String body) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
        try (Response response = mClient.newCall(request).execute()) {
            JSONObject answer = JSONObject.parseObject(response.body().string());
            if (answer.getIntValue("code") == 0) {
                return answer.getJSONObject("data");
            }
            Log.i("GameMix_log", url + " refused: " + answer.getString("msg"));
        } catch (Exception e) {
            Log.i("GameMix_log", url + " failed: " + e);
        }
        return null;
    }
}
