/*
 * Drives the whole app once and prints each step. It starts local servers keyed with the
 * manifest's JYApiKey and routes Android log lines to standard output. It then builds the launcher
 * activity, accepts the first dialog and replays each line of the calls file as a public
 * CSharpMessage call. After each step, settle lets the main looper run until messages to
 * UnityPlayer stop arriving.
 */
package com.belbenex.zwlxj.qdmb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.belbenex.bridge.message.CSharpMessage;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The start (see README), not a test: under Robolectric, Android creates MyApplication and the
 * launcher activity UnityPlayerActivity; the player agrees to the protocol dialog; then the Unity
 * C# side is played from the calls file that the system property "calls" names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The servers get the same key the app reads from its manifest, so the signs the app makes
        // with it match.
        String apiKey = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("JYApiKey");
        System.out.println("stand-in servers at " + StandInServer.start(apiKey));
        // Android log lines now print alongside the step lines, in the order they happen.
        ShadowLog.stream = System.out;

        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // real launch would.
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        System.out.println("player agrees to the protocol dialog");
        // Assumes the protocol dialog is the latest one shown. getLatestAlertDialog gives null
        // when none was shown, and this line would then throw.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // The default path is relative to the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/start/calls/sample.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The limit of 2 keeps spaces inside the argument: "Pay {\"a\": 1}" splits into "Pay"
            // and "{\"a\": 1}".
            String[] call = line.split(" ", 2);
            System.out.println("C# -> CSharpMessage." + line);
            Object result = null;
            // Every public method with that name is invoked, overloads included, and result keeps
            // the last one's return value. A one-parameter method gets the argument text, or ""
            // when the line has none. An unknown name does nothing.
            for (Method method : CSharpMessage.class.getMethods()) {
                if (method.getName().equals(call[0])) {
                    result = method.getParameterCount() == 1
                            ? method.invoke(CSharpMessage.getInstance(), call.length > 1 ? call[1] : "")
                            : method.invoke(CSharpMessage.getInstance());
                }
            }
            // void methods return null, so only calls with a return value print one.
            if (result != null) {
                System.out.println("C# <- " + call[0] + " returned " + result);
            }
            settle();
        }
        System.out.println("activity finishing: " + activity.isFinishing());
    }

    /**
     * Runs the main thread until Unity has received nothing new for half a second (at most 10 s).
     */
    private static void settle() throws InterruptedException {
        // Each new message restarts the 500 ms quiet window. Messages at 100 ms and 300 ms mean
        // settle returns after about 800 ms; endless traffic is cut off at 10 s.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        int seen = UnityPlayer.messages.size();
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
            // idle() runs the tasks already posted to the main looper. The sleep gives work on
            // other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (UnityPlayer.messages.size() != seen) {
                seen = UnityPlayer.messages.size();
                quietSince = System.currentTimeMillis();
            }
        }
    }
}
