package com.drabetro.cloud.ganyun.entity;

/**
 * Event about deleting news rows from an edited list.
 */
public class EBDeleteNewsEntity {

    /** What an edited list deletes. */
    public enum DeleteType {
    }
}
