package cloud.business.app.helper;

import android.content.Context;
import android.text.TextUtils;

import cloud.business.app.cache.ZanDataCache;

import com.drabetro.cloud.entities.ZanData;

/**
 * Tells whether the user already liked something: a page by its url, or content by id and site.
 */
public class ZanChecker {

    /**
     * Reads the whole stored list on every call; two null urls count as equal.
     */
    public static boolean checkByUrl(Context context, ZanDataCache<ZanData> cache, String url) {
        for (ZanData data : cache.getAll(ZanData.class)) {
            if (TextUtils.equals(url, data.url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both content id and site id must match; TextUtils.equals treats two nulls as equal.
     */
    public static boolean checkByContent(Context context, ZanDataCache<ZanData> cache, String contentId, String siteId) {
        for (ZanData data : cache.getAll(ZanData.class)) {
            if (TextUtils.equals(contentId, data.contentId) && TextUtils.equals(siteId, data.siteId)) {
                return true;
            }
        }
        return false;
    }
}
