/*
 * Turns media playback calls on an ad session into events that go to that session's publisher. An
 * instance comes only from createMediaEvents, which checks the session's state, builds the object
 * and registers it with the publisher before returning it. Each notification method then checks
 * its arguments, checks the session again through Preconditions.validateSession, and publishes a
 * named event. Events that carry values send them as a JSON payload. Events that carry volume
 * include both the player's volume and the device volume last stored by VolumeMonitor.
 */
package com.iab.omid.library.covi.adsession.media;

import com.goggles.Native;
import com.iab.omid.library.covi.adsession.AdSession;
import com.iab.omid.library.covi.adsession.AdSessionImpl;
import com.iab.omid.library.covi.device.JsonHelper;
import com.iab.omid.library.covi.device.Preconditions;
import com.iab.omid.library.covi.internal.VolumeMonitor;

import org.json.JSONObject;

public final class MediaEvents {
    /**
     * Every event is published through this session, which is fixed at construction, so an
     * instance stays bound to one session.
     */
    private final AdSessionImpl adSession;

    private MediaEvents(AdSessionImpl adSessionImpl) {
        this.adSession = adSessionImpl;
    }

    /**
     * Rejects zero and negative durations: 0.0f throws, while 0.01f passes.
     */
    private void validateDuration(float f) {
        if (f <= 0.0f) {
            throw new IllegalArgumentException(Native.a("000067c100576e680615ac46e9f30e8be5e274d8c963ecf07e97812e5efc4641d1447369"));
        }
    }

    /**
     * Accepts only the closed range 0 to 1, so 0.0f and 1.0f pass, while 1.01f and -0.1f throw.
     */
    private void validateVolume(float f) {
        if (f < 0.0f || f > 1.0f) {
            throw new IllegalArgumentException(Native.a("000067c2a217d2f73e333cdd26a5e0d0d6fa0ef0babc7cd63c99febdf9e14477de156948"));
        }
    }

    /**
     * The cast runs before the null check, and casting null is legal, so a null session reaches
     * checkNotNull. A session of any other AdSession type throws ClassCastException at the cast.
     * The checks run in order, and the first one that fails stops creation before anything is
     * registered.
     */
    public static MediaEvents createMediaEvents(AdSession adSession) {
        AdSessionImpl adSessionImpl = (AdSessionImpl) adSession;
        Preconditions.checkNotNull(adSession, Native.a("0000678bb7dc87e4b874a7c5e933b26ae37a8bb3a112fa80f47279b8e9d8cc7f650b3369"));
        Preconditions.checkImpressionAllowed(adSessionImpl);
        Preconditions.checkNotEnded(adSessionImpl);
        Preconditions.checkNotFinished(adSessionImpl);
        Preconditions.checkAdEventsNotSet(adSessionImpl);
        MediaEvents mediaEvents = new MediaEvents(adSessionImpl);
        // Registration happens before the return, so the publisher already holds this instance
        // when the caller receives it.
        adSessionImpl.getPublisher().registerMediaEvents(mediaEvents);
        return mediaEvents;
    }

    public void notifyPlayerStateChange(PlayerState playerState) {
        // A null state is rejected before the session check, so argument errors are raised first.
        Preconditions.checkNotNull(playerState, Native.a("000067c3fa4b13ee3db5eece127e8888b9dc1cbad467d68b508e705c5e3644972ec7ff65"));
        Preconditions.validateSession(this.adSession);
        JSONObject jSONObject = new JSONObject();
        JsonHelper.putValue(jSONObject, Native.a("000061e61074d8744aa35775a16fa57ac295f415"), playerState);
        this.adSession.getPublisher().publish(Native.a("000067c4b7f15077df7d071ab8e6f7843afc86871176f550db5525b780590ad7440c6a29"), jSONObject);
    }

