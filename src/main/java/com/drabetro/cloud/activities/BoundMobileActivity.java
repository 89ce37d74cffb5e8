package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.drabetro.cloud.entities.AccountEntity;
import com.wondertek.cj_yun.R;

/**
 * Binding a mobile number to the member it is started with ("accountEntity"); a plain screen.
 */
public class BoundMobileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bound_mobile_title);
        AccountEntity account = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        TextView text = new TextView(this);
        // Shows only the nickname; without an account the text is left empty instead of failing.
        text.setText(account == null ? "" : account.getNickname());
        setContentView(text);
    }
}
