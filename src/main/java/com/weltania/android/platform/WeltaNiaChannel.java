/*
 * Base class for a channel. Subclasses implement the abstract on... entry points, then report each
 * outcome through the protected callbacks. Each callback builds a WeltaNiaState with a success,
 * failure or cancel code and hands it to the event listener, which is looked up on WeltaNiaApi's
 * singleton at the moment of the report. Payment and role reports also carry the pay or role that
 * WeltaNiaApi holds at that moment. The rest is shared support: a list of lifecycle listeners that
 * callers read, manifest meta-data lookup, lenient int parsing, the current activity and one
 * lazily created OkHttpClient.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.weltania.android.BRApplication;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The base of a channel: WeltaNiaApi hands each call to the channel, and the channel reports each
 * result through the on...Success / on...Failure calls, which reach the game's BREventListener.
 */
public abstract class WeltaNiaChannel {

    /**
     * Plain ArrayList with no synchronisation and no duplicate check, so a listener added twice is
     * called twice by whoever walks the list.
     */
    private final List<BRLifecycleListener> mLifecycleListeners = new ArrayList<>();
    /**
     * Stays null until the first getOkHttp call creates it.
     */
    private OkHttpClient mOkHttp;
    private String mPackerFlag;
    private String mPackerSdkCode;

    public WeltaNiaChannel() {
        // This runs inside the base constructor, so a subclass override of setSdkCode runs before
        // the subclass's own field initialisers and constructor body.
        setSdkCode("", "");
    }

    /**
     * Keeps the packer's flag and SDK code; a channel overrides it to give its own.
     */
    protected void setSdkCode(String packerFlag, String packerSdkCode) {
        mPackerFlag = packerFlag;
        mPackerSdkCode = packerSdkCode;
        BRLogger.d("WELTANIA.SDK_CODE: %s %s", mPackerFlag, mPackerSdkCode);
    }

    public void addOnLifecycleListener(BRLifecycleListener listener) {
        mLifecycleListeners.add(listener);
    }

    public List<BRLifecycleListener> getLifecycleListeners() {
        // Returns the live list, not a copy, so a caller that changes it changes the channel's
        // list.
        return mLifecycleListeners;
    }

    public abstract void onInit(WeltaNiaState sdkInit);

    public abstract void onLogin(boolean auto);

    public abstract void onUpRole(WeltaNiaState sdkState, WeltaNiaRole roleInfo);

    public abstract void onPayment(WeltaNiaState sdkState, WeltaNiaPay payInfo);

    public abstract void onLogout(WeltaNiaState sdkState);

    public abstract void onFloating(boolean on);

    /**
     * For channels without an exit screen: the exit is confirmed at once.
     */
    public void onExit() {
        // A channel that overrides this must itself end with onExitSuccess or onExitCancel, or the
        // listener never hears onExitFinished.
        onExitSuccess();
    }

    private static BREventListener listener() {
        // Looked up on every report rather than kept, so whichever listener WeltaNiaApi holds at
        // report time receives it.
        return WeltaNiaApi.getInstance().getEventListener();
    }

    protected void onInitSuccess() {
        listener().onInitFinished(new WeltaNiaState(WeltaNiaState.Code.success, ""));
    }

    protected void onInitFailure(String msg) {
        listener().onInitFinished(new WeltaNiaState(WeltaNiaState.Code.failure, msg));
    }

    protected void onLoginSuccess(String token) {
        listener().onLoginFinished(new WeltaNiaState(WeltaNiaState.Code.success, ""), new WeltaNiaUser(token));
    }

    protected void onLoginFailure(String msg) {
        // A failed login gives the listener a null user; a success wraps the token in a new
        // WeltaNiaUser.
        listener().onLoginFinished(new WeltaNiaState(WeltaNiaState.Code.failure, msg), null);
    }

    protected void onPaymentSuccess() {
        // The pay passed on is whatever WeltaNiaApi holds when the report is made, both here and
        // in onPaymentFailure.
        listener().onPayFinished(new WeltaNiaState(WeltaNiaState.Code.success, ""), WeltaNiaApi.getInstance().getPay());
    }

    protected void onPaymentFailure(String msg) {
        listener().onPayFinished(new WeltaNiaState(WeltaNiaState.Code.failure, msg), WeltaNiaApi.getInstance().getPay());
    }

    protected void onLogoutSuccess() {
        listener().onLogoutFinished(new WeltaNiaState(WeltaNiaState.Code.success, ""));
    }

    protected void onLogoutFailure() {
        // Unlike the other failures, a logout failure carries an empty message.
        listener().onLogoutFinished(new WeltaNiaState(WeltaNiaState.Code.failure, ""));
    }

    protected void onExitSuccess() {
        listener().onExitFinished(new WeltaNiaState(WeltaNiaState.Code.success, ""));
    }

    protected void onExitCancel() {
        // Uses the cancel code rather than failure, so the game can tell a declined exit from a
        // failed one.
        listener().onExitFinished(new WeltaNiaState(WeltaNiaState.Code.cancel, ""));
    }

    protected void onUpRoleSuccess() {
        listener().onUpRoleFinished(new WeltaNiaState(WeltaNiaState.Code.success, ""), WeltaNiaApi.getInstance().getRole());
    }

    protected void onUpRoleFailure(String msg) {
        listener().onUpRoleFinished(new WeltaNiaState(WeltaNiaState.Code.failure, msg), WeltaNiaApi.getInstance().getRole());
    }

    /**
     * The application meta-data value under key, as text; defaultValue when it is absent.
     */
    protected String getParams(String key, Object defaultValue) {
        try {
            Bundle metaData = BRApplication.getApp().getPackageManager().getApplicationInfo(
                    BRApplication.getApp().getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                // Any stored type is turned into text, so an int meta-data of 1001 gives "1001"
                // and a boolean gives "true".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            BRLogger.w(e);
        }
        // Also reached when the package lookup fails. A null default gives the text "null", not
        // null.
        return String.valueOf(defaultValue);
    }

    /**
     * The int of a number or of its text; 0 when it is none.
     */
    protected int validInt(Object value) {
        if (value instanceof Number) {
            // intValue truncates and narrows, so 6.9 gives 6 and a Long above Integer.MAX_VALUE
            // wraps.
            return ((Number) value).intValue();
        }
        try {
            // " 42 " gives 42, while "6.0" or "" give 0. A null value becomes the text "null",
            // which fails to parse and also gives 0.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected String fmtNull(String s) {
        return s == null ? "" : s;
    }

    protected Activity getActivity() {
        return BRApplication.getCurrentActivity();
    }

    /**
     * Synchronized so that threads making their first call at the same time still get one shared
     * client.
     */
    protected synchronized OkHttpClient getOkHttp() {
        if (mOkHttp == null) {
            mOkHttp = new OkHttpClient();
        }
        return mOkHttp;
    }
}
