/*
 * Drives the sign-in screen against the local CMS server that TestCms.server() provides. A click
 * with the name field empty must leave the activity open and signed out, with a refusal toast. A
 * click after typing a name must then finish the activity and store member 1001 with its mobile.
 * Finally, a login event that mentions 1001 must turn up either in the local collect table or in a
 * batch the server's collect action accepted.
 */
package com.drabetro.cloud.officialaccount;

import android.view.ViewGroup;
import android.widget.EditText;

import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.gservice.db.CollectDataEntity;
import com.drabetro.cloud.gservice.db.CollectDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cmsstub.AnalyticsActions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The sign-in screen: an empty name is refused; the member the CMS answers with is kept, and the
 * login is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCloudActivityTest {

    /**
     * Both places are searched because the event may still sit in the local table or may already
     * have been uploaded into AnalyticsActions.BATCHES. The match is on the raw JSON text, so
     * "1001" anywhere in a row counts.
     */
    private static boolean loginRecorded() {
        for (CollectDataEntity row : CollectDataManager.getInstance().loadAll()) {
            if (row.getContent().contains("\"action\":\"login\"") && row.getContent().contains("1001")) {
                return true;
            }
        }
        String uploaded = AnalyticsActions.BATCHES.toString();
        return uploaded.contains("\"action\":\"login\"") && uploaded.contains("1001");
    }

    @Test
    public void signInKeepsTheMemberAndRecordsIt() throws Exception {
        TestCms.server();
        LoginCloudActivity activity = Robolectric.setupActivity(LoginCloudActivity.class);
        // The form is the content frame's first child. Its child 0 is the name field and child 1
        // the submit button, and both clicks depend on those positions.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        form.getChildAt(1).performClick();
        // This is the same text the server's login action answers with, status 400, when the name
        // is blank after trimming.
        TestCms.waitFor(() -> "a name is needed to sign in".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(AccountUtils.isLogin(activity));
        ((EditText) form.getChildAt(0)).setText("reader");
        form.getChildAt(1).performClick();
        TestCms.waitFor(activity::isFinishing);
        // The login action gives a name it doesn't know a new member with an empty mobile. The
        // mobile assertion therefore holds only if "reader" is already among the server's members
        // with that number.
        assertEquals("1001", AccountUtils.getMemberId(activity));
        assertEquals("13800000001", AccountUtils.getAccountEntity(activity).getMobile());
        TestCms.waitFor(LoginCloudActivityTest::loginRecorded);
    }
}
