package core.foundation.common;

/**
 * Empty and equality checks for strings that may be null.
 */
public class TextHelper {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal, but null and "" are not.
        return a == null ? b == null : a.equals(b);
    }
}
