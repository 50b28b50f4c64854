/*
 * Stand-in for the 9game SDK's UCGameSdk (outside code: the channel's sign-in and billing), with
 * no UI and no server. Each call answers by calling the registered receiver's
 * @Subscribe(event = N) method with the event's argument. Billing answers unpaid (payCancel)
 * unless a test's own call to setPaid(true) sets it to answer paid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.UUID;

public class UCGameSdk {

    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk SDK = new UCGameSdk();

    private SDKEventReceiver receiver;
    private boolean inited;
    private String sid;
    private boolean paid;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * For tests only: whether payments answer paid (false, unpaid, by default).
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void initSdk(Activity activity, SDKParams params) {
        Log.i(TAG, "initSdk " + params);
        Object gameParams = params.get("gameParams", null);
        if (!(gameParams instanceof ParamInfo) || ((ParamInfo) gameParams).getGameId() <= 0) {
            send(2, "gameParams give no game id");
            return;
        }
        inited = true;
        send(1);
    }

    public void login(Activity activity, SDKParams params) throws AliNotInitException {
        if (!inited) {
            throw new AliNotInitException("login before initSdk");
        }
        // The sid is a fresh random value and no account screen is shown, unlike the real SDK,
        // whose sid comes from the user's sign-in.
        sid = UUID.randomUUID().toString().replace("-", "");
        Log.i(TAG, "login sid=" + sid);
        send(4, sid);
    }

    public void logout(Activity activity, SDKParams params) {
        Log.i(TAG, "logout sid=" + sid);
        if (sid == null) {
            send(14);
            return;
        }
        sid = null;
        send(13);
    }

    public void pay(Activity activity, SDKParams params) {
        Log.i(TAG, "pay " + params + (paid ? " paid" : " unpaid"));
        OrderInfo order = new OrderInfo(String.valueOf(params.get("cpOrderId", "")),
                String.valueOf(params.get("amount", "")));
        send(paid ? 7 : 8, order);
    }

    public void submitRoleData(Activity activity, SDKParams params) {
        // Only logs the role; the real SDK sends role data on to the channel.
        Log.i(TAG, "submitRoleData " + params);
    }

    public void exit(Activity activity, SDKParams params) {
        Log.i(TAG, "exit " + params);
        send(15);
    }

    private void send(int event, Object... args) {
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && subscribe.event() == event) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("event " + event, e);
                }
            }
        }
    }
}
