/*
 * Renders one cell of a top strip of accounts: an avatar with an update ring and the account name,
 * or, after showMoreButton, an add tile. The constructors inflate the cell and cache its children.
 * bindData fills them from an entity and wires the avatar to the detail screen. showMoreButton
 * hides the avatar parts and makes the whole view open the full account list. bindData does not
 * make those views visible again, so a cell switched to the add tile keeps the avatar hidden after
 * a later bind.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.RoundImageView;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.wondertek.cj_yun.R;

public class NewDrameTixHomeTopView extends LinearLayout {
    private RoundImageView platformImage;
    private TextView platformName;
    private PlatformDetailEntity platformDetail;
    private RelativeLayout moreLayout;
    private RelativeLayout seeMoreLayout;
    private ImageView verifyIcon;
    private View borderView;
    private Context context;

    public NewDrameTixHomeTopView(Context context) {
        this(context, null);
    }

    public NewDrameTixHomeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDrameTixHomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so centred WRAP_CONTENT params are set by hand; unlike the
        // recommend card, no fixed size is applied.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.platform_new_home_top_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // These margin values are pixels, not dp.
        params.setMargins(5, 0, 15, 0);
        view.setLayoutParams(params);
        platformName = (TextView) view.findViewById(R.id.platform_name);
        platformImage = (RoundImageView) view.findViewById(R.id.platform_img);
        verifyIcon = (ImageView) view.findViewById(R.id.iv_verify);
        borderView = view.findViewById(R.id.image_border);
        moreLayout = (RelativeLayout) view.findViewById(R.id.rl_more_layout);
        seeMoreLayout = (RelativeLayout) view.findViewById(R.id.rl_see_more);
        addView(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(PlatformDetailEntity item, String str) {
        this.platformDetail = item;
        // The item is dereferenced at once, so a null item throws before any view changes.
        ImageLoadUtils.displayImage(this.platformDetail.getAvatar(), platformImage, ImageOptionsUtils.getListOptions(16));
        platformName.setText(this.platformDetail.getAccountName());
        if (this.platformDetail.getIs_verify() == 0) {
            verifyIcon.setVisibility(GONE);
        } else {
            verifyIcon.setVisibility(GONE);
        }
        int is_updated = item.getIs_updated();
        int size = getResources().getDimensionPixelSize(R.dimen.DIMEN_56DP);
        // An is_updated of 0 selects the grey ring; any other value selects the orange one.
        int color = is_updated == 0 ? getResources().getColor(R.color.color_DADADA) : getResources().getColor(R.color.color_F5954F);
        int border = getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        // setBackground(Drawable) needs API 16, hence the TargetApi annotation.
        borderView.setBackground(ShapeUtils.createCircleGradientDrawableWidthBorder(size, color, border));
        // The handler reads platformDetail when tapped, so after a rebind it opens the most
        // recently bound account.
        platformImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DrameTixDetailActivity.class);
                intent.putExtra("accountid", platformDetail.getAccountId());
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);
            }
        });
    }

    public void showMoreButton() {
        verifyIcon.setVisibility(GONE);
        platformImage.setVisibility(GONE);
        borderView.setVisibility(GONE);
        // Found through this view's hierarchy and used with no null check, so the inflated layout
        // must contain add_more_view.
        ImageView imageView = (ImageView) findViewById(R.id.add_more_view);
        imageView.setVisibility(VISIBLE);
        platformName.setText(R.string.attention_more);
        platformName.setTextColor(getResources().getColor(R.color.color_333333));
        imageView.setImageResource(R.drawable.btn_bg_add);
        // The listener is set on this whole view rather than on a child, so a tap anywhere on the
        // cell opens the list. The hidden avatar keeps any listener set by an earlier bindData.
        setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), PlatformMoreActivity.class));
            AnimationUtil.setActivityAnimation(getContext(), 0);
        });
    }
}
