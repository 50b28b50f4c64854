package com.game.mix.sdk.module;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.game.mix.sdk.define.GlobalDefine;
import com.game.mix.sdk.interfaces.GameMixInterface;
import com.game.mix.sdk.interfaces.GameMixLoginInterface;
import com.game.mix.sdk.utils.tools.GameMixHttpUtils;

/**
 * The base of a channel module: the GameMix calls that every module shares.
 */
public abstract class IModule implements GameMixInterface {

    // The module's name, sent to the GameMix server with the login
    protected String mName;

    public IModule(String mName) {
        this.mName = mName;
    }

    /**
     * Logs the channel's login in to the GameMix server, off the main thread, and hands the
     * GameMix account and token to loginInterface. data is the channel's login data (JSON text).
     * A refused login is only logged.
     */
    public void GameMixLoginSuccess(final String data, final GameMixLoginInterface loginInterface) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject body = new JSONObject();
                body.put("name", mName);
                body.put("data", data);
                JSONObject result = GameMixHttpUtils.post(GlobalDefine.jh_login_url, body.toJSONString());
                if (result == null) {
                    Log.i("GameMix_log", "GameMix login failed: " + mName);
                    return;
                }
                loginInterface.loginSuccess(result.getString("account"), result.getString("token"));
            }
        }).start();
    }
}
