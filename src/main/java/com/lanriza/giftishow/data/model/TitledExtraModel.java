/*
 * Holds a title, subtitle and extraText, each parsed from an org.json JSONObject through
 * JsonDateUtils.optString only when its key exists. Setters let callers replace any of the three
 * after construction.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONObject;

public class TitledExtraModel {
    private String title;
    private String subtitle;
    private String extraText;

    /**
     * Calling has() on obj means a null argument throws NullPointerException. The default given to
     * optString applies only to keys that are present, and a missing key leaves its field null.
     */
    public TitledExtraModel(JSONObject obj)
    {
        if (obj.has(Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"))) {
            this.title = JsonDateUtils.optString(obj, Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"), Native.a("00007657d9fe6f621d5538c94f756057f23b67ee"));
        }
        if (obj.has(Native.a("00007658678e63387faf51cb97b4769f56715c6c"))) {
            this.subtitle = JsonDateUtils.optString(obj, Native.a("00007658678e63387faf51cb97b4769f56715c6c"), Native.a("00007659a83ba47a18ee05d96ff0f86a8ab205fd"));
        }

        if (obj.has(Native.a("00007662052f003bd83fdc1f0f608a89ffd542abdc04fa20490515e0f427a7e1d30e4c24"))) {
            // extraText shares its default argument with totCnt in TitledCountModel and note in
            // TitledNoteModel, rather than with the title or subtitle defaults.
            this.extraText = JsonDateUtils.optString(obj, Native.a("00007662052f003bd83fdc1f0f608a89ffd542abdc04fa20490515e0f427a7e1d30e4c24"), Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));
        }

    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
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
}
