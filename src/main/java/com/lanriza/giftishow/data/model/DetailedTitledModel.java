/*
 * Builds a display model from an org.json JSONObject: title and subtitle, three nested objects
 * (info, detail and extra), and four further texts. Every field is filled only when obj.has finds
 * its key, so absent keys leave it null. Strings go through JsonDateUtils.optString with a
 * per-field default, and nested objects go through JsonDateUtils.getNestedJsonObject. After
 * construction, typeText, valueText, thirdText and fourthText can be overwritten through setters,
 * while the nested objects are read-only.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONObject;

public class DetailedTitledModel {
    private String title;
    private String subtitle;
    private String typeText;

    public String getValueText() {
        return valueText;
    }

    public JSONObject getDetailObject() {
        return detailObject;
    }

    private String valueText;

    private JSONObject detailObject;

    public JSONObject getExtraObject() {
        return extraObject;
    }

    private JSONObject extraObject;

    /**
     * Calls has() on obj before anything else, so a null obj throws NullPointerException. Each
     * block guards a single field, so the fields are independent and the order of the blocks does
     * not change the result.
     */
    public DetailedTitledModel(JSONObject obj)
    {
        if (obj.has(Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"))) {
            // The default given to optString applies only after has() has found the key. When the
            // key is absent, title stays null instead.
            this.title = JsonDateUtils.optString(obj, Native.a("00007656636aa3af75ddf1528fd23542d1e0ad25"), Native.a("00007657d9fe6f621d5538c94f756057f23b67ee"));
        }
        if (obj.has(Native.a("00007658678e63387faf51cb97b4769f56715c6c"))) {
            this.subtitle = JsonDateUtils.optString(obj, Native.a("00007658678e63387faf51cb97b4769f56715c6c"), Native.a("00007659a83ba47a18ee05d96ff0f86a8ab205fd"));
        }
        if (obj.has(Native.a("0000765a1e8f3a9ec5bc9c02c4256f68e47af0cf"))) {
            // What a present but non-object value yields here is decided by getNestedJsonObject,
            // not by this class.
            this.infoObject = JsonDateUtils.getNestedJsonObject(obj, Native.a("0000765a1e8f3a9ec5bc9c02c4256f68e47af0cf"));
        }
        if (obj.has(Native.a("0000765b21f6017b676d53b27c8735b1eeab5c15"))) {
            this.detailObject = JsonDateUtils.getNestedJsonObject(obj, Native.a("0000765b21f6017b676d53b27c8735b1eeab5c15"));
        }
        if (obj.has(Native.a("0000765c0cc8f0571c424d234de351a39ae4f304"))) {
            this.extraObject = JsonDateUtils.getNestedJsonObject(obj, Native.a("0000765c0cc8f0571c424d234de351a39ae4f304"));
        }
        if (obj.has(Native.a("0000765dec7d942b6255ff4cacf390c2ca3f4bca"))) {
            // typeText, valueText, thirdText and fourthText all pass the same default argument,
            // which is different from the defaults used for title and subtitle.
            this.typeText = JsonDateUtils.optString(obj, Native.a("0000765dec7d942b6255ff4cacf390c2ca3f4bca"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
        }
        if (obj.has(Native.a("00007622e2d5b904e3f0bca3ded2a7ea74e9d30d"))) {
            this.valueText = JsonDateUtils.optString(obj, Native.a("00007622e2d5b904e3f0bca3ded2a7ea74e9d30d"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
        }
        if (obj.has(Native.a("00007623586f24f08c550d8d58d699978cbbbc1288905820dbab911dbdc14f89c69aa914"))) {
            this.thirdText = JsonDateUtils.optString(obj, Native.a("00007623586f24f08c550d8d58d699978cbbbc1288905820dbab911dbdc14f89c69aa914"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
        }
        if (obj.has(Native.a("00007624a9d3797668c5ef928acfebaea2f6c8a8"))) {
            this.fourthText = JsonDateUtils.optString(obj, Native.a("00007624a9d3797668c5ef928acfebaea2f6c8a8"), Native.a("000073eb80329e2bef493df753211ccc238c582f"));
        }
    }

    /**
     * Set only when the info key is present; otherwise getInfoObject returns null.
     */
    private JSONObject infoObject;

    private String thirdText;
    private String fourthText;

    public String getTypeText() {
        return typeText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public String getFourthText() {
        return fourthText;
    }

    public JSONObject getInfoObject() {
        return infoObject;
    }

    /**
     * These setters replace the parsed values, so a caller can override server text after
     * construction.
     */
    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public void setTypeText(String typeText) { this.typeText = typeText; }

    public void setThirdText(String thirdText) { this.thirdText = thirdText; }

    public void setFourthText(String fourthText) { this.fourthText = fourthText; }
}
