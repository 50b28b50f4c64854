package com.belbenex.bridge.message;

import cn.gravity.android.oaid.OaidHelper;

import com.alibaba.fastjson.JSONObject;
import com.belbenex.bridge.entity.ResultBean;
import com.belbenex.bridge.entity.Status;
import com.belbenex.bridge.tool.ActivityTool;
import com.belbenex.bridge.tool.LogTool;
import com.belbenex.bridge.tool.MetaDataTool;
import com.belbenex.bridge.tool.PlatformTool;
import com.belbenex.bridge.wrapper.IWrapperSdk;

/**
 * C#调用的方法
 */
public class CSharpMessage {

    // 单例实例
    private static CSharpMessage instance;

    /**
     * 获取CSharpMessage的单例实例。
     * 如果实例尚未创建，则创建一个新的实例。
     * [ Get the singleton instance of CSharpMessage.
     * If the instance has not been created, create a new instance. ]
     */
    public static CSharpMessage getInstance() {
        // Created lazily on first use. The constructor runs only once, so if loading the
        // implementation fails, mIWrapperSdk stays null for the life of the process and is never
        // retried.
        if (instance == null) {
            instance = new CSharpMessage();
        }
        return instance;
    }

    // SDK的实现类实例
    private IWrapperSdk mIWrapperSdk;

    /**
     * CSharpMessage的私有构造函数。
     * 它从AndroidManifest中读取sdk.impl.class元数据，并尝试动态加载和实例化类。
     * [ Private constructor for CSharpMessage.
     * This reads the sdk.impl.class metadata from AndroidManifest and attempts to load and instantiate the class dynamically. ]
     */
    private CSharpMessage() {

        try {

            // 从AndroidManifest中获取IWrapperSdk实现类的全限定名
            // [ Get the fully qualified name of the IWrapperSdk implementation class from AndroidManifest ]
            String fullyQualifiedClassName = MetaDataTool.getMetaData("sdk.impl.class");

            // With the key missing or empty, mIWrapperSdk stays null. Every SDK method then only
            // logs "not initialized" and does not throw.
            if (fullyQualifiedClassName == null || fullyQualifiedClassName.isEmpty()) {
                LogTool.e("MetaData: sdk.impl.class is not defined.");
                return;
            }

            // 尝试动态加载类
            // [ Attempt to load the class dynamically ]
            Class<?> clazz = Class.forName(fullyQualifiedClassName);
            if (clazz != null) {
                // The named class needs a no-argument constructor and must implement IWrapperSdk.
                // Otherwise the reflective call or the cast throws, and the catch below logs it.
                mIWrapperSdk = (IWrapperSdk) clazz.getDeclaredConstructor().newInstance(); // 实例化类
                LogTool.i("SDK Implementation Class: " + fullyQualifiedClassName + " loaded successfully.");
            } else {
                LogTool.e("Failed to load SDK implementation class.");
            }

        } catch (Exception e) {
            // Class-not-found, missing constructor and cast failures all end here. Only the
            // message is logged, without a stack trace.
            LogTool.e("Failed to load IWrapperSdk implementation: " + e.getMessage());
        }

    }

    // 定义了一个函数式接口，它只有一个方法 run()，该方法接收SDK实现类实例，没有返回值。
    // 在这个接口中， @FunctionalInterface 注解表示这是一个函数式接口，意味着它只有一个抽象方法，
    // 它的实例可以使用lambda表达式来创建。
    // [ Defines a functional interface that has only one method, run(), which takes the SDK implementation instance and has no return value.
    // In this interface, the @FunctionalInterface annotation indicates that this is a functional interface,
    // which means it has only one abstract method and its instances can be created using lambda expressions. ]
    @FunctionalInterface
    private interface SdkAction {
        /**
         * Declaring Exception lets lambdas call code that throws checked exceptions.
         * executeSdkMethod catches all of them.
         */
        void run(IWrapperSdk sdk) throws Exception;
    }

