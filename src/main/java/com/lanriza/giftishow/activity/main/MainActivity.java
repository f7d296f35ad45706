package com.lanriza.giftishow.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.StartActivity;
import com.lanriza.giftishow.activity.AppSettingActivity;
import com.lanriza.giftishow.activity.NetworkErrorActivity;
import com.lanriza.giftishow.activity.VerifyYourSelfActivity;
import com.lanriza.giftishow.activity.contact.ContactActivity;
import com.lanriza.giftishow.activity.contact.group.ContactGroupActivity;
import com.lanriza.giftishow.activity.imageCrop.ImageCropActivity;
import com.lanriza.giftishow.activity.password.PasswordActivity;
import com.lanriza.giftishow.common.popup.AlertPopup;
import com.lanriza.giftishow.data.api.ApiUrlSettings;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.data.model.SearchKeywordStore;
import com.lanriza.giftishow.database.GiftDatabase;
import com.lanriza.giftishow.util.AppUtil;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.widget.PushConsentDialog;
import com.lanriza.giftishow.widget.SepayPopupDialog;
import com.mitetix.nstation.NStation;
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the app's web pages in a WebView, opened at the link it is handed (the link
 * extra, else the link the splash saved in moveLinkUrl), with the pages' JavaScript bridge to
 * WebToApp's functions. A function that answers with a script has it run in the page. Once it
 * opens, the app's main task has started (StartActivity.mainTaskStarted).
 *
 * The bridge also opens the app's screens; each screen's result goes back to the page as
 * appResult(screen, resultCode, URL-encoded JSON of its extras). A page that fails to load opens
 * the network error screen, whose OK loads it again; the pages' alerts and confirms show as popups.
 * With a PIN set, the main screen asks for it whenever it shows again other than back from one of
 * its own screens (AppUtil.passOpenCheck: 31 seconds and more since noPassTime, 31 when none is
 * stored); a PIN that isn't confirmed closes it.
 */
public class MainActivity extends Activity {
    /** The extra under which the splash, deep links and push hand over the page to open. */
    private static final String LINK_EXTRA = Native.a("000073f34f162b2cfeba19fd1354b7eda1e704b7");
    /** The name under which the pages reach the bridge. */
    static final String BRIDGE_NAME = "giftishowApp";
    /** The screens the page opens for a result, by request code: the name the page gets back with it. */
    static final String[] SCREENS = {"appSetting", "verifyYourSelf", "contact", "contactGroup", "imageCrop", "password"};
    /** Request codes of the screens that the main screen opens itself, past the page's. */
    private static final int SETTINGS = 0, NETWORK_ERROR = SCREENS.length, PIN_CHECK = SCREENS.length + 1;
    /** AppSettingActivity's result extra: true to go to the start page. */
    private static final String GO_HOME = Native.a("00007468c0fff9ee85ace9a67f70cfde6c61c89e");
    /** The answers of PasswordActivity's status and of the preload's flags that mean yes. */
    private static final String YES = Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2");

