package com.belbenex.bridge.wrapper;

/**
 * 包装器接口，用于定义与SDK相关的方法。
 * [ Wrapper interface for defining methods related to the SDK. ]
 */
public interface IWrapperSdk {

    /**
     * 初始化SDK。
     * [ Initialize the SDK. ]
     */
    void Init();

    /**
     * 登录操作。
     * [ Login operation. ]
     */
    void Login();

    /**
     * 登出操作。
     * [ Logout operation. ]
     */
    void Logout();

    /**
     * 支付操作。
     * [ Payment operation. ]
     *
     * @param json 支付信息的JSON字符串 [ JSON string containing payment information ]
     */
    void Pay(String json);

    /**
     * 报告操作。
     * [ Report operation. ]
     *
     * @param json 报告数据的JSON字符串 [ JSON string containing report data ]
     */
    void Report(String json);

    /**
     * 扩展操作。
     * [ Expand operation. ]
     *
     * @param json 扩展数据的JSON字符串 [ JSON string containing expansion data ]
     */
    void Expand(String json);

    /**
     * 退出操作。
     * [ Exit operation. ]
     */
    void Exit();

    /**
     * 广告播放操作。
     * [ Reward video ad operation. ]
     *
     * @param json 广告播放信息的JSON字符串。
     * [ JSON string containing reward video ad information. ]
     */
    void RewardVideoAd(String json);

    /**
     * 获取SDK参数的操作。
     * [ Get SDK parameters operation. ]
     */
    void GetSdkParam();

    /**
     * 获取APK参数的操作。
     * [ Get APK parameters operation. ]
     */
    void GetApkParam();

}
