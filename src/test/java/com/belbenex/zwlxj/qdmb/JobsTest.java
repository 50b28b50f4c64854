/*
 * Each test drives the app end to end under Robolectric. setUp starts the local servers with the
 * manifest key and empties UnityPlayer's message list. start() launches the activity and answers
 * the dialog, then the test calls CSharpMessage as Unity's C# side would. Outcomes are read from
 * three places: UnityPlayer.messages for answers to Unity, ShadowLog by tag for what the SDK class
 * and the app logged, and Robolectric shadows for alarms, killed processes and activity state.
 * awaitUnity polls, because some answers are posted from other threads.
 */
package com.belbenex.zwlxj.qdmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.paysdk.common.security.SecurityUtil;

import com.belbenex.bridge.message.CSharpMessage;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.weltania.android.platform.JiuYouChannel;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import standin.StandInServer;

/**
 * Each job from the start, as the app joins it: Android starts MyApplication and
 * UnityPlayerActivity, the player answers the protocol dialog, and the test plays Unity's C#
 * side through CSharpMessage, reading what UnityPlayer received. The stand-in servers run on
 * loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * A JSON fragment without braces, spliced into PAY and into report(). Its Sid, Sam and Pid
     * show up as zoneId 7, zoneName S7 and roleId r7 in the uploaded role.
     */
    private static final String ROLE = "\"Sid\":\"7\",\"Sam\":\"S7\",\"Pid\":\"r7\"";
    /**
     * pay_failsWhenTheGameMixServerCreatesNoOrder removes the exact text
     * "\"MoneyAmount\":\"600\",", so that part must keep this exact form.
     */
    private static final String PAY = "{\"ProductName\":\"Gems\",\"MoneyAmount\":\"600\",\"Extra\":\"s7_\"," + ROLE
            + ",\"Pam\":\"Hero\",\"Plv\":\"3\"}";

    /**
     * Set by start(); it stays null in tests that never call it.
     */
    private UnityPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(metaData().getString("JYApiKey"));
        // messages is static and lives across tests, so it is emptied before each one.
        UnityPlayer.messages.clear();
    }

    private static Bundle metaData() {
        Context app = RuntimeEnvironment.getApplication();
        // This is the live bundle the shadow package manager serves. A putString on it before
        // start(), as in login_failsWhenTheVerifyServerRefusesTheSign, therefore changes what the
        // app reads.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    private static CSharpMessage unity() {
        return CSharpMessage.getInstance();
    }

    /** Android starts the launcher activity and the player answers the protocol dialog. */
    private void start(boolean agree) {
        // Each call builds a new activity. start_agreeingInitsTheChannel_disagreeingDoesNot calls
        // it twice and so gets two.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs what the dialog click posted to the main looper, such as the channel init that
        // follows agreement.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until Unity receives method; returns that message's JSON. */
    private static String awaitUnity(String method) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper each round so answers posted
        // from other threads are delivered.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String message : UnityPlayer.messages) {
                // The trailing space stops "OnLoginResult" from matching a longer method name. The
                // first match in order wins, so a test that needs a second answer from the same
                // method clears messages first, as
                // pay_failsUnpaid_succeedsWithTheGameMixOrderWhenPaid does.
                if (message.startsWith("XfMessageObj." + method + " ")) {
                    // Returns the JSON after the first space: "XfMessageObj.OnPayResult
                    // {\"status\":\"FAILURE\"}" gives "{\"status\":\"FAILURE\"}".
                    return message.substring(message.indexOf(' ') + 1);
                }
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("Unity received no " + method + ": " + UnityPlayer.messages);
        return null;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> roleUploads() {
        List<String> uploads = new ArrayList<>();
        for (String message : logs("UCGameSdk")) {
            // The UCGameSdk class logs "submitRoleData " followed by the params at each role
            // upload, so this picks out the uploads in order.
            if (message.startsWith("submitRoleData")) {
                uploads.add(message);
            }
        }
        return uploads;
    }

    private static String report(String type, String name, String level) {
        // A null type leaves out the Type field entirely. Ctime is fixed so the expected upload
        // can name roleCTime=1765000000.
        return "{" + (type == null ? "" : "\"Type\":\"" + type + "\",") + ROLE + ",\"Pam\":\"" + name
                + "\",\"Plv\":\"" + level + "\",\"Ctime\":\"1765000000\"}";
    }

    @Test
    public void start_agreeingInitsTheChannel_disagreeingDoesNot() {
        start(false);
        // After the refusal, neither the SDK class nor the app has logged anything, so no init
        // ran.
        assertTrue(logs("UCGameSdk").isEmpty());
        assertTrue(logs("Qdmb_log").isEmpty());

        start(true);
        // get(0) is the first line logged under each tag during the whole test; the refused start
        // added none.
        assertTrue(logs("UCGameSdk").get(0).startsWith("initSdk"));
        assertEquals("WELTANIA init finished: WeltaNiaState{code=success, msg=''}", logs("Qdmb_log").get(0));
    }

    @Test
    public void init_answersSuccessOnTheFirstCallOnly() {
        start(true);
        unity().Init();
        unity().Init();
        // The list must equal exactly one message, so the second Init call must send nothing.
        assertEquals(List.of("XfMessageObj.OnInitResult {\"status\":\"SUCCESS\"}"), UnityPlayer.messages);
    }

    @Test
    public void login_givesTheGameMixAccountAndTokenAndTheOaid() throws Exception {
        start(true);
        unity().Login();
        String login = awaitUnity("OnLoginResult");
        // data is a JSON string with escaped quotes inside. The account is "gm" followed by 12 hex
        // digits, and the token is 36 hex digits and dashes, in UUID form.
        assertTrue(login, login.matches(
                "\\{\"data\":\"\\{\\\\\"account\\\\\":\\\\\"gm[0-9a-f]{12}\\\\\",\\\\\"token\\\\\":\\\\\"[-0-9a-f]{36}\\\\\"}\",\"status\":\"SUCCESS\"}"));
        assertTrue(awaitUnity("OnGetOAIDResult").contains("oaid"));

        // Neither the 9game sid nor the account token it verifies to reaches the app's logs,
        // at login or at a later payment.
        unity().Pay(PAY);
        awaitUnity("OnPayResult");
        // Index 0 of the SDK class's log is the initSdk line, so index 1 is "login sid=<sid>".
        String sid = logs("UCGameSdk").get(1).substring("login sid=".length());
        // Rebuilds the token this test expects the verify step to return for that sid: "jy"
        // followed by the first 16 hex digits of the sid's MD5.
        String token = "jy" + SecurityUtil.md5(sid).substring(0, 16);
        List<String> appLogs = logs("Qdmb_log");
        // logs() returns a fresh list, so adding to it does not touch ShadowLog.
        appLogs.addAll(logs("BRLogger"));
        for (String message : appLogs) {
            assertFalse(message, message.contains(sid) || message.contains(token));
        }
    }

    @Test
    public void login_failsWhenTheVerifyServerRefusesTheSign() throws Exception {
        // A key that differs from the one the servers started with makes the verify server refuse
        // the login sign, so the result is FAILURE with no data.
        metaData().putString("JYApiKey", "not-the-game-key");
        start(true);
        unity().Login();
        assertEquals("{\"status\":\"FAILURE\"}", awaitUnity("OnLoginResult"));
    }

    @Test
    public void logout_answersSuccess() throws Exception {
        start(true);
        unity().Login();
        awaitUnity("OnLoginResult");
        unity().Logout();
        assertEquals("{\"status\":\"SUCCESS\"}", awaitUnity("OnLogoutResult"));
    }

    @Test
    public void pay_failsUnpaid_succeedsWithTheGameMixOrderWhenPaid() throws Exception {
        start(true);
        unity().Pay(PAY);
        assertEquals("{\"status\":\"FAILURE\"}", awaitUnity("OnPayResult"));

        UnityPlayer.messages.clear();
        // The SDK is a static singleton shared by every test, so the finally block restores the
        // unpaid default for the tests that follow.
        UCGameSdk.defaultSdk().setPaid(true);
        try {
            unity().Pay(PAY);
            // The success data carries an orderId of the form GM<digits>-<digits>.
            assertTrue(awaitUnity("OnPayResult").matches(
                    "\\{\"data\":\"\\{\\\\\"orderId\\\\\":\\\\\"GM\\d+-\\d+\\\\\"}\",\"status\":\"SUCCESS\"}"));
        } finally {
            UCGameSdk.defaultSdk().setPaid(false);
        }
    }

    @Test
    public void pay_failsWhenTheGameMixServerCreatesNoOrder() throws Exception {
        start(true);
        unity().Pay(PAY.replace("\"MoneyAmount\":\"600\",", ""));
        assertEquals("{\"status\":\"FAILURE\"}", awaitUnity("OnPayResult"));
        // No "pay" line in the SDK class's log shows the failure came before the SDK's pay was
        // ever called.
        assertTrue(logs("UCGameSdk").stream().noneMatch(m -> m.startsWith("pay")));
    }

    @Test
    public void report_holdsTheCreatedRoleUntilEnterGame_thenUploadsLevelUp() {
        start(true);
        unity().Report(report("1", "Newcomer", "1"));
        // A type 1 report alone uploads nothing.
        assertTrue(roleUploads().isEmpty());

        unity().Report(report("2", "Hero", "2"));
        unity().Report(report("3", "Hero", "3"));
        String role = "submitRoleData {roleId=r7, roleName=Hero, roleLevel=%s, roleCTime=1765000000, zoneId=7, zoneName=S7}";
        // Once type 2 arrives, the held report is uploaded first, so three uploads appear with
        // levels 1, 2 and 3, all named Hero.
        assertEquals(List.of(String.format(role, 1), String.format(role, 2), String.format(role, 3)), roleUploads());
    }

    @Test
    public void report_withoutAKnownTypeUploadsNothing() {
        start(true);
        unity().Report(report(null, "Hero", "2"));
        // A report with no Type fails and is logged by LogTool.
        assertTrue(logs("LogTool").stream().anyMatch(m -> m.startsWith("SDK Report failed: ")));
        unity().Report(report("4", "Hero", "2"));
        // A type 4 report completes but, like the failed one, uploads nothing and answers Unity
        // nothing.
        assertTrue(logs("LogTool").contains("SDK Report completed."));
        assertTrue(roleUploads().isEmpty());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void exit_confirmedBySdkEndsTheActivityAndProcess() {
        start(true);
        // The SDK class confirms exit at once, so the activity must be finishing and the process
        // killed right after this call.
        unity().Exit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void restartGame_setsAnAlarmForTheActivityThenExits() {
        start(true);
        // System.exit calls checkExit, which throws here so the test JVM survives. checkPermission
        // is empty so that resetting the manager in finally is allowed. The JVM must allow a
        // security manager to be installed.
        SecurityManager trap = new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        };
        long before = System.currentTimeMillis();
        System.setSecurityManager(trap);
        try {
            unity().RestartGame();
            fail("the process did not exit");
        } catch (SecurityException expected) {
            // Exit status 0 is expected.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
                (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The relaunch alarm must fire at least 100 ms and less than 2 s after the call, measured
        // from the time taken before it.
        assertTrue(alarm.getTriggerAtMs() - before >= 100 && alarm.getTriggerAtMs() - before < 2000);
        // The PendingIntent's saved intent must relaunch the launcher activity.
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void getChannelId_readsPlatformJson() {
        start(true);
        assertEquals(1001, unity().GetChannelId());
    }

    @Test
    public void channelOnlyCalls_reachTheSdkAndAnswerNothing() {
        start(true);
        unity().Expand("{}");
        unity().RewardVideoAd("{}");
        unity().GetSdkParam();
        unity().GetApkParam();
        assertTrue(logs("LogTool").containsAll(List.of("SDK Expand completed.", "SDK RewardVideoAd completed.",
                "SDK GetSdkParam completed.", "SDK GetApkParam completed.")));
        // These four calls only log completion; none of them answers Unity.
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void lifecycle_resultsReachTheChannel() {
        start(true);
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 4);
        // Delivers result code 5 with null data for request 4. The expected log lines show the
        // arrays printed as [p] and [0].
        shadowOf(activity).receiveResult(pick, 5, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        assertTrue(logs("BRLogger").containsAll(List.of("onActivityResult...start...4...5...null",
                "onRequestPermissionsResult...start...3...[p]...[0]")));
    }

    @Test
    public void generationSign_sortsKeysSkipsSignAndAppendsTheKey() throws Exception {
        // The stub SDKParams keeps insertion order, and these are put unsorted, so the expected
        // string shows that generationSign does the sorting.
        SDKParams params = new SDKParams();
        params.put("notifyUrl", "n");
        params.put("cpOrderId", "c");
        params.put("amount", "6.00");
        params.put("callbackInfo", "b");
        params.put("accountId", "a");
        params.put("sign", "s");
        params.put("signType", "MD5");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                "accountId=aamount=6.00callbackInfo=bcpOrderId=cnotifyUrl=nKEY".getBytes(StandardCharsets.UTF_8));
        // %032x of the unsigned BigInteger keeps leading zeros, giving 32 lower-case hex digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), JiuYouChannel.generationSign(params, "KEY"));
    }
}
