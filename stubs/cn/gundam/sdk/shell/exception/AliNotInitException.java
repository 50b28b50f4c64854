/*
 * Stand-in for the 9game SDK's exception (outside code): a call made before the SDK is initialised.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {

    public AliNotInitException(String message) {
        super(message);
    }
}
