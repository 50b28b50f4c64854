/*
 * Connects the shared channel base class to the UC game SDK. onInit registers an event receiver
 * whose handlers pass init, login, payment, logout and exit outcomes to the base class callbacks,
 * then starts the SDK with the game id and screen orientation. A login reported by the SDK carries
 * a session id, which requestUserInfo posts to a verification endpoint; the returned account id is
 * kept in accountId and later signed into payment requests. onLogin reuses the SDKParams built in
 * onInit, so init must run first. Role reporting, logout and exit call the SDK directly and report
 * thrown errors to the base class, while the lifecycle callbacks only log.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.paysdk.common.security.SecurityUtil;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JiuYouChannel extends WeltaNiaChannel implements BRLifecycleListener {
    /**
     * Used for both arguments in setSdkCode, which yields the flag "brjiuyou" and the code
     * "brjiuyou_sdk".
     */
    static final String FLAG = "brjiuyou";
    static final String TAG = "九游";

    /**
     * Set only by a successful session verification and sent as accountId in payment params, so a
     * payment made before that sends null.
     */
    private String accountId;
    /**
     * Built in onInit and passed unchanged to login; it stays null if onInit has not run or threw
     * before the assignment.
     */
    private SDKParams sdkParams;

    @Override
    protected void setSdkCode(String packerFlag, String packerSdkCode) {
        // Both passed-in values are ignored, so this channel always registers under its own flag
        // whatever the packer supplies.
        super.setSdkCode(FLAG, FLAG + "_sdk");
    }

    public JiuYouChannel() {
        // Registers itself so the base class forwards activity lifecycle calls here; each of those
        // overrides below only logs.
        super.addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    public void onInit(WeltaNiaState sdkInit) {
        BRLogger.d("onInit...start...");
        // The receiver is registered before initSdk is called, so handlers are in place when the
        // SDK reports its init result.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void initSuccess() {
                BRLogger.d("");
                // JiuYouChannel.super calls the base class implementation directly and skips any
                // override in this class; every handler below reports this way.
                JiuYouChannel.super.onInitSuccess();
            }

            @Subscribe(event = 2)
            private void initFailure(String msg) {
                BRLogger.d("%s", msg);
                JiuYouChannel.super.onInitFailure(msg);
            }

            @Subscribe(event = 4)
            private void loginSuccess(String param) {
                BRLogger.d("");
                // 通过 verifySession 接口校验 sid 并获取 accountId
                JiuYouChannel.this.requestUserInfo(param);
            }

            @Subscribe(event = 5)
            private void loginFailure(String msg) {
                BRLogger.d("%s", msg);
                JiuYouChannel.super.onLoginFailure(msg);
            }

            @Subscribe(event = 7)
            private void paySuccess(OrderInfo msg) {
                BRLogger.d("%s", msg);
                JiuYouChannel.super.onPaymentSuccess();
            }

            @Subscribe(event = 8)
            private void payCancel(OrderInfo msg) {
                BRLogger.d("%s", msg);
                // A cancelled payment is reported as a failure with an empty message.
                JiuYouChannel.super.onPaymentFailure("");
            }

            //反馈注销账号结果
            @Subscribe(event = 13)
            private void logoutSuccess() {
                BRLogger.d("");
                JiuYouChannel.super.onLogoutSuccess();
            }

            @Subscribe(event = 14)
            private void logoutFailure() {
                BRLogger.d("");
                JiuYouChannel.super.onLogoutFailure();
            }

            @Subscribe(event = 15)
            private void exitSuccess() {
                BRLogger.d("");
                JiuYouChannel.super.onExitSuccess();
            }

            @Subscribe(event = 16)
            private void exitCancel() {
                BRLogger.d("");
                JiuYouChannel.super.onExitCancel();
            }

            // 切换账号按注销处理
            @Subscribe(event = 23)
            private void switchLogin(String msg) {
                BRLogger.d("%s", msg);
                JiuYouChannel.super.onLogoutSuccess();
            }

        });

        try {
            ParamInfo paramInfo = new ParamInfo();
            // The game id comes from the channel params, defaulting to "0", and is converted by
            // validInt before the SDK receives it.
            paramInfo.setGameId(validInt(getParams("JYGameId", "0")));
            paramInfo.setOrientation(BRUtils.isPortrait() ? UCOrientation.PORTRAIT : UCOrientation.LANDSCAPE);
            sdkParams = new SDKParams();
            sdkParams.put("gameParams", paramInfo);
            sdkParams.put("game_had_request_permission", true);
            UCGameSdk.defaultSdk().initSdk(getActivity(), sdkParams);
        } catch (Throwable t) {
            BRLogger.w(t);
            // Any throwable from building the params or starting the SDK becomes an init failure
            // carrying its message.
            super.onInitFailure(t.getMessage());
        }

        BRLogger.d("onInit....end....");
    }


    private void requestUserInfo(String sid) {
        // sign = md5(“sid=" + sid + APIKEY)
        String sign = BRUtils.getLongMd5(String.format("%s=%s%s", "sid", sid, getParams("JYApiKey", "")));

        // The top-level body holds id, game, data and sign, and id is the current time in whole
        // seconds: 1700000000123 ms becomes 1700000000.
        Map<String, Object> gameMap = new HashMap<>();
        gameMap.put("gameId", getParams("JYGameId", 0));

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sid", sid);

        Map<String, Object> body = new HashMap<>();
        body.put("id", System.currentTimeMillis() / 1000);
        body.put("game", gameMap);
        body.put("data", dataMap);
        body.put("sign", sign);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new JSONObject(body).toString());

        // The JYVerifyUrl system property can override the endpoint; otherwise the fixed
        // verifySession address is used.
        Request request = new Request.Builder()
                .url(System.getProperty("JYVerifyUrl", "https://sdk.9game.cn/cp/account.verifySession"))
                .header("Content-Type", "application/json")
                .post(requestBody)
                .build();

        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread, so
        // login success or failure is reported from that thread rather than the UI thread.
        getOkHttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors become a login failure carrying the exception message.
                BRLogger.w(e);
                JiuYouChannel.super.onLoginFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    JSONObject json = new JSONObject(response.body().string());
                    BRLogger.d("%s", json.optJSONObject("state"));

                    // Only a state code of 1 counts as success. Any other code is thrown with the
                    // server's msg, so the catch below reports it as a login failure. A missing
                    // field fails the same way through a JSONException.
                    if (json.getJSONObject("state").getInt("code") != 1) {
                        throw new RuntimeException(json.getJSONObject("state").getString("msg"));
                    }

                    JSONObject data = json.getJSONObject("data");
                    // Stored before success is reported, so a payment started from the login
                    // callback already sees the account id.
                    JiuYouChannel.this.accountId = data.getString("accountId");
                    JiuYouChannel.super.onLoginSuccess(JiuYouChannel.this.accountId);
                } catch (Throwable t) {
                    BRLogger.w(t);
                    JiuYouChannel.super.onLoginFailure(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onLogin(final boolean auto) {
        BRLogger.d("onLogin...start...%s", String.valueOf(auto));

        try {
            UCGameSdk.defaultSdk().login(getActivity(), sdkParams);
        } catch (AliNotInitException t) {
            BRLogger.w(t);
            // Calling login before the SDK finishes initializing throws AliNotInitException, and
            // the call is then retried on the UI thread after 500 ms. Each retry that meets the
            // same exception schedules another, with no limit on the count.
            getActivity().getWindow().getDecorView().postDelayed(new BRUtils.Worker() {
                @Override
                protected void onRunning() throws Throwable {
                    JiuYouChannel.this.onLogin(auto);
                }
            }, 500);
        } catch (Throwable t) {
            // Any other throwable ends the attempt as a login failure.
            BRLogger.w(t);
            super.onLoginFailure(t.getMessage());
        }

        BRLogger.d("onLogin....end....");
    }


    @Override
    public void onUpRole(WeltaNiaState sdkState, WeltaNiaRole roleInfo) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(roleInfo));

        try {
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("roleId", fmtNull(roleInfo.getRoleId()));
            sdkParams.put("roleName", fmtNull(roleInfo.getRoleName()));
            sdkParams.put("roleLevel", BRUtils.fmtLong(roleInfo.getRoleLevel()));
            sdkParams.put("roleCTime", BRUtils.fmtLong(roleInfo.getCreateTime()));
            sdkParams.put("zoneId", fmtNull(roleInfo.getServerId()));
            sdkParams.put("zoneName", fmtNull(roleInfo.getServerName()));

            UCGameSdk.defaultSdk().submitRoleData(getActivity(), sdkParams);
            // Success is reported as soon as submitRoleData returns without throwing; no
            // confirmation from the SDK is awaited.
            super.onUpRoleSuccess();
        } catch (Throwable e) {
            BRLogger.w(e);
            super.onUpRoleFailure("");
        }

        BRLogger.d("onUpRole....end....");
    }

    public static  String generationSign(SDKParams params, String key) {
        // A TreeMap orders keys alphabetically, so the string is always built as accountId,
        // amount, callbackInfo, cpOrderId, notifyUrl, whatever order the params were put in.
        Map<String, Object> map = new TreeMap<>();
        map.put("callbackInfo", params.get("callbackInfo", ""));
        map.put("notifyUrl", params.get("notifyUrl", ""));
        map.put("amount", params.get("amount", ""));
        map.put("cpOrderId", params.get("cpOrderId", ""));
        map.put("accountId", params.get("accountId", ""));

        StringBuilder sb = new StringBuilder(1024);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            if ("signType".equals(entry.getKey())) {
                continue;
            }
            // Each non-null entry is appended as key=value with no separator. For example,
            // accountId a1 and amount 12.34 make the string start with accountId=a1amount=12.34.
            if (entry.getValue() != null) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        // The key is appended after the last pair, and the MD5 hex digest of the whole string is
        // lower-cased before it is returned.
        String sign = sb.append(key).toString().replaceAll("&", "");
        return SecurityUtil.md5(sign).toLowerCase();
    }

    @Override
    public void onPayment(WeltaNiaState sdkState, WeltaNiaPay payInfo) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(payInfo));

        try {
            SDKParams params = new SDKParams();
            params.put("callbackInfo", payInfo.getOrderNum());
            // The price is treated as cents and formatted with two decimals: 1234 becomes 12.34,
            // and 5 becomes 0.05.
            params.put("amount", String.format("%.2f", validInt(payInfo.getProductPrice())/100f));
            params.put("notifyUrl", getParams("PayNotify", ""));
            // The order number is sent both as callbackInfo and as cpOrderId.
            params.put("cpOrderId", payInfo.getOrderNum());
            params.put("accountId", accountId);
            params.put("signType", "MD5");
            // The sign is computed before sign itself is put into params, using the same JYApiKey
            // as session verification.
            String val = generationSign(params, getParams("JYApiKey", ""));
            params.put("sign", val);
            BRLogger.d("%s", params.get("cpOrderId", ""));
            UCGameSdk.defaultSdk().pay(getActivity(), params);
        } catch (Throwable t) {
            BRLogger.w(t);
            super.onPaymentFailure("");
        }

        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState sdkState) {
        BRLogger.d("onLogout...start...");

        try {
            // The logout result arrives later through the event handlers, so only an exception
            // thrown by this call is reported here.
            UCGameSdk.defaultSdk().logout(getActivity(), null);
        } catch (Throwable e) {
            BRLogger.w(e);
            super.onLogoutFailure();
        }

        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");

        try {
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("exitWithUI", true);

            //打开退出页面
            UCGameSdk.defaultSdk().exit(getActivity(), sdkParams);
        } catch (Throwable e) {
            e.printStackTrace();
            BRLogger.w(e);
            // If the SDK exit call throws, the base class exit handling runs instead.
            super.onExit();
        }
        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean on) {
        // Nothing is passed to the SDK here; the request is only logged.
        BRLogger.d("onFloating...start...%s", String.valueOf(on));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
        BRLogger.d("onConfiguration...start...%s", newConfig);
    }
}
