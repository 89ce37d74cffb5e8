/*
 * Drives ReplyCommentHelper's dialog inside a real activity against a stub comment server from
 * TestCms. open signs in a chosen account, or none, and builds the helper; the dialog it shows is
 * then looked up as the latest dialog. The tests cover refusals and the sign-in redirect, a
 * successful reply with its stored comment and statistics event, the pending notice and the login
 * retries. They also cover the bind-mobile gate, emoji insert and delete, and voice input with and
 * without the record permission. Server answers arrive asynchronously, so the checks wait with
 * TestCms.waitFor.
 */
package app.comment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import app.base.api.comment.CommentRequestHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.activities.BoundMobileActivity;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.wondertek.cj_yun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cmsstub.CmsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply dialog: what it refuses, what it sends to the comment server and how it answers,
 * the mobile gate, the emoji panel and voice input.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyCommentHelperTest {

    /**
     * The stub's data holds the comments and statistics it has received, for checks after a send.
     */
    private CmsServer cms;
    private DrameTixDetailActivity activity;
    /**
     * Collects every text the helper's callback reports as sent.
     */
    private final List<String> replies = new ArrayList<>();
    private Dialog dialog;
    private EditText content;

    @Before
    public void setUp() throws Exception {
        cms = TestCms.server();
        activity = Robolectric.buildActivity(DrameTixDetailActivity.class,
                new Intent().putExtra("accountid", "12")).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the phrase heardPhraseLandsAtTheCursor sets, so no other test hears it.
        System.clearProperty("asr.heard");
    }

    /**
     * A null memberId skips the account setup, so a test can run without a signed-in member.
     */
    private void open(String memberId, String mobile) {
        if (memberId != null) {
            AccountEntity account = new AccountEntity();
            account.setMemberid(memberId);
            account.setMobile(mobile);
            // Certification is set so that the mobile number is the account field that varies
            // across tests.
            account.setCert_state(1);
            AccountUtils.setAccountEntity(activity, account);
        }
        new ReplyCommentHelper(activity, 308, "5201", "title", "https://api.newsportal.example/share/5201.html", replies::add);
        // The helper shows its dialog on construction; the test picks it up from the shadow.
        dialog = ShadowDialog.getLatestDialog();
        content = dialog.findViewById(R.id.reply_comment_content);
    }

    private void sendFor(String text, String toast) throws Exception {
        // Resetting first stops an earlier test's toast from satisfying the wait.
        ShadowToast.reset();
        content.setText(text);
        dialog.findViewById(R.id.reply_comment_send).performClick();
        TestCms.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The newest comment is the last entry in the stub's list.
     */
    private JSONObject lastComment() {
        JSONArray comments = cms.data.getJSONObject("account").getJSONArray("comments");
        return comments.getJSONObject(comments.size() - 1);
    }

    @Test
    public void refusesEmptyAndTooLongTextAndAsksToSignIn() throws Exception {
        open("1001", "13800000001");
        sendFor("", activity.getString(R.string.input_comment_content));
        StringBuilder text = new StringBuilder();
        // A 201-character text should draw the length error.
        for (int i = 0; i < 201; i++) {
            text.append('a');
        }
        sendFor(text.toString(), activity.getString(R.string.comment_length_error));

        // Signs out before reopening; a send with no account should open the login screen instead
        // of calling the server.
        AccountUtils.setAccountEntity(activity, null);
        open(null, null);
        content.setText("hello");
        dialog.findViewById(R.id.reply_comment_send).performClick();
        assertEquals(LoginCloudActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void successClearsAndCallsBack() throws Exception {
        open("1001", "13800000001");
        sendFor("说得好", activity.getString(R.string.cyan_login_success));
        assertEquals("说得好", replies.get(0));
        assertEquals("", content.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals("说得好", lastComment().getString("content"));
        assertEquals("1001", lastComment().getString("memberid"));
        JSONArray stats = cms.data.getJSONObject("account").getJSONArray("statistics");
        // The statistics event can arrive after the toast, so it is awaited too.
        TestCms.waitFor(() -> stats.size() > 0 && "comment".equals(stats.getJSONObject(stats.size() - 1).getString("event")));
    }

    @Test
    public void sensitiveWordsAreAcceptedWithTheirNotice() throws Exception {
        open("1001", "13800000001");
        sendFor("这里有违禁词", activity.getString(R.string.commit_reply_success_but_sensitive_words));
        // A text with a sensitive word is still stored, but flagged pending. The callback still
        // fires once.
        assertTrue(lastComment().getBooleanValue("pending"));
        assertEquals(1, replies.size());
    }

    @Test
    public void unknownMemberIsRetriedThenShown() throws Exception {
        // The counter is static, so it is reset here to make the expected count of 4 hold for this
        // test alone.
        CommentRequestHelper.loginRetryCount = 0;
        open("999", "13800000009");
        sendFor("有人吗", "请先登录");
        // The stub does not know member 999, so the helper retries up to this count and then shows
        // the server's sign-in message.
        assertEquals(4, CommentRequestHelper.loginRetryCount);
        assertTrue(replies.isEmpty());
    }

    @Test
    public void memberWithoutMobileIsSentToBindIt() throws Exception {
        // An empty mobile number should bring up the bind dialog instead of sending.
        open("1002", "");
        content.setText("你好");
        dialog.findViewById(R.id.reply_comment_send).performClick();
        // Lets posted main-thread work run so the gate dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.to_bound_mobile), shadowOf(gate).getMessage().toString());
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoundMobileActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen receives the current account, carrying member 1002.
        assertEquals("1002", ((AccountEntity) next.getSerializableExtra("accountEntity")).getMemberid());
    }

    @Test
    public void emojiPanelInsertsAndDeletes() throws Exception {
        open("1001", "13800000001");
        // The trailing space is not in the expected text after the emoji is inserted.
        content.setText("好 ");
        dialog.findViewById(R.id.reply_comment_emoji_tv_icon).performClick();
        ViewGroup pager = dialog.findViewById(R.id.reply_comment_emoji_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The pager fills its grids on the main looper, so pending work has to run first.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) pager.getChildAt(0);
        // The item at index 1 should insert the code point 0x1F601.
        grid.performItemClick(null, 1, 1);
        assertEquals("好" + new String(Character.toChars(0x1F601)), content.getText().toString());
        // The last grid item acts as delete and removes the whole emoji.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        assertEquals("好", content.getText().toString());
    }

    @Test
    public void heardPhraseLandsAtTheCursor() throws Exception {
        // The voice stub reports this property's value as the heard phrase.
        System.setProperty("asr.heard", "你好");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open("1001", "13800000001");
        content.setText("AB");
        // The cursor sits between A and B, so the phrase is expected there.
        content.setSelection(1);
        dialog.findViewById(R.id.reply_comment_voice).performClick();
        ViewGroup voice = dialog.findViewById(R.id.comment_voice_view);
        assertEquals(View.VISIBLE, voice.getVisibility());
        // The panel's first child starts listening, and the result arrives asynchronously.
        voice.getChildAt(0).performClick();
        TestCms.waitFor(() -> "A你好B".equals(content.getText().toString()));
    }

    @Test
    public void deniedRecordPermissionShowsItsDialog() throws Exception {
        // The record permission is not granted here, so starting voice input should show an
        // explanation dialog.
        open("1001", "13800000001");
        dialog.findViewById(R.id.reply_comment_voice).performClick();
        ((ViewGroup) dialog.findViewById(R.id.comment_voice_view)).getChildAt(0).performClick();
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(explain.isShowing());
        assertEquals(activity.getString(R.string.record_perm_dialog_msg), shadowOf(explain).getMessage().toString());
    }
}
