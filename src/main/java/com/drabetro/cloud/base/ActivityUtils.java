package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.drabetro.cloud.activities.BaseItemActivity;
import com.drabetro.cloud.activities.CertificationActivity;
import com.drabetro.cloud.activities.DetailLinkItemActivity;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsAudioFiveActivity;
import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.DetailNewsVideoFiveActivity;
import com.drabetro.cloud.activities.DetailPicItemFiveActivity;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.activities.SpecialItemActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.activity.OAArticleDetailActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * What the screens ask about items and where they go from them.
 */
public class ActivityUtils {

    /** A row plays in place when its item has a video. */
    public static boolean isAutoPlayVideo(NewItem item) {
        // The item must not be null. A null or empty video means the row does not play in place.
        return !TextUtils.isEmpty(item.getVideo());
    }

    /** Opens the detail screen of the item's kind (its app id) with the item, and marks it read. */
    public static void startNewsDetailActivity(Context context, NewItem item) {
        Class<?> screen;
        // Any app id not listed opens the plain news detail screen.
        switch (item.getAppid()) {
            case 2:
                screen = DetailPicItemFiveActivity.class;
                break;
            case 3:
                screen = DetailLinkItemActivity.class;
                break;
            case 4:
                screen = DetailNewsVideoFiveActivity.class;
                break;
            case 5:
                screen = DetailNewsAudioFiveActivity.class;
                break;
            case 10:
                screen = SpecialItemActivity.class;
                break;
            case 11:
                screen = DetailLiveActivity.class;
                break;
            case 308:
                screen = OAArticleDetailActivity.class;
                break;
            default:
                screen = DetailNewsItemFiveActivity.class;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra(BaseItemActivity.EXTRA_NEW_ITEM, item);
        // A context that is not an Activity, such as the application, needs a new task, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The item is marked read as soon as the start call returns, before the detail screen
        // shows.
        AppUtil.setReaded(context, item);
    }

    public static SpeechRecognizer initAsr(Context context) {
        return SpeechRecognizer.createRecognizer(context);
    }

    /** Whether the site's own comment system (with its emoji) is on. */
    public static boolean isOpenSysComment(Context context) {
        return TemplateManager.settings(context).getBooleanValue("open_sys_comment");
    }

    /** Whether members must be certified before they comment. */
    public static boolean isOpenMemberCert(Context context) {
        return TemplateManager.settings(context).getBooleanValue("open_member_cert");
    }

    /** Whether members must have bound a mobile number before they comment. */
    public static boolean isOpenMemberMobile(Context context) {
        return TemplateManager.settings(context).getBooleanValue("open_member_mobile");
    }

    /** Credits the signed-in member with the points of an action, e.g. "SYS_COMMENT". */
    public static void getIntegarl(Context context, String action) {
        // With no one signed in, the member id sent is "".
        CTMediaCloudRequest.getInstance().getIntegarl(AccountUtils.getMemberId(context), action);
    }

    /** The words of a speech result ({"ws":[{"cw":[{"w":...}]}]}), each slot's first candidate. */
    public static String parseGrammarResult(Context context, String json) {
        StringBuilder text = new StringBuilder();
        // Throws if json is not a JSON object; a missing "ws" gives "".
        JSONArray slots = JSON.parseObject(json).getJSONArray("ws");
        for (int i = 0; slots != null && i < slots.size(); i++) {
            // Each slot needs a non-empty "cw" array, or this throws. For
            // {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} the result is "hello".
            text.append(slots.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
        }
        return text.toString();
    }

    /** Opens the sign-in screen; the reason (a LoginType) is not needed by it. */
    public static void startLoginActivity(Activity activity, int loginType) {
        // Started from the activity itself, so no new-task flag is needed.
        activity.startActivity(new Intent(activity, LoginCloudActivity.class));
    }

    /** Opens the member certification screen. */
    public static void startVerifiedActivity(Context context) {
        Intent intent = new Intent(context, CertificationActivity.class);
        // The extra is null when no one is signed in.
        intent.putExtra("accountEntity", AccountUtils.getAccountEntity(context));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
