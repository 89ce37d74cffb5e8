package com.drabetro.cloud.ganyun.utils;

import android.content.Context;

import com.drabetro.cloud.entities.EBTextSizeEntity;

import de.greenrobot.event.EventBus;

/**
 * The user's text size: a level kept in preferences, the sizes it gives, and the EventBus event
 * that tells registered lists to re-render when it changes.
 */
public class TextSizeManager {

    private static final String PREFS = "text_size";
    private static final String KEY_LEVEL = "level";
    /**
     * Indexed by level with four entries each, so only levels 0 to 3 work. The default level 1
     * gives text 16 and titles 18.
     */
    private static final float[] TEXT_SIZES = {14, 16, 18, 20};
    private static final float[] TITLE_SIZES = {16, 18, 20, 22};

    /** Subscribes the object's afterTextSizeChange(EBTextSizeEntity) handler. */
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber, "afterTextSizeChange");
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static int getLevel(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LEVEL, 1);
    }

    /** Stores the new level (0 small .. 3 largest) and tells the registered lists. */
    public static void setLevel(Context context, int level) {
        // The level is stored before the event is posted, and apply() updates the in-memory values
        // at once, so handlers calling getLevel see the new level.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_LEVEL, level).apply();
        EventBus.getDefault().post(new EBTextSizeEntity());
    }

    public static float getTextSize(Context context) {
        return TEXT_SIZES[getLevel(context)];
    }

    public static float getTitleTextSize(Context context) {
        return TITLE_SIZES[getLevel(context)];
    }
}
