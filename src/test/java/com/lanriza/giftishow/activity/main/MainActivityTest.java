/*
 * Robolectric tests of the main WebView screen. They cover which link it opens at start, its
 * JavaScript bridge, and results that other screens hand back to the page. They also cover the
 * network error screen, page alert and confirm popups, the PIN check and the offerwall and ad
 * feed. A bridge is fetched from the WebView shadow and called from the test thread. Its work is
 * posted to the main looper, so each call is followed by idling that looper. handBack finishes a
 * round trip: it hands the result that a child screen set back to the main screen.
 */
package com.lanriza.giftishow.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.activity.AppSettingActivity;
import com.lanriza.giftishow.activity.NetworkErrorActivity;
import com.lanriza.giftishow.activity.contact.ContactActivity;
import com.lanriza.giftishow.activity.password.PasswordActivity;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.database.GiftDatabase;
import com.mitetix.nstation.Loopback;
import com.mitetix.nstation.ui.activity.NStationActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetActivity;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same key that the link screen uses to pass a path to MainActivity.
     */
    private static final String LINK = Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7");

    @Test
    public void opensTheHandedLinkOrTheSavedOneOnce() {
        // The base host is a loopback port no test serves. The tests only check what the WebView
        // was told to load.
        ApiUrlSettings.set(ApiUrlSettings.Host.BASE, "http://127.0.0.1:9/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(LINK, "/gift/list");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView web = main.findViewById(R.id.main_webview);
        assertEquals("http://127.0.0.1:9/gift/list", shadowOf(web).getLastLoadedUrl());

        // With no LINK extra, the saved moveLinkUrl is opened instead.
        SharedPreferencesUtil.put(main, SharedPreferencesUtil.Key.moveLinkUrl, "https://shop.example/event");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("https://shop.example/event",
                shadowOf((WebView) second.findViewById(R.id.main_webview)).getLastLoadedUrl());
        // The saved link is cleared once used, so a later start does not open it again.
        assertEquals("", SharedPreferencesUtil.get(main, SharedPreferencesUtil.Key.moveLinkUrl, ""));
    }

    @Test
    public void thePagesBridgeRunsWebToAppsAnswersInThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.main_webview);
        // The bridge object the page would call is fetched from the WebView.
        MainActivity.Bridge bridge = bridge(main);

        bridge.appInfo();
        shadowOf(Looper.getMainLooper()).idle();
        String script = ((ShadowWebView) shadowOf(web)).getLastEvaluatedJavascript();
        // appInfo answers by evaluating script in the page. Only its fixed start is checked, as it
        // stands.
        assertTrue(script, script.startsWith(Native.a("000075a70322b8d258bb228d9aab151a304af325e6e5ffc13d1e317d668336426173970e")));

        // (search dates each keyword through a hidden date pattern, which the platform refuses)
        bridge.searchKeywordList();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith(
                Native.a("000075bffd8083c8d713206385b9ef7c15ff114cbd4bcc9f98c8f667dd72e55ecfbf0bbd")));
    }

    /**
     * Fetches the object registered as a JavaScript interface under BRIDGE_NAME. The cast fails if
     * another object is registered there.
     */
    private static MainActivity.Bridge bridge(MainActivity main) {
        return (MainActivity.Bridge) shadowOf((WebView) main.findViewById(R.id.main_webview)).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    /** Hands the screen that the main screen opened last the result that the screen set. */
    private static Intent handBack(MainActivity main, Activity screen) {
        // getNextStartedActivityForResult removes the request from the queue, so each round trip
        // is taken once.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs what the result handler posted, such as a page load or a reload.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    @Test
    public void bridgeOpensTheAppsScreensAndTheirResultsReachThePage() {
        ApiUrlSettings.set(ApiUrlSettings.Host.BASE, "http://127.0.0.1:9/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.main_webview);
        web.loadUrl("http://127.0.0.1:9/gift/list");

        // appSetting starts the settings screen for a result. peek leaves the request queued for
        // handBack.
        bridge(main).appSetting();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, opened).setup().get();
        // Home sets RESULT_OK with the home extra, and the main screen answers by loading the base
        // address.
        settings.findViewById(R.id.top_gnb_home).performClick();
        handBack(main, settings);
        assertEquals("http://127.0.0.1:9/", shadowOf(web).getLastLoadedUrl());

        // The argument is passed to the contact picker as its ADDRESS_TYPE.
        bridge(main).contact("phone");
        shadowOf(Looper.getMainLooper()).idle();
        Intent contact = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("phone", contact.getStringExtra(ContactActivity.ADDRESS_TYPE));
        shadowOf(main).receiveResult(contact, Activity.RESULT_OK, new Intent().putExtra(ContactActivity.EXTRA_SEND_CONTACT, "{\"n\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The result extras become a JSON object keyed by EXTRA_SEND_CONTACT, whose value is the
        // string {"n":1} JSON-escaped, then URL-encoded. So { becomes %7B, " becomes %22, :
        // becomes %3A, backslash becomes %5C and } becomes %7D. The -1 is RESULT_OK.
        assertEquals("javascript:appResult('contact',-1,'%7B%22" + ContactActivity.EXTRA_SEND_CONTACT + "%22%3A%22%7B%5C%22n%5C%22%3A1%7D%22%7D')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aPageThatFailsToLoadOpensTheNetworkErrorScreenWhoseOkReloadsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.main_webview);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. This older four-argument callback is the one the
        // screen handles here.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://127.0.0.1:9/");

        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(NetworkErrorActivity.class.getName(), opened.getComponent().getClassName());
        NetworkErrorActivity error = Robolectric.buildActivity(NetworkErrorActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        handBack(main, error);
        // The failed page is reloaded exactly once, not loaded anew.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void aPagesAlertAndConfirmShowAsPopupsWhoseButtonsAnswerThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.main_webview);
        final boolean[] confirmed = new boolean[1];
        // The one-element array lets the lambda record the result. The callback runs when the
        // popup confirms or cancels the JsResult.
        JsResult alert = new JsResult(result -> confirmed[0] = result.getResult());
        // Returning true means the screen shows its own popup, and the WebView shows none.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "sold out", alert));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("sold out", ((TextView) popup.findViewById(R.id.popup_message)).getText().toString());
        popup.findViewById(R.id.popup_ok).performClick();
        assertTrue(confirmed[0]);
        // The OK button both confirms the page's alert and dismisses the popup.
        assertFalse(popup.isShowing());

        JsResult confirm = new JsResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "delete?", confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_cancel).performClick();
        // Cancel answers the page's confirm as declined.
        assertTrue(shadowOf(confirm).wasCancelled());
    }

    @Test
    public void withAPinSetTheScreenAsksForItAndClosesWhenItIsNotConfirmed() {
        // A stored PIN makes the main screen open PasswordActivity in "confirm" mode as soon as it
        // starts.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), SharedPreferencesUtil.Key.passWord, "sealed");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals("confirm", opened.getStringExtra(PasswordActivity.modeExtraKey));
        PasswordActivity pin = Robolectric.buildActivity(PasswordActivity.class, opened).setup().get();
        // Backing out of the PIN screen leaves it without a confirmation. Handing that result back
        // closes the main screen.
        pin.onBackPressed();
        handBack(main, pin);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bridgeOpensTheOfferwallAndTheAdFeedAsThePreloadsFlagsAllow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.Bridge bridge = bridge(main);
        // With none of the preference flags set, both bridge calls open nothing.
        bridge.mitetix();
        bridge.zenvitecFeed();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The value stored, as it stands, in all three flags, which lets the offerwall, feed and
        // interstitial open.
        String yes = Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2");
        for (SharedPreferencesUtil.Key flag : new SharedPreferencesUtil.Key[]{SharedPreferencesUtil.Key.mitetix_trms_yn,
                SharedPreferencesUtil.Key.zenvitec_trms_yn, SharedPreferencesUtil.Key.zenvitec_interstitial}) {
            SharedPreferencesUtil.put(main, flag, yes);
        }
        // The third field, 7, is the value later expected in the offerwall's request.
        new GiftDatabase(main).insertRecord("device", "", 7L, "", "", "", "", "", "", "", "", "");
        // Loopback.INSTANCE.start(main) returns a MockWebServer. It is shut down in finally, so it
        // is freed even if an assertion fails.
        MockWebServer server = Loopback.INSTANCE.start(main);
        try {
            bridge.mitetix();
            Intent offerwall = shadowOf(main).getNextStartedActivity();
            // Building the offerwall screen from the started intent makes it send its request to
            // the loopback server.
            Robolectric.buildActivity(NStationActivity.class, offerwall).setup();
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            // The request must carry "7" under the parameter key as it stands.
            assertTrue(Loopback.INSTANCE.hasParam(request, "0000768fbdd41ce41610fc1638d5376786552f19", "7"));
        } finally {
            server.shutdown();
        }
        // Each bridge call starts one screen, taken from the queue in order: first the feed, then
        // the interstitial.
        bridge.zenvitecFeed();
        assertEquals(FeedBottomSheetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bridge.zenvitecInterstitial();
        assertEquals(FeedInterstitialDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
