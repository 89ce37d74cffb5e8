/*
 * Static wrappers over fastjson's JSON class: parse text into a HashMap or into a given bean type,
 * and serialize any object to a JSON string.
 */
package com.cmstopcloud.librarys.utils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON to and from objects, with fastjson.
 */
public class FastJsonTools {

    public static Map<String, Object> createJsonToHashMap(String json) {
        return JSON.parseObject(json, HashMap.class);
    }

    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Bean fields are filled by fastjson's name matching against type.
     */
    public static <T> T createJsonBean(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
