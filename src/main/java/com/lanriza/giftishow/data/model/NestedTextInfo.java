/*
 * Reads up to three strings from the child object stored under a single outer key of a Gson
 * JsonObject. When that outer key is absent, every field stays null.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.google.gson.JsonObject;

public class NestedTextInfo {
    private String firstText;
    private String secondText;

    public String getThirdText() {
        return thirdText;
    }

    private String thirdText;

    public NestedTextInfo(JsonObject object) {
        if (object.has(Native.a("000064aad9b1febd07c5dd7a5a091347789705e9"))) {
            // getAsJsonObject throws IllegalStateException when the child is not a JSON object, so
            // construction fails instead of skipping it.
            JsonObject obj = object.get(Native.a("000064aad9b1febd07c5dd7a5a091347789705e9")).getAsJsonObject();
            if (obj.has(Native.a("0000765375e707d1e823593c79c0934da74c19a8"))) {
                this.firstText = obj.get(Native.a("0000765375e707d1e823593c79c0934da74c19a8")).getAsString();
            }

            if (obj.has(Native.a("00007654f82ad9baaacfd76419883bca11a20aea"))) {
                this.secondText = obj.get(Native.a("00007654f82ad9baaacfd76419883bca11a20aea")).getAsString();
            }

            // Each inner key is optional on its own: a missing one leaves only its field null, and
            // a non-primitive value makes getAsString throw.
            if (obj.has(Native.a("000076556c829fd8415c7e5e1eef06755e32bf70"))) {
                this.thirdText = obj.get(Native.a("000076556c829fd8415c7e5e1eef06755e32bf70")).getAsString();
            }

        }
    }

    public String getFirstText() {
        return this.firstText;
    }

    public String getSecondText() {
        return this.secondText;
    }
}
