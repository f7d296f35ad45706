/*
 * Holds fixed playback settings for a media ad and turns them into JSON. The two factories are the
 * only way to build one. The non-autoplay form stores no skip offset and the autoplay form always
 * stores one, and toJsonObject writes the offset only when autoplay is set.
 */
package com.iab.omid.library.covi.adsession.media;

import com.goggles.Native;
import com.iab.omid.library.covi.device.Logger;
import com.iab.omid.library.covi.device.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public final class VastProperties {
    private final boolean autoPlay;
    private final Position position;
    /**
     * Null whenever autoPlay is false. The boxed type lets the offset be absent.
     */
    private final Float skipOffset;
    private final boolean skippable;

    private VastProperties(boolean z, Float f, boolean z2, Position position) {
        this.autoPlay = z;
        this.skipOffset = f;
        this.skippable = z2;
        this.position = position;
    }

    public static VastProperties createNonAutoPlay(boolean z, Position position) {
        // Both factories reject a null position before building.
        Preconditions.checkNotNull(position, Native.a("000067d615c89b826d93c5ab6aaba9811e415150a3b761e9b7d1fbd590e327b2fb1b2730"));
        return new VastProperties(false, null, z, position);
    }

    public static VastProperties createAutoPlay(float f, boolean z, Position position) {
        Preconditions.checkNotNull(position, Native.a("000067d615c89b826d93c5ab6aaba9811e415150a3b761e9b7d1fbd590e327b2fb1b2730"));
        // No range check is applied to the offset, so a negative value is stored as given.
        return new VastProperties(true, Float.valueOf(f), z, position);
    }

    public Float getSkipOffset() {
        return this.skipOffset;
    }

    public boolean isSkippable() {
        return this.skippable;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public JSONObject toJsonObject() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(Native.a("000067d76114f7027845c53509b1691e3be3da3d"), this.autoPlay);
            // Leaving the key out for non-autoplay keeps the null offset out of the output.
            if (this.autoPlay) {
                jSONObject.put(Native.a("000067d8e289cad98cb15d7be0901737820a19a8"), this.skipOffset);
            }
            jSONObject.put(Native.a("000067d9ec4a01e7ab6d795ea53da8b975bbfac9"), this.skippable);
            jSONObject.put(Native.a("000067da81b8963ff74b6d158afca7df5771b355"), this.position);
        } catch (JSONException e) {
            Logger.logError(Native.a("000067dbf0c69ad08bf98e2aafc21346068c52ea9def3fea8097ff08d5a5bd4926baf68c"), e);
        }
        return jSONObject;
    }

    public Position getPosition() {
        return this.position;
    }
}
