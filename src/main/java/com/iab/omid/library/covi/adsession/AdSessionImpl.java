package com.iab.omid.library.covi.adsession;

import android.view.View;

import com.iab.omid.library.covi.device.Preconditions;
import com.iab.omid.library.covi.internal.FriendlyObstruction;
import com.iab.omid.library.covi.internal.SessionManager;
import com.iab.omid.library.covi.publisher.AdSessionStatePublisher;
import com.iab.omid.library.covi.publisher.b;
import com.iab.omid.library.covi.ref.ViewReference;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The session behind AdSession. It joins the running sessions when created, the active ones when
 * started, and leaves both when finished; its publisher carries every event to the scripts.
 */
public class AdSessionImpl extends AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private final AdSessionStatePublisher publisher;
    private final List<FriendlyObstruction> obstructions = new ArrayList<>();
    private final List<ViewReference> walkedViews = new ArrayList<>();
    private ViewReference adView = new ViewReference(null);
    private boolean started;
    private boolean finished;

    AdSessionImpl(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
        this.publisher = new b(context.getInjectableResourcesMap(), context.getOmidJsScriptContent());
        SessionManager.getInstance().addSession(this);
    }

    @Override
    public void registerAdView(View view) {
        Preconditions.checkNotNull(view, "AdView is null");
        this.adView = new ViewReference(view);
    }

    @Override
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        Preconditions.checkNotNull(view, "FriendlyObstruction is null");
        this.obstructions.add(new FriendlyObstruction(view, purpose, detailedReason));
    }

    /**
     * The publisher builds its web view and starts the session in it before the session joins the
     * active ones; the first active session starts the measurement.
     */
    @Override
    public void start() {
        if (this.started) {
            return;
        }
        this.started = true;
        this.publisher.i();
        this.publisher.a(this, this.context);
        SessionManager.getInstance().sessionStarted(this);
    }

    @Override
    public void error(ErrorType errorType, String message) {
        Preconditions.checkNotNull(errorType, "Error type is null");
        this.publisher.publishError(errorType, message);
    }

    @Override
    public void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        if (this.started) {
            this.publisher.b();
        }
        SessionManager.getInstance().sessionFinished(this);
        this.obstructions.clear();
        this.adView.clear();
    }

    public AdSessionStatePublisher getPublisher() {
        return this.publisher;
    }

    public AdSessionConfiguration getConfiguration() {
        return this.configuration;
    }

    public View getAdView() {
        return this.adView.get();
    }

    public String getAdSessionId() {
        return this.adSessionId;
    }

    public List<FriendlyObstruction> d() {
        return this.obstructions;
    }

    /**
     * Started and not finished: the tree walker measures only such sessions.
     */
    public boolean f() {
        return this.started && !this.finished;
    }

    /**
     * A measured session takes the views that each walk finds over the content.
     */
    public boolean e() {
        return f();
    }

    /**
     * Keeps a copy of the views the last walk found unobstructed outside the ad's own path.
     */
    public void a(List<ViewReference> views) {
        this.walkedViews.clear();
        this.walkedViews.addAll(views);
    }

    public boolean g() {
        return this.finished;
    }

    public boolean j() {
        return this.started;
    }

    public boolean h() {
        return this.configuration.isNativeImpressionOwner();
    }

    public boolean i() {
        return this.configuration.isNativeMediaEventsOwner();
    }
}
