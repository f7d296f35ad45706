/*
 * Parses a title and subtitle plus two nested objects, extra and detail, from an org.json
 * JSONObject, each only when its key is present. Only the two nested objects have getters.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONObject;

public class TitledDetailModel {
    private String title;
    private String subtitle;

    private JSONObject extraObject;

    public JSONObject getExtraObject() {
        return extraObject;
    }

    private JSONObject detailObject;
    public JSONObject getDetailObject() {
        return detailObject;
    }


    /**
     * Calling has() on obj means a null argument throws NullPointerException. A missing key leaves
     * the matching field null, so getExtraObject and getDetailObject may return null.
     */
    public TitledDetailModel(JSONObject obj)
    {
        if (obj.has(Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"))) {
            this.title = JsonDateUtils.optString(obj, Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"), Native.a("00007657d9fe6f621d5538c94f756057f23b67ee"));
        }
        if (obj.has(Native.a("00007658678e63387faf51cb97b4769f56715c6c"))) {
            this.subtitle = JsonDateUtils.optString(obj, Native.a("00007658678e63387faf51cb97b4769f56715c6c"), Native.a("00007659a83ba47a18ee05d96ff0f86a8ab205fd"));
        }
        if (obj.has(Native.a("0000766615b8c11b667222faae1f4ff7123bb8a8"))) {
            // The extra key here passes a different Native.a argument from DetailedTitledModel's
            // extra key, while the detail key argument is the same in both classes.
            this.extraObject = JsonDateUtils.getNestedJsonObject(obj, Native.a("0000766615b8c11b667222faae1f4ff7123bb8a8"));
        }

        if (obj.has(Native.a("0000765b21f6017b676d53b27c8735b1eeab5c15"))) {
            this.detailObject = JsonDateUtils.getNestedJsonObject(obj, Native.a("0000765b21f6017b676d53b27c8735b1eeab5c15"));
        }
    }
}
