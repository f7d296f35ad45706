package com.lanriza.giftishow.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LINK = Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7");

    @Test
    public void opensTheHandedLinkOrTheSavedOneOnce() {
        ApiUrlSettings.set(ApiUrlSettings.Host.BASE, "http://127.0.0.1:9/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(LINK, "/gift/list");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView web = main.findViewById(R.id.main_webview);
        assertEquals("http://127.0.0.1:9/gift/list", shadowOf(web).getLastLoadedUrl());

        SharedPreferencesUtil.put(main, SharedPreferencesUtil.Key.moveLinkUrl, "https://shop.example/event");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("https://shop.example/event",
                shadowOf((WebView) second.findViewById(R.id.main_webview)).getLastLoadedUrl());
        assertEquals("", SharedPreferencesUtil.get(main, SharedPreferencesUtil.Key.moveLinkUrl, ""));
    }

    @Test
    public void thePagesBridgeRunsWebToAppsAnswersInThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.main_webview);
        MainActivity.Bridge bridge = (MainActivity.Bridge) shadowOf(web).getJavascriptInterface(MainActivity.BRIDGE_NAME);

        bridge.appInfo();
        shadowOf(Looper.getMainLooper()).idle();
        String script = ((ShadowWebView) shadowOf(web)).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(Native.a("000075a70322b8d258bb228d9aab151a304af325e6e5ffc13d1e317d668336426173970e")));

        // (search dates each keyword through a hidden date pattern, which the platform refuses)
        bridge.searchKeywordList();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith(
                Native.a("000075bffd8083c8d713206385b9ef7c15ff114cbd4bcc9f98c8f667dd72e55ecfbf0bbd")));
    }
}
