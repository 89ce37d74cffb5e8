/*
 * Holds the views of one card slide. Because the holder extends BaseSlideAdapter.SlideViewHolder,
 * a tap on the card reports the slide's position to the listener. The tag and title views are
 * looked up by id once per holder rather than on each bind.
 */
package com.drabetro.cloud.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wondertek.cj_yun.R;

/**
 * Card slides: the holder of one card (card_slide_view_item, a CardView).
 */
public class CardSlideAdapter {

    /** One card: picture, tag and title. */
    public static class CardSlideViewHolder extends BaseSlideAdapter.SlideViewHolder {
        CardView cardView;
        ImageView imageView;
        View tagLayout;
        TextView tagText;
        ImageView tagIcon;
        TextView titleView;

        public CardSlideViewHolder(View itemView, BaseSlideAdapter.ItemClickListener listener) {
            super(itemView, listener);
            // The inflated root must itself be a CardView; otherwise this cast throws
            // ClassCastException.
            cardView = (CardView) itemView;
            imageView = itemView.findViewById(R.id.card_slide_image);
            tagLayout = itemView.findViewById(R.id.card_slide_tag_layout);
            tagText = itemView.findViewById(R.id.card_slide_tag_text);
            tagIcon = itemView.findViewById(R.id.card_slide_tag_icon);
            titleView = itemView.findViewById(R.id.card_slide_title);
        }
    }
}
