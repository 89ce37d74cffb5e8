/*
 * Reads app_settings.json through FileUtils once, parses it with fastjson and keeps the result in
 * a static field that later calls share. getGradientThemeColor reads the theme's two gradient
 * colours from that cached object.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.utils.FileUtils;

import java.io.IOException;

/**
 * The site's theme, and the site settings file it comes from (assets/app_settings.json).
 */
public class TemplateManager {

    /**
     * Null until the first settings call; after that, every caller in the process gets this same
     * parsed object.
     */
    private static JSONObject settings;

    /** The theme's gradient, start and end colour. */
    public static int[] getGradientThemeColor(Context context) {
        JSONArray colors = settings(context).getJSONArray("gradient_theme_color");
        // Needs at least two entries, each a string Color.parseColor accepts, such as "#3366FF";
        // fewer entries or a bad string makes this throw.
        return new int[]{Color.parseColor(colors.getString(0)), Color.parseColor(colors.getString(1))};
    }

    /**
     * Synchronized, so two first calls at the same time still read and parse the file only once.
     */
    static synchronized JSONObject settings(Context context) {
        if (settings == null) {
            try {
                settings = JSON.parseObject(FileUtils.readFile(context, "app_settings.json", "UTF-8"));
            } catch (IOException e) {
                // A read failure becomes unchecked and settings stays null, so the next call tries
                // the file again.
                throw new IllegalStateException(e);
            }
        }
        return settings;
    }
}
