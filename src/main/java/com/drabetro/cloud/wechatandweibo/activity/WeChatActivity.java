package com.drabetro.cloud.wechatandweibo.activity;

import android.app.Activity;

/**
 * A WeChat article screen, started with the article's category name and id.
 */
public class WeChatActivity extends Activity {

    public String getCategoryName() {
        // Returns null when the starting intent has no such extra. The same holds for articleId.
        return getIntent().getStringExtra("categoryName");
    }

    public String getArticleId() {
        return getIntent().getStringExtra("articleId");
    }
}
