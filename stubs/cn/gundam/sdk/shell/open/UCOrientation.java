/*
 * Stand-in for the 9game SDK's UCOrientation (outside code).
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
