/*
 * Checks that following and unfollowing an official account from the account header, the article
 * header and the recommend card changes the server's follow lists, the bound entity's is_attention
 * and the button label. Each click waits for a toast. Each test signs in by writing an account
 * straight into AccountUtils, then builds the view on a plain host activity and clicks its button.
 * The server state, read through the cms field, is the source of truth that the assertions check.
 * The last test checks that the subscription screen's tiles and "see more" card open
 * PlatformMoreActivity.
 */
package com.drabetro.cloud.officialaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.activities.BoundMobileActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.views.NewDrameTixHomeTopRecommendView;
import com.drabetro.cloud.officialaccount.views.NewDrameTixItemTopView;
import com.drabetro.cloud.officialaccount.views.NewDrameTixTopView;
import com.wondertek.cj_yun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cmsstub.CmsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following official accounts from the headers, the recommend cards and the "more" tiles,
 * against the CMS stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialAccountFollowTest {

    /**
     * Kept so that follows() can read the server's in-memory state directly, with no request.
     */
    private CmsServer cms;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        cms = TestCms.server();
        // Serves as the Context for every view built in these tests and for the string lookups in
        // clickFor.
        activity = Robolectric.setupActivity(BoundMobileActivity.class);
    }

    /**
     * Signs in without the login screen by storing an account locally. PlatformLikeTest reuses it,
     * which is why it is package-private and static.
     */
    static void signIn(Context context, String memberId, String mobile) {
        AccountEntity account = new AccountEntity();
        account.setMemberid(memberId);
        account.setMobile(mobile);
        account.setCert_state(1);
        AccountUtils.setAccountEntity(context, account);
    }

    /**
     * The server keeps follows as account → follows → memberId → array of account ids. A member
     * who has never followed anything has no array, which reads here as not following.
     */
    private boolean follows(String memberId, String accountId) {
        JSONArray mine = cms.data.getJSONObject("account").getJSONObject("follows").getJSONArray(memberId);
        return mine != null && mine.contains(accountId);
    }

    private static PlatformDetailEntity account(String id) {
        PlatformDetailEntity account = new PlatformDetailEntity();
        account.setAccountId(id);
        account.setAccountName("account " + id);
        return account;
    }

    /**
     * The toast record is reset before the click so that a toast left by the previous click can't
     * satisfy the wait. The wait ends only when the latest toast equals the given string resource.
     */
    private void clickFor(View button, int toast) throws Exception {
        ShadowToast.reset();
        button.performClick();
        String want = activity.getString(toast);
        TestCms.waitFor(() -> want.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountHeaderFollowsAndUnfollows() throws Exception {
        signIn(activity, "1001", "13800000001");
        NewDrameTixTopView view = new NewDrameTixTopView(activity);
        PlatformDetailEntity detail = account("13");
        view.bindData(detail, "");
        TextView button = view.findViewById(R.id.platform_attention_state);

        clickFor(button, R.string.attention_success);
        assertTrue(follows("1001", "13"));
        assertEquals(1, detail.getIs_attention());
        assertEquals(activity.getString(R.string.attentioned_label), button.getText().toString());

        clickFor(button, R.string.attention_cancel_success);
        assertFalse(follows("1001", "13"));
        assertEquals(activity.getString(R.string.platform_attention_label), button.getText().toString());

        // the member already follows 12 on the server, though the card says not
        PlatformDetailEntity followed = account("12");
        view.bindData(followed, "");
        // Following 12 a second time changes nothing on the server, so the follow action answers
        // data 0. The view must then show the already-followed toast and leave the card's flag at
        // 0.
        clickFor(button, R.string.attentioned_label);
        assertEquals(0, followed.getIs_attention());

        // With the stored account cleared, the same button must report a failed follow.
        AccountUtils.setAccountEntity(activity, null);
        clickFor(button, R.string.attention_fail);
    }

    @Test
    public void articleHeaderFollowsAndUnfollows() throws Exception {
        signIn(activity, "1001", "13800000001");
        // This follows the header test's pattern on the article header, which binds a NewItem
        // instead of a PlatformDetailEntity.
        NewDrameTixItemTopView view = new NewDrameTixItemTopView(activity, null);
        NewItem item = new NewItem();
        item.setAccountId("13");
        view.bindData(item);
        TextView button = view.findViewById(R.id.platform_attention_state);

        clickFor(button, R.string.attention_success);
        assertTrue(follows("1001", "13"));
        assertEquals(1, item.getIs_attention());

        AccountUtils.setAccountEntity(activity, null);
        // Signed out, the unfollow must fail, and the server list must still hold 13.
        clickFor(button, R.string.attention_cancel_fail);
        assertTrue(follows("1001", "13"));

        signIn(activity, "1001", "13800000001");
        clickFor(button, R.string.attention_cancel_success);
        assertFalse(follows("1001", "13"));
        assertEquals(0, item.getIs_attention());

        NewItem followed = new NewItem();
        followed.setAccountId("12");
        view.bindData(followed);
        clickFor(button, R.string.attentioned_label);
        assertEquals(0, followed.getIs_attention());
    }

    @Test
    public void recommendCardFollows() throws Exception {
        // The mobile is empty here, so a follow from the card must not depend on having a number.
        signIn(activity, "1002", "");
        NewDrameTixHomeTopRecommendView card = new NewDrameTixHomeTopRecommendView(activity);
        PlatformDetailEntity detail = account("11");
        card.bindData(detail, detail.getAccountName());
        TextView attention = card.findViewById(R.id.attention);

        clickFor(attention, R.string.attention_success);
        assertTrue(follows("1002", "11"));
        assertEquals(1, detail.getIs_attention());
        assertEquals(activity.getString(R.string.attentioned_label), attention.getText().toString());
    }

    @Test
    public void moreTilesOpenTheAccountsToFollow() throws Exception {
        signIn(activity, "1001", "13800000001");
        MySubscriptionActivity mine = Robolectric.setupActivity(MySubscriptionActivity.class);
        // The screen's layout is addressed by position. Child 1 of the strip holds the followed
        // tiles, and child 3 holds the suggested cards.
        ViewGroup strip = (ViewGroup) ((ViewGroup) mine.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup tiles = (ViewGroup) ((ViewGroup) ((ViewGroup) strip).getChildAt(1)).getChildAt(0);
        // The tiles load from the server asynchronously, so the test waits for them before reading
        // the first one.
        TestCms.waitFor(() -> tiles.getChildCount() > 0);
        // the followed account 12, then the "more" tile
        assertEquals("交通广播", ((TextView) tiles.getChildAt(0).findViewById(R.id.platform_name)).getText().toString());
        // The last tile is "more". getNextStartedActivity returns the intent that was recorded,
        // without running the target activity.
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(PlatformMoreActivity.class.getName(), next.getComponent().getClassName());

        // below them the accounts to follow, then the "see more" card
        ViewGroup cards = (ViewGroup) ((ViewGroup) strip.getChildAt(3)).getChildAt(0);
        // More than one child is needed because the last card is "see more", so at least one real
        // account card must come before it.
        TestCms.waitFor(() -> cards.getChildCount() > 1);
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.platform_name).getVisibility());
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.rl_see_more).performClick();
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(PlatformMoreActivity.class.getName(), next.getComponent().getClassName());
    }
}
