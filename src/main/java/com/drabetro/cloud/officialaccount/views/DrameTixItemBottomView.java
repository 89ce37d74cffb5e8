/*
 * Footer bar for an official-account post in a list: it shows share and like counts and handles
 * taps on share, like, comment and an inline comment box. bind(NewItem) must run before any tap,
 * because it stores the item that every click handler reads and builds the share data. A like tap
 * checks the local like cache through hasPraised, updates the count and colours at once, posts the
 * new count on EventBus, and then calls praise() to send the requests and record the like locally.
 * The inline comment input shows only for items with app id 308 when the user is logged in and
 * system comments are open.
 */
package com.drabetro.cloud.officialaccount.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ImageLoader;
import app.comment.ReplyCommentHelper;

import cloud.business.app.helper.ShareHelper;
import cloud.business.app.helper.ZanChecker;
import cloud.business.app.cache.ZanDataCache;
import cloud.business.app.cache.ZanManager;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ZanData;
import com.drabetro.cloud.gservice.analytics.AnalyticsReporter2;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.ruffian.library.widget.RTextView;
import com.wondertek.cj_yun.R;

import core.foundation.common.AppContextHolder;
import de.greenrobot.event.EventBus;

/**
 * 公众号转发、点赞、评论
 */
public class DrameTixItemBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from the constructor; praise() passes it to its request subscriber.
     */
    private Context context;
    private RTextView writeCommentView;
    /**
     * Turned false inside the reply helper's callback, so tapping the write-comment box opens the
     * helper only until one comment has been sent from this view instance.
     */
    private boolean commentEnabled = true;
    private LinearLayout commentInputLayout;
    private ImageView userAvatar;
    /**
     * Called on a forward tap only when platformNews is non-null; otherwise the share sheet opens
     * directly.
     */
    public DetailShareClickListener detailShareListener;// 详情页转发
    private NewItem newItem;
    /**
     * When non-null, a forward tap goes to detailShareListener, and the like count and content id
     * come from its content instead of newItem.
     */
    private PlatformNewsEntity platformNews;
    private NewsDetailEntity newsDetail;
    private TextView zanCount, shareCount;
    private ImageView zanIcon;//点赞图标

    public DrameTixItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    /**
     * Inflates in the constructor, so the child view fields are set before bind or any click can
     * use them.
     */
    public DrameTixItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this LinearLayout, so
        // findViewById below finds them.
        inflate(context, R.layout.public_platform_item_style_bottom, this);
        zanCount = (TextView) findViewById(R.id.tv_zan);
        zanIcon = findViewById(R.id.iv_icon_zan);
        shareCount = (TextView) findViewById(R.id.tv_share);
        findViewById(R.id.ll_forward).setOnClickListener(this);
        findViewById(R.id.ll_zan).setOnClickListener(this);
        findViewById(R.id.ll_comment).setOnClickListener(this);
        userAvatar = findViewById(R.id.iv_user_avatar);
        writeCommentView = (RTextView) findViewById(R.id.tv_write_comment);
        writeCommentView.setOnClickListener(this);
        commentInputLayout = findViewById(R.id.ll_input_comment);
        commentInputLayout.setOnClickListener(this);
    }

    private void updateViews() {
        // A reused view starts from the unliked look, whatever its earlier item showed.
        zanCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_909090));
        zanIcon.setImageResource(R.drawable.icon_platform_praise);
        // Only app id 308 items are checked for an earlier like; all others keep the grey reset
        // look and hide the inline input.
        if (newItem.getAppid() == 308) {
            if (hasPraised(newItem)) {
                zanCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C70606));
                zanIcon.setImageResource(R.drawable.icon_platform_praise_red);
            }
            // The input needs both a logged-in account and system comments switched on; the avatar
            // comes from the current account's thumbnail.
            if (AccountUtils.isLogin(getContext()) && ActivityUtils.isOpenSysComment(getContext())) {
                commentInputLayout.setVisibility(View.VISIBLE);
                ImageLoader.displayCircle(getContext(), AccountUtils.getAccountEntity(getContext()).getThumb(), userAvatar, ImageLoader.cornerOptions(1));
            } else {
                commentInputLayout.setVisibility(View.GONE);
            }
        } else {
            commentInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the data the share sheet uses. With a null entity it copies image, url and title from
     * newItem, reusing the title as the summary. Otherwise it takes the entity's content, uses the
     * account description as the summary and sets appId to 308.
     */
    private void setNewsDetailEntity(PlatformNewsEntity entity) {
        newsDetail = new NewsDetailEntity();
        if (entity == null) {
            newsDetail.setShare_image(newItem.getShareimg());
            newsDetail.setShare_url(newItem.getShareurl());
            newsDetail.setTitle(newItem.getTitle());
            newsDetail.setSummary(newItem.getTitle());
        } else {
            newsDetail = entity.getContent();
            newsDetail.setSummary(entity.getAccount().getDesc());
            newsDetail.appId = 308;
        }
    }

    /**
     * A zero count shows a label instead of "0": a share count of 0 shows the platform_share
     * string, while 12 shows "12". Views and share data are refreshed after newItem is replaced,
     * since both read it.
     */
    public void bind(NewItem item) {
        newItem = item;
        int share = newItem.getShare();
        int digg = newItem.getPraise();
        shareCount.setText(share == 0 ? getResources().getString(R.string.platform_share) : "" + share);
        zanCount.setText(digg == 0 ? getResources().getString(R.string.thumb_up) : "" + digg);
        updateViews();
        setNewsDetailEntity(null);
    }

    /**
     * Builds a new cache object on each call. An empty content id always yields false. Otherwise
     * it checks either by url or by content id plus site id, and these must match the keys
     * praise() saves.
     */
    public boolean hasPraised(NewItem entity) {
        ZanDataCache<ZanData> cache = new ZanDataCache<>(AppContextHolder.getContext());
        boolean zaned = false;
        if (!TextUtils.isEmpty(entity.getContentid())) {
            // 站外链接逻辑优先匹配url，其他按内容匹配
            if (!TextUtils.isEmpty(entity.getUrl()) && ("0".equals(entity.getContentid()) || entity.getContentid().startsWith("#"))) {
                zaned = ZanChecker.checkByUrl(AppContextHolder.getContext(), cache, entity.getUrl());
            } else {
                // Uses sharesiteid when it is positive, so 5 becomes "5"; at 0 or below it falls
                // back to getSiteid(). praise() applies the same rule, so the saved and checked
                // site ids agree.
                String siteId = entity.getSharesiteid() > 0 ? entity.getSharesiteid() + "" : entity.getSiteid();
                zaned = ZanChecker.checkByContent(AppContextHolder.getContext(), cache, entity.getContentid(), siteId);
            }
        }
        return zaned;
    }

    public NewsDetailEntity getNewsDetailEntity() {
        return newsDetail;
    }

    public DetailShareClickListener getOnDetailShareClickListener() {
        return detailShareListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_forward://转发
                if (null == platformNews) {
                    ShareHelper.showShare(getContext(), newsDetail);
                } else {
                    if (detailShareListener != null) {
                        detailShareListener.onDetailShare();
                    }
                }
                break;
            case R.id.ll_zan:
                // Runs only if the item is not already liked, so a second tap does nothing. For
                // example, a count of 7 becomes "8" on screen and 8 is posted with the content id,
                // so other EventBus subscribers can show the same count.
                if (!hasPraised(newItem)) {
                    int digg = 0;
                    if (null == platformNews) {
                        digg = newItem.getPraise();
                    } else {
                        digg = platformNews.getContent().getDigg();
                    }
                    zanCount.setText((digg + 1) + "");
                    EventBus.getDefault().post(new AttentionStateEntity(digg + 1, newItem.getContentid()));
                    zanCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C70606));
                    zanIcon.setImageResource(R.drawable.icon_platform_praise_red);
                    // Called after the UI change; its request callbacks are empty, so the red
                    // state and the new count stay whatever the server replies.
                    praise();
                }
                break;
            case R.id.ll_comment:
                if (AccountUtils.isLogin(getContext())) {
                    ActivityUtils.startNewsDetailActivity(getContext(), newItem);
                } else {
                    // The cast requires this view's context to be an Activity.
                    ActivityUtils.startLoginActivity((Activity) getContext(), LoginType.LOGIN);
                }
                break;
            case R.id.tv_write_comment:
                if (commentEnabled) {
                    // Ids are turned into strings by concatenation. When a comment is sent, the
                    // callback shows its text in the box, makes the box white and sets
                    // commentEnabled to false.
                    new ReplyCommentHelper(getContext(), newItem.getAppid(), newItem.getContentid() + "", newItem.getSharesiteid() + "", newItem.getShareurl() + "", model -> {
                        writeCommentView.setText(model);
                        writeCommentView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), com.zt.player.R.color.color_ffffff));
                        commentEnabled = false;
                    });

                }
                break;
        }
    }

    public void setOnDetailShareClickListener(DetailShareClickListener listener) {
        detailShareListener = listener;
    }

    public interface DetailShareClickListener {
        void onDetailShare();
    }

    /**
     * Sends the like in four steps: the official-account praise request, the digg report with the
     * site id and member id, a local cache record that hasPraised reads later, and an analytics
     * event.
     */
    private void praise() {
        // The content id comes from platformNews when it is set, but the digg report and cache
        // record below always use newItem's content id.
        String cid = platformNews == null ? newItem.getContentid() : platformNews.getContent().getContentid();
        CTMediaCloudRequest.getInstance().praiseOA(cid,
                PlatformCommon.class, new CmsSubscriber<PlatformCommon>(context) {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onSuccess(PlatformCommon platformCommon) {

                    }
                });

        String siteid = "";
        if (newItem.getSharesiteid() > 0) {
            // 优先取sharesiteid
            siteid = newItem.getSharesiteid() + "";
        } else {
            siteid = newItem.getSiteid();
        }

        //主动上报点赞
        CTMediaCloudRequest.getInstance().requestDigg(newItem.getContentid(), siteid, AccountUtils.getMemberId(AppContextHolder.getContext()));

        //本地点赞缓存
        ZanData zanData = new ZanData(newItem.getContentid(), newItem.getUrl(), siteid);
        ZanDataCache cache = new ZanDataCache<>(AppContextHolder.getContext());
        ZanManager.get(AppContextHolder.getContext()).save(cache, zanData);

        //上报点赞统计
        AnalyticsReporter2.getInstance().reportItemLike(newItem, "点赞");
    }
}
