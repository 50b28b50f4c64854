package com.weltania.android.utils;

import com.alibaba.fastjson.JSON;

public class BRJson {

    /**
     * The object as JSON text, from its getters.
     */
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
