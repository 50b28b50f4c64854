/*
 * Stand-in for the 9game SDK's event receiver (outside code): the SDK calls its methods marked
 * with @Subscribe.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
