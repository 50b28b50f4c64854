package com.belbenex.bridge.entity;

/**
 * 操作结果的状态。
 * [ The status of an operation's result. ]
 */
public enum Status {
    SUCCESS,
    FAILURE
}
