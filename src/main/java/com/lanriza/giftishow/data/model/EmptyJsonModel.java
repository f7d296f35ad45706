/*
 * Takes an org.json JSONObject and ignores it, storing no state.
 */
package com.lanriza.giftishow.data.model;

import org.json.JSONObject;

public class EmptyJsonModel {
    public EmptyJsonModel(JSONObject obj)
    {

    }
}
