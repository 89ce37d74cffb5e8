package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmstopcloud.librarys.utils.AppUtil;
import com.drabetro.cloud.activities.BaseItemActivity;
import com.drabetro.cloud.activities.DetailLinkItemActivity;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsAudioFiveActivity;
import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.DetailNewsVideoFiveActivity;
import com.drabetro.cloud.activities.DetailPicItemFiveActivity;
import com.drabetro.cloud.activities.SpecialItemActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.activity.OAArticleDetailActivity;

/**
 * What the screens ask about items and where they go from them.
 */
public class ActivityUtils {

    /** A row plays in place when its item has a video. */
    public static boolean isAutoPlayVideo(NewItem item) {
        return !TextUtils.isEmpty(item.getVideo());
    }

    /** Opens the detail screen of the item's kind (its app id) with the item, and marks it read. */
    public static void startNewsDetailActivity(Context context, NewItem item) {
        Class<?> screen;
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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        AppUtil.setReaded(context, item);
    }
}
