/*
 * Builds a WebView to host verification scripts for an ad session and tears it down again. j()
 * creates the WebView, which runs JavaScript but has file and content access off. It registers the
 * WebView through a(...), runs the script text held in i, injects one template per resource in h,
 * and records the creation time in g_2. b() uses that time to schedule destruction of the WebView,
 * and i() triggers j() after the superclass step. a(AdSessionImpl, AdSessionContext) turns the
 * context's injectable resources into a JSON object of verification parameters and passes it on to
 * the three-argument overload.
 */
package com.iab.omid.library.covi.publisher;

import android.os.Handler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.goggles.ApkApp;
import com.goggles.Native;
import com.iab.omid.library.covi.adsession.AdSessionContext;
import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.device.JsonHelper;
import com.iab.omid.library.covi.device.f;
import com.iab.omid.library.covi.adsession.VerificationScriptResource;
import com.iab.omid.library.covi.internal.WebViewBridge;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class b extends AdSessionStatePublisher {

    /**
     * The keys of this map are passed as the last argument to injectTemplate, one call per entry,
     * in j().
     */
    private final Map<String, VerificationScriptResource> h;
    /**
     * Script text run in the WebView before any template is injected.
     */
    private final String i;
    private WebView f_2;
    /**
     * Stays null until j() finishes, so b() called before j() falls back to the fixed 4000 ms
     * elapsed value.
     */
    private Long g_2 = null;

    public b(final Map<String, VerificationScriptResource> scriptResources, String omidJsScriptContent) {
        this.h = scriptResources;
        this.i = omidJsScriptContent;
    }

    /**
     * Reads the context's map, not h; for example {"v1": res} becomes {"v1":
     * res.getVerificationParameters()}, and an empty map yields an empty JSON object.
     */
    @Override
    public void a(final AdSessionImpl adSession, final AdSessionContext adSessionContext) {
        JSONObject jsonObject = new JSONObject();
        Map<String, VerificationScriptResource> verificationScriptResources = adSessionContext.getInjectableResourcesMap();
        for (String str : verificationScriptResources.keySet()) {
            JsonHelper.putValue(jsonObject, str, verificationScriptResources.get(str).getVerificationParameters());
        }
        a(adSession, adSessionContext, jsonObject);
    }

    @Override
    public void b() {
        super.b();
        // The WebView is destroyed 4 seconds after it was created, but no sooner than 2 seconds from now.
        long elapsedMillis = 4000;
        if (g_2 != null) {
            // The stored and current f.b() readings are subtracted and treated as nanoseconds; for
            // example, created 1500 ms ago gives a delay of 2500, created 3000 ms ago gives
            // max(1000, 2000) = 2000, and never created gives max(0, 2000) = 2000.
            elapsedMillis = TimeUnit.MILLISECONDS.convert(f.b() - g_2, TimeUnit.NANOSECONDS);
        }
        long delay = Math.max(4000 - elapsedMillis, 2000);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            // The current WebView is captured here, before the field is cleared below, so the
            // delayed destroy still reaches it.
            private final WebView a = b.this.f_2;

            @Override
            public void run() {
                a.destroy();
            }
        }, delay);
        // Must come after the capture above; clearing first would leave the runnable holding null.
        this.f_2 = null;
    }

    @Override
    public void i() {
        super.i();
        j();
    }

    void j() {
        this.f_2 = new WebView(com.iab.omid.library.covi.internal.f.b().a());
        // JavaScript must be on for executeScript and injectTemplate to have any effect.
        f_2.getSettings().setJavaScriptEnabled(true);
        f_2.getSettings().setAllowContentAccess(false);
        f_2.getSettings().setAllowFileAccess(false);
        // Releases the WebView when its render process is gone.
        f_2.setWebViewClient(new WebViewClient() {
            String a = Native.a("0000680ebe256e074b2765cb733bb1de86709360ac3d64717e4eef4db45332e504f168c9");

            @Override
            public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
                String str = a;
                StringBuilder sb = new StringBuilder();
                sb.append(Native.a("0000680fb96155bb41a1741967db8b6960da26520c5f83a78b112581f6215431d260b40a")).append(detail.toString());
                sb.toString();
                ApkApp.metA();
                // Only a crash of the WebView this publisher currently holds is handled here; any
                // other WebView falls through to the default handling.
                if (b.this.getWebView() == webView) {
                    String str2 = a;
                    Native.a("0000681099e3d30ff229a051d84c0873470cc653a0580b2cb0d5574e8bede9e93395edfcd72db7058188219e47b342609df812042ab3a42168baf9ce694a1330aaec034fe95ca8438f8f06235f9ff93c938681adbee09fd48a3080300a5dde7b9b219dfcabec09e5a6f9d8ad44663999e7021f8a");
                    ApkApp.metA();
                    b.this.a((WebView) null);
                    webView.destroy();
                    // Returning true reports the crash as handled, unlike the default path taken
                    // below.
                    return true;
                }
                return super.onRenderProcessGone(webView, detail);
            }
        });
        // The WebView is registered through a(...) before the bridge runs the measurement script in
        // it and injects each script URL.
        a(f_2);
        WebViewBridge.getInstance().executeScript(this.f_2, i);
        for (String str : h.keySet()) {
            WebViewBridge.getInstance().injectTemplate(this.f_2, h.get(str).getResourceUrl().toExternalForm(), str);
        }
        // Taken after all scripts are queued, so b() measures its 4000 ms window from the end of
        // setup.
        this.g_2 = f.b();
    }
}
