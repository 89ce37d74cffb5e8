/*
 * Runs as a single Robolectric test with native graphics. It starts CmsServer on the port from
 * cms.port, publishes its URL through the cms.server property, optionally signs in, then builds
 * and sets up the activity class named by the activity property with the parsed extras. After the
 * main looper has run for about two seconds, it prints the visible texts and draws the decor view
 * at 1080 by 1920 into a PNG. A failure while drawing only prints a message, so the server is
 * still stopped.
 */
package com.drabetro.cloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.base.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import cmsstub.CmsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, not a test: starts the CMS stand-in on loopback, launches
 * the Application, signs in the member named by -Dlogin if given, then the activity named by
 * -Dactivity (extras as -Dextras=key=value,key=value),
 * prints the texts on the screen and saves target/screen.png. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger falls back to 8090 when cms.port is absent or not a number.
        CmsServer cms = CmsServer.start(Integer.getInteger("cms.port", 8090));
        // Published before any activity is built, so everything started afterwards can read the
        // server address.
        System.setProperty("cms.server", cms.getUrl());
        System.out.println("CMS stand-in at " + cms.getUrl());
        Intent intent = new Intent();
        // Splits at commas, then at the first equals sign, so a value may itself contain '='; an
        // entry with no '=', including the empty string from an unset property, is skipped. For
        // example, a=1,b=x=y gives a to 1 and b to x=y, both as strings.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        if (System.getProperty("login") != null) {
            signIn(System.getProperty("login"));
        }
        // Fails if the activity property is unset or names no class; asSubclass throws
        // ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity")).asSubclass(Activity.class);
        // The host decodes no video: its MediaPlayer plays every address as a one-minute stream.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 100 rounds of idling with 20 ms sleeps, about two seconds, give background replies time
        // to be posted and handled.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + type.getName() + ":");
        print(root);
        try {
            // Exact measure specs make the decor view match the bitmap size drawn below.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream does not create the target directory; if it is missing, the
            // exception is caught below.
            try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/screen.png");
        } catch (Throwable e) {
            System.out.println("No picture of the screen: " + e);
        }
        cms.stop();
    }

    /** Signs a member in through the sign-in screen, as a user would. */
    private static void signIn(String name) throws Exception {
        // Takes the first child of the content frame as the form; its first child must be the name
        // field and its second the sign-in button.
        ViewGroup form = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(LoginCloudActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(name);
        form.getChildAt(1).performClick();
        // Polls up to 200 times at 20 ms, about four seconds, and stops early once a login is
        // reported; the member id is printed even if the wait ran out.
        for (int i = 0; i < 200 && !AccountUtils.isLogin(RuntimeEnvironment.getApplication()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Signed in as " + name + ": member " + AccountUtils.getMemberId(RuntimeEnvironment.getApplication()));
    }

    /**
     * Depth-first walk; a view that is not VISIBLE is skipped together with all its children, so
     * hidden texts are never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
