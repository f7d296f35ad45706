/*
 * Static helpers for an Android app: forgiving JSON access, strings for the current date,
 * formatting of dates, phone numbers and amounts, random codes and view IDs. Most JSON helpers
 * catch every exception, log its message through Logger.error and return a fallback (null, an
 * empty object or array, -1, 0 or false) instead of throwing, so callers must check for those
 * fallbacks. Many string literals, date patterns and number patterns are fetched from Native.a at
 * each call, so their text is not visible in these methods. The only mutable shared state is
 * viewIdCounter, which generateViewId advances; alphaNumCodes is a fixed table that
 * generateRandomCode reads.
 */
package com.lanriza.giftishow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import com.goggles.Native;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDateUtils {
    /**
     * Holds the next ID generateViewId will hand out; it starts at 1 and only changes through
     * compare-and-set, so concurrent callers get distinct values until the counter wraps.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    /**
     * Any parse failure is logged and yields null, not an empty array, so callers must null-check.
     */
    public static JSONArray parseJsonArray(String jsonInput) {
        JSONArray result = null;
        try {
            result = new JSONArray(jsonInput);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

    /**
     * Parses the whole text as an object and takes the array under key; bad text, a missing key or
     * a non-array value all give null, unlike getJsonArray, which gives an empty array for a wrong
     * type.
     */
    public static JSONArray parseNestedJsonArray(String jsonString, String key) {
        JSONArray result = null;

        try {
            JSONObject json = new JSONObject(jsonString);
            result = json.getJSONArray(key);

        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        return result;
    }

    /**
     * A null obj or an absent key returns null, but a key whose value is not an array returns an
     * empty JSONArray, so callers can tell absence from a wrong type.
     */
    public static JSONArray getJsonArray(JSONObject obj, final String itemKey) {
        JSONArray result = null;
        if (obj == null)
            return result;

        try{
            if(! obj.has(itemKey)){
                return result;
            }
            result = obj.getJSONArray(itemKey);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        // Reached after getJSONArray threw, when result is still null; that case becomes an empty
        // array.
        return (result == null) ? new JSONArray() : result;
    }

    /**
     * Reads a stored ID from a private preferences file and falls back to a new random UUID when
     * the value is null or matches isNullOrEmpty's string; this method does not save the new UUID,
     * so each such call returns a different value.
     */
    public static String getOrCreateUuid(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences(Native.a("000074494d02d06a6f698c3eb56a7f5e114c6358"), 0);

        String result = sp.getString(Native.a("0000744a293844c92b6c105f70702a411b7b1649"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        if(isNullOrEmpty(result)) {
            result = UUID.randomUUID().toString();
        }
        return result;
    }

    /**
     * Returns a new, empty, mutable list on every call.
     */
    public static ArrayList<String> createEmptyList(JSONObject jsonObject) {
        ArrayList<String> array = new ArrayList<>();
        return array;
    }

    /**
     * For each value, appends the Native.a separator and then the value URL-encoded twice; for
     * example "a b" becomes "a+b" after the first pass and "a%2Bb" after the second. With no
     * arguments the result is empty.
     */
    public static String encodeUrlParams(final String... orderValues) {
        StringBuilder encoded = new StringBuilder();

        for(String value : orderValues) {
            encoded.append(new StringBuilder(Native.a("0000617ce22c5cc619d671ccae00f140fc97d377")).append(URLEncoder.encode(URLEncoder.encode(value))).toString());
        }
        return encoded.toString();
    }

    /**
     * Parses with the Native.a pattern, adds one calendar month and formats with the same pattern,
     * so the output has the input's layout; Calendar clamps the day, so January 31 becomes the
     * last day of February. Returns null when parsing fails.
     */
    public static String addMonthToDate(String dateTime) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(Native.a("0000744bc03727ab37f7bcba4b908aaa9f2f059b"));
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            Logger.error(e.getMessage());

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the default time zone, the same one the SimpleDateFormat used
        // to parse, so the day is not shifted.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 1);

        return sdf.format(cal.getTime());

    }

    /**
     * Builds year, separator and month; Calendar.MONTH counts from zero, hence the +1, and format1
     * pads the month according to its Native.a pattern.
     */
    public static String getCurrentYearMonth() {
        DecimalFormat format1 = new DecimalFormat(Native.a("00005f7cf38a149bfdcbc7c2723f61b8f6f2d613"));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);
        String year = Integer.toString(cal.get(Calendar.YEAR));
        String month = format1.format( cal.get(Calendar.MONTH) + 1);

        return year + Native.a("000060db9c16962f8c43073930dee89a2016d088") + month;
    }

    /**
     * Splits on the same Native.a separator that getCurrentDate puts between its parts, so element
     * 2 is the day.
     */
    public static String getCurrentDay() {
        String[] datearr = JsonDateUtils.getCurrentDate().split(Native.a("000060db9c16962f8c43073930dee89a2016d088"));

        return datearr[2];
    }

    /**
     * The Native.a value assigned first is returned only if building or applying the formatter
     * throws.
     */
    public static String getCurrentDateTime() {
        String result = Native.a("0000744ca39d61d7ac7926e15d6907763aac353b");
        SimpleDateFormat sdf;
        try {
            Date currTime = new Date(System.currentTimeMillis());
            sdf = new SimpleDateFormat(Native.a("000068a7110d5d3cc85055092ec17bc7d355d180"));
            result = sdf.format(currTime);
        } catch (NullPointerException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

    public static String optString(JSONObject json, String key) {
        return optString(json, key, null);
    }

    /**
     * The caller's fallback is returned when json is null or the key is absent, and it also
     * survives a failed getString, because result is replaced only on success.
     */
    public static String optString(JSONObject json, String key, String result) {
        if(json == null || (! json.has(key))) {
            return result;
        }
        try {
            result = json.getString(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

    /**
     * Counts days by stepping a calendar forward one day at a time from 1 January 2011 until it
     * passes now, so the loop runs once per elapsed day.
     */
    public static int getDaysSince2011() {
        Date today = new Date();
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(today);

        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so 1-1 is January; set leaves the time-of-day fields as
        // getInstance read them.
        startDate.set(2011, 1-1, 1);

        int dayCount = 0;
        while (!startDate.after(todayCal)) {
            dayCount = dayCount + 1;
            startDate.add(Calendar.DATE, 1);
        }
        return dayCount;
    }

    /**
     * Returns the object stored under a fixed Native.a key, or null when msgObj is null or the key
     * is missing or not an object; there is no empty-object fallback here.
     */
    public static JSONObject getChildObject(JSONObject msgObj) {
        JSONObject childObj = null;

        if (msgObj == null) {
            return childObj;
        }

        try {
            childObj = msgObj.getJSONObject(Native.a("0000744d745c83a17a49b56810a103745e7c7d55"));
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return childObj;
    }

    /**
     * Keeps all but the last three characters and appends the Native.a mask string once for each
     * of those three; for example "12345" keeps "12". Inputs shorter than four characters come
     * back unchanged, and null gets the Native.a default.
     */
    public static String maskLastChars(final String target) {
        String defaultReturnValue = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        if (target == null) {
            return defaultReturnValue;
        }

        int targetLen = target.length();
        if (targetLen < 4) {
            return target;
        }

        StringBuilder sb = new StringBuilder();
        int i = 0, maskSize = 3;
        try {
            while (target != null && i < target.length()) {
                final String c = String.valueOf(target.charAt(i));
                if (i < (target.length() - maskSize)) {
                    sb.append(c);
                } else {
                    sb.append(Native.a("000063a33a9f146c57ecaf19a611d5d88096559a"));
                }
                ++i;
            }
            String masked = sb.toString();
            // The masked text is used only when its length equals the input's, which holds when
            // the mask string is one character; otherwise the Native.a default from the start of
            // the method is returned.
            boolean masking = masked != null && masked.length() == target.length();
            if (masking) {
                defaultReturnValue = masked;
            }
        } catch (NullPointerException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return defaultReturnValue;
    }

    /**
     * Returns -1 when json is null, the key is absent or getDouble fails, so a stored -1 cannot be
     * told apart from a failure.
     */
    public static double optDouble(JSONObject json, String key) {
        double defaultValue = -1;
        if(json == null || (! json.has(key))) {
            return defaultValue;
        }
        try {
            defaultValue = json.getDouble(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return defaultValue;
    }

    /**
     * Returns the same instance when it is non-null, so callers can chain lookups without null
     * checks.
     */
    public static JSONObject orEmptyObject(final JSONObject obj) {
        return (obj == null) ? new JSONObject() : obj;
    }

    /**
     * Returns 0 for a null json, an absent key or a failed getInt.
     */
    public static int optInt(JSONObject json, String key) {
        int defaultValue = 0;
        if(json == null || (! json.has(key))) {
            return defaultValue;
        }
        try {
            defaultValue = json.getInt(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return defaultValue;
    }

    /**
     * Returns false for a null json, an absent key or a failed getBoolean.
     */
    public static boolean optBoolean(JSONObject json, String key) {
        boolean defaultValue = false;
        if(json == null || (! json.has(key))) {
            return defaultValue;
        }
        try {
            defaultValue = json.getBoolean(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return defaultValue;
    }

    /**
     * Prefixes are tried in array order and only the first match is removed, so an earlier prefix
     * wins when two could match; result must be non-null or startsWith throws.
     */
    public static String stripKnownPrefix(String result) {
        String[] prefixes = {
         Native.a("0000744ebc330946a8a23b78366ef3addef33a4f")
        ,Native.a("0000744ff454937aac1d018ef10dc5eba9b79721")
        ,Native.a("00007450545d0c5d081fea294abcb9cfafdfd6fd")
        ,Native.a("00007451ecc3aebf32d31ae6cba5ed4c323ee4a1")
        ,Native.a("00007452b3aeda15f1b55e46e3a14dc557ab9d1a")
        ,Native.a("000073f7e61120fe0df41436531e51283829e914")
        ,Native.a("0000745301ba542be8e7ff83cb75921e25cca202")
        ,Native.a("0000745482c859b2bdd0ad1168e1f7f7c33058f7")
        ,Native.a("000074554a0dece6b92b971817a272128cbe1915")
        ,Native.a("000074566df8ad7fa9b3c2b5c9d32a4e6d6ebc4d")
        ,Native.a("000074576282f489124e430cb0f61de3e5b654a0")
        ,Native.a("0000745838b820827b4c1928105a5206a08e2c36")
        ,Native.a("00005d6f1cd031098a0185add5232546d915f063")
        };
        for(String prefix : prefixes) {
            if(result.startsWith(prefix)) {
                // For these two prefixes, two more characters after the prefix are also dropped,
                // so such input needs at least two characters beyond the prefix or substring
                // throws.
                if(prefix.equals(Native.a("000074554a0dece6b92b971817a272128cbe1915")) || prefix.equals(Native.a("000074566df8ad7fa9b3c2b5c9d32a4e6d6ebc4d"))){
                    result = result.substring(prefix.length() + 2, result.length());
                } else {
                    result = result.substring(prefix.length(), result.length());
                }
                break;
            }
        }
        // Every occurrence of these two Native.a strings is replaced with the string isNullOrEmpty
        // compares against, wherever it appears and not only at the start.
        result = result.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        result = result.replace(Native.a("00005eb6067ac24ebf260494256ef0d4d6be26a9"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        
        return result;
        
    }

    /**
     * Returns the Spinner's selected position, which AdapterView reports as -1 when nothing is
     * selected; any other view, including null, gives 0.
     */
    public static int getSpinnerPosition(View targetView) {
        int pos = 0;
        if (targetView instanceof Spinner) {
            Spinner spinner = (Spinner) targetView;
            try {
                pos = spinner.getSelectedItemPosition();
            } catch (NumberFormatException e) {
                Logger.error(e.getMessage());
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
        return pos;
    }

    /**
     * A null input returns null without logging; bad JSON is logged and also returns null.
     */
    public static JSONObject parseJsonObject(String jsonInput) {
        JSONObject result = null;
        if (jsonInput == null) {
            return result;
        }
        try {
            result = new JSONObject(jsonInput);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

    /**
     * Unlike parseNestedJsonArray, bad text, a missing key or a wrong type yields an empty object
     * instead of null.
     */
    public static JSONObject parseNestedJsonObject(String jsonString, String key) {
        JSONObject result = null;

        try {
            JSONObject json = new JSONObject(jsonString);
            result = json.getJSONObject(key);

        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return orEmptyObject(result);
    }

    /**
     * A null array gives null and an empty array gives a new empty object; a negative index skips
     * the lookup, and an out-of-range or non-object element is logged. Both give an empty object,
     * so index 5 in a three-element array returns an empty object.
     */
    public static JSONObject getJsonObjectAt(JSONArray jsonArray, final int index) {
        JSONObject result = null;
        if(jsonArray == null) {
            return result;
        }

        if(jsonArray.length() < 1) {
            result = new JSONObject();
            return result;
        }
        try {
            if(index >= 0)
            result = jsonArray.getJSONObject(index);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        return orEmptyObject(result);
    }

    /**
     * Only a null json gives null; a missing key or a non-object value gives an empty object.
     */
    public static JSONObject getNestedJsonObject(JSONObject json, String key) {
        JSONObject result = null;
        if(json == null) {
            return result;
        }

        try {
            result = json.getJSONObject(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        return orEmptyObject(result);
    }

    /**
     * jsonObjs.get is outside any try, so a bad position throws IndexOutOfBoundsException to the
     * caller; a null element yields null through optString.
     */
    public static String optStringAt(ArrayList<JSONObject> jsonObjs, String key, int position) {
        JSONObject json = jsonObjs.get(position);
        return optString(json, key);

    }

    /**
     * Compares against a fixed Native.a string, which several methods here also use as a default
     * return value.
     */
    public static boolean isNullOrEmpty(String value){
        return value == null || value.equals(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    }

    /**
     * targetMatch is placed between two copies of a Native.a string and used as a regular
     * expression, so its metacharacters are interpreted rather than matched literally, and
     * String.matches needs the entire testString to match.
     */
    public static boolean matchesDelimited(String testString, String targetMatch) {
        if(testString.matches(new StringBuilder(Native.a("00007459a8119cfbcf11a3a1795d11638b3557f0")).append(targetMatch).append(Native.a("00007459a8119cfbcf11a3a1795d11638b3557f0")).toString())) {
            return true;
        }
        return false;
    }

    /**
     * SimpleDateFormat is lenient by default and parse(String) may stop before the end of the
     * text, so out-of-range fields or trailing characters can still count as valid.
     */
    public static boolean isValidDate(String inDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(Native.a("00006373b63f0e35e7d1e212cfe8d9eb8c76e632"));

        try {
            dateFormat.parse(inDate);
        } catch (NullPointerException e) {
            Logger.error(e.getMessage());
            return false;
        } catch (Exception pe) {
            Logger.error(pe.getMessage());
            return false;
        }
        return true;
    }

    /**
     * A null input or an unparsable string returns 0.0, which cannot be told apart from a real
     * zero; Double.parseDouble ignores surrounding whitespace.
     */
    public static Double parseDoubleSafe(final String doubleAsString) {
        if (doubleAsString == null) return 0.0;
        double result = 0.0;
        try {
            result = Double.parseDouble(doubleAsString);
        } catch (NumberFormatException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

    /**
     * Formats with a Native.a DecimalFormat pattern, using the symbols of the default locale.
     */
    public static String formatGrouped(double value) {
        DecimalFormat currencyFormatter = new DecimalFormat(Native.a("0000745a9fd8e55f01a3b282af9373d7b19446d9b8bd9a7005ec2450e4fb062606537e1c"));
        String currency = currencyFormatter.format(value);

        return currency;
    }

    /**
     * Same as formatGrouped but with a different Native.a pattern.
     */
    public static String formatPlain(double value) {
        DecimalFormat currencyFormatter = new DecimalFormat(Native.a("0000745b9fd8e55f01a3b282af9373d7b19446d93112376bb934229533c53113622e6f01"));
        String amount = currencyFormatter.format(value);

        return amount;
    }

    /**
     * Upper-cases only the first character, using the default locale, and leaves the rest as it
     * is.
     */
    public static String capitalize(String value) {
        return isNullOrEmpty(value) ? value : value.substring(0, 1).toUpperCase() + value.substring(1, value.length());
    }

    /**
     * Inserts the Native.a separator according to length: with eight or fewer characters it goes
     * before index 4, so "202403" becomes "2024", separator, "03"; longer strings get it before
     * index 2 and 6, so "123456789" becomes "12", separator, "3456", separator, "789".
     */
    public static String formatDateString(String dateString) {
        String  defaultReturnString = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        if(dateString == null) {
            return defaultReturnString;
        }

        try {
            if(dateString.length() == 0){
                return defaultReturnString;
            }
            StringBuilder sb = new StringBuilder();
            String div = Native.a("000060db9c16962f8c43073930dee89a2016d088");

            // Inputs of four or fewer characters never reach i == 4 and come back without a
            // separator.
            if (dateString.length() > 0 && dateString.length() < 8) {

                for (int i = 0; i < dateString.length(); ++i) {
                    if (i == 4) {
                        sb.append(div);
                    }
                    sb.append(String.valueOf(dateString.charAt(i)));
                }
                defaultReturnString = sb.toString();

            } else if (dateString.length() == 8) {
                for (int i = 0; i < dateString.length(); ++i) {
                    if (i == 4) {
                        sb.append(div);
                    }
                    sb.append(String.valueOf(dateString.charAt(i)));
                }
                defaultReturnString = sb.toString();

            } else if (dateString.length() > 8) {
                for (int i = 0; i < dateString.length(); ++i) {
                    if (i == 2) {
                        sb.append(div);
                    } else if (i == 6) {
                        sb.append(div);
                    }
                    sb.append(String.valueOf(dateString.charAt(i)));
                }
                defaultReturnString = sb.toString();

            }
        } catch(NullPointerException e) {
            Logger.error(e.getMessage());
        } catch(Exception e) {
            Logger.error(e.getMessage());
        }

        return defaultReturnString;
    }

    /**
     * An 11-character input gets separators before index 3 and 7 ("01012345678" splits as 010,
     * 1234, 5678); a 10-character input gets them before index 3 and 6 (021, 234, 5678). Any other
     * length is returned unchanged.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        String defaultReturnString = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

        if(phoneNumber == null) {
            return defaultReturnString;
        }

        try{
            if(phoneNumber.length() == 0){
                return defaultReturnString;
            }

            StringBuilder sb = new StringBuilder();
            String div = Native.a("000060db9c16962f8c43073930dee89a2016d088");

            if (phoneNumber.length() > 0 && phoneNumber.length() == 11) {

                for (int i = 0; i < phoneNumber.length(); ++i) {
                    if (i == 3) {
                        sb.append(div);
                    } else if (i == 7) {
                        sb.append(div);
                    }
                    sb.append(String.valueOf(phoneNumber.charAt(i)));
                }
                defaultReturnString = sb.toString();
            } else if(phoneNumber.length() > 0 && phoneNumber.length() == 10) {
                for (int i = 0; i < phoneNumber.length(); ++i) {
                    if (i == 3) {
                        sb.append(div);
                    } else if (i == 6) {
                        sb.append(div);
                    }
                    sb.append(String.valueOf(phoneNumber.charAt(i)));
                }
                defaultReturnString = sb.toString();
            } else {
                return phoneNumber;
            }
        } catch(NullPointerException e) {
            Logger.error(e.getMessage());
        } catch(Exception e) {
            Logger.error(e.getMessage());
        }

        return defaultReturnString;
    }

    /**
     * Builds a five-character code, drawing each character uniformly from alphaNumCodes; a new
     * Random is created for every character.
     */
    public static String generateRandomCode() {
        final int keyLength = 5;
        StringBuilder code = new StringBuilder();

        for(int i = 0; i < keyLength; ++i) {
            String val;

            Random rand = new Random();
            int index = rand.nextInt(alphaNumCodes.length);
            if(index >= 0 && index < alphaNumCodes.length) {
                val = new Character((char) alphaNumCodes[index]).toString();
            } else {
                val = Native.a("00006162c45a2e1f969eee7e712b62750ff38f90");
            }

            code.append(val);
        }

        return code.toString();
    }
    /**
     * Twenty-six lowercase letters and ten digits, stored as ints and cast back to char when
     * drawn.
     */
    private static int[] alphaNumCodes =
            {
                     'a','b','c','d','e','f','g','h','i','j','k','l','m','n'
                    ,'o','p','q','r','s','t','u','v','w','x','y','z'
                    ,'0','1','2','3','4','5','6','7','8','9'
            };

    /**
     * A lock-free compare-and-set loop: it returns the value it read and stores the next one, so
     * IDs run 1, 2, 3 and so on.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = viewIdCounter.get();
            // Keep IDs within 24 bits.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // Fails when another thread advanced the counter since the read, and the loop then
            // retries with the fresh value.
            if (viewIdCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Joins year, month and day with the Native.a separator that getCurrentDay splits on; the
     * month gets +1 because Calendar.MONTH counts from zero.
     */
    public static String getCurrentDate() {
        DecimalFormat format1 = new DecimalFormat(Native.a("00005f7cf38a149bfdcbc7c2723f61b8f6f2d613"));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);

        String year = Integer.toString(cal.get(Calendar.YEAR));
        String month = format1.format( cal.get(Calendar.MONTH) + 1);
        String day = format1.format(cal.get(Calendar.DAY_OF_MONTH));

        return year + Native.a("000060db9c16962f8c43073930dee89a2016d088") + month + Native.a("000060db9c16962f8c43073930dee89a2016d088") + day;
    }

    /**
     * Like getCurrentYearMonth but with no separator between the year and the padded month.
     */
    public static String getCurrentMonth() {

        DecimalFormat format1 = new DecimalFormat(Native.a("00005f7cf38a149bfdcbc7c2723f61b8f6f2d613"));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);

        String year = Integer.toString(cal.get(Calendar.YEAR));
        String month = format1.format( cal.get(Calendar.MONTH) + 1);

        return year + month;
    }
}
