/*
 * Shows the header of a feed item for one account, with a toggle button to follow or unfollow it.
 * bindData copies the item's account fields into views inflated at construction, paints the button
 * from the item's follow flag and sets listeners. The button listener reads that flag at tap time
 * to choose between subscribe and unsubscribe. Both requests share the requesting flag, so only
 * one runs at a time. On confirmed success they update the item, redraw the button if that item is
 * still bound, and post an AttentionStateEntity on the default EventBus.
 */
package com.drabetro.cloud.officialaccount.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wondertek.cj_yun.R;

import de.greenrobot.event.EventBus;

public class NewDrameTixItemTopView extends LinearLayout {
    private final Context context;
    private ImageView avatarImage;
    private ImageView powerIcon;
    private TextView nameText;
    private TextView timeText;
    private TextView descText;
    private TextView attentionButton;
    private NewItem item;
    /**
     * True from the start of a follow or unfollow request until its callback runs; while it is
     * set, further taps are ignored. One flag serves both directions, so a pending follow also
     * blocks an unfollow.
     */
    private boolean requesting;
    /**
     * Account id copied at bind time; it is the id sent with both requests and posted in the
     * events.
     */
    private String accountId;
    private RelativeLayout accountLayout;

    public NewDrameTixItemTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDrameTixItemTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates straight into this view, so the layout's children become this view's children
        // and the lookups below search them.
        inflate(context, R.layout.public_platform_item_top, this);
        avatarImage = (ImageView) findViewById(R.id.platform_account_img);
        powerIcon = (ImageView) findViewById(R.id.paltform_account_power);
        nameText = (TextView) findViewById(R.id.platform_account_name);
        timeText = (TextView) findViewById(R.id.platform_time);
        descText = (TextView) findViewById(R.id.platform_desc);
        attentionButton = (TextView) findViewById(R.id.platform_attention_state);
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
    }

    /**
     * Paints the follow button. A flag of exactly 1 gives the followed drawable and a grey label;
     * any other value, such as 0, 2 or -1, gives a rounded bordered shape in orange with the
     * follow label. setBackground needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateAttentionState(int isAtten, TextView view) {
        int color = context.getResources().getColor(R.color.color_F5964F);
        int border = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        // The corner radius and border width come from dimension resources, read again on every
        // call.
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP);
        if (isAtten == 1) {
            view.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_subscribe_bg));
            view.setText(R.string.attentioned_label);
            view.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            view.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder(cornerRadius, color, -1, border));
            view.setText(R.string.attention_label);
            view.setTextColor(color);
        }
    }

    public void bindData(NewItem item) {
        this.item = item;
        // Uses the ImageLoader singleton directly with the head image options.
        ImageLoader.getInstance().displayImage(item.getAvatar(), avatarImage, ImageOptionsUtils.getHeadOptions());
        accountId = item.getAccountId();
        nameText.setText(item.getAccount_name());
        timeText.setText(item.getCreatedStr());
        descText.setText(item.getAccount_description());
        if (item.is_verify() == 0) {
            powerIcon.setVisibility(GONE);
        } else {
            powerIcon.setVisibility(GONE);
        }
        // The button shows the item's flag as it is at bind time; after that, only the request
        // callbacks below change it.
        updateAttentionState(item.getIs_attention(), attentionButton);
        attentionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read from the currently bound item when tapped, so after a confirmed
                // follow the next tap unfollows.
                if (NewDrameTixItemTopView.this.item.getIs_attention() == 1) {
                    unsubscribe();
                } else {
                    subscribe();
                }
            }
        });
        accountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DrameTixDetailActivity.class);
                intent.putExtra("accountid", NewDrameTixItemTopView.this.item.getAccountId());
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);
            }
        });
    }

    /**
     * Shows a string resource as a toast through the app's toast helper.
     */
    protected void showToast(int id) {
        ToastUtils.show(getContext(), getContext().getString(id));
    }

    public void subscribe() {
        // A tap during any pending request is dropped with no feedback.
        if (requesting) {
            return;
        }
        requesting = true;
        // The logged-in member id is read per request, not cached at bind time.
        String memberId = AccountUtils.getMemberId(getContext());
        // Uses the account and item of the request, so a view rebound during it still updates
        // that item, and redraws the button only while it shows that item.
        String uid = accountId;
        NewItem requested = item;
        CTMediaCloudRequest.getInstance().subscribeOA(memberId, uid, PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String message) {
                        // A failure leaves the item's flag and the button unchanged and clears the
                        // flag, so the user can retry.
                        showToast(R.string.attention_fail);
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(PlatformCommon entity) {

                        // Only a data value of 1 is a confirmed follow. Any other value, e.g. 0,
                        // leaves the flag unchanged and only shows the attentioned_label text as a
                        // toast.
                        if (entity.getData() == 1) {
                            requested.setIs_attention(1);
                            if (requested == NewDrameTixItemTopView.this.item) {
                                updateAttentionState(1, attentionButton);
                            }
                            showToast(R.string.attention_success);
                            // Listeners for AttentionStateEntity on the default bus receive true
                            // and the account id captured at request time.
                            EventBus.getDefault().post(new AttentionStateEntity(true, uid));
                        } else {
                            showToast(R.string.attentioned_label);
                        }
                        // Reset after either outcome so that the next tap can start a new request.
                        requesting = false;
                    }
                });
    }

    public void unsubscribe() {
        if (requesting) {
            return;
        }
        requesting = true;
        String memberId = AccountUtils.getMemberId(getContext());
        String uid = accountId;
        NewItem requested = item;

        CTMediaCloudRequest.getInstance().unsubscribeOA(memberId, uid, PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String message) {
                        // A failure keeps the followed state as it was and clears the flag for a
                        // retry.
                        showToast(R.string.attention_cancel_fail);
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(PlatformCommon entity) {
                        // A null entity skips every update and toast, but the flag below is still
                        // cleared.
                        if (entity != null) {
                            // Only a data value of 1 counts as success. Only then is the state set
                            // to 0, the button redrawn (while it shows that item) and the event
                            // posted.
                            if (entity.getData() == 1) {
                                requested.setIs_attention(0);
                                if (requested == NewDrameTixItemTopView.this.item) {
                                    updateAttentionState(0, attentionButton);
                                }
                                showToast(R.string.attention_cancel_success);
                                // Listeners for AttentionStateEntity receive false and the account
                                // id captured at request time.
                                EventBus.getDefault().post(new AttentionStateEntity(false, uid));
                            } else {
                                showToast(R.string.attention_cancel_fail);
                            }
                        }
                        // Cleared on every success path, including a null entity or a data value
                        // other than 1.
                        requesting = false;
                    }
                });
    }
}
