/*
 * Tracks device volume and links ad measurement to focus. initialize must run before start,
 * because start registers the observer that initialize creates. Once registered, volume changes
 * are stored and passed to every active session's publisher. start also makes this monitor
 * FocusTracker's listener and calls TreeWalker's h; later, gaining focus calls h and losing it
 * calls g.
 */
package com.iab.omid.library.covi.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.measure.ObserverFactory;
import com.iab.omid.library.covi.measure.RatioCalculatorFactory;
import com.iab.omid.library.covi.measure.VolumeListener;
import com.iab.omid.library.covi.measure.VolumeObserver;
import com.iab.omid.library.covi.walking.TreeWalker;

public class VolumeMonitor implements FocusDetector.Listener, VolumeListener {
    /**
     * Created on the first getInstance call.
     */
    private static VolumeMonitor instance;
    private final RatioCalculatorFactory configProvider;
    private SessionManager sessionManager;
    private final ObserverFactory tickerFactory;
    private VolumeObserver ticker;
    /**
     * The last volume reported by the observer. It stays 0 until the first callback.
     */
    private float volume = 0.0f;

    public VolumeMonitor(ObserverFactory observerFactory, RatioCalculatorFactory ratioCalculatorFactory) {
        this.tickerFactory = observerFactory;
        this.configProvider = ratioCalculatorFactory;
    }

    private SessionManager getSessionManager() {
        // Looked up on first use and then cached.
        if (this.sessionManager == null) {
            this.sessionManager = SessionManager.getInstance();
        }
        return this.sessionManager;
    }

    public static VolumeMonitor getInstance() {
        if (instance == null) {
            instance = new VolumeMonitor(new ObserverFactory(), new RatioCalculatorFactory());
        }
        return instance;
    }

    @Override
    public void onVolumeChanged(float f) {
        // Stored before publishing, so getVolume already returns the new value while sessions are
        // notified.
        this.volume = f;
        for (AdSessionImpl adSessionImpl : getSessionManager().getActiveSessions()) {
            adSessionImpl.getPublisher().publishVolume(f);
        }
    }

    public void initialize(Context context) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        this.ticker = this.tickerFactory.createObserver(new Handler(), context, this.configProvider.createCalculator(), this);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }
    }

    public float getVolume() {
        return this.volume;
    }

    public void start() {
        FocusTracker.getInstance().setListener(this);
        FocusTracker.getInstance().start();
        TreeWalker.getInstance().h();
        this.ticker.register();
    }

    public void stop() {
        // Undoes start in its own order. It uses ticker, so initialize must have run first.
        TreeWalker.getInstance().j();
        FocusTracker.getInstance().stop();
        this.ticker.unregister();
    }
}
