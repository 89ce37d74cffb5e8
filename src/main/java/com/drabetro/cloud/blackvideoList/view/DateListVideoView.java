/*
 * Video player view built on StandardIjkVideoView that, at construction, hides the quality button
 * and the back button and caches the top bar, the title text and the back button. toggleTitleMode
 * swaps between the player's own top bar in full screen and an outside TitleView otherwise, while
 * the two listener setters attach the caller's handlers to the back and full-screen buttons looked
 * up by id. The cached fields are filled only in the three-argument constructor, which the
 * two-argument one delegates to.
 */
package com.drabetro.cloud.blackvideoList.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.views.TitleView;
import com.vivo.push.R;
import com.zt.player.StandardIjkVideoView;

public class DateListVideoView extends StandardIjkVideoView {


    private LinearLayout topLayout;
    private TextView titleView;

    public DateListVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void clearCacheData() {
        super.clearCacheData();
        // Follows the parent's cache clearing with onDestroy(true), so this call does more than
        // the inherited one.
        onDestroy(true);

    }

    public void toggleTitleMode(TitleView mTitleLayout, boolean isFullScreen, String title) {
        if (isFullScreen) {
            topLayout.setVisibility(VISIBLE);
            backButton.setVisibility(VISIBLE);
            titleView.setText(title);

            // Only one title bar shows at a time: the outside layout is hidden while the in-player
            // bar is shown, and the reverse happens in the else branch.
            mTitleLayout.setVisibility(GONE);
        } else {
            topLayout.setVisibility(GONE);
            backButton.setVisibility(GONE);
            titleView.setText("");
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private TextView backButton;

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        View view = findView(getBackBtnId());
        view.setOnClickListener(onClickListener);
    }

    public void setOnScreenClickListener(OnClickListener onClickListener) {
        View view = findView(getFullScreenBtnId());
        view.setOnClickListener(onClickListener);
    }

    public DateListVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //隐藏 清晰度按钮
        TextView hdButton = (TextView) findView(getHdBtnId());
        hdButton.setBackground(null);
        hdButton.setVisibility(GONE);

        topLayout = (LinearLayout) findView(getTopLayoutId());
        titleView = (TextView) findView(R.id.title);
        backButton = (TextView) findView(getBackBtnId());
        backButton.setVisibility(GONE);
    }
}
