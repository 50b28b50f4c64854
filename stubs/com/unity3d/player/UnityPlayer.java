/*
 * Stand-in for the Unity engine's UnityPlayer (outside code, not part of this project): holds the
 * current activity, and prints and keeps every message that Unity would receive.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * What Unity received, each as "gameObject.method message", in order.
     */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + " " + message;
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
