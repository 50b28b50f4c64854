package com.belbenex.bridge.tool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 该类提供与平台相关的工具方法，例如获取渠道 ID 和解析平台配置文件等功能。
 * [ This class provides utility methods related to the platform, such as getting the channel ID and parsing platform configuration files. ]
 */
public class PlatformTool {

    // 平台配置文件的名称
    // [ The name of the platform configuration file ]
    private static final String mPlatformFileName = "platform.json";

    /**
     * 获取渠道 ID。
     * [ Get the channel ID. ]
     *
     * @return 渠道 ID，返回整数值。[ Returns the channel ID as an integer. ]
     */
    public static int GetChannelId() {
        // 记录渠道 ID 信息到日志
        // [ Log the channel ID information ]
        LogTool.i("渠道ID：" + Integer.parseInt(parseJSON("channelId")));
        // The asset file is read and parsed a second time here. parseJSON may return null or
        // non-numeric text, and Integer.parseInt then throws NumberFormatException to the caller.
        // With {"channelId": 1001} or {"channelId": "1001"}, getString yields "1001" either way,
        // giving 1001.
        return Integer.parseInt(parseJSON("channelId"));
    }

    /**
     * 从资产文件中加载 JSON 格式的平台配置文件。
     * [ Load the platform configuration file in JSON format from assets. ]
     *
     * @return JSON 格式的字符串，或者在出错时返回 null。
     * [ Returns the JSON-formatted string, or null in case of an error. ]
     */
    private static String loadJSONFromAsset() {
        // Stays null when platform.json is missing from assets or cannot be read.
        String json = null;
        try {
            // 打开资产文件
            // [ Open the asset file ]
            InputStream is = ActivityTool.getActivity().getAssets().open(mPlatformFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            // 读取文件内容
            // [ Read the file content ]
            is.read(buffer);
            is.close();
            // 将字节数组转换为字符串
            // [ Convert byte array to string ]
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            LogTool.e("Error reading JSON file from assets", ex);
        }
        return json;
    }

    /**
     * 解析 JSON 格式的配置文件，返回指定键的值。
     * [ Parse the JSON-formatted configuration file and return the value of the specified key. ]
     *
     * @param key 要获取值的键。[ The key for which to get the value. ]
     * @return 对应键的值，如果键不存在或解析失败则返回 null。
     * [ Returns the value corresponding to the key, or null if the key does not exist or parsing fails. ]
     */
    private static String parseJSON(String key) {
        // 加载 JSON 配置文件
        // [ Load the JSON configuration file ]
        String jsonConfig = loadJSONFromAsset();
        // A null or malformed config makes the JSONObject constructor throw. That is caught below,
        // so value stays null.
        String value = null;
        try {
            // 创建 JSONObject 对象
            // [ Create a JSONObject object ]
            JSONObject jsonObject = new JSONObject(jsonConfig);

            // 检查指定的键是否存在
            // [ Check if the specified key exists ]
            if (jsonObject.has(key)) {
                // 获取键对应的值
                // [ Get the value corresponding to the key ]
                value = jsonObject.getString(key);
            } else {
                LogTool.w("Key '" + key + "' not found in JSON.");
            }
        } catch (Exception ex) {
            LogTool.e("Error parsing JSON", ex);
        }
        return value;
    }

    /**
     * 重新启动游戏。
     * [ Restart the game. ]
     */
    public static void RestartGame() {
        // 创建重启游戏的 Intent
        // [ Create an Intent to restart the game ]
        Intent mStartActivity = new Intent(ActivityTool.getActivity().getApplicationContext(), UnityPlayerActivity.class);
        int mPendingIntentId = 0;

        // 创建 PendingIntent，用于设置闹钟任务
        // [ Create a PendingIntent for setting the alarm task ]
        PendingIntent mPendingIntent = PendingIntent.getActivity(ActivityTool.getActivity().getApplicationContext(),
                mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);

        // 设置闹钟，以在100毫秒后重启游戏
        // [ Set the alarm to restart the game after 100 milliseconds ]
        AlarmManager mgr = (AlarmManager) ActivityTool.getActivity().getSystemService(Context.ALARM_SERVICE);
        // The alarm has to be registered before System.exit, because it is the system that
        // relaunches UnityPlayerActivity about 100 ms later, after this process is gone. RTC uses
        // wall-clock time and does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);

        // 退出应用
        // [ Exit the application ]
        System.exit(0);
    }
}
