/*
 * Title/subtitle pair built either from two strings or from a Gson JsonObject. In the JSON
 * constructor, both fields start from the same Native.a default and are replaced only by keys that
 * are present.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.google.gson.JsonObject;

public class PlainTitlePairModel {
    private String subtitle;
    private String title;

    /**
     * Both subtitle and title take status; type is not stored.
     */
    public PlainTitlePairModel(String type, String status)
    {
        this.subtitle = status;
        this.title = status;
    }

    public PlainTitlePairModel(JsonObject obj)
    {
        this.subtitle = Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a");
        this.title = Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a");
        // A null obj keeps both defaults instead of throwing. A present key whose value is not a
        // primitive makes getAsString throw.
        if(obj != null) {
            if (obj.has(Native.a("000075addd5dde31423c3e5775ebc1d834b2cedc"))) {
                this.subtitle = obj.get(Native.a("000075addd5dde31423c3e5775ebc1d834b2cedc")).getAsString();
            }
        }
        if(obj != null) {
            if (obj.has(Native.a("000075aea09d9cc0538daa2d379a674c4945b249"))) {
                this.title = obj.get(Native.a("000075aea09d9cc0538daa2d379a674c4945b249")).getAsString();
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
