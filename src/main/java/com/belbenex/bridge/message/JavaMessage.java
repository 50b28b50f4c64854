package com.belbenex.bridge.message;

import com.unity3d.player.UnityPlayer;

/**
 * Java调用的方法
 */
public class JavaMessage {

    // Unity中的GameObject名称，消息将通过它传递
    private static final String GameObjectName = "XfMessageObj";

    // 定义常量，用于标识不同操作的结果。这些常量在SDK操作完成后向Unity发送结果消息时使用。
    // 每个常量代表不同类型的操作结果，便于管理和识别不同操作的反馈消息：
    // - **OnInitResult**: 表示SDK初始化操作的结果。
    // - **OnLoginResult**: 表示用户登录操作的结果，包括登录是否成功等信息。
    // - **OnGetOAIDResult**: 表示获取OAID的结果。
    // - **OnLogoutResult**: 表示用户登出操作的结果。
    // - **OnPayResult**: 表示支付操作的结果，反馈支付成功或失败。
    // - **OnReportResult**: 表示数据报告操作的结果。
    // - **OnExpandResult**: 表示扩展功能操作的结果。
    // - **OnExitResult**: 表示SDK退出操作的结果。 不一定有退出接口作用
    // - **OnRewardVideoAdResult**: 表示SDK展示广告的回调
    // - **OnGetSdkParamResult**: 表示SDK获取参数的结果。
    // - **OnGetApkParamResult**: 表示APK获取参数的结果。
    // [ Define constants to identify the results of different operations. These constants are used when sending result messages to Unity after the SDK operations are completed.
    // Each constant represents the result of a different type of operation, making it easy to manage and identify feedback messages from various operations:
    // - **OnInitResult**: Indicates the result of the SDK initialization operation.
    // - **OnLoginResult**: Indicates the result of the user login operation, including whether the login was successful and any related information.
    // - **OnGetOAIDResult**: Indicates the result of fetching the OAID.
    // - **OnLogoutResult**: Indicates the result of the user logout operation.
    // - **OnPayResult**: Indicates the result of the payment operation, providing feedback on whether the payment was successful.
    // - **OnReportResult**: Indicates the result of the data report operation.
    // - **OnExpandResult**: Indicates the result of extended features operation.
    // - **OnExitResult**: Indicates the result of the SDK exit operation. Not every SDK provides an exit interface.
    // - **OnRewardVideoAdResult**: Indicates the result of the SDK showing ad.
    // - **OnGetSdkParamResult**: Indicates the result of fetching SDK parameters.
    // - **OnGetApkParamResult**: Indicates the result of fetching APK parameters. ]
    public static final String OnInitResult = "OnInitResult";
    /**
     * Each value equals its constant's name. UnitySendMessage uses it as the name of the C# method
     * to invoke on the GameObject named by GameObjectName, so renaming a value means renaming the
     * matching Unity method. Delivery only works if a GameObject with exactly that name exists in
     * the running scene.
     */
    public static final String OnLoginResult = "OnLoginResult";
    /**
     * OnGetOAIDResult is sent from CSharpMessage.Login's own background thread, not by the
     * IWrapperSdk implementation.
     */
    public static final String OnGetOAIDResult = "OnGetOAIDResult";
    public static final String OnLogoutResult = "OnLogoutResult";
    public static final String OnPayResult = "OnPayResult";
    public static final String OnReportResult = "OnReportResult";
    public static final String OnExpandResult = "OnExpandResult";
    /**
     * Not every SDK implementation provides an exit flow, so Unity cannot rely on receiving this
     * message.
     */
    public static final String OnExitResult = "OnExitResult";
    public static final String OnRewardVideoAdResult = "OnRewardVideoAdResult";
    public static final String OnGetSdkParamResult = "OnGetSdkParamResult";
    public static final String OnGetApkParamResult = "OnGetApkParamResult";

    /**
     * 发送消息到Unity。
     * [ Send a message to Unity. ]
     *
     * @param method  方法名，Unity中的接收方法 [ The method name, which is the receiving method in Unity. ]
     * @param message 消息内容，通常是JSON格式的字符串 [ The message content, typically in JSON string format. ]
     */
    public static void sendMessageToUnity(String method, String message) {
        // 使用Unity的UnitySendMessage方法将消息发送到指定的GameObject
        // [ Send the message to the specified GameObject using Unity's UnitySendMessage method. ]
        UnityPlayer.UnitySendMessage(JavaMessage.GameObjectName, method, message);
    }

}
