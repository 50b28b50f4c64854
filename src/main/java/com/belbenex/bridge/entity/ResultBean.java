package com.belbenex.bridge.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * 发送给Unity的结果。
 * [ A result sent to Unity. ]
 */
public class ResultBean {

    private final Status status;
    // 结果数据，通常是JSON格式的字符串；可为空 [ The result data, usually a JSON string; may be null ]
    private final String data;

    public ResultBean(Status status) {
        this(status, null);
    }

    public ResultBean(Status status, String data) {
        this.status = status;
        this.data = data;
    }

    /**
     * 转换为Unity接收的JSON字符串。
     * [ Converts to the JSON string that Unity receives. ]
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("status", status.name());
        if (data != null) {
            json.put("data", data);
        }
        return json.toJSONString();
    }
}
