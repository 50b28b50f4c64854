/*
 * Connects the game-mix module calls to the WeltaNiaApi singleton and turns its callbacks back
 * into GameMixListener and GameMixExitListener calls. onCreate registers one BREventListener and
 * opens the protocol dialog; a successful protocol result starts init, and later login, pay,
 * logout, exit and role-upload results arrive through that same listener. A login token is wrapped
 * as JSON and handed to GameMixLoginSuccess, whose loginSuccess callback sends the account and
 * token to the game listener. setGameMixListener must run before any login, pay or logout result
 * arrives, because those callbacks use mGameMixListener without a null check. report keeps a
 * CREATE_ROLE record until the next ENTER_GAME, then uploads it with the create event.
 */
package com.game.mix.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.game.mix.sdk.define.bean.GameMixData;
import com.game.mix.sdk.define.bean.GameMixPayData;
import com.game.mix.sdk.define.bean.GameMixUserData;
import com.game.mix.sdk.interfaces.GameMixExitListener;
import com.game.mix.sdk.interfaces.GameMixListener;
import com.game.mix.sdk.interfaces.GameMixLoginInterface;
import com.game.mix.sdk.module.IModule;
import com.game.mix.sdk.sdk.GameMixSdk;

public class Qdmb extends IModule {

    public Qdmb(String mName) {
        super(mName);
    }

    /**
     * These two fields hold a CREATE_ROLE report until the next ENTER_GAME report uploads it;
     * report clears both after that upload.
     */
    private boolean isCreateRole = false;
    private GameMixData CreateGameMixData = null;

    //BRSDK回调监听
    private BREventListener mBrEventListener;

    private GameMixListener mGameMixListener;
    /**
     * Replaced on each exit call; onExitFinished does nothing while it is null.
     */
    private GameMixExitListener mGameMixExitListener;

    @Override
    public void onCreate(Activity activity, int gameId) {
        // The listener is built and registered only on the first onCreate, but onProtocol below
        // runs on every call.
        if (mBrEventListener == null) {
            mBrEventListener = new BREventListener() {
                //协议弹窗
                @Override
                public void onProtocolEnd(WeltaNiaState state) {
                    // Init starts only after the protocol dialog returns success; any other code
                    // leaves the SDK uninitialised.
                    if (state.getCode() == WeltaNiaState.Code.success) {
                        WeltaNiaApi.getInstance().onInit();
                    }
                }

                //初始化结果返回
                @Override
                public void onInitFinished(WeltaNiaState state) {
                    PrintLog("WELTANIA init finished: " + state.toString());
                }

                //登录结果返回
                @Override
                public void onLoginFinished(WeltaNiaState state, WeltaNiaUser user) {
                    if (state.getCode() == WeltaNiaState.Code.success) {
                        // Builds JSON text around the raw token; for example, token abc gives
                        // {"token":"abc"}.
                        String dataSet = "{\"token\":\"" + user.getToken() + "\"}";

                        PrintLog("WELTANIA login finished: " + state.toString());

                        // The account and token passed to loginSuccess become the GameMixUserData
                        // that is reported with Success.
                        GameMixLoginSuccess(dataSet, new GameMixLoginInterface() {
                            @Override
                            public void loginSuccess(String account, String token) {
                                GameMixUserData userData = new GameMixUserData();
                                userData.setAccount(account);
                                userData.setToken(token);
                                mGameMixListener.onLogin(GameMixSdk.Success, userData);
                            }
                        });
                    } else {
                        // A failed login sends null user data, so the listener must handle null
                        // with Failed.
                        mGameMixListener.onLogin(GameMixSdk.Failed, null);
                    }
                }

                //支付结果返回
                @Override
                public void onPayFinished(WeltaNiaState state, WeltaNiaPay pay) {
                    // extInfo carries the game order id set in pay, so the listener can match the
                    // result to its order; cancel and failure both report Failed.
                    if (state.getCode() == WeltaNiaState.Code.success) {
                        //支付成功
                        mGameMixListener.onPay(GameMixSdk.Success, pay.getExtInfo());
                    } else if (state.getCode() == WeltaNiaState.Code.cancel) {
                        //支付取消
                        mGameMixListener.onPay(GameMixSdk.Failed, pay.getExtInfo());
                    } else {
                        //支付失败
                        mGameMixListener.onPay(GameMixSdk.Failed, pay.getExtInfo());
                    }
                }

                //角色信息上传结果返回
                @Override
                public void onUpRoleFinished(WeltaNiaState state, WeltaNiaRole weltaNiaRole) {
                    // Upload results are only logged and are never passed on to the game.
                    if (state.getCode() == WeltaNiaState.Code.success) {
                        PrintLog("角色信息上传成功");
                    } else {
                        PrintLog("角色信息上传失败");
                    }
                }

                //登出结果返回
                @Override
                public void onLogoutFinished(WeltaNiaState state) {
                    // Only a successful logout notifies the listener; a failed one is only logged.
                    if (state.getCode() == WeltaNiaState.Code.success) {
                        //退出登陆返回
                        PrintLog("用户账户退出成功");

                        //回调退出成功
                        mGameMixListener.onLogout();
                    } else {
                        PrintLog("用户账户退出失败");
                    }
                }

                //退出
                @Override
                public void onExitFinished(WeltaNiaState state) {
                    if (mGameMixExitListener != null) {
                        // Only success confirms the exit (true); cancel and every other code
                        // report false.
                        if (state.getCode() == WeltaNiaState.Code.success) {
                            //退出游戏
                            mGameMixExitListener.onSdkExit(true);
                        } else if (state.getCode() == WeltaNiaState.Code.cancel) {
                            //取消退出
                            mGameMixExitListener.onSdkExit(false);
                        } else {
                            //取消退出
                            mGameMixExitListener.onSdkExit(false);
                        }
                    }
                }
            };
            // The listener is registered before onProtocol so that the protocol result can reach
            // onProtocolEnd.
            WeltaNiaApi.getInstance().setEventListener(mBrEventListener);
        }

        // Starts the chain: protocol result, then onInit, then onInitFinished.
        WeltaNiaApi.getInstance().onProtocol();
    }

