package com.iab.omid.library.covi.publisher;

import android.webkit.WebView;

import com.iab.omid.library.covi.adsession.AdSessionContext;
import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.adsession.ErrorType;
import com.iab.omid.library.covi.adsession.media.MediaEvents;
import com.iab.omid.library.covi.device.DeviceInfo;
import com.iab.omid.library.covi.device.JsonHelper;
import com.iab.omid.library.covi.device.OutputDeviceMonitor;
import com.iab.omid.library.covi.internal.WebViewBridge;
import com.iab.omid.library.covi.ref.WebViewReference;

import java.util.Date;

import org.json.JSONObject;

/**
 * Carries one session's state and events to the scripts in its web view through WebViewBridge.
 * Without a web view every call only logs.
 */
public abstract class AdSessionStatePublisher {
    private WebViewReference webView = new WebViewReference(null);
    private MediaEvents mediaEvents;

    /**
     * Starts the session in the scripts; subclasses gather the verification parameters.
     */
    public abstract void a(AdSessionImpl adSession, AdSessionContext adSessionContext);

    /**
     * Sends the session id, the context (partner, device, output device, content), the
     * verification parameters and the configuration in one call.
     */
    protected void a(AdSessionImpl adSession, AdSessionContext adSessionContext, JSONObject verificationParameters) {
        JSONObject context = new JSONObject();
        JsonHelper.putValue(context, "partnerName", adSessionContext.getPartner().getName());
        JsonHelper.putValue(context, "partnerVersion", adSessionContext.getPartner().getVersion());
        JsonHelper.putValue(context, "deviceInfo", DeviceInfo.createDeviceJson());
        JsonHelper.putOutputDeviceStatus(context, OutputDeviceMonitor.getStatus());
        JsonHelper.putValue(context, "contentUrl", adSessionContext.getContentUrl());
        JsonHelper.putValue(context, "customReferenceData", adSessionContext.getCustomReferenceData());
        WebViewBridge.getInstance().publishEventPayloads(getWebView(), adSession.getAdSessionId(), context, verificationParameters,
                adSession.getConfiguration().toJsonObject());
    }

    /**
     * Finishes the session in the scripts and lets go of the web view.
     */
    public void b() {
        WebViewBridge.getInstance().publishEvent(getWebView());
        this.webView.clear();
    }

    /**
     * Runs when the session starts, before a(...); subclasses build their web view here.
     */
    public void i() {
    }

    public WebView getWebView() {
        return this.webView.get();
    }

    public void a(WebView webView) {
        this.webView = new WebViewReference(webView);
    }

    public void registerMediaEvents(MediaEvents mediaEvents) {
        this.mediaEvents = mediaEvents;
    }

    /**
     * The media events of the session (once named video events), or null before they are created.
     */
    public MediaEvents c() {
        return this.mediaEvents;
    }

    public MediaEvents d() {
        return this.mediaEvents;
    }

    public void publish(String event) {
        publish(event, null);
    }

    public void publish(String event, JSONObject data) {
        WebViewBridge.getInstance().publishObject(getWebView(), event, data);
    }

    public void publishError(ErrorType errorType, String message) {
        WebViewBridge.getInstance().publishError(getWebView(), errorType, message);
    }

    public void publishVolume(float volume) {
        WebViewBridge.getInstance().publishVolume(getWebView(), volume);
    }

    public void publishTime(Date date) {
        JSONObject data = new JSONObject();
        JsonHelper.putValue(data, "timestamp", date.getTime());
        publish("time", data);
    }

    public void publishFocus(boolean focused) {
        JSONObject data = new JSONObject();
        JsonHelper.putValue(data, "focused", focused);
        publish("focus", data);
    }

    /**
     * The view tree that the tree walker measured for this session, with the walk's time stamp.
     */
    public void publishNativeViewState(JSONObject state, long timestamp) {
        JSONObject data = new JSONObject();
        JsonHelper.putValue(data, "state", state);
        JsonHelper.putValue(data, "timestamp", timestamp);
        WebViewBridge.getInstance().publishJson(getWebView(), data);
    }
}
