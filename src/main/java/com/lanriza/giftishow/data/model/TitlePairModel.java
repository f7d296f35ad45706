/*
 * Title/subtitle pair like PlainTitlePairModel, but parsed from an org.json JSONObject through
 * JsonDateUtils.optString. Both fields start from the same Native.a default, and each is replaced
 * only when its key exists.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONObject;

public class TitlePairModel {
    private String subtitle;
    private String title;

    public TitlePairModel(String type, String status)
    {
        // Both subtitle and title take status; type is not stored.
        this.subtitle = status;
        this.title = status;
    }

    public TitlePairModel(JSONObject obj)
    {
        this.subtitle = Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a");
        this.title = Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a");
        // A null obj keeps both defaults. A present key replaces the default with optString's
        // result, and the fallback argument passed to optString differs between subtitle and
        // title.
        if(obj != null) {
            if (obj.has(Native.a("00007658678e63387faf51cb97b4769f56715c6c"))) {
                this.subtitle = JsonDateUtils.optString(obj, Native.a("00007658678e63387faf51cb97b4769f56715c6c"), Native.a("00007659a83ba47a18ee05d96ff0f86a8ab205fd"));
            }
        }
        if(obj != null) {
            if (obj.has(Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"))) {
                this.title = JsonDateUtils.optString(obj, Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            }
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
