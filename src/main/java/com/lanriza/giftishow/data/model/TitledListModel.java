/*
 * Holds a title and subtitle string plus a JSONArray, each read from an org.json JSONObject only
 * when its key exists. Setters can replace any of the three later.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TitledListModel {
    private String title;
    private String subtitle;
    private JSONArray list;

    /**
     * Calling has() on obj means a null argument throws NullPointerException, and each missing key
     * leaves its field null.
     */
    public TitledListModel(JSONObject obj)
    {
        if (obj.has(Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"))) {
            this.title = JsonDateUtils.optString(obj, Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"), Native.a("00007657d9fe6f621d5538c94f756057f23b67ee"));
        }
        if (obj.has(Native.a("00007658678e63387faf51cb97b4769f56715c6c"))) {
            this.subtitle = JsonDateUtils.optString(obj, Native.a("00007658678e63387faf51cb97b4769f56715c6c"), Native.a("00007659a83ba47a18ee05d96ff0f86a8ab205fd"));
        }

        if (obj.has(Native.a("000076631519c8ff071e7ed2990640c4703c58b7"))) {
            // The array comes from JsonDateUtils.getJsonArray. getList returns the stored
            // reference itself, so changes a caller makes to that array are seen by the model.
            this.list = JsonDateUtils.getJsonArray(obj, Native.a("000076631519c8ff071e7ed2990640c4703c58b7"));
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JSONArray getList() {
        return list;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }
}
