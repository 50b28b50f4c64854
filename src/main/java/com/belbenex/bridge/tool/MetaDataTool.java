package com.belbenex.bridge.tool;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 用于访问应用的 Meta Data 的工具类。
 * [ Utility class for accessing the application's Meta Data. ]
 */
public class MetaDataTool {

    /**
     * 获取应用的 Meta Data 属性值。
     * [ Get the value of an Meta Data property in the app's configuration. ]
     *
     * @param key 属性的键 [ The key of the property. ]
     * @return 对应的属性值，如果不存在则返回 null [ The corresponding property value, or null if it does not exist. ]
     */
    public static String getMetaData(String key) {
        // Returns null when the app has no meta-data at all, when the key is absent, or when the
        // value is not a String. Bundle.getString returns null for, say, an integer-valued entry.
        try {
            // 获取包信息，包括 Meta Data
            // [ Get package information, including metadata ]
            ApplicationInfo info = ActivityTool.getActivity().getPackageManager().
                    getApplicationInfo(ActivityTool.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            // This is null when the manifest declares no meta-data entries.
            Bundle metaData = info.metaData;

            // 如果 Meta Data 不为空，则返回对应的字符串值
            // [ If Meta Data is not empty, return the corresponding string value ]
            if (metaData != null) {
                return metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 打印包名找不到的异常
            // [ Print exception for package name not found ]
            e.printStackTrace();
        }

        // 如果没有找到属性值，返回 null
        // [ If the property value is not found, return null ]
        return null;
    }

}
