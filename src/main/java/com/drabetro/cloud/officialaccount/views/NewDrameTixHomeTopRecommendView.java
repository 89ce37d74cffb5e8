/*
 * Builds one fixed-size card for a horizontal strip of recommended accounts. The card is bound
 * either as an account or as a trailing "see more" tile. The constructors inflate the card layout
 * once and cache its child views. bindData then switches which children show and sets click
 * handlers, so it must run after construction and can be called again to rebind the same card. In
 * account mode, tapping the avatar opens the account detail screen and tapping the follow text
 * sends a subscribe request; in "see more" mode the tile opens the full account list.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.RoundImageView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.wondertek.cj_yun.R;

public class NewDrameTixHomeTopRecommendView extends LinearLayout {

    /**
     * Cached references into the inflated card, all assigned in initViews before any bind can run.
     */
    private RoundImageView platformImage;
    private RoundImageView seeMoreImage;
    private TextView platformName;
    private TextView sourceText;
    /**
     * Last entity passed to bindData; the avatar click handler reads this field when tapped, so it
     * always follows the most recent bind.
     */
    private PlatformDetailEntity platformDetail;
    private ImageView verifyIcon;
    private ImageView closeIcon;
    TextView attentionText;
    /**
     * Kept from the constructor for the member lookup, the follow request and starting the detail
     * screen.
     */
    Context context;
    private View borderView;
    private RelativeLayout seeMoreLayout;
    private LinearLayout platformLayout;

    public NewDrameTixHomeTopRecommendView(Context context) {
        this(context, null);
    }

    public NewDrameTixHomeTopRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors lead here, so the card is inflated exactly once per instance
     * whichever constructor is used.
     */
    public NewDrameTixHomeTopRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Converts density-independent pixels to pixels for the current screen and truncates the float
     * result, e.g. 136 dp at density 2.0 gives 272 px and at density 1.5 gives 204 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root layout params from the XML are dropped and replaced
        // by the ones built below before the view is added.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.platform_new_home_top_recommend_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A fixed 136 x 185 dp size overrides the WRAP_CONTENT defaults, so every card in the
        // strip has the same footprint whatever the text length.
        params.width = dpToPx(136);
        params.height = dpToPx(185);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // setMargins takes raw pixels, not dp, so these margins look smaller on denser screens.
        params.setMargins(5, 0, 15, 0);
        view.setLayoutParams(params);
        platformLayout = (LinearLayout) view.findViewById(R.id.recommend_platform);
        seeMoreLayout = (RelativeLayout) view.findViewById(R.id.rl_see_more);
        seeMoreImage = (RoundImageView) view.findViewById(R.id.see_more);
        platformName = (TextView) view.findViewById(R.id.platform_name);
        sourceText = (TextView) view.findViewById(R.id.source);
        attentionText = (TextView) view.findViewById(R.id.attention);
        platformImage = (RoundImageView) view.findViewById(R.id.platform_img);
        verifyIcon = (ImageView) view.findViewById(R.id.iv_verify);
        closeIcon = (ImageView) view.findViewById(R.id.iv_x);
        borderView = view.findViewById(R.id.image_border);
        // The inflated card becomes the only child of this LinearLayout.
        addView(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(final PlatformDetailEntity item, String label) {
        this.platformDetail = item;
        // A label equal to the literal "查看更多" switches the card to the "see more" tile; any other
        // label binds the account. The item is still stored in this mode but is not read. Because
        // label is dereferenced directly, a null label throws.
        if (label.equals("查看更多")) {
            verifyIcon.setVisibility(GONE);
            platformImage.setVisibility(GONE);
            borderView.setVisibility(GONE);
            attentionText.setVisibility(GONE);
            sourceText.setVisibility(GONE);
            platformName.setVisibility(GONE);
            seeMoreLayout.setVisibility(VISIBLE);
            // The white background comes from another module's resource class.
            platformLayout.setBackgroundResource(com.zt.player.R.color.color_ffffff);
            seeMoreImage.setImageResource(R.drawable.btn_add);
            // Looked up through this view's hierarchy, which contains the card once added. The
            // result is used with no null check, so the layout must define add_more_view.
            ImageView imageView = (ImageView) findViewById(R.id.add_more_view);
            imageView.setVisibility(GONE);
            // platformName was hidden above, so this text and color only show if a later bind
            // makes it visible again. A later account bind replaces the text and the color.
            platformName.setText(R.string.platform_see_more);
            platformName.setTextColor(getResources().getColor(R.color.color_c70405));
            imageView.setImageResource(R.drawable.btn_add);
            // Only the see-more container gets a listener, so taps on other parts of the card do
            // nothing in this mode.
            seeMoreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PlatformMoreActivity.class);
                    getContext().startActivity(intent);
                    AnimationUtil.setActivityAnimation(getContext(), 0);
                }
            });
        } else {
            // Every view hidden by the see-more branch is shown again here, so a card that was
            // last bound as the tile renders correctly as an account.
            verifyIcon.setVisibility(VISIBLE);
            platformImage.setVisibility(VISIBLE);
            borderView.setVisibility(VISIBLE);
            attentionText.setVisibility(VISIBLE);
            sourceText.setVisibility(VISIBLE);
            platformName.setVisibility(VISIBLE);
            seeMoreLayout.setVisibility(GONE);
            // The avatar URL goes through the shared image loader with the list display options.
            ImageLoadUtils.displayImage(this.platformDetail.getAvatar(), platformImage, ImageOptionsUtils.getListOptions(16));
            platformName.setText(this.platformDetail.getAccountName());
            platformName.setTextColor(getResources().getColor(R.color.color_333333));
            attentionText.setVisibility(VISIBLE);
            attentionText.setText(getResources().getString(R.string.attention));
            // Each tap sends a new subscribe request with the logged-in member id and the account
            // id of the item captured at bind time. The result goes to a RecommendSubscriber that
            // is given this view, the context and the item; there is no guard against repeated
            // taps.
            attentionText.setOnClickListener(view -> CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(context), item.getAccountId(), PlatformCommon.class, new RecommendSubscriber(this, context, item)));
            closeIcon.setOnClickListener(v -> {
            });
            sourceText.setText(item.getDesc());
            if (this.platformDetail.getIs_verify() == 0) {
                verifyIcon.setVisibility(GONE);
            } else {
                verifyIcon.setVisibility(GONE);
                if (this.platformDetail.getAccount_type() == 0) {
                    verifyIcon.setImageResource(R.drawable.platform_uncertified);
                } else {
                    verifyIcon.setImageResource(R.drawable.platform_certified);
                }
            }
            // The ring behind the avatar marks updates. An is_updated of 0 picks the grey colour
            // and any other value, such as 1 or -1, picks the orange one. The ring's size and
            // border width come from dimension resources.
            int is_updated = item.getIs_updated();
            int size = getResources().getDimensionPixelSize(R.dimen.DIMEN_56DP);
            int color = is_updated == 0 ? getResources().getColor(R.color.color_DADADA) : getResources().getColor(R.color.color_F5954F);
            int border = getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
            // setBackground(Drawable) needs API 16, which the TargetApi annotation on this method
            // acknowledges.
            borderView.setBackground(ShapeUtils.createCircleGradientDrawableWidthBorder(size, color, border));
            platformImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DrameTixDetailActivity.class);
                    // The detail screen gets the account id under the extra key "accountid".
                    // Because platformDetail is read at tap time, a rebind changes which account
                    // opens.
                    intent.putExtra("accountid", platformDetail.getAccountId());
                    context.startActivity(intent);
                    AnimationUtil.setActivityAnimation(context, 0);
                }
            });
        }
    }

}
