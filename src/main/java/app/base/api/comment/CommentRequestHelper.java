package app.base.api.comment;

import android.app.Activity;

import com.drabetro.cloud.entities.comment.CommentException;
import com.drabetro.cloud.entities.comment.CommentRequestListener;
import com.drabetro.cloud.entities.comment.SubmitResp;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Sends comments to the comment server. An answer with error code 0, or -1 (accepted, held for
 * its sensitive words), is a success; any other code, or a failed request, comes back as a
 * CommentException.
 */
public class CommentRequestHelper {

    /** How often a not-signed-in answer has been retried. */
    public static int loginRetryCount;

    /**
     * Sends the comment's fields as request params, and tells the listener exactly once: success
     * or failure.
     */
    public static void submitComment(Activity activity, String title, long targetId, String content, long parentId,
                                     String sourceKey, int sourceType, String memberId,
                                     CommentRequestListener<SubmitResp> listener) {
        Params params = new Params().put("title", title).put("targetid", targetId).put("content", content)
                .put("parentid", parentId).put("sourcekey", sourceKey).put("sourcetype", sourceType)
                .put("memberid", memberId);
        CTMediaCloudRequest.getInstance().submitComment(params, SubmitResp.class, new CmsSubscriber<SubmitResp>(activity) {
            @Override
            public void onSuccess(SubmitResp resp) {
                // Code -1 also counts as a success: the comment was accepted but held for its
                // sensitive words, and resp still carries error_msg.
                if (resp.error_code == 0 || resp.error_code == -1) {
                    listener.onRequestSucceeded(resp);
                } else {
                    listener.onRequestFailed(new CommentException(resp.error_code, resp.error_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request has no server code, so the exception carries 0 with the failure
                // message.
                listener.onRequestFailed(new CommentException(0, message));
            }
        });
    }
}
