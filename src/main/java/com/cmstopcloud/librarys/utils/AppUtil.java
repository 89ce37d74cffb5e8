package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.entities.NewItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which news items the user has opened: their content ids are kept in preferences, and list
 * items get their read state from them.
 */
public class AppUtil {

    private static final String PREFS = "readed_news";
    private static final String KEY_IDS = "ids";

    /** Marks each item read or unread as stored, and returns the same list. */
    public static List<NewItem> setReadedProperty(Context context, List<NewItem> items) {
        // The returned set is only read here, so it needs no copy.
        Set<String> ids = prefs(context).getStringSet(KEY_IDS, new HashSet<>());
        for (NewItem item : items) {
            item.setReaded(ids.contains(item.getContentid()));
        }
        return items;
    }

    /** Stores the item as read. */
    public static void setReaded(Context context, NewItem item) {
        // Copied first: the set preferences return must not be changed, and storing that same
        // instance back may not be saved.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        ids.add(item.getContentid());
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
        // The item is marked at once; the stored set is written in the background.
        item.setReaded(true);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
