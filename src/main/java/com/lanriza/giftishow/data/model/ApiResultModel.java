/*
 * Wraps an API result read from a Gson JsonObject into two strings, code and message. Each string
 * is copied only when its key is present, so a missing key leaves that field null.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.google.gson.JsonObject;

public class ApiResultModel {
    private String code;

    public String getMessage() {
        return message;
    }

    private String message;

    public ApiResultModel(JsonObject object)
    {
        // getAsString throws when the value is a nested object or array, so a non-primitive code
        // or message fails construction.
        if (object.has(Native.a("0000765e6493ad8158054d2032daa0b2c5233fd8"))) {
            this.code = object.get(Native.a("0000765e6493ad8158054d2032daa0b2c5233fd8")).getAsString();
        }
        if (object.has(Native.a("000073ea5e90cdb65758f93f945b2599f2e04f51"))) {
            this.message = object.get(Native.a("000073ea5e90cdb65758f93f945b2599f2e04f51")).getAsString();
        }
    }

    public String getCode() {
        return code;
    }
}
