/*
 * Builds a sign-in screen in code with no layout file: a vertical column holding a name field and
 * a button. A tap sends the typed name to CTMediaCloudRequest.login, and the subscriber handles
 * the answer. On success, the member info in the returned SocialLoginEntity is stored through
 * AccountUtils, the login is reported to analytics and the screen closes. On failure, the message
 * is shown as a toast and the screen stays open for another try.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.gservice.analytics.AnalyticsReporter2;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.wondertek.cj_yun.R;

/**
 * The sign-in screen (a stand-in for the sign-in services): a name and a button. The member the
 * CMS answers with is saved as the signed-in member, and the login is reported.
 */
public class LoginCloudActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        EditText name = new EditText(this);
        name.setHint(R.string.login_name_hint);
        root.addView(name);
        Button login = new Button(this);
        login.setText(R.string.login_button);
        // The name is read when the button is tapped, not when the listener is set, so the latest
        // text is sent; an empty field is sent as "".
        login.setOnClickListener(v -> CTMediaCloudRequest.getInstance().login(name.getText().toString(), SocialLoginEntity.class,
                new CmsSubscriber<SocialLoginEntity>(this) {
                    @Override
                    public void onSuccess(SocialLoginEntity entity) {
                        // The member is stored before finish(), so it is saved by the time the
                        // previous screen comes back.
                        AccountUtils.setAccountEntity(context, entity.getInfo());
                        AnalyticsReporter2.getInstance().reportLogin();
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The screen is not closed here, so the name can be edited and sent again.
                        ToastUtils.show(context, message);
                    }
                }));
        root.addView(login);
        setContentView(root);
    }
}
