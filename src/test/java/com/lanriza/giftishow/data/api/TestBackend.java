package com.lanriza.giftishow.data.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.goggles.Native;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.json.JSONObject;

/** Tests' helper: points ApiClient2 at a MockWebServer and builds its answers in the app's keys. */
public final class TestBackend {
    /** The answer keys and codes that the app's models read (the tokens as they stand). */
    public static final String SUBTITLE = Native.a("00007658678e63387faf51cb97b4769f56715c6c");
    public static final String TITLE = Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25");
    public static final String OK = Native.a("0000691eebea95716c70bad0b199c6b722c62750");
    public static final String FLAG_ON = Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2");
    public static final String FLAG_OFF = Native.a("000073eb80329e2bef493df753211ccc238c582f");

    private TestBackend() {
    }

    public static void use(MockWebServer server) {
        ApiUrlSettings.set(ApiUrlSettings.Host.BASE, server.url("/").toString());
    }

    /** An answer with the given subtitle and, in pairs, more keys and values. */
    public static MockResponse answer(String subtitle, Object... more) {
        try {
            JSONObject json = new JSONObject().put(SUBTITLE, subtitle).put(TITLE, "title");
            for (int i = 0; i < more.length; i += 2) {
                json.put((String) more[i], more[i + 1]);
            }
            return new MockResponse().setBody(json.toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (five seconds at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
