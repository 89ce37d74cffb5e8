package com.drabetro.cloud.base;

/**
 * The emoji the reply box offers, by their Unicode code points.
 */
public class EmojiUtils {

    /** The offered emoji: U+1F600 to U+1F627. */
    public static final int FIRST = 0x1F600;
    public static final int COUNT = 40;

    public static String getEmojiStringByUnicode(int unicode) {
        // These code points are outside the basic plane, so toChars gives a surrogate pair and the
        // string has length 2.
        return new String(Character.toChars(unicode));
    }
}
