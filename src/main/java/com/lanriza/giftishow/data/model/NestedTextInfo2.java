/*
 * Reads three optional strings from the child object found under the same Native.a argument that
 * NestedTextInfo uses for its outer key, but with different inner keys. When the outer key is
 * absent, all three fields stay null.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;
import com.google.gson.JsonObject;

public class NestedTextInfo2 {
    private String firstText;

    public String getThirdText() {
        return thirdText;
    }

    private String thirdText;

    public String getSecondText() {
        return secondText;
    }

    private String secondText;

    public NestedTextInfo2(JsonObject object) {
        if (object.has(Native.a("000064aad9b1febd07c5dd7a5a091347789705e9"))) {
            // getAsJsonObject throws IllegalStateException when the child is not a JSON object,
            // which aborts construction.
            JsonObject obj = object.get(Native.a("000064aad9b1febd07c5dd7a5a091347789705e9")).getAsJsonObject();
            if (obj.has(Native.a("0000765fdb2b8c17d94cf17da30bc2a25413b7b56545e3bad2ecfe44700794bb7a245f7d"))) {
                this.firstText = obj.get(Native.a("0000765fdb2b8c17d94cf17da30bc2a25413b7b56545e3bad2ecfe44700794bb7a245f7d")).getAsString();
            }

            if (obj.has(Native.a("00007660ea030f5d97aed29d364dc9cf34405f62"))) {
                this.secondText = obj.get(Native.a("00007660ea030f5d97aed29d364dc9cf34405f62")).getAsString();
            }

            if (obj.has(Native.a("000076611186eb46abdba9fba541e26c0d0a7a8d"))) {
                // Each inner field is independent: a missing key leaves only that field null, so
                // getFirstText, getSecondText and getThirdText can each return null.
                this.thirdText = obj.get(Native.a("000076611186eb46abdba9fba541e26c0d0a7a8d")).getAsString();
            }

        }
    }

    public String getFirstText() {
        return this.firstText;
    }
}
