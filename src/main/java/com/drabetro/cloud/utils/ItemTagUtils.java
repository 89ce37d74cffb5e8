package com.drabetro.cloud.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wondertek.cj_yun.R;

/**
 * The tag shown over a news picture: the kind of item, named by its app id, or "ad" (-2).
 */
public class ItemTagUtils {

    /**
     * Shows the tag of the app id in tagText with the given colour, hides the whole tag when the
     * id has none; the icon shows for playable items (video, audio, live) when showIcon is set.
     */
    public static void setNewsTag(Context context, View tagLayout, TextView tagText, ImageView tagIcon, int appid, int colorRes, boolean showIcon) {
        int text = getTagText(appid);
        // 0 means the app id has no tag, since resource ids are never 0. Hiding the whole layout
        // also keeps a reused row from showing an earlier item's tag.
        if (text == 0) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        tagText.setText(text);
        tagText.setTextColor(ContextCompat.getColor(context, colorRes));
        // The playable ids are 4 video, 5 audio and 11 live, matching getTagText.
        boolean playable = appid == 4 || appid == 5 || appid == 11;
        // The icon is set both ways on every call because tag views are reused across items.
        tagIcon.setVisibility(showIcon && playable ? View.VISIBLE : View.GONE);
    }

    private static int getTagText(int appid) {
        switch (appid) {
            case -2:
                return R.string.ad;
            case 2:
                return R.string.gallery;
            case 3:
                return R.string.link;
            case 4:
                return R.string.video;
            case 5:
                return R.string.audio;
            case 8:
                return R.string.vote;
            case 10:
                return R.string.special;
            case 11:
                return R.string.live;
            case 12:
                return R.string.activity;
            case 13:
                return R.string.survey;
            // Every id not listed gets 0, which setNewsTag reads as no tag.
            default:
                return 0;
        }
    }
}
