/*
 * Static helpers shared across the app: a lazily chosen executor that executeTask runs AsyncTasks
 * on, a marker-based substring extractor, URL encoding and decoding with one fixed charset, and
 * passOpenCheck, which turns a time string stored through SharedPreferencesUtil into seconds
 * elapsed. Failures are logged through Logger and turned into fallback return values (the default
 * string, null, 0) instead of exceptions.
 */
package com.lanriza.giftishow.util;

import android.content.Context;
import android.os.AsyncTask;

import com.goggles.Native;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public class AppUtil {

    /**
     * Set on the first getExecutor call and reused afterwards.
     */
    private static Executor executor;

    private AppUtil() {
    }

    public static Executor getExecutor() {
        if (AppUtil.executor == null) {
            // Falls back to AsyncTask's shared thread pool, so executeTask runs tasks there.
            AppUtil.executor = AsyncTask.THREAD_POOL_EXECUTOR;
        }
        return executor;
    }

    public static String extractBetween(String contents, String tag) {
        // The default returned for empty or null input and for every path that finds no usable
        // text.
        String result = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        if (contents == null || contents.length() <= 0 || tag == null || tag.length() <= 0) {
            return result;
        }

        int startIndex = 0;
        int endIndex = 0;

        // Tries one start marker first; if it is absent, a second form built around the same tag
        // and suffix is tried.
        String startTag = new StringBuilder(Native.a("000062e3242efb3e6382f2842f9b80d476411414")).append(tag).append(Native.a("000062e10c7c4e229f76d945cc2d0d2b67057f4f")).toString();
        startIndex = contents.indexOf(startTag);

        if (startIndex >= 0) {
            startIndex += startTag.length();
            // A marker that ends the contents leaves nothing to extract.
            if (startIndex >= contents.length()) {
                return result;
            }
        } else {
            startTag = new StringBuilder(Native.a("000062e20b22c75792803b96a2d83d4486bc0fbc")).append(tag).append(Native.a("000062e10c7c4e229f76d945cc2d0d2b67057f4f")).toString();
            startIndex = contents.indexOf(startTag);

            if (startIndex < 0) {
                return result;
            } else {
                startIndex += startTag.length();
                if (startIndex >= contents.length()) {
                    return result;
                }
            }
        }

        // Built from the same literal as the second start marker's prefix, and searched for only
        // from startIndex onward.
        String endTag = Native.a("000062e20b22c75792803b96a2d83d4486bc0fbc");
        endIndex = contents.indexOf(endTag, startIndex);
        // With no end marker, everything after the start marker is returned.
        if (endIndex == -1 && startIndex < contents.length()) {
            return contents.substring(startIndex, contents.length());
        }

        if (endIndex == startIndex) {
            return result;
        }

        // For example, a 5-character start marker at index 0 gives startIndex 5, and an end marker
        // at index 8 yields the 3 characters at indexes 5 to 7.
        result = contents.substring(startIndex, endIndex);
        return result;
    }

    public static String urlEncode(String input) {
        String result = null;

        try {
            // Returns null if the charset is unsupported, so callers must handle null.
            result = URLEncoder.encode(input, Native.a("00005e015d1b6f3a577f5245330f13ae261f4959"));
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.toString());
        }

        return result;
    }

    public static String urlDecode(String input) {
        String result = null;

        try {
            result = URLDecoder.decode(input, Native.a("00005e015d1b6f3a577f5245330f13ae261f4959"));
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.toString());
        }

        return result;
    }

    public static <T> void executeTask(AsyncTask<T, ?, ?> target, T... objects) {
        if (target != null) {
            // A null task is ignored; objects become the task's parameters.
            target.executeOnExecutor(getExecutor(), objects);
        }
    }

    /**
     * 저장된 noPassTime 값 이후 지난 시간을 초 단위로 돌려준다.
     *
     * @param context 컨텍스트
     * @return 저장값이 기본값이면 31, 날짜를 읽지 못하면 0
     */
    public static Long passOpenCheck(Context context) {
        String defaultValue = Native.a("00006162c45a2e1f969eee7e712b62750ff38f90");
        String noPassTime = SharedPreferencesUtil.get(context, SharedPreferencesUtil.Key.noPassTime, defaultValue);
        // A missing stored value comes back as the default and yields 31 without any date parsing.
        if (noPassTime.equals(defaultValue)) {
            return Long.valueOf(31);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(Native.a("00007448538bed9c6173ec5d29f851a16053a86a"), Locale.KOREA);
        // Formatting now and parsing it back trims the current time to the pattern's precision,
        // matching the stored value.
        String now = dateFormat.format(new Date());

        try {
            Date nextDate = dateFormat.parse(now);
            Date nopatDate = dateFormat.parse(noPassTime);
            Logger.d(Native.a("00007447e7ec4c6f6cc8269e370ad379da5c742b") + now);
            Logger.d(Native.a("0000744667e53092f9cb1e2680a8738494c53594") + nextDate);
            Logger.d(new StringBuilder(Native.a("000074459b4e69283b8a2403f7448e73aa573a93")).append(noPassTime).toString());
            Logger.d(Native.a("000074446f228cbcea41303669639648c90437e1") + nopatDate);
            long diff = nextDate.getTime() - nopatDate.getTime();
            // Milliseconds to whole seconds, e.g. 90500 gives 90; the result is negative if the
            // stored time is later than now.
            return diff / 1000;
        } catch (ParseException e) {
            Logger.e(e.toString());
        }
        // Reached only when either string fails to parse.
        return 0l;
    }
}
