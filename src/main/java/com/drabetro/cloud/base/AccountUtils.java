/*
 * Keeps the signed-in member as one JSON string in the private "account" preferences. The setter
 * serializes with fastjson, and the getter parses the string again on each call. getMemberId and
 * isLogin build on the getter, so storing null signs the member out.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.drabetro.cloud.entities.AccountEntity;

/**
 * The signed-in member, kept in preferences as JSON.
 */
public class AccountUtils {

    private static final String PREFS = "account";
    private static final String KEY = "accountEntity";

    public static AccountEntity getAccountEntity(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        return json == null ? null : JSON.parseObject(json, AccountEntity.class);
    }

    public static void setAccountEntity(Context context, AccountEntity entity) {
        // putString with null removes the key, so a later getAccountEntity returns null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, entity == null ? null : JSON.toJSONString(entity)).apply();
    }

    /** The member's id, or "" when no one is signed in. */
    public static String getMemberId(Context context) {
        AccountEntity entity = getAccountEntity(context);
        // Both a missing member and a member without an id give "", which isLogin reads as signed
        // out.
        return entity == null || entity.getMemberid() == null ? "" : entity.getMemberid();
    }

    public static boolean isLogin(Context context) {
        return getMemberId(context).length() > 0;
    }
}
