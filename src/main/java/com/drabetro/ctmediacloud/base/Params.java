package com.drabetro.ctmediacloud.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one CMS request, sent as a form. fastjson writes and reads it both ways.
 */
public class Params {

    /**
     * LinkedHashMap keeps keys in the order they were put.
     */
    private Map<String, String> urlParams = new LinkedHashMap<>();

    public Params put(String key, Object value) {
        // Values are stored as text: 3 becomes "3" and null becomes "null". A repeated key
        // overwrites the earlier value but keeps its place.
        urlParams.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(Map<String, String> urlParams) {
        this.urlParams = urlParams;
    }
}
