/*
 * Builds a plain-text ACTION_SEND intent from an article's title, summary and share link, and
 * opens it through the system chooser.
 */
package cloud.business.app.helper;

import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.entities.NewsDetailEntity;

/**
 * Shares an article through Android's share sheet: its title, summary and link as text.
 */
public class ShareHelper {

    public static void showShare(Context context, NewsDetailEntity entity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        // A summary "Rain tonight" and link u give the text "Rain tonight\nu".
        send.putExtra(Intent.EXTRA_TEXT, entity.getSummary() + "\n" + entity.getShare_url());
        Intent chooser = Intent.createChooser(send, entity.getTitle());
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
