/*
 * Adapts the bridge's SDK and activity interfaces onto the GameMixSdk singleton. Calls arriving
 * from Unity (init, login, logout, pay, report, exit) become GameMixSdk requests, and the
 * activity's lifecycle events are forwarded to it one for one. Results come back later through the
 * GameMixListener registered in onCreate, which wraps each outcome in a ResultBean JSON and posts
 * it to Unity through JavaMessage. Because that listener is installed only in onCreate, login,
 * logout and pay results reach Unity only after onCreate has run. Request fields arrive as JSON
 * strings, parsed with fastjson and copied key by key into the SDK's data beans.
 */
package com.belbenex.game.xcx.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.alibaba.fastjson.JSONObject;
import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.define.bean.GameMixUserData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.sdk.GameMixSdk;
import com.belbenex.bridge.entity.ResultBean;
import com.belbenex.bridge.entity.Status;
import com.belbenex.bridge.message.JavaMessage;
import com.belbenex.bridge.tool.ActivityTool;
import com.belbenex.bridge.tool.FindByIDTool;
import com.belbenex.bridge.tool.LogTool;
import com.belbenex.bridge.wrapper.IWrapperActivity;
import com.belbenex.bridge.wrapper.IWrapperSdk;

public class LocalSdkImpl implements IWrapperSdk, IWrapperActivity {
    /**
     * Guards Init so the success message goes to Unity at most once per instance; later calls only
     * log.
     */
    private boolean isInit = false;

    // 初始化
    @Override
    public void Init() {
        LogTool.i("LocalSdkImpl   初始化");
        if (!isInit) {
            isInit = true;
            JavaMessage.sendMessageToUnity(JavaMessage.OnInitResult, new ResultBean(Status.SUCCESS).toJson());
        }
    }

    // 扩展
    @Override
    public void Expand(String expandJson) {
    }

    // 获取APK参数
    @Override
    public void GetApkParam() {
    }

    // 登录和切换登出
    @Override
    public void Login() {
        LogTool.i("LocalSdkImpl   登录");
        // No result is returned here; it arrives later in onLogin of the listener set in onCreate,
        // which sends OnLoginResult.
        GameMixSdk.getInstance().login();
    }

    @Override
    public void Logout() {
        LogTool.i("LocalSdkImpl   登出");
        // Completion is reported through the listener's onLogout, which sends OnLogoutResult to
        // Unity.
        GameMixSdk.getInstance().logout();
    }