    /**
     * Event-only notifications like this one publish just a name with no payload. The quartile,
     * buffer, complete, midpoint, pause and resume methods below follow the same pattern.
     */
    public void skipped() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067c560417600d24c7106053b597374a41a57"));
    }

    public void volumeChange(float f) {
        validateVolume(f);
        Preconditions.validateSession(this.adSession);
        JSONObject jSONObject = new JSONObject();
        Float mediaVolume = Float.valueOf(f);
        JsonHelper.putValue(jSONObject, Native.a("000067c691532f7b6da57a0c8d3eddca724e4244e11e15f6f91f7f42be06baa2233e5f97"), mediaVolume);
        // The device volume is read from the VolumeMonitor singleton at publish time. It stays 0
        // until that monitor receives its first volume callback.
        Float volume = VolumeMonitor.getInstance().getVolume();
        JsonHelper.putValue(jSONObject, Native.a("000067c7bb7e69797ac207ad836b7849284a2e90"), volume);
        this.adSession.getPublisher().publish(Native.a("000067c83d58405699aa43994165765bd4a11191"), jSONObject);
    }

    public void adUserInteraction(InteractionType interactionType) {
        // As with player state, a null interaction type is rejected before the session is checked.
        Preconditions.checkNotNull(interactionType, Native.a("000067c9444d4230e1fb2e88a0983fe0c606706ab49505c68e57c1d6875b3dc80877e3f6"));
        Preconditions.validateSession(this.adSession);
        JSONObject jSONObject = new JSONObject();
        JsonHelper.putValue(jSONObject, Native.a("000067ca3bd8a723b46f41067b608bec82f88171"), interactionType);
        this.adSession.getPublisher().publish(Native.a("000067cbb8ab39833da97e00a6f7787b8515dd03ca351258757784ed17ccb01d0d204a76"), jSONObject);
    }

    public void firstQuartile() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067cc32a6ba232e7f72b6fb29cac0b00b42a3"));
    }

    public void thirdQuartile() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067cdc45383b5628c277e8754333fa74c2246"));
    }

    public void bufferStart() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067ce56d8d08cc57a8f4e991e5d06830f601f"));
    }

    public void bufferFinish() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067cf6aaa8fba8b07178dfedba1a462e14d7b"));
    }

    public void complete() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067d0b85fa4419a744bce7eeb4f38ba5fd0f7"));
    }

    public void midpoint() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067d1245094b50c8ee313d925196be6725843"));
    }

    public void pause() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067d23943e7fcbda3974abc0a9cf3806a53b1"));
    }

    public void resume() {
        Preconditions.validateSession(this.adSession);
        this.adSession.getPublisher().publish(Native.a("000067d37faafbf8c29d7e224544160cfed30286"));
    }

    /**
     * Both arguments are checked before the session, so start(0f, 0.5f) throws on the duration
     * even when the session is also invalid. The payload holds three values: the duration, the
     * player volume under the same key volumeChange uses, and the device volume under
     * volumeChange's other key.
     */
    public void start(float f, float f2) {
        validateDuration(f);
        validateVolume(f2);
        Preconditions.validateSession(this.adSession);
        JSONObject jSONObject = new JSONObject();
        Float duration = Float.valueOf(f);
        JsonHelper.putValue(jSONObject, Native.a("000067d4064240a1ee1754378723adc67838dd1c"), duration);
        Float mediaVolume = Float.valueOf(f2);
        JsonHelper.putValue(jSONObject, Native.a("000067c691532f7b6da57a0c8d3eddca724e4244e11e15f6f91f7f42be06baa2233e5f97"), mediaVolume);
        Float volume = VolumeMonitor.getInstance().getVolume();
        JsonHelper.putValue(jSONObject, Native.a("000067c7bb7e69797ac207ad836b7849284a2e90"), volume);
        this.adSession.getPublisher().publish(Native.a("000067d5462055f82a03f44993d040aba1f4a7e4"), jSONObject);
    }
}
