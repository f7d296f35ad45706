/*
 * Holds five fixed choices for one session, built only by the static factory, which checks the
 * required values before the private constructor runs. AdSessionImpl asks the two owner checks
 * which events the app reports itself, and the publisher sends toJsonObject to the scripts when a
 * session starts.
 */
package com.iab.omid.library.covi.adsession;

import com.iab.omid.library.covi.device.JsonHelper;
import com.iab.omid.library.covi.device.Preconditions;

import org.json.JSONObject;

/**
 * What a session measures and which side reports its impression and media events.
 */
public class AdSessionConfiguration {
    private final CreativeType creativeType;
    private final ImpressionType impressionType;
    private final Owner impressionOwner;
    private final Owner mediaEventsOwner;
    /**
     * Stored as given and passed on to the scripts in the JSON; nothing in this class acts on it.
     */
    private final boolean isolateVerificationScripts;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner,
                                   Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    /**
     * The impression owner must not be NONE, and a NATIVE one cannot go with a type that the
     * script defines. A null media events owner stands for NONE.
     */
    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                                                      Owner impressionOwner, Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        Preconditions.checkNotNull(creativeType, "CreativeType is null");
        Preconditions.checkNotNull(impressionType, "ImpressionType is null");
        Preconditions.checkNotNull(impressionOwner, "Impression owner is null");
        Preconditions.validateCreative(impressionOwner, creativeType, impressionType);
        // The null checks run before validateCreative, so it never sees a null creative type,
        // impression type or impression owner; the media events owner is optional and gets its
        // default only here, so the field is never null.
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner,
                mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner, isolateVerificationScripts);
    }

    public boolean isNativeImpressionOwner() {
        return this.impressionOwner == Owner.NATIVE;
    }

    /**
     * A media events owner left as NONE, including one passed as null, makes this false.
     */
    public boolean isNativeMediaEventsOwner() {
        return this.mediaEventsOwner == Owner.NATIVE;
    }

    /**
     * Builds a new object on each call with all five fields: the owners and the two types under
     * their own keys and the flag as a boolean.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        JsonHelper.putValue(jsonObject, "impressionOwner", this.impressionOwner);
        JsonHelper.putValue(jsonObject, "mediaEventsOwner", this.mediaEventsOwner);
        JsonHelper.putValue(jsonObject, "creativeType", this.creativeType);
        JsonHelper.putValue(jsonObject, "impressionType", this.impressionType);
        JsonHelper.putValue(jsonObject, "isolateVerificationScripts", this.isolateVerificationScripts);
        return jsonObject;
    }
}
