package com.belbenex.bridge.tool;

import android.util.Log;

/**
 * 一个用于记录不同级别的日志消息的工具类，支持日志开关和格式化的日志输出。
 * [ A utility class for logging messages at different levels, supporting log toggling and formatted log output. ]
 */
public class LogTool {
    /**
     * Every message uses this one tag, so a single logcat filter on "LogTool" shows all bridge
     * output.
     */
    private static final String TAG = "LogTool";
    /**
     * Static and process-wide. It defaults to on, and setLogEnabled(false) silences every method
     * in this class.
     */
    private static boolean isLogEnabled = true; // 控制日志输出的开关 [ Switch to control log output ]

    /**
     * 设置日志输出开关。
     * [ Set the switch for log output. ]
     *
     * @param enabled 设置为 true 以启用日志输出，false 以禁用
     *                [ Set to true to enable log output, false to disable. ]
     */
    public static void setLogEnabled(boolean enabled) {
        isLogEnabled = enabled;
    }

    /**
     * 记录详细日志消息。
     * [ Log verbose level message. ]
     *
     * @param message 日志消息内容 [ Message content to be logged. ]
     */
    public static void v(String message) {
        if (isLogEnabled) {
            Log.v(TAG, message);
        }
    }

    /**
     * 记录调试日志消息。
     * [ Log debug level message. ]
     *
     * @param message 日志消息内容 [ Message content to be logged. ]
     */
    public static void d(String message) {
        if (isLogEnabled) {
            Log.d(TAG, message);
        }
    }

    /**
     * 记录信息日志消息。
     * [ Log info level message. ]
     *
     * @param message 日志消息内容 [ Message content to be logged. ]
     */
    public static void i(String message) {
        if (isLogEnabled) {
            Log.i(TAG, message);
        }
    }

    /**
     * 记录警告日志消息。
     * [ Log warning level message. ]
     *
     * @param message 日志消息内容 [ Message content to be logged. ]
     */
    public static void w(String message) {
        if (isLogEnabled) {
            Log.w(TAG, message);
        }
    }

    /**
     * 记录错误日志消息。
     * [ Log error level message. ]
     *
     * @param message 日志消息内容 [ Message content to be logged. ]
     */
    public static void e(String message) {
        if (isLogEnabled) {
            Log.e(TAG, message);
        }
    }

    /**
     * 记录错误日志消息，包括异常堆栈。
     * [ Log error level message with stack trace. ]
     *
     * @param message 日志消息内容 [ Message content to be logged. ]
     * @param throwable 异常对象 [ The exception object. ]
     */
    public static void e(String message, Throwable throwable) {
        if (isLogEnabled) {
            Log.e(TAG, message, throwable);
        }
    }

    /**
     * 记录格式化的日志消息。
     * [ Log a formatted message with the specified level. ]
     *
     * @param level 日志级别 [ Log level such as DEBUG, INFO, WARN, ERROR, VERBOSE. ]
     * @param message 日志消息内容 [ Message content to be logged. ]
     */
    public static void log(String level, String message) {
        // Checking here skips the String.format cost when logging is off. The d/i/w/e/v calls
        // check the flag again.
        if (isLogEnabled) {
            // 格式化日志消息 [ Format the log message ]
            String formattedMessage = String.format("[%s] %s", level, message);
            // The level is matched case-insensitively, but the prefix keeps its original text:
            // log("warn", "x") writes "[warn] x" at warn level. Unknown levels fall back to debug.
            // A null level throws NullPointerException, but only while logging is enabled.
            switch (level.toUpperCase()) {
                case "DEBUG":
                    d(formattedMessage);
                    break;
                case "INFO":
                    i(formattedMessage);
                    break;
                case "WARN":
                    w(formattedMessage);
                    break;
                case "ERROR":
                    e(formattedMessage);
                    break;
                case "VERBOSE":
                    v(formattedMessage);
                    break;
                default:
                    d(formattedMessage); // 默认使用调试日志 [ Default to debug log level ]
            }
        }
    }
}
