/*
 * Keeps the search keyword history in SharedPreferences through static helpers. loadKeywords
 * parses the stored JSON array into the caller's list, drops duplicate keywords, sorts newest
 * first and trims to ten entries. saveKeywords writes a list back under the same key, and
 * clearKeywords removes it. Each entry is a SearchKeywordList holding a keyword, date and label,
 * and DescendingObj orders entries by their date strings. currentDateString and currentTimeString
 * format the current clock time with two separate patterns.
 */
package com.lanriza.giftishow.data.model;

import android.content.Context;

import com.goggles.Native;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchKeywordStore {

    private List<SearchKeywordList> keywordList = null;

    /**
     * Private, so the class is used only through its static helpers.
     */
    private SearchKeywordStore()
    {
    }

    /**
     * Rebuilds the caller's list in place, so the list must be non-null and mutable. Afterwards it
     * holds only what the stored value yields. Fields are read with optString, so a missing
     * keyword, date or label gives optString's default instead of an exception.
     */
    public static void loadKeywords(Context context, List<SearchKeywordList> keywordList)
    {

        // Clearing first means repeated loads do not pile up entries.
        keywordList.clear();

        String keywordData = SharedPreferencesUtil.get(context, SharedPreferencesUtil.Key.searchKeyword, Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        // On a JSONException, the error is logged and the method carries on. Entries parsed before
        // the failing element stay in the list and are still sorted and trimmed.
        if (keywordData != null) {
            try {
                JSONArray keywordArray = new JSONArray(keywordData);
                for(int i = 0; i < keywordArray.length();i++) {
                    JSONObject item = keywordArray.getJSONObject(i);
                    String itemKeyword = item.optString(Native.a("00006b1047eda3dc1950cac8eadf38b2c64a9918"));
                    String itemDate = item.optString(Native.a("00007650b134cacf5815b90972c787a80c07e5c9"));
                    String itemLabel = item.optString(Native.a("000076515ca5462224fd1b57938c57c34d97ee7e"));
                    SearchKeywordList newItem = new SearchKeywordList();
                    newItem.setKeyword(itemKeyword);
                    newItem.setDate(itemDate);
                    newItem.setLabel(itemLabel);

                    // The caller's list holds this class's SearchKeywordList entries
                    for(int j = 0; j < keywordList.size();j++) {
                        // An earlier entry with the same keyword is removed before the new one is
                        // appended, so the later array element wins. For example, stored [a, b, a]
                        // becomes [b, a] before sorting.
                        if(((SearchKeywordList) ((List) keywordList).get(j)).getKeyword().equals(itemKeyword)) {
                            keywordList.remove(j);
                        }
                    }

                    ((List) keywordList).add(newItem);
                }
            } catch (JSONException e) {
                Logger.e(e.toString());
            }
        }

        // The comparison is plain string order, so the sort is chronological only when the stored
        // date text sorts in the same order as time.
        Collections.sort((List) keywordList, new DescendingObj());
        // Keep only the ten newest keywords
        int size = keywordList.size();
        // Calls remove(10) once for every index above 9. A list of 13 loses three entries and
        // keeps indices 0-9; lists of ten or fewer are untouched.
        for(int i = 0; i < size;i++) {
            if(i > 9) {
                keywordList.remove(10);
            }
        }

    }

    /**
     * Stores the list under the same key loadKeywords reads. loadKeywords expects that value to
     * parse as a JSON array of objects with keyword, date and label keys.
     */
    public static void saveKeywords(Context context, List<SearchKeywordList> keywordList)
    {
        SharedPreferencesUtil.put(context, SharedPreferencesUtil.Key.searchKeyword, keywordList);
    }

    /**
     * After removal, the next loadKeywords starts from the default value it passes to
     * SharedPreferencesUtil.get.
     */
    public static void  clearKeywords(Context context)
    {
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.searchKeyword);
    }

    /**
     * One history entry; its date string is the sort key DescendingObj compares.
     */
    public static class SearchKeywordList {

        private String label;
        private String keyword;
        public String getLabel() {
            return label;
        }

        public String getKeyword() {
            return this.keyword;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        private String date;
    }

    public static class DescendingObj implements Comparator<SearchKeywordList> {
        @Override
        public int compare(SearchKeywordList o1, SearchKeywordList o2) {
            // Swapping the arguments of String.compareTo gives descending order: if o2's date
            // sorts after o1's, the result is positive, so o2 is placed first.
            return o2.getDate().compareTo(o1.getDate());
        }
    }

    public static String currentDateString()
    {
        // A new SimpleDateFormat is created on each call with the default locale and time zone, so
        // calls share no formatter state.
        SimpleDateFormat fmt = new SimpleDateFormat(Native.a("000076670691d690aa45fab09e2aefb3c3097203"));
        long now = System.currentTimeMillis();
        return fmt.format(new Date(now)).toString();
    }

    public static String currentTimeString()
    {
        // Works like currentDateString but uses its own pattern.
        SimpleDateFormat fmt = new SimpleDateFormat(Native.a("00007668e425559aca52e0ddc9e46c7e3c114c36"));
        long now = System.currentTimeMillis();
        return fmt.format(new Date(now)).toString();
    }

    public List<SearchKeywordList> getKeywordList() {
        return keywordList;
    }
}
