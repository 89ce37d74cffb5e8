package app.comment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {

    private int duration = 1500;


    public ViewPagerScroller(Context context) {
        super(context);
    }


    /**
     * Set the duration and bind it to ViewPager
     *
     * @param duration scroller's duration
     * @param viewPage target ViewPager
     */
    public void attachToPager(int duration, ViewPager viewPage) {
        this.duration = duration;
        try {
            // Replaces ViewPager's private scroller field by reflection so that page animations
            // use this duration. If the field is missing, the exception is only logged and the
            // default scroller stays in place.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPage, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The passed duration is ignored; the duration set through
     * {@link #attachToPager(int, ViewPager)} is used instead.
     *
     * @see Scroller#startScroll(int startX, int startY, int dx, int dy, int duration)
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        // The caller's duration is discarded, so setCurrentItem animations always take the fixed
        // duration, 1500 ms unless it has been changed.
        super.startScroll(startX, startY, dx, dy, duration);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
