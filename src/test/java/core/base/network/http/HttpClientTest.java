/*
 * Sends one request for an action the server doesn't register and checks that the error body, "no
 * action nothing", reaches CmsSubscriber.onFailure as the message.
 */
package core.base.network.http;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.TestCms;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Holds whichever callback fires, either the parsed data or the failure message. An atomic
     * reference is used because the callback may run on another thread.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    private void request(String action) throws Exception {
        TestCms.server();
        HttpClient.getInstance().request(HttpClient.CMS_HOST + "/portal/index.php?action=" + action,
                new Params().put("siteid", 10019), JSONObject.class,
                new CmsSubscriber<JSONObject>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        answer.set(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        answer.set(message);
                    }
                });
        // Waits until either callback has stored a result.
        TestCms.waitFor(() -> answer.get() != null);
    }

    @Test
    public void anErrorStatusReachesOnFailure() throws Exception {
        // No action named "nothing" is registered, so the server answers status 404 with the body
        // "no action nothing".
        request("nothing");
        assertEquals("no action nothing", answer.get());
    }
}
