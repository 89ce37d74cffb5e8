/*
 * Shows a list of service groups, each row a title above a four-column grid of that group's
 * services, with a divider under every row except the last. setData replaces the whole group list
 * and refreshes the list view. On every bind, getView builds a fresh GServiceDetailAdapter for the
 * row. That adapter's click listener opens the tapped service through ServiceNavigator and reports
 * its name to AnalyticsReporter2.
 */
package com.drabetro.cloud.gservice.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.core.action.util.ServiceNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.drabetro.cloud.entities.ServiceNameEntity;
import com.drabetro.cloud.gservice.analytics.AnalyticsReporter2;
import com.wondertek.cj_yun.R;

import java.util.ArrayList;
import java.util.List;

public class GServiceListAdapter extends BaseAdapter {
    /**
     * Entries are copied in by setData, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    private List<ServiceNameEntity> serviceGroups = new ArrayList<>();
    private Activity activity;

    public GServiceListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is cleared before adding, so calling this twice with the same list shows each group
     * once rather than twice; a null list would throw from addAll.
     */
    public void setData(List<ServiceNameEntity> serviceList) {
        serviceGroups.clear();
        serviceGroups.addAll(serviceList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return serviceGroups == null ? 0 : serviceGroups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the group, so callers that need the group must read it
        // from serviceGroups.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder viewHolder;
        View view;
        // A new row is inflated and its three views are looked up only once, then cached in the
        // view's tag; a recycled convertView reuses those cached views.
        if (convertView == null) {
            viewHolder = new ServiceViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.view_g_service_listview_item, null);
            viewHolder.titleView = view.findViewById(R.id.tv_live);
            viewHolder.recyclerView = view.findViewById(R.id.gft_recyclerView);
            viewHolder.dividerView = view.findViewById(com.zt.player.R.id.bottom);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ServiceViewHolder) view.getTag();
        }
        viewHolder.titleView.setText(serviceGroups.get(position).getName());
        // A new layout manager and adapter are set on every bind, so a recycled row's grid always
        // shows the current group's services and not the previous one's.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        viewHolder.recyclerView.getBackground().setAlpha(255);
        viewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        BaseQuickAdapter gFeatureAdapter = new GServiceDetailAdapter(serviceGroups.get(position).getServices());
        viewHolder.recyclerView.setAdapter(gFeatureAdapter);
        gFeatureAdapter.setOnItemClickListener((adapter, view1, position1) -> {
            // Clicks at or beyond the group's current service count are ignored, so the get calls
            // below stay in range.
            if (position1 >= serviceGroups.get(position).getServices().size()) return;
            String openurl = serviceGroups.get(position).getServices().get(position1).getFrom();
            boolean local = serviceGroups.get(position).getServices().get(position1).isLocal();
            String name = serviceGroups.get(position).getServices().get(position1).getName();
            ServiceNavigator.open(activity, name, openurl, local, "Service");
            AnalyticsReporter2.getInstance().reportEvent(name);
        });
        // the last group hides its bottom divider
        if (serviceGroups.size() - 1 == position) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            // Both branches set the visibility because rows are recycled; a view that last showed
            // the final group would otherwise keep its divider hidden.
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Holds a row's views so that findViewById runs only when the row is first inflated.
     */
    class ServiceViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private View dividerView;

    }
}
