/*
 * Converts AppData to and from JSON text with Gson. Either direction returns null instead of
 * throwing when Gson raises an IncompatibleClassChangeError.
 */
package com.zenvitec.bi.data.model.mapper;

import com.zenvitec.bi.data.model.AppData;
import com.google.gson.Gson;

public class AppDataStringMapper {

    /**
     * AppDataRepository reads a null result as a failed read of the stored copy.
     */
    public AppData transform(String appDataString) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(appDataString, AppData.class);
        } catch (IncompatibleClassChangeError error) {
            return null;
        }
    }

    public String transform(AppData appData) {
        try {
            Gson gson = new Gson();
            return gson.toJson(appData);
        } catch (IncompatibleClassChangeError error) {
            return null;
        }
    }

}
