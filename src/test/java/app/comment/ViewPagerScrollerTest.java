/*
 * Checks that a ViewPagerScroller attached to a ViewPager with a fixed duration drives an animated
 * page change. The pager gets a three-page adapter inside a set-up activity and is laid out before
 * the scroller is attached. A smooth move to page one must then use exactly that duration and end
 * one page width to the right.
 */
package app.comment;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerScrollerTest {

    @Test
    public void pageChangesTakeTheFixedDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager);
        // Idling runs the pending layout pass, so the pager has a real width to compare against.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPagerScroller scroller = new ViewPagerScroller(pager.getContext());
        scroller.attachToPager(1000, pager);

        pager.setCurrentItem(1, true);

        assertEquals(1000, scroller.getDuration());
        // Moving from page 0 to page 1 scrolls by one full page width, so the final X equals the
        // pager width.
        assertEquals(pager.getWidth(), scroller.getFinalX());
    }
}
