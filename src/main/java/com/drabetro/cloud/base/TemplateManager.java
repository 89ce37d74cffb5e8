package com.drabetro.cloud.base;

import android.content.Context;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The site's theme, and the site settings file it comes from (assets/app_settings.json).
 */
public class TemplateManager {

    private static JSONObject settings;

    /** The theme's gradient, start and end colour. */
    public static int[] getGradientThemeColor(Context context) {
        JSONArray colors = settings(context).getJSONArray("gradient_theme_color");
        return new int[]{Color.parseColor(colors.getString(0)), Color.parseColor(colors.getString(1))};
    }

    static synchronized JSONObject settings(Context context) {
        if (settings == null) {
            try (InputStream in = context.getAssets().open("app_settings.json")) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                settings = JSON.parseObject(buffer.toString("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return settings;
    }
}
