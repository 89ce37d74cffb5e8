/*
 * Builds a ListView in code, attaches an empty GServiceListAdapter, then asks the CMS for the
 * service groups and hands the answer to the adapter. A failure shows the server's message as a
 * toast.
 */
package com.drabetro.cloud.gservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.entities.ServiceNameEntity;
import com.drabetro.cloud.gservice.adapter.GServiceListAdapter;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.Arrays;

/**
 * The service hub screen: the service groups from the CMS, each with its grid of services.
 */
public class GServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        final GServiceListAdapter adapter = new GServiceListAdapter(this);
        // Attached before the request, so the answer only has to call setData; until then the list
        // is empty.
        listView.setAdapter(adapter);
        setContentView(listView);
        CTMediaCloudRequest.getInstance().getServiceList(ServiceNameEntity[].class, new CmsSubscriber<ServiceNameEntity[]>(this) {
            @Override
            public void onSuccess(ServiceNameEntity[] groups) {
                // Arrays.asList wraps the array without copying, so the adapter gets a fixed-size
                // list.
                adapter.setData(Arrays.asList(groups));
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, message);
            }
        });
    }
}
