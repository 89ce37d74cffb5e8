/*
 * A pager builds its pages on demand. Each page is a seven-column grid holding up to PER_PAGE
 * emoji strings, taken from a run of code points that starts at EmojiUtils.FIRST, plus the delete
 * key as its last cell. A tap turns the cell's grid index back into a code point and passes it to
 * the listener set through setOnEmojiItemClick. Taps made before a listener is set are dropped.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.drabetro.cloud.base.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel: pages of 20 emoji and a delete key. A tap hands the listener the emoji's code
 * point, or isDelete for the delete key.
 */
public class EmojiViewPager extends ViewPager {

    private static final int PER_PAGE = 20;
    private static final String DELETE = "⌫";
    private OnEmojiItemClickListener listener;

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division, so a part-filled last page still counts: with a COUNT of 45,
                // (45 + 19) / 20 gives 3 pages.
                return (EmojiUtils.COUNT + PER_PAGE - 1) / PER_PAGE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are not cached: a page built again after destroyItem gets a new grid and a
                // new key list.
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createPage(int page) {
        List<String> keys = new ArrayList<>();
        // Page p starts at FIRST + p * 20, so page 2 starts 40 code points after FIRST.
        int first = EmojiUtils.FIRST + page * PER_PAGE;
        // The loop stops at the end of the page or at the end of the whole emoji run, whichever
        // comes first, so the last page may hold fewer than 20 emoji.
        for (int code = first; code < EmojiUtils.FIRST + EmojiUtils.COUNT && code < first + PER_PAGE; code++) {
            keys.add(EmojiUtils.getEmojiStringByUnicode(code));
        }
        // The delete key is added last on every page, so its index is always keys.size() - 1.
        keys.add(DELETE);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView key = (TextView) super.getView(position, convertView, parent);
                key.setGravity(Gravity.CENTER);
                return key;
            }
        });
        grid.setOnItemClickListener((parent, view, index, id) -> {
            if (listener != null) {
                boolean isDelete = index == keys.size() - 1;
                // An emoji cell maps back by first + index, which holds because cells were added
                // in code-point order from first; the delete key passes 0 as its code.
                listener.onEmojiItemClick(parent, view, index, id, isDelete ? 0 : first + index, isDelete);
            }
        });
        return grid;
    }

    public void setOnEmojiItemClick(OnEmojiItemClickListener listener) {
        this.listener = listener;
    }

    /** Receives the taps on emoji and on the delete key. */
    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(AdapterView<?> parent, View view, int index, long id, int emojiResId, boolean isDelete);
    }
}
