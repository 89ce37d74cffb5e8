package cloud.business.app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The likes kept on the device: a list of items in the app's preferences, as JSON.
 */
public class ZanDataCache<T> {

    private static final String KEY = "zan_list";
    private final SharedPreferences preferences;

    public ZanDataCache(Context context) {
        // Every instance reads and writes the same private file and key.
        preferences = context.getSharedPreferences("zan_cache", Context.MODE_PRIVATE);
    }

    public List<T> getAll(Class<T> type) {
        // Nothing stored yet reads as "[]", which gives an empty list.
        return JSON.parseArray(preferences.getString(KEY, "[]"), type);
    }

    public void add(T item) {
        // Parsed untyped so any item can be appended; the whole list is rewritten each time, and
        // duplicates are kept.
        List<Object> items = JSON.parseArray(preferences.getString(KEY, "[]"));
        items.add(item);
        // apply writes in the background; reads see the new list at once.
        preferences.edit().putString(KEY, JSON.toJSONString(items)).apply();
    }
}
