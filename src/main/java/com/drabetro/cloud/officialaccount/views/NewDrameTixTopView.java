/*
 * Header card for one official account: it shows the avatar, name, fan count and a follow button,
 * and opens the account's detail page when the avatar is tapped. bindData fills the views from a
 * PlatformDetailEntity and wires both click handlers, so it must run before subscribe or
 * unsubscribe, which need its accountId and platformDetail. The follow button reads the stored
 * attention flag at tap time to choose between subscribe and unsubscribe. The requesting flag
 * allows only one of these requests in flight, and a successful reply updates both the entity's
 * flag and the button's look.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ImageLoader;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.wondertek.cj_yun.R;

public class NewDrameTixTopView extends LinearLayout {
    private final Context context;
    private String accountId;
    private ImageView platformImg;
    private TextView platformName;
    private TextView platformFans;
    /**
     * Set true when a request starts and false in each callback; while it is true, subscribe and
     * unsubscribe return at once.
     */
    private boolean requesting;
    private TextView attentionState;
    private PlatformDetailEntity platformDetail;
    private ImageView verifyIcon;

    public NewDrameTixTopView(Context context) {
        this(context, null);
    }

    public NewDrameTixTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDrameTixTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the layout params are set by hand: 126dp wide, wrap-content
        // height, centred, with 3dp side margins. They are set before addView so the parent uses
        // them.
        LinearLayout views = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.platform_new_top_item, null);
        views.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.DIMEN_126DP),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) views.getLayoutParams()).gravity = Gravity.CENTER;
        ((LinearLayout.LayoutParams) views.getLayoutParams()).setMargins((int) context.getResources().getDimension(R.dimen.DIMEN_3DP), 0, (int) context.getResources().getDimension(R.dimen.DIMEN_3DP), 0);
        platformImg = views.findViewById(R.id.platform_img);
        platformName =views.findViewById(R.id.platform_name);
        platformFans =views.findViewById(R.id.platform_fans);
        verifyIcon = views.findViewById(R.id.iv_verify);
        attentionState =views.findViewById(R.id.platform_attention_state);
        addView(views);
    }

    /**
     * A value of 1 gives the followed background with grey text; any other value gives the follow
     * background with white text. setBackground needs API 16, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateAttentionButton(int attention, TextView tv) {
        if (attention == 1) {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_subscribe_bg));
            tv.setText(R.string.attentioned_label);
            tv.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_unsubscribe_bg));
            tv.setText(R.string.platform_attention_label);
            tv.setTextColor(Color.WHITE);
        }
    }

    /**
     * The type argument is not read here.
     */
    public void bindData(PlatformDetailEntity detailEntity, String type) {
        this.platformDetail = detailEntity;
        accountId = platformDetail.getAccountId();
        // The subscriber count is put into the platform_fans string as text; for example, 120
        // fills its placeholder with "120".
        String format = String.format(getResources().getString(R.string.platform_fans), "" + platformDetail.getSubscribeNum());
        platformFans.setText(format);

        updateAttentionButton(platformDetail.getIs_attention(),attentionState);
        if (platformDetail.getIs_verify()==0){
            verifyIcon.setVisibility(View.GONE);
        }else {
            verifyIcon.setVisibility(View.GONE);
            if (platformDetail.getAccount_type()==0){
                verifyIcon.setImageResource(R.drawable.platform_uncertified);
            }else {
                verifyIcon.setImageResource(R.drawable.platform_certified);
            }
        }
        ImageLoader.display(context,platformDetail.getAvatar(), platformImg, ImageLoader.cornerOptions(16));
        platformName.setText(platformDetail.getAccountName());

        // Passes the account id under the "accountid" extra, then applies the activity transition
        // animation after starting the activity.
        platformImg.setOnClickListener(view -> {

            Intent intent = new Intent(context, DrameTixDetailActivity.class);
            intent.putExtra("accountid", this.platformDetail.getAccountId());
            context.startActivity(intent);
            AnimationUtil.setActivityAnimation(context, 0);
        });
        attentionState.setOnClickListener(view -> {
            // Reads the flag at tap time; the success callbacks update it, so taps alternate
            // between follow and unfollow.
            if (platformDetail.getIs_attention() == 1) {
                unsubscribe();
            } else {
                subscribe();
            }
        });

    }

    protected void showToast(int id) {
        ToastUtils.show(getContext(), getContext().getString(id));
    }

    /**
     * On a success reply with data 1, it marks the account followed, restyles the button and shows
     * a success toast. With any other data it only shows the already-followed label as a toast,
     * leaving the state unchanged. On failure it shows the failure toast.
     */
    public void subscribe() {
        if (requesting)
            return;
        requesting = true;
        CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(getContext()),
                accountId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String msg) {
                        showToast(R.string.attention_fail);
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(PlatformCommon platformCommon) {
                        // Only a data value of 1 counts as a new follow.
                        if (platformCommon.getData() == 1) {
                            platformDetail.setIs_attention(1);
                            updateAttentionButton(1, attentionState);
                            showToast(R.string.attention_success);
                        } else {
                            showToast(R.string.attentioned_label);
                        }
                        requesting = false;
                    }
                });
    }

    public void unsubscribe() {
        if (requesting)
            return;
        requesting = true;

        CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(getContext()),
                accountId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String msg) {
                        showToast(R.string.attention_cancel_fail);
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(PlatformCommon platformCommon) {
                        // A null reply changes nothing but still clears requesting. Data 1 marks
                        // the account unfollowed; any other value shows the cancel-failure toast.
                        if (null != platformCommon) {
                            if (platformCommon.getData() == 1) {
                                platformDetail.setIs_attention(0);
                                updateAttentionButton(0, attentionState);
                                showToast(R.string.attention_cancel_success);
                            } else {
                                showToast(R.string.attention_cancel_fail);
                            }
                        }
                        requesting = false;
                    }
                });
    }

}
