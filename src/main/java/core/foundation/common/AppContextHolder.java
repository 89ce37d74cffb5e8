package core.foundation.common;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand. The Application sets it first.
 */
public class AppContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        // The application context is stored, so no Activity is held. getContext returns null
        // before this is called.
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
