/*
 * Takes a Gson JsonObject and ignores it, keeping no state.
 */
package com.lanriza.giftishow.data.model;

import com.google.gson.JsonObject;

public class EmptyGsonObjectModel {
    public EmptyGsonObjectModel(JsonObject object) { }
}
