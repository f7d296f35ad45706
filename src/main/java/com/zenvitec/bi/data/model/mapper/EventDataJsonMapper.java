/*
 * Turns EventData into org.json values. Each event becomes one JSONObject holding five fields, and
 * a collection becomes a JSONArray. transformToCommaSeparatedString joins the objects' text into
 * one string. Events that are null or fail to convert are left out of both the array and the
 * string.
 */
package com.zenvitec.bi.data.model.mapper;

import com.zenvitec.bi.data.model.EventData;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDataJsonMapper {

    public JSONArray transform(final Collection<EventData> eventDataList) {
        final JSONArray result = new JSONArray();
        for (EventData eventData : eventDataList) {
            final JSONObject jsonObject = transform(eventData);
            // A null means the event was null or hit a JSONException, so it is skipped and the
            // array holds only successful conversions.
            if (jsonObject != null) {
                result.put(jsonObject);
            }
        }
        return result;
    }

    public JSONObject transform(final EventData eventData) {
        if (eventData == null) {
            return null;
        }
        try {
            final JSONObject result = new JSONObject();
            // putOpt does nothing when the value is null, so missing fields become absent keys
            // rather than JSON null.
            result.putOpt(Native.a("000020b727072dab6b81b2d176c22bed6842fb98"), eventData.getUnitId());
            result.putOpt(Native.a("00000812dd06db1f02dc087e8d0f5fdb16cb44da"), eventData.getType());
            result.putOpt(Native.a("00000862849eafd5b797f61c6385c8d83909a9bc"), eventData.getName());
            result.putOpt(Native.a("000020b8dd9b2779bc3928a441f4f05fd09d4777"), eventData.getCreatedAtString());
            if (eventData.getAttributes() != null) {
                result.putOpt(Native.a("000020a5cfeb13f4c55f645169ee5f46d7c05ac1"), eventData.getAttributes());
            }
            return result;
        } catch (JSONException e) {
            BuzzLog.e(Native.a("000020b9dca2b58855f3648001b41fbbe0edbcd40915c707003867aa1ff8452f82ec26cc"),
                Native.a("000020ba3ab5facf2f8e2cf3d0e16d7a1a160d5399d375c29975b887d213e841276d7e80"), e);
            return null;
        }
    }

    public String transformToCommaSeparatedString(Collection<EventData> eventDataList) throws JSONException {
        final JSONArray jsonArray = transform(eventDataList);
        final StringBuilder stringBuilder = new StringBuilder();
        // The loop relies on every element being a JSONObject, which transform(Collection)
        // guarantees.
        for (int i = 0, size = jsonArray.length(); i < size; ++i) {
            stringBuilder.append(jsonArray.getJSONObject(i).toString());
            // The separator goes only between objects: three objects give two separators, one
            // object gives none, and an empty collection gives an empty string.
            if (i != size - 1) {
                stringBuilder.append(Native.a("000002e244c5bd9379f380ce0b222722b96ddf25"));
            }
        }
        return stringBuilder.toString();
    }

}
