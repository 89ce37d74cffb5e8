/*
 * Shows short toasts from a caller's context or from the context AppContextHolder holds, for code
 * that has none of its own.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.Toast;

import core.foundation.common.AppContextHolder;

/**
 * Short toasts, from a given context or from the application's.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must name a string resource, or getString throws before any toast is shown.
     */
    public static void showShort(int resId) {
        Context context = AppContextHolder.getContext();
        show(context, context.getString(resId));
    }

    public static void showShortText(String text) {
        show(AppContextHolder.getContext(), text);
    }
}
