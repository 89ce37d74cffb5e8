package cloud.business.app.cache;

import android.content.Context;

import com.drabetro.cloud.entities.ZanData;

/**
 * Records the likes the user gives, in the device's like cache.
 */
public class ZanManager {

    private static ZanManager instance;

    /**
     * One lazily made instance; context is not kept.
     */
    public static synchronized ZanManager get(Context context) {
        if (instance == null) {
            instance = new ZanManager();
        }
        return instance;
    }

    /**
     * cache is a raw type, so add is unchecked; data is stored as is, duplicates included.
     */
    @SuppressWarnings("unchecked")
    public void save(ZanDataCache cache, ZanData data) {
        cache.add(data);
    }
}