    /**
     * 执行SDK方法的通用方法。
     * [ Execute SDK methods with common logic ]
     *
     * @param action      要执行的SDK操作 [ The SDK action to be executed ]
     * @param methodName  方法名，用于日志输出 [ The method name, used for log output ]
     */
    private void executeSdkMethod(SdkAction action, String methodName) {
        // 检查SDK实现类是否已经初始化
        // [ Check if the SDK implementation class has been initialized ]
        if (mIWrapperSdk != null) {
            // Exceptions never reach the C# caller; a failure shows up only in the log.
            // "completed" means run returned without throwing, not that the SDK reported success.
            try {
                // 执行具体的SDK操作
                // [ Execute the specific SDK action ]
                action.run(mIWrapperSdk);
                LogTool.i(methodName + " completed.");
            } catch (Exception e) {
                // 捕获并记录异常
                // [ Catch and log the exception ]
                LogTool.e(methodName + " failed: " + e.getMessage());
            }
        } else {
            LogTool.e("SDK implementation is not initialized.");
        }
    }

    // Wrapper 提供方法
    // [ Wrapper Provides Methods ]

    /**
     * 初始化SDK。
     * [ Initialize the SDK ]
     */
    public void Init() {
        executeSdkMethod(sdk -> sdk.Init(), "SDK Initialization");
    }

    /**
     * 登录操作。
     * [ Login operation ]
     */
    public void Login() {
        // The OAID lookup below starts even when mIWrapperSdk is null or Login threw, because the
        // two are independent.
        executeSdkMethod(sdk -> sdk.Login(), "SDK Login");

        // 获取OAID
        // [ Get OAID ]
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on a separate thread, so Login returns without waiting. Unity always
                // receives Status.SUCCESS with an object holding a single "oaid" key, whatever
                // value the lookup gives.
                JSONObject j = new JSONObject();
                j.put("oaid", OaidHelper.getOpenAdIdentifier(ActivityTool.getActivity()));
                JavaMessage.sendMessageToUnity(JavaMessage.OnGetOAIDResult, new ResultBean(Status.SUCCESS,
                        j.toJSONString()).toJson());
                LogTool.i(j.toJSONString());
            }
        }).start();
    }

    /**
     * 登出操作。
     * [ Logout operation ]
     */
    public void Logout() {
        executeSdkMethod(sdk -> sdk.Logout(), "SDK Logout");
    }

    /**
     * 支付操作。
     * [ Payment operation ]
     *
     * @param payJson 支付信息的JSON字符串 [ JSON string containing payment information ]
     */
    public void Pay(String payJson) {
        executeSdkMethod(sdk -> sdk.Pay(payJson), "SDK Pay");
    }

    /**
     * 报告操作。
     * [ Report operation ]
     *
     * @param reportJson 报告数据的JSON字符串 [ JSON string containing report data ]
     */
    public void Report(String reportJson) {
        executeSdkMethod(sdk -> sdk.Report(reportJson), "SDK Report");
    }

    /**
     * 扩展操作。
     * [ Expand operation ]
     *
     * @param expandJson 扩展数据的JSON字符串 [ JSON string containing expansion data ]
     */
    public void Expand(String expandJson) {
        executeSdkMethod(sdk -> sdk.Expand(expandJson), "SDK Expand");
    }

    /**
     * 退出操作。
     * [ Exit operation ]
     */
    public void Exit() {
        executeSdkMethod(sdk -> sdk.Exit(), "SDK Exit");
    }

    /**
     * 重启游戏操作。
     * [ Restart game operation ]
     */
    public void RestartGame() {
        // RestartGame and GetChannelId skip the SDK implementation, so they work even when it
        // failed to load.
        PlatformTool.RestartGame();
    }

    /**
     * 广告播放操作。
     * [ Reward video ad operation ]
     *
     * @param json 广告播放信息的JSON字符串。
     * [ JSON string containing reward video ad information. ]
     */
    public void RewardVideoAd(String json) {
        executeSdkMethod(sdk -> sdk.RewardVideoAd(json), "SDK RewardVideoAd");
    }

    /**
     * 获取SDK参数的操作。
     * [ Get SDK parameters operation ]
     */
    public void GetSdkParam() {
        executeSdkMethod(sdk -> sdk.GetSdkParam(), "SDK GetSdkParam");
    }

    /**
     * 获取APK参数的操作。
     * [ Get APK parameters operation ]
     */
    public void GetApkParam() {
        executeSdkMethod(sdk -> sdk.GetApkParam(), "SDK GetApkParam");
    }

    /**
     * 获取渠道ID的操作。
     * [ Get channel ID operation ]
     */
    public int GetChannelId() {
        // Unlike the executeSdkMethod calls, a missing or non-numeric channelId throws back to the
        // caller here instead of being logged.
        return PlatformTool.GetChannelId();
    }

}
