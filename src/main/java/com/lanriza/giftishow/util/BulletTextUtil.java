/*
 * Turns strings into one styled CharSequence in which each item carries its own BulletSpan. The
 * strings can be passed directly or looked up from string or string-array resource IDs. Both
 * resource helpers only resolve the text and then hand it to bulletize.
 */
package com.lanriza.giftishow.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

import com.goggles.Native;

/**
 * The helper class to do block indentation for long texts with bullets.
 */
public class BulletTextUtil {
    static public CharSequence bulletsFromResIds(int gapWidth, Context context, int... stringResIds) {
        CharSequence[] strings = new CharSequence[stringResIds.length];

        for (int i = 0; i < strings.length; ++i) {
            strings[i] = context.getString(stringResIds[i]);
        }

        return bulletize(gapWidth, strings);
    }

    static public CharSequence bulletize(int gapWidth, CharSequence... strings) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // An empty input yields an empty SpannableStringBuilder.
        for (int i = 0; i < strings.length; ++i) {
            // Every item except the last gets one Native-supplied suffix and the last item gets
            // another. With three items, items 0 and 1 take the first suffix and item 2 takes the
            // second.
            String branch = strings[i] + (i < strings.length - 1 ? Native.a("00005d641b95e0b3e29ba05e8d8767b826d0eef2") : Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            Spannable spannable = new SpannableString(branch);
            // The span covers the whole item including its suffix, so each item is styled as its
            // own bulleted block, with gapWidth pixels between bullet and text.
            spannable.setSpan(new BulletSpan(gapWidth), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(spannable);
        }

        return ssb;
    }

    static public CharSequence bulletsFromArrayRes(int gapWidth, Context context, int arrayResId) {
        String[] strings = context.getResources().getStringArray(arrayResId);
        return bulletize(gapWidth, strings);
    }
}
