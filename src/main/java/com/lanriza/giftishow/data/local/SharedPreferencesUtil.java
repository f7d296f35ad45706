/*
 * Reads and writes one private preference file, keyed by each Key's name(), and opens it afresh on
 * every call. Writes go through apply, so they reach memory at once and disk later. A value must
 * be read back with the getter of the type it was stored as.
 */
package com.lanriza.giftishow.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's stored settings, one preference file, one entry per Key. Strings and flags are stored
 * as they are; any other value (the search keyword list) is stored as its Gson JSON.
 */
public class SharedPreferencesUtil {

    /**
     * Stored entries are found by constant name, not position, so reordering is harmless, but
     * renaming a constant leaves its old value stored and unread.
     */
    public enum Key {
        intro_guide, moveLinkUrl, pushYn, pushToken, passWord, biometricSetYn, noPassTime,
        loginEnc_id, loginenc_ctn, appInfoAuthToken, searchKeyword, contactGroup,
        zenvitec_enc_user_id, zenvitec_interstitial, zenvitec_trms_yn, mitetix_trms_yn
    }

    private static final String PREFS_NAME = "giftishow_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, Key key, String defaultValue) {
        return prefs(context).getString(key.name(), defaultValue);
    }

    public static boolean get(Context context, Key key, boolean defaultValue) {
        return prefs(context).getBoolean(key.name(), defaultValue);
    }

    /**
     * A null value takes the String branch, and putString with null removes the entry. An Integer
     * or a list goes to Gson, so put(ctx, searchKeyword, List.of("a","b")) stores the text
     * ["a","b"], and reading that key with the boolean getter throws ClassCastException.
     */
    public static void put(Context context, Key key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key.name(), (Boolean) value);
        } else if (value == null || value instanceof String) {
            editor.putString(key.name(), (String) value);
        } else {
            editor.putString(key.name(), new Gson().toJson(value));
        }
        editor.apply();
    }

    public static void remove(Context context, Key key) {
        prefs(context).edit().remove(key.name()).apply();
    }
}
