package app.base.api.comment;

import android.content.Context;

import com.cmstopcloud.librarys.utils.ToastUtils;

/**
 * Shows the comment server's own message for an error it explains itself (error code -1).
 */
public class CommentErrorHelper {

    /**
     * Shows errorMsg exactly as given, in a short toast.
     */
    public static void handleError(Context context, String errorMsg) {
        ToastUtils.show(context, errorMsg);
    }
}
