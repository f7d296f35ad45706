/*
 * Takes a Gson JsonObject, ignores it, and stores nothing at all.
 */
package com.lanriza.giftishow.data.model;

import com.google.gson.JsonObject;

public class EmptyGsonPayloadModel {
    public EmptyGsonPayloadModel(JsonObject obj)
    {

    }
}