    /**
     * The lifecycle hooks that have empty bodies pass nothing to WeltaNiaApi; only the
     * activity-result and permission-result hooks are forwarded.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void requestPermission(String[] permissions, String[] desc) {

    }

    //登录
    @Override
    public void login() {
        // The result comes back asynchronously through onLoginFinished.
        WeltaNiaApi.getInstance().onLogin();
    }

    //退出登录
    @Override
    public void logout() {
        // The game is told of the logout only when onLogoutFinished reports success.
        WeltaNiaApi.getInstance().onLogout();
    }

    //数据上报
    @Override
    public void report(GameMixData gameMixData) {
        PrintLog(gameMixData.toString());
        // Only CREATE_ROLE, ENTER_GAME and LEVEL_UP are handled; any other type, such as
        // JOIN_GROUP, is logged and then dropped.
        int type = gameMixData.getType();

        //创建角色的数据在进入游戏时一并上传
        if (type == GameMixSdk.CREATE_ROLE) {
            PrintLog("创建角色");
            // A second CREATE_ROLE before ENTER_GAME replaces the first stored report.
            isCreateRole = true;
            CreateGameMixData = gameMixData;
        } else if (type == GameMixSdk.ENTER_GAME) {
            // The stored create report takes its role name from the enter-game report and is
            // uploaded before the online upload; for example, create then enter gives two uploads,
            // create then online, and a later enter gives only online.
            if (isCreateRole && CreateGameMixData != null) {
                isCreateRole = false;
                CreateGameMixData.setRoleName(gameMixData.getRoleName());  //角色名
                WeltaNiaApi.getInstance().onUpRole(buildRole(CreateGameMixData, WeltaNiaRole.Event.create));
                CreateGameMixData = null;
            }
            PrintLog("进入游戏");
            WeltaNiaApi.getInstance().onUpRole(buildRole(gameMixData, WeltaNiaRole.Event.online));
        } else if (type == GameMixSdk.LEVEL_UP) {
            PrintLog("角色升级");
            WeltaNiaApi.getInstance().onUpRole(buildRole(gameMixData, WeltaNiaRole.Event.levelUp));
        }
    }

    // 构建角色并返回
    private WeltaNiaRole buildRole(GameMixData gameMixData, WeltaNiaRole.Event event) {
        // Only the role id, name, level, server id, server name and creation time come from the
        // report; balance, party, VIP level, power, reincarnation, profession and gender are fixed
        // values.
        return new WeltaNiaRole()
                .setRoleId(gameMixData.getRoleId()) // 角色ID
                .setRoleName(gameMixData.getRoleName()) // 角色名
                .setRoleLevel(gameMixData.getRoleLevel())  // 角色等级
                .setServerId(gameMixData.getServerId())   // 区服ID
                .setServerName(gameMixData.getServerName())  // 区服名
                .setBalance("0") // 当前余额
                .setCreateTime(gameMixData.getRoleCTime()) //设置角色创建时间
                .setPartyId("0")  //设置平台公会Id
                .setPartyName("无") //设置平台公会名称
                .setVipLevel("0")
                .setRolePower("0") //设置角色战力
                .setRoleEvent(event)  //角色数据的上报类型
                .setReincarnation("0") //设置角色转生
                .setProfession("无")
                .setGender(WeltaNiaRole.Gender.unknown);  //角色性别
    }

    //退出游戏，显示退出界面
    @Override
    public void exit(GameMixExitListener gameMixExitListener) {
        // The listener is stored before onExit so that onExitFinished can answer this call.
        mGameMixExitListener = gameMixExitListener;
        WeltaNiaApi.getInstance().onExit();
    }

    //支付
    @Override
    public void pay(GameMixPayData gameMixPayData) {
        PrintLog(gameMixPayData.toString());

        // The goods name fills the product id, name and description; count is 1 and exchange rate
        // is 10. getMoney must be a whole-number string: "6" gives a price of 6, while "6.00"
        // throws NumberFormatException before onPay runs.
        WeltaNiaPay pay = new WeltaNiaPay()
                .setExtInfo(gameMixPayData.getGame_mix_orderId())  // 游戏订单号
                .setProductId(gameMixPayData.getGoodsName())  //商品Id
                .setProductName(gameMixPayData.getGoodsName()) //商品名称
                .setProductDesc(gameMixPayData.getGoodsName()) //商品描述
                .setProductCount("1") //商品数量
                .setProductPrice(Integer.parseInt(gameMixPayData.getMoney()))  //商品价格
                .setCurrencyName("彩钻") //货币名称
                .setExchangeRate("10") //货币兑换比例
                .setRoleId(gameMixPayData.getRoleId()) //角色Id
                .setRoleName(gameMixPayData.getRoleName())   //角色名
                .setServerId(gameMixPayData.getServerId()) //服务器Id
                .setServerName(gameMixPayData.getServerName()) //服务器名称
                .setRoleLevel(gameMixPayData.getRoleLevel());
        // The result arrives through onPayFinished, carrying the order id back as extInfo.
        WeltaNiaApi.getInstance().onPay(pay);
    }

    @Override
    public void setGameMixListener(GameMixListener gameMixListener) {
        mGameMixListener = gameMixListener;
    }

    //日志输出
    private void PrintLog(String str) {
        // All log lines use the tag Qdmb_log at info level.
        Log.i("Qdmb_log", str);
    }

}