    private WebView webView;
    private final List<SearchKeywordStore.SearchKeywordList> keywords = new ArrayList<>();
    /** Set when one of this screen's own screens hands back a result, so the resume after it skips the PIN. */
    private boolean resultReturned;
    private final Bridge bridge = new Bridge();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.main_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                startActivityForResult(new Intent(MainActivity.this, NetworkErrorActivity.class), NETWORK_ERROR);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new AlertPopup(MainActivity.this, message, false, result).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                new AlertPopup(MainActivity.this, message, true, result).show();
                return true;
            }
        });
        StartActivity.mainTaskStarted = true;
        open(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        open(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        skdb.dela();
        if (resultReturned) {
            resultReturned = false;
        } else if (!TextUtils.isEmpty(SharedPreferencesUtil.get(this, SharedPreferencesUtil.Key.passWord, ""))
                && AppUtil.passOpenCheck(this) > 30) {
            startActivityForResult(new Intent(this, PasswordActivity.class).putExtra(PasswordActivity.modeExtraKey, "confirm"), PIN_CHECK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultReturned = true;
        if (requestCode == NETWORK_ERROR) {
            webView.reload();
        } else if (requestCode == PIN_CHECK) {
            if (data == null || !YES.equals(data.getStringExtra(PasswordActivity.resultStatusKey))) {
                finish();
            }
        } else if (requestCode == SETTINGS && data != null && data.getBooleanExtra(GO_HOME, false)) {
            load("");
        } else if (requestCode < SCREENS.length) {
            Bundle extras = data == null ? null : data.getExtras();
            JSONObject json = new JSONObject();
            try {
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        json.put(key, JSONObject.wrap(extras.get(key)));
                    }
                }
            } catch (JSONException e) {
                // a number that JSON can't hold: the page gets the extras before it
            }
            runInPage("javascript:appResult('" + SCREENS[requestCode] + "'," + resultCode + ",'"
                    + URLEncoder.encode(json.toString(), StandardCharsets.UTF_8) + "')");
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** Opens the handed link, or the saved one (used once), or the start page. */
    private void open(Intent intent) {
        String link = intent.getStringExtra(LINK_EXTRA);
        if (link == null || link.isEmpty()) {
            link = SharedPreferencesUtil.get(this, SharedPreferencesUtil.Key.moveLinkUrl, "");
        }
        SharedPreferencesUtil.remove(this, SharedPreferencesUtil.Key.moveLinkUrl);
        load(link);
    }

    private void load(String link) {
        String base = ApiUrlSettings.get(ApiUrlSettings.Host.BASE);
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // a page of another host gets no bridge
            if (sameHost(link, base)) {
                webView.addJavascriptInterface(bridge, BRIDGE_NAME);
            } else {
                webView.removeJavascriptInterface(BRIDGE_NAME);
            }
            webView.loadUrl(link);
        } else {
            webView.addJavascriptInterface(bridge, BRIDGE_NAME);
            webView.loadUrl(base + (link.startsWith("/") && base.endsWith("/") ? link.substring(1) : link));
        }
    }

    /** Yes when the full address is on the host of the app's pages. */
    private static boolean sameHost(String link, String base) {
        String host = Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(base).getHost());
    }

    private void runInPage(final String script) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    private void openForResult(final Intent intent, final String screen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(intent, Arrays.asList(SCREENS).indexOf(screen));
            }
        });
    }

    /** Yes when the preload's flag under the key says so (StartActivity stores them). */
    private boolean allowed(SharedPreferencesUtil.Key flag) {
        return YES.equals(SharedPreferencesUtil.get(this, flag, ""));
    }

    /** The pages' calls into the app; each forwards to WebToApp or opens one of the app's screens. */
    final class Bridge {
        @JavascriptInterface
        public void appInfo() {
            runInPage(WebToApp.appInfo(MainActivity.this));
        }

        @JavascriptInterface
        public void login(String param, String callParam) {
            WebToApp.login(MainActivity.this, param, callParam);
        }

        @JavascriptInterface
        public void removeMember() {
            WebToApp.removeMember(MainActivity.this);
        }

        @JavascriptInterface
        public void settingAppInfo(String param) {
            WebToApp.settingAppInfo(MainActivity.this, param);
        }

        @JavascriptInterface
        public void search(String value) {
            runInPage(WebToApp.search(MainActivity.this, value, keywords));
        }

        @JavascriptInterface
        public void searchKeywordList() {
            runInPage(WebToApp.searchKeywordList(MainActivity.this, keywords));
        }

        @JavascriptInterface
        public void delNewSearchList(String param) {
            runInPage(WebToApp.delNewSearchList(MainActivity.this, param, keywords));
        }

        @JavascriptInterface
        public String recentAddressBook(String param) {
            return WebToApp.recentAddressBook(param);
        }

        @JavascriptInterface
        public void onBrightness(String value) {
            WebToApp.onBrightness(value);
        }

        @JavascriptInterface
        public void adbrixPurchase(String param) {
            WebToApp.adbrixPurchase(MainActivity.this, param);
        }

        @JavascriptInterface
        public void adbrixRetention(String value) {
            WebToApp.adbrixRetention(value);
        }

        @JavascriptInterface
        public void shareKakao(String title, String description, String imageUrl, int width, int height, String linkUrl) {
            WebToApp.shareKakao(MainActivity.this, title, description, imageUrl, width, height, linkUrl);
        }

        @JavascriptInterface
        public void appSetting() {
            openForResult(new Intent(MainActivity.this, AppSettingActivity.class), "appSetting");
        }

        @JavascriptInterface
        public void verifyYourSelf(String url) {
            openForResult(new Intent(MainActivity.this, VerifyYourSelfActivity.class)
                    .putExtra(VerifyYourSelfActivity.URL_EXTRA, url), "verifyYourSelf");
        }

        @JavascriptInterface
        public void contact(String addressType) {
            openForResult(new Intent(MainActivity.this, ContactActivity.class)
                    .putExtra(ContactActivity.ADDRESS_TYPE, addressType), "contact");
        }

        @JavascriptInterface
        public void contactGroup(String contacts, int countedBefore) {
            openForResult(new Intent(MainActivity.this, ContactGroupActivity.class)
                    .putExtra(Native.a("0000749ba4db194bf3a2b81cd9994f6834c8738c"), contacts)
                    .putExtra(Native.a("0000749ccf8bc4cfb97ccd7056ce01f1a415ea1f"), countedBefore), "contactGroup");
        }

        @JavascriptInterface
        public void imageCrop(int source, int width, int height, String imagePath, String outputPath,
                              String targetPath, String resultPath) {
            openForResult(new Intent(MainActivity.this, ImageCropActivity.class)
                    .putExtra(ImageCropActivity.EXTRA_SOURCE, source)
                    .putExtra(ImageCropActivity.EXTRA_WIDTH, width)
                    .putExtra(ImageCropActivity.EXTRA_HEIGHT, height)
                    .putExtra(ImageCropActivity.EXTRA_IMAGE_PATH, imagePath)
                    .putExtra(ImageCropActivity.EXTRA_OUTPUT_PATH, outputPath)
                    .putExtra(ImageCropActivity.EXTRA_TARGET_PATH, targetPath)
                    .putExtra(ImageCropActivity.EXTRA_RESULT_PATH, resultPath), "imageCrop");
        }

        @JavascriptInterface
        public void password(String mode) {
            openForResult(new Intent(MainActivity.this, PasswordActivity.class)
                    .putExtra(PasswordActivity.modeExtraKey, mode), "password");
        }

        @JavascriptInterface
        public void pushConsent() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new PushConsentDialog(MainActivity.this, MainActivity.this, R.style.full_screen_dialog).show();
                }
            });
        }

        @JavascriptInterface
        public void sepay() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new SepayPopupDialog(MainActivity.this, MainActivity.this, R.style.full_screen_dialog).show();
                }
            });
        }

        /** The ad feed of the app's feed unit, when the preload's feed terms flag allows it. */
        @JavascriptInterface
        public void zenvitecFeed() {
            if (allowed(SharedPreferencesUtil.Key.zenvitec_trms_yn)) {
                BuzzAdFeed.createFeedNavigator(new FeedConfig.Builder(getString(R.string.zenvitec_unit_id_feed)).build())
                        .open(MainActivity.this);
            }
        }

        /** The feed unit's interstitial, when the preload's interstitial flag allows it. */
        @JavascriptInterface
        public void zenvitecInterstitial() {
            if (allowed(SharedPreferencesUtil.Key.zenvitec_interstitial)) {
                startActivity(new Intent(MainActivity.this, FeedInterstitialDialog.class)
                        .putExtra(FeedInterstitialDialog.KEY_UNIT_ID, getString(R.string.zenvitec_unit_id_feed)));
            }
        }

        /** The offerwall's main screen for the stored user, when the preload's offerwall terms flag allows it. */
        @JavascriptInterface
        public void mitetix() {
            if (allowed(SharedPreferencesUtil.Key.mitetix_trms_yn)) {
                JSONObject user = new GiftDatabase(MainActivity.this).loadRecord();
                NStation.init(MainActivity.this, getResources().getInteger(R.integer.mitetix_media_key),
                        getResources().getInteger(R.integer.mitetix_offerwall_key),
                        getResources().getInteger(R.integer.mitetix_carousel_key),
                        String.valueOf(JsonDateUtils.optInt(user, Native.a("00006d2ac41ce51948de3c2ff7fa27bf6ae7e905"))));
                NStation.startNStationActivity(MainActivity.this);
            }
        }
    }
}
