/*
 * Drops events whose type is in a set of excluded types. updateFilteringWords replaces that set
 * from a JSON array of strings, and filterOut copies through only events whose type is not in it.
 * Until the first successful update the set is empty, so everything passes.
 */
package com.zenvitec.bi.data.filter;

import com.zenvitec.bi.data.model.EventData;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class EventFilter {

    private final Set<String> filteredTypes = new HashSet<>();

    public Collection<EventData> filterOut(Collection<EventData> eventDataList) {
        List<EventData> result = new ArrayList<>();
        for (EventData eventData : eventDataList) {
            if (!filteredTypes.contains(eventData.getType())) {
                result.add(eventData);
            }
        }
        return result;
    }

    public void updateFilteringWords(final JSONArray filter) {
        // A null or empty array leaves the current set unchanged, so the filter cannot be emptied
        // this way.
        if (filter != null && filter.length() != 0) {
            try {
                // The new set is filled first and swapped in only after every element is read, so
                // a JSONException part way leaves the old set intact. Duplicate entries collapse.
                Set<String> filteringTypes = new HashSet<>();
                for (int i = 0; i < filter.length(); ++i) {
                    filteringTypes.add(filter.getString(i));
                }
                filteredTypes.clear();
                filteredTypes.addAll(filteringTypes);
            } catch (JSONException e) {
                BuzzLog.e(Native.a("000020aeaef54470a8ec2628b85ebca80a6a66d9"),
                    Native.a("000020af847e5e85a8001aecd276dbce44c19163bcff6460f17d9a40f7fb2175b6329ffe"), e);
            }
        }
    }


}
