/*
 * Holds a title, subtitle and note, each parsed from an org.json JSONObject only when its key
 * exists. Setters let callers overwrite any of the three after construction.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONObject;

public class TitledNoteModel {
    private String title;
    private String subtitle;

    public String getNote() {
        return note;
    }

    private String note;

    /**
     * Calling has() on object means a null argument throws NullPointerException. An absent key
     * leaves its field null, so getNote can return null.
     */
    public TitledNoteModel(JSONObject object)
    {
        if (object.has(Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"))) {
            this.title = JsonDateUtils.optString(object, Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"), Native.a("00007657d9fe6f621d5538c94f756057f23b67ee"));
        }
        if (object.has(Native.a("00007658678e63387faf51cb97b4769f56715c6c"))) {
            this.subtitle = JsonDateUtils.optString(object, Native.a("00007658678e63387faf51cb97b4769f56715c6c"), Native.a("00007659a83ba47a18ee05d96ff0f86a8ab205fd"));
        }

        if (object.has(Native.a("000076644a386a86433f8aaf2d85e34e3018d220"))) {
            // note passes the same default argument to optString as totCnt and extraText, which
            // differs from the title and subtitle defaults.
            this.note = JsonDateUtils.optString(object, Native.a("000076644a386a86433f8aaf2d85e34e3018d220"), Native.a("00006162c45a2e1f969eee7e712b62750ff38f90"));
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
