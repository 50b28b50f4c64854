/*
 * The BR SDK's single shared entry point. The game calls it to show the protocol, start up, log in
 * or out, upload a role, pay and exit. Each call is handed to the channel that BRApplication set.
 * The last role and pay are kept here, and each pay gets its order number before it goes to the
 * channel. Activity results and permission results are fanned out to every lifecycle listener the
 * channel has.
 */
package com.weltania.android.core;

import android.app.AlertDialog;
import android.content.Intent;

import com.weltania.android.BRApplication;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BREventListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.platform.WeltaNiaChannel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The BR SDK's entry point: hands the game's calls to the channel and keeps what the channel's
 * results need (the game's listener, the pay and the role in hand).
 */
public class WeltaNiaApi {

    /**
     * Created lazily by getInstance, and never replaced afterward.
     */
    private static WeltaNiaApi mInstance;

    /**
     * Starts at 0, so the first order gets 1; it keeps counting for the life of the process.
     */
    private final AtomicInteger mOrderSeq = new AtomicInteger();
    private WeltaNiaChannel mChannel;
    private BREventListener mEventListener;
    private WeltaNiaPay mPay;
    private WeltaNiaRole mRole;

    /**
     * Synchronized, so threads calling at the same time all get the same instance.
     */
    public static synchronized WeltaNiaApi getInstance() {
        if (mInstance == null) {
            mInstance = new WeltaNiaApi();
        }
        return mInstance;
    }

    public void setChannel(WeltaNiaChannel channel) {
        mChannel = channel;
    }

    public void setEventListener(BREventListener eventListener) {
        mEventListener = eventListener;
    }

    public BREventListener getEventListener() {
        return mEventListener;
    }

    public WeltaNiaPay getPay() {
        return mPay;
    }

    public WeltaNiaRole getRole() {
        return mRole;
    }

    /**
     * A new success state with an empty message is made for each call.
     */
    private static WeltaNiaState success() {
        return new WeltaNiaState(WeltaNiaState.Code.success, "");
    }

    /**
     * Shows the protocol dialog on the current activity; the player's answer goes to onProtocolEnd.
     */
    public void onProtocol() {
        // The dialog is built on BRApplication's current activity. Because setCancelable is false,
        // the back key and outside taps cannot dismiss it, so the player must press one of the two
        // buttons.
        new AlertDialog.Builder(BRApplication.getCurrentActivity())
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> mEventListener.onProtocolEnd(success()))
                .setNegativeButton("不同意", (dialog, which) -> mEventListener.onProtocolEnd(
                        new WeltaNiaState(WeltaNiaState.Code.cancel, "protocol refused")))
                .show();
    }

    public void onInit() {
        mChannel.onInit(success());
    }

    public void onLogin() {
        // Always passes false, and the channel reports the result itself.
        mChannel.onLogin(false);
    }

    public void onLogout() {
        mChannel.onLogout(success());
    }

    public void onUpRole(WeltaNiaRole role) {
        // Stored before the channel sees the role, so getRole returns it while the channel handles
        // the upload.
        mRole = role;
        mChannel.onUpRole(success(), role);
    }

    /**
     * Gives the pay the SDK's own order number, new for each order, and hands it to the channel.
     */
    public void onPay(WeltaNiaPay pay) {
        // The order number is "BR", then the time in milliseconds, then the counter. For example,
        // at millisecond 5000 with counter 12 it becomes "BR500012". The same pay object is kept
        // as mPay.
        mPay = pay.setOrderNum("BR" + System.currentTimeMillis() + mOrderSeq.incrementAndGet());
        mChannel.onPayment(success(), pay);
    }

    public void onExit() {
        mChannel.onExit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every lifecycle listener the channel returns gets the same result.
        for (BRLifecycleListener listener : mChannel.getLifecycleListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BRLifecycleListener listener : mChannel.getLifecycleListeners()) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
