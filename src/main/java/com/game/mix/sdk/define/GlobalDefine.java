package com.game.mix.sdk.define;

public class GlobalDefine {
    /**
     * Declared before the URL fields, whose static initializers concatenate it in textual order.
     * The JVM system property proxy3sdk, when set, points it at another server.
     */
    private static String proxy3sdk = System.getProperty("proxy3sdk", "https://sdk-proxy.example");
    public static String jh_login_url = proxy3sdk + "/fire-3sdk/api/account/login";
    public static String jh_token_login_url = proxy3sdk + "/fire-3sdk/api/account/tokenLogin";
    public static String jh_pay_url = proxy3sdk + "/fire-3sdk/payment/create";
}
