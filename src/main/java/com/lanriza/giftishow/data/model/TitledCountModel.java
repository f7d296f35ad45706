/*
 * Holds a title, subtitle and totCnt string parsed from an org.json JSONObject, each set only when
 * its key exists. The setters let callers overwrite any of the three later.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONObject;

public class TitledCountModel {
    private String title;
    private String subtitle;
    private String totCnt;

    /**
     * Calling has() on obj means a null argument throws NullPointerException. An absent key leaves
     * its field null, because the optString defaults apply only after has() succeeds.
     */
    public TitledCountModel(JSONObject obj)
    {
        if (obj.has(Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"))) {
            this.title = JsonDateUtils.optString(obj, Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"), Native.a("00007657d9fe6f621d5538c94f756057f23b67ee"));
        }
        if (obj.has(Native.a("00007658678e63387faf51cb97b4769f56715c6c"))) {
            this.subtitle = JsonDateUtils.optString(obj, Native.a("00007658678e63387faf51cb97b4769f56715c6c"), Native.a("00007659a83ba47a18ee05d96ff0f86a8ab205fd"));
        }

        if (obj.has(Native.a("00007665139c758d1e6107858d00aa49f63666c6"))) {
            // totCnt stays text, with its own default argument; any numeric use requires parsing
            // by the caller.
            this.totCnt = JsonDateUtils.optString(obj, Native.a("00007665139c758d1e6107858d00aa49f63666c6"), Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotCnt() {
        return totCnt;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotCnt(String totCnt) {
        this.totCnt = totCnt;
    }
}
