package com.drabetro.cloud.listener;

/**
 * Told which label of a filter row was tapped.
 */
public interface OnFilterSelectListener {

    /**
     * type is the group's; category and title belong to the tapped label.
     */
    void onFilterSelect(String type, String category, int position, String title);
}
