/*
 * Checks two slide banner adapters under Robolectric. Each test fills an adapter's dataList with
 * NewItem rows from item, then inflates and binds a fresh holder per position through bind, or
 * through card for the card adapter's holder type. The tests cover three things: which tag shows,
 * by appid and the ad fields; how a card is sized, by how many slides there are; and a text-size
 * pick on the text size screen, which notifies only adapters that are still registered. Every test
 * ends by calling unregister on the adapters it made.
 */
package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.activities.TextSizeActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.wondertek.cj_yun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The slide banners: tags, card sizes, and text-size changes from the text size screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideAdaptersTest {

    /**
     * A fresh plain activity is built for each test instance, and its resources give the screen
     * width and density that the card sizes are checked against.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Serves only as the parent view handed to onCreateViewHolder.
     */
    private final RecyclerView parent = new RecyclerViewWithHeaderFooter(activity);

    /**
     * Builds a slide whose title is "slide " plus the appid, so a bound title can be matched to
     * its row; posterId and ident are the fields the ad tag depends on in these tests.
     */
    private static NewItem item(int appid, int posterId, boolean ident) {
        NewItem item = new NewItem();
        item.setTitle("slide " + appid);
        item.setAppid(appid);
        item.setPoster_id(posterId);
        item.setHas_ident(ident);
        return item;
    }

    /**
     * Creates a new holder with view type 0 on every call instead of reusing one, so each position
     * is checked on a newly inflated view; binding reads the adapter's dataList at that position.
     */
    private BaseSlideAdapter.SlideViewHolder bind(BaseSlideAdapter<NewItem> adapter, int position) {
        BaseSlideAdapter.SlideViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * The card adapter's holders are CardSlideViewHolder instances, which expose the tag, title
     * and card views directly.
     */
    private CardSlideAdapter.CardSlideViewHolder card(CardSlideNewsPPTVAdapter adapter, int position) {
        return (CardSlideAdapter.CardSlideViewHolder) bind(adapter, position);
    }

    @Test
    public void fiveSlideTagByAppidAdAndHidden() {
        FiveSlideNewsViewAdapter adapter = new FiveSlideNewsViewAdapter(activity);
        // Expected by row: appid 4 and 308 each get their own tag, appid 7 gets none, a non-zero
        // poster id with has_ident set shows the ad tag, and the same poster id with has_ident
        // cleared hides the tag, even though appid 4 alone would show one.
        adapter.dataList.add(item(4, 0, false));
        adapter.dataList.add(item(308, 0, false));
        adapter.dataList.add(item(7, 0, false));
        adapter.dataList.add(item(4, 9, true));
        adapter.dataList.add(item(4, 9, false));
        // A null entry means the tag view must not be VISIBLE; otherwise its text must match.
        String[] tags = {"视频", "公众号", null, "广告", null};
        for (int i = 0; i < tags.length; i++) {
            TextView tag = bind(adapter, i).itemView.findViewById(R.id.five_slide_tag);
            assertEquals(tags[i] != null, tag.getVisibility() == View.VISIBLE);
            if (tags[i] != null) {
                assertEquals(tags[i], tag.getText().toString());
            }
        }
        // Drops this adapter's registration, so text-size changes made later no longer reach it,
        // as the last test checks.
        adapter.unregister();
    }

    @Test
    public void cardSlideTagByAppidAdAndHidden() {
        CardSlideNewsPPTVAdapter adapter = new CardSlideNewsPPTVAdapter(activity);
        // Rows are a video slide, a plain slide with no tag, an ad with has_ident set, and the
        // same ad fields without it.
        adapter.dataList.add(item(4, 0, false));
        adapter.dataList.add(item(1, 0, false));
        adapter.dataList.add(item(4, 9, true));
        adapter.dataList.add(item(4, 9, false));
        CardSlideAdapter.CardSlideViewHolder video = card(adapter, 0);
        assertEquals("视频", video.tagText.getText().toString());
        assertEquals(View.VISIBLE, video.tagIcon.getVisibility());
        // Opaque white in ARGB.
        assertEquals(0xFFFFFFFF, video.tagText.getCurrentTextColor());
        // A slide with no tag hides the whole tag layout, not just its text.
        assertEquals(View.GONE, card(adapter, 1).tagLayout.getVisibility());
        CardSlideAdapter.CardSlideViewHolder ad = card(adapter, 2);
        assertEquals("广告", ad.tagText.getText().toString());
        // The ad tag shows its text but hides the icon that the video tag shows.
        assertEquals(View.GONE, ad.tagIcon.getVisibility());
        // Ad fields without has_ident hide the tag entirely, the same rule as in the five-slide
        // adapter.
        assertEquals(View.GONE, card(adapter, 3).tagLayout.getVisibility());
        assertEquals("slide 4", video.titleView.getText().toString());
        // A recycled card drops the tag of the item it showed before.
        adapter.onBindViewHolder(video, 3);
        assertEquals(View.GONE, video.tagLayout.getVisibility());
        adapter.unregister();
    }

    @Test
    public void cardSizeForOneAndSeveralSlides() {
        CardSlideNewsPPTVAdapter adapter = new CardSlideNewsPPTVAdapter(activity);
        // Screen width in pixels; both card sizes are derived from it.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        adapter.dataList.add(item(1, 0, false));
        CardSlideAdapter.CardSlideViewHolder one = card(adapter, 0);
        assertEquals(width, one.cardView.getLayoutParams().width);
        // A single slide fills the width at 16:9 using integer division, so for example a width of
        // 1080 gives 1080 / 16 * 9 = 67 * 9 = 603 rather than 607.
        assertEquals(width / 16 * 9, one.cardView.getLayoutParams().height);
        // No elevation on the lone card.
        assertEquals(0f, one.cardView.getCardElevation(), 0f);

        // Once there are two slides the card size changes; only position 1 is checked here.
        adapter.dataList.add(item(2, 0, false));
        CardSlideAdapter.CardSlideViewHolder card = card(adapter, 1);
        float dp = activity.getResources().getDisplayMetrics().density;
        int cardWidth = (int) (width - 20 * dp);
        assertEquals(cardWidth, card.cardView.getLayoutParams().width);
        // Cards are 20 dp narrower than the screen, and the height adds 8 dp to the integer 16:9
        // part; at 1080 px and density 3, cardWidth is 1020 and the height is 1020 / 16 * 9 + 24 =
        // 63 * 9 + 24 = 591.
        assertEquals((int) (cardWidth / 16 * 9 + 8 * dp), card.cardView.getLayoutParams().height);
        // Compat padding is on for the multi-slide card, unlike the lone card, which has zero
        // elevation.
        assertTrue(card.cardView.getUseCompatPadding());
        adapter.unregister();
    }

    @Test
    public void textSizeChangeReRendersRegisteredAdaptersOnly() {
        FiveSlideNewsViewAdapter five = new FiveSlideNewsViewAdapter(activity);
        CardSlideNewsPPTVAdapter card = new CardSlideNewsPPTVAdapter(activity);
        // Counts onChanged calls, index 0 for the five-slide adapter and index 1 for the card
        // adapter; it is an array so the anonymous observers can change it.
        int[] changes = new int[2];
        five.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        card.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[1]++;
            }
        });
        // Only the card adapter is unregistered, so it must see no change notice while the
        // five-slide adapter sees one.
        card.unregister();
        // The text size screen checks the current level (1 of 0..3); checking the largest stores it.
        RadioGroup levels = (RadioGroup) ((ViewGroup) Robolectric.setupActivity(TextSizeActivity.class)
                .findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((RadioButton) levels.getChildAt(1)).isChecked());
        levels.getChildAt(3).performClick();
        assertEquals(3, TextSizeManager.getLevel(activity));
        // Exactly one onChanged reaches the registered adapter for one pick, and none reaches the
        // unregistered one.
        assertEquals(1, changes[0]);
        assertEquals(0, changes[1]);
        // A bind after the change shows the new level's title size, 22 sp at level 3.
        five.dataList.add(item(1, 0, false));
        assertEquals(22f, sp(bind(five, 0).itemView.findViewById(R.id.five_slide_title)), 0.01f);
        five.unregister();
    }

    /**
     * Turns the pixel text size back into sp by dividing it by the pixel size of 1 sp under the
     * view's display metrics; for example, 66 px at a scaled density of 3 gives 22.
     */
    private float sp(TextView view) {
        return view.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, view.getResources().getDisplayMetrics());
    }
}
