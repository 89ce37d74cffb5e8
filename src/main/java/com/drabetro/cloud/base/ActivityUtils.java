package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drabetro.cloud.activities.CertificationActivity;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * What the screens ask about items and where they go from them.
 */
public class ActivityUtils {

    /** A row plays in place when its item has a video. */
    public static boolean isAutoPlayVideo(NewItem item) {
        return !TextUtils.isEmpty(item.getVideo());
    }

    // TEMP until issue 4 lands its version
    public static void startNewsDetailActivity(Context context, NewItem item) {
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
        CTMediaCloudRequest.getInstance().getIntegarl(AccountUtils.getMemberId(context), action, String.class,
                new CmsSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String answer) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /** The words of a speech result ({"ws":[{"cw":[{"w":...}]}]}), each slot's first candidate. */
    public static String parseGrammarResult(Context context, String json) {
        StringBuilder text = new StringBuilder();
        JSONArray slots = JSON.parseObject(json).getJSONArray("ws");
        for (int i = 0; slots != null && i < slots.size(); i++) {
            text.append(slots.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
        }
        return text.toString();
    }

    public static void startLoginActivity(Activity activity, int loginType) {
        Intent intent = new Intent(activity, LoginCloudActivity.class);
        intent.putExtra("loginType", loginType);
        activity.startActivity(intent);
    }

    /** Opens the member certification screen. */
    public static void startVerifiedActivity(Context context) {
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.putExtra("accountEntity", AccountUtils.getAccountEntity(context));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
