package com.iab.omid.library.covi.adsession;

import android.view.View;

import com.iab.omid.library.covi.device.Preconditions;

/**
 * One measured ad: created once the library is active, started when the ad shows and finished
 * when it goes.
 */
public abstract class AdSession {

    public static AdSession createAdSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        Preconditions.checkActive();
        Preconditions.checkNotNull(adSessionConfiguration, "AdSessionConfiguration is null");
        Preconditions.checkNotNull(adSessionContext, "AdSessionContext is null");
        return new AdSessionImpl(adSessionConfiguration, adSessionContext);
    }

    public abstract void registerAdView(View adView);

    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason);

    public abstract void start();

    public abstract void error(ErrorType errorType, String message);

    public abstract void finish();
}
