/*
 * Keeps one wrapper per SharedPreferences file name and offers typed getters and setters over that
 * file. Null, empty or whitespace-only names all resolve to the file "spUtils". getDefault and
 * getInstance with such names therefore return the same instance. Writes go through apply, so each
 * put returns before its data reaches disk.
 */
package app.comment;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import core.foundation.common.AppContextHolder;

/**
 * Use sharedPreferences to save and obtain some common data
 *
 */

public final class SpUtils {

    private SharedPreferences prefs;
    /**
     * Keyed by the resolved file name, so each name opens its preferences only once and later
     * calls reuse that wrapper.
     */
    private static Map<String, SpUtils> instances = new HashMap<>();

    private SpUtils(String spName) {
        prefs = AppContextHolder.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getDefault() {
        return getInstance("");
    }

    /**
     * 获得SpUtils
     *
     * @param spName SharedPreferences name
     * @return SpUtils
     */
    public static SpUtils getInstance(String spName) {
        // "" and "  " both become "spUtils" and therefore share a cached instance.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        SpUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            spUtils = new SpUtils(spName);
            instances.put(spName, spUtils);
        }
        return spUtils;
    }

    /**
     * True for null, empty, or every char whitespace per Character.isWhitespace; returns at the
     * first non-whitespace char.
     */
    private static boolean isBlank(final String cs) {
        final int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public void putString(String key, String s) {
        // apply updates the in-memory values at once, so a get right after a put sees the new
        // value.
        prefs.edit().putString(key, s).apply();
    }

    public String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int i) {
        prefs.edit().putInt(key, i).apply();
    }

    public void putLong(String key, long l) {
        prefs.edit().putLong(key, l).apply();
    }

    public long getLong(String key) {
        // -1 is the default for a missing key for both longs and floats, so a stored -1 reads the
        // same as an absent key.
        return getLongOrDefault(key, -1);
    }

    public long getLongOrDefault(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putFloat(String key, float f) {
        prefs.edit().putFloat(key, f).apply();
    }

    public float getFloat(String key) {
        return getFloatOrDefault(key, -1);
    }

    public float getFloatOrDefault(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    /**
     * Unlike the long and float getters, the int getter has no fixed default; the caller always
     * supplies one.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