    // 支付
    @Override
    public void Pay(String payJson) {
        LogTool.i("LocalSdkImpl   支付 : " + payJson);
        // Expects the keys ProductName, MoneyAmount, Extra, Sid, Sam, Pid, Pam and Plv; a missing
        // key reads as null and is passed on as null.
        JSONObject obj = JSONObject.parseObject(payJson);

        String ProductName = obj.getString("ProductName");
        String MoneyAmount = obj.getString("MoneyAmount");
        String Extra = obj.getString("Extra");

        String Sid = obj.getString("Sid");
        String Sam = obj.getString("Sam");
        String Pid = obj.getString("Pid");
        String Pam = obj.getString("Pam");
        String Plv = obj.getString("Plv");

        // The order id is Extra with the current epoch milliseconds appended, e.g. Extra "s1" at
        // 1700000000123 gives "s11700000000123".
        String mOrderId = Extra + System.currentTimeMillis();

        final GameMixPayData paymentBean = new GameMixPayData();
        // The app name is read from the string resource named app_name, whose id FindByIDTool
        // looks up by name against the current activity.
        paymentBean.setAppName(ActivityTool.getActivity().getResources().getString(FindByIDTool.getStringId(ActivityTool.getActivity(), "app_name")));
        paymentBean.setExtension(Extra);
        paymentBean.setGoodsName(ProductName);
        paymentBean.setServerName(Sam);
        paymentBean.setServerId(Sid);
        paymentBean.setRoleName(Pam);
        paymentBean.setRoleId(Pid);
        paymentBean.setRoleLevel(Plv);
        paymentBean.setOrderId(mOrderId);
        paymentBean.setMoney(MoneyAmount);

        // The SDK pay call is posted to the activity's UI thread, so Pay returns before the
        // payment starts; the bean is final so the Runnable can capture it.
        ActivityTool.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMixSdk.getInstance().pay(paymentBean);
            }
        });
    }

    // 汇报
    @Override
    public void Report(String reportJson) {
        LogTool.i("LocalSdkImpl   汇报");
        LogTool.i("LocalSdkImpl   " + reportJson);

        // Expects the keys Sid, Sam, Pid, Pam, Plv, Ctime and Type, with Type given as a string
        // code.
        JSONObject obj = JSONObject.parseObject(reportJson);
        String Sid = obj.getString("Sid");
        String Sam = obj.getString("Sam");
        String Pid = obj.getString("Pid");
        String Pam = obj.getString("Pam");
        String Plv = obj.getString("Plv");
        String Ctime = obj.getString("Ctime");

        String Type = obj.getString("Type");

        final GameMixData data = new GameMixData();

        data.setServerId(Sid);
        data.setServerName(Sam);

        data.setRoleId(Pid);
        data.setRoleName(Pam);
        data.setRoleLevel(Plv);
        data.setRoleCTime(Ctime);

        // Type "1" marks role creation, "2" entering the game and "3" a level-up; any other value
        // leaves the type unset on the bean, which is still reported.
        if (Type.equals("1")) {
            data.setType(GameMixSdk.CREATE_ROLE);
        } else if (Type.equals("2")) {
            data.setType(GameMixSdk.ENTER_GAME);
        } else if (Type.equals("3")) {
            data.setType(GameMixSdk.LEVEL_UP);
        }

        GameMixSdk.getInstance().report(data);
    }

    // 退出
    @Override
    public void Exit() {
        // Exit hands control to the SDK; the process is terminated only when the SDK answers with
        // isExit true, otherwise the game keeps running.
        GameMixSdk.getInstance().exit(
                new GameMixExitListener() {
                    @Override
                    public void onSdkExit(boolean isExit) {
                        if (isExit) {
                            ActivityTool.terminateProcess();
                        }
                    }
                }
        );

    }

    // 激励视频广告
    @Override
    public void RewardVideoAd(String adJson) {
    }

    @Override
    public void GetSdkParam() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogTool.i("LocalSdkImpl   onCreate");
        // Starts the SDK in portrait mode with the current activity; this must come before login
        // and pay because it also installs the only listener that relays their results.
        GameMixSdk.getInstance().onCreate(ActivityTool.getActivity(), GameMixSdk.PORTRAIT);

        GameMixSdk.getInstance().setGameMixListener(new GameMixListener() {
            @Override
            public void onLogin(int code, GameMixUserData userInfo) {
                // Codes other than Success and Failed send no message, so Unity gets no login
                // result for them.
                if (code == GameMixSdk.Success) {
                    // Only the account is logged; the token stays out of the log
                    LogTool.i("登录成功：" + userInfo.getAccount());

                    JSONObject data = new JSONObject();
                    data.put("account", userInfo.getAccount());
                    // The token travels to Unity inside the ResultBean payload as a JSON string
                    // holding the account and token fields.
                    data.put("token", userInfo.getToken());

                    JavaMessage.sendMessageToUnity(JavaMessage.OnLoginResult, new ResultBean(Status.SUCCESS, data.toJSONString()).toJson());
                } else if (code == GameMixSdk.Failed) {
                    LogTool.i("登录失败");
                    JavaMessage.sendMessageToUnity(JavaMessage.OnLoginResult, new ResultBean(Status.FAILURE).toJson());
                }
            }

            @Override
            public void onLogout() {
                LogTool.i("SDK登出");
                JavaMessage.sendMessageToUnity(JavaMessage.OnLogoutResult, new ResultBean(Status.SUCCESS).toJson());
            }

            @Override
            public void onPay(int code, String orderId) {
                // Same pattern as onLogin: success carries the SDK order id as JSON, failure sends
                // a bare FAILURE result, and any other code sends nothing.
                if (code == GameMixSdk.Success) {
                    LogTool.i("支付成功：" + orderId);

                    JSONObject data = new JSONObject();
                    data.put("orderId", orderId);

                    JavaMessage.sendMessageToUnity(JavaMessage.OnPayResult, new ResultBean(Status.SUCCESS, data.toJSONString()).toJson());
                } else if (code == GameMixSdk.Failed) {
                    LogTool.i("支付失败");
                    JavaMessage.sendMessageToUnity(JavaMessage.OnPayResult, new ResultBean(Status.FAILURE).toJson());
                }
            }
        });
    }

    /**
     * Each lifecycle callback from here on is passed to GameMixSdk unchanged; those that need an
     * activity use ActivityTool's current activity rather than a parameter.
     */
    @Override
    public void onStart() {
        GameMixSdk.getInstance().onStart();
    }

    @Override
    public void onResume() {
        GameMixSdk.getInstance().onResume(ActivityTool.getActivity());
    }

    @Override
    public void onPause() {
        GameMixSdk.getInstance().onPause(ActivityTool.getActivity());
    }

    @Override
    public void onStop() {
        GameMixSdk.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        GameMixSdk.getInstance().onDestroy();
    }

    @Override
    public void onRestart() {
        GameMixSdk.getInstance().onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        GameMixSdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        GameMixSdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GameMixSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        GameMixSdk.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        GameMixSdk.getInstance().onBackPressed();
    }

    /**
     * This persistable variant forwards nothing; only the single-bundle overload reaches the SDK.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GameMixSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Focus changes are not forwarded to the SDK.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
