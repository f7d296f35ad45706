/*
 * Turns ad-view state into JSONObjects and compares such objects. Display density and a
 * WindowManager are shared static state: density starts from the system display metrics, and
 * initialize(Context) replaces it and fetches the window manager, so call it before
 * createBoundsJson or putScreenSize. The put helpers each write under a fixed key and log a
 * JSONException instead of throwing it. sameJson reads back the same keys: the bounds keys, the
 * string, flag and output-status keys, the id list and the nested array that appendToArray builds.
 * It recurses into that nested array.
 */
package com.iab.omid.library.covi.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.goggles.Native;
import com.iab.omid.library.covi.adsession.OutputDeviceStatus;
import com.iab.omid.library.covi.internal.FriendlyObstruction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Pixels per dp, used by toDip. For example, at density 2.0 a width of 300 px becomes 150 dp.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Null until initialize gets a non-null context. While it is null, screenSize reports 0 by 0.
     */
    private static WindowManager windowManager;

    /**
     * Converts pixels to dip/dp using {@link Resources#getDisplayMetrics()}.
     *
     * @param px pixels to be converted
     * @return converted dp
     */
    static float toDip(int px) {
        // Float division keeps fractions, so 3 px at density 2.0 gives 1.5 dp rather than 1.
        return px / density;
    }

    /**
     * Immutable pair of dp dimensions returned by screenSize.
     */
    private static class ScreenSize {

        final float width;
        final float height;

        ScreenSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * getRealSize reports the full display size in pixels. Each side is converted with toDip, so
     * the result depends on initialize having set density.
     */
    private static ScreenSize screenSize(JSONObject json) {

        float screenWidth = 0;
        float screenHeight = 0;

        if (windowManager != null) {
            Point size = new Point(0, 0);
            windowManager.getDefaultDisplay().getRealSize(size);
            screenHeight = toDip(size.x);
            screenWidth = toDip(size.y);
        }

        return new ScreenSize(screenHeight, screenWidth);
    }

    /**
     * Creates a {@link JSONObject} with the given bounds converted to dp.
     *
     * @param x      bounds x coordinate in pixels
     * @param y      bounds y coordinate in pixels
     * @param width  bounds width in pixels
     * @param height bounds height in pixels
     * @return {@link JSONObject} with bounds in dp
     */
    public static JSONObject createBoundsJson(int x, int y, int width, int height) {
        JSONObject obj = new JSONObject();
        // If a put fails, the error is logged and the partly filled object is still returned.
        try {
            obj.put(Native.a("00006745abf3b3c870cfcfa89b38eb391a512315"), toDip(x));
            obj.put(Native.a("00005ec265a1adc13c3052e64763097f943380fe"), toDip(y));
            obj.put(Native.a("00005ee233f03ffb44ce65df4864731e0a296568"), toDip(width));
            obj.put(Native.a("00005ee36efda961ab5d4fb9b721f25f48bafc83"), toDip(height));
        } catch (JSONException e) {
            Logger.logError(Native.a("000067461fc9eebecf415ea18003d96d2b5201ce1b57ec260b5eb8b143e7476de01181b295cd943be27cc371042111550c06499c"), e);
        }
        return obj;
    }

    /**
     * A null context leaves both density and windowManager as they were. A later call overwrites
     * them with the newer context's values.
     */
    public static void initialize(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(Native.a("00005eff40702bd186c87f84b7f56e75ccc6f929"));
        }
    }

    public static void putOutputDeviceStatus(JSONObject obj, OutputDeviceStatus status) {
        // The stored value is true only for NOT_DETECTED; UNKNOWN and every other status give
        // false. status must be non-null, because switching on a null enum throws
        // NullPointerException.
        boolean notDetected = isNotDetected(status);
        try {
            obj.put(Native.a("0000674741fdf8be5d95799863039277604dc54f"), notDetected);
        } catch (JSONException e) {
            Logger.logError(Native.a("00006748f8d22930e08db7824aa4aa4ced20bf6d8d4e271089e1d31de6f9d1d30b0ff74d46e9efa7b89779d2944bba36ee5e90ad"), e);
        }
    }

    /**
     * The record's ids are copied in iteration order into a new JSONArray. The FriendlyObstruction
     * from a() supplies the view class name, purpose and description. Only the id list is read
     * back by sameJson, through sameStringArrays.
     */
    public static void putSessionInfo(JSONObject obj, com.iab.omid.library.covi.walking.a.a_2 sessionRecord) {
        FriendlyObstruction session = sessionRecord.a();
        final JSONArray ids = new JSONArray();
        for (String id : sessionRecord.b()) {
            ids.put(id);
        }
        try {
            obj.put(Native.a("00006749006fb50c00e05308a4547f68c7cbd04b0e150d67a0b737ce7aed51e427e7631b"), ids);
            obj.put(Native.a("0000674a74fde7cf855ae4ee04c1e5a580463fee691c8da41ac291a0569b27c717eec8ed"), session.getViewClassName());
            obj.put(Native.a("0000674b74fde7cf855ae4ee04c1e5a580463fee25631e6e71bea8cc3077845589773300"), session.getPurpose());
            obj.put(Native.a("0000674c74fde7cf855ae4ee04c1e5a580463fee2dcfd54ffcca0f28c1ad47355936386c"), session.getDescription());
        } catch (JSONException e) {
            Logger.logError(Native.a("0000674df8d22930e08db7824aa4aa4ced20bf6d26ab46d3c96940e8421bd1f68a17b359a66119a8288ce89f9d127a82ce5e02ed"), e);
        }
    }

    /**
     * On Android, putting a null value removes the key. sameFlag then reads the optBoolean default
     * false, so a null flag and false compare equal.
     */
    public static void putFlag(JSONObject obj, Boolean flag) {
        try {
            obj.put(Native.a("0000674ea06bcc1df64d2389ef06e9f65fa7d0de"), flag);
        } catch (JSONException e) {
            Logger.logError(Native.a("0000674ff8d22930e08db7824aa4aa4ced20bf6d9e448dd47bea378a10d5338100cf9e87f4bea28b0064b9e5a1591d2f56df7193"), e);
        }
    }

    /**
     * A null text removes the key, and sameString then falls back to its default string. So an
     * absent string and a null string compare equal.
     */
    public static void putString(JSONObject obj, String text) {
        try {
            obj.put(Native.a("00006750964655a448c8f68711c8a8c371efd9d9"), text);
        } catch (JSONException e) {
            Logger.logError(Native.a("00006751f8d22930e08db7824aa4aa4ced20bf6d5263674a41a54201343df08b0acf04efe4257befd8c10c86e28b3b35c1ed06d8"), e);
        }
    }

    /**
     * Here, unlike the other helpers, the caller supplies the key. Both NullPointerException and
     * JSONException are caught and logged together with the key, so neither reaches the caller.
     */
    public static void putValue(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (NullPointerException | JSONException e) {
            Logger.logError(Native.a("000067526c572d71ec450522ccf855b13b6cd943bb2117b212b19a296d3c4dbab77fac54b0a64efeca194d00b5ba8990027d3317") + key + Native.a("00005da108a4fd3cf53bd054a6cc7f75e23e8157"), e);
        }
    }

    /**
     * The array is created and stored in obj before the first append. Later calls then add to that
     * same array, and sameNestedArrays finds it under the same key. For example, three calls leave
     * three objects in call order. If the key holds something that is not an array, optJSONArray
     * returns null and the value is replaced by a new array.
     */
    public static void appendToArray(JSONObject obj, JSONObject instance) {
        final String arrayKey = Native.a("000067539c49f8e8b4bff53104c8b88507ff1759");
        try {
            JSONArray array;
            array = obj.optJSONArray(arrayKey);
            if (array == null) {
                array = new JSONArray();
                obj.put(arrayKey, array);

            }
            array.put(instance);
        } catch (JSONException e) {
            // Failures here go to printStackTrace rather than to Logger.
            e.printStackTrace();
        }
    }

    private static boolean isNotDetected(OutputDeviceStatus status) {
        switch (status) {
            case NOT_DETECTED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Two null arrays count as equal, and one null against one non-null do not. Otherwise only the
     * lengths are compared, not the contents.
     */
    private static boolean sameLength(JSONArray a1, JSONArray a2) {
        if (a1 == null && a2 == null) {
            return true;
        } else if (a1 == null || a2 == null) {
            return false;
        } else {
            return a1.length() == a2.length();
        }
    }

    /**
     * Width and height go under the same keys createBoundsJson uses for them, so sameDoubles also
     * reads these values.
     */
    public static void putScreenSize(JSONObject obj) {
        final ScreenSize screenSize = screenSize(obj);
        try {
            obj.put(Native.a("00005ee233f03ffb44ce65df4864731e0a296568"), screenSize.width);
            obj.put(Native.a("00005ee36efda961ab5d4fb9b721f25f48bafc83"), screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The key differs from putString's, and no comparison here reads it, so sameJson ignores this
     * value.
     */
    public static void putAltString(JSONObject obj, String text) {
        try {
            obj.put(Native.a("00006754c55f77e28862e6a2dbe497fff53451b4e03aa9bdfaf4a8b0db6cf6302d55888d"), text);
        } catch (JSONException e) {
            Logger.logError(Native.a("00006755f8d22930e08db7824aa4aa4ced20bf6d693f999c008e04943fbc2d0021b570723fd48b038d020401288aaec3cdc1997f"), e);
        }
    }

    /**
     * Once the both-null case has returned, sameLength rejects a pair where only one is null. The
     * loop therefore runs only on two arrays of equal length. Elements are compared in order
     * through sameJson, which recurses for deeper nesting. optJSONObject gives null for a
     * non-object element, and two such nulls compare equal.
     */
    private static boolean sameNestedArrays(JSONObject o1, JSONObject o2) {
        final String arrayKey = Native.a("000067539c49f8e8b4bff53104c8b88507ff1759");
        final JSONArray array1 = o1.optJSONArray(arrayKey);
        final JSONArray array2 = o2.optJSONArray(arrayKey);
        if (array1 == null && array2 == null) {
            return true;
        } else if (!sameLength(array1, array2)) {
            return false;
        } else {
            for (int i = 0; i < array1.length(); i++) {
                if (!sameJson(array1.optJSONObject(i), array2.optJSONObject(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Compares the id list written by putSessionInfo element by element and in order, so the same
     * ids in a different order count as different. A missing element reads as the default string
     * on either side.
     */
    private static boolean sameStringArrays(JSONObject o1, JSONObject o2) {
        final String arrayKey = Native.a("00006749006fb50c00e05308a4547f68c7cbd04b0e150d67a0b737ce7aed51e427e7631b");
        JSONArray a1 = o1.optJSONArray(arrayKey);
        JSONArray a2 = o2.optJSONArray(arrayKey);
        if (a1 == null && a2 == null) {
            return true;
        } else if (!sameLength(a1, a2)) {
            return false;
        } else {
            for (int i = 0; i < a1.length(); i++) {
                final String defaultVal = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
                if (!a1.optString(i, defaultVal).equals(a2.optString(i, defaultVal))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * optBoolean gives false for a key that is absent or not a boolean. So a missing flag equals
     * an explicit false.
     */
    private static boolean sameFlag(JSONObject o1, JSONObject o2) {
        String key = Native.a("0000674ea06bcc1df64d2389ef06e9f65fa7d0de");
        return Boolean.valueOf(o1.optBoolean(key)).equals(o2.optBoolean(key));
    }

    /**
     * Same rule as sameFlag: a missing output status equals false, which is what
     * putOutputDeviceStatus stores for anything but NOT_DETECTED.
     */
    private static boolean sameOutputStatus(JSONObject o1, JSONObject o2) {
        String key = Native.a("0000674741fdf8be5d95799863039277604dc54f");
        return Boolean.valueOf(o1.optBoolean(key)).equals(o2.optBoolean(key));
    }

    /**
     * The four bounds keys written by createBoundsJson, in x, y, width, height order. sameDoubles
     * walks them all.
     */
    private static String[] keys = {
            Native.a("00006745abf3b3c870cfcfa89b38eb391a512315"),
            Native.a("00005ec265a1adc13c3052e64763097f943380fe"),
            Native.a("00005ee233f03ffb44ce65df4864731e0a296568"),
            Native.a("00005ee36efda961ab5d4fb9b721f25f48bafc83")
    };

    /**
     * Uses exact double equality, so bounds of 1.5 dp and 1.5000001 dp count as different.
     */
    private static boolean sameDoubles(JSONObject o1, JSONObject o2) {
        for (String key : keys) {
            if (o1.optDouble(key) != o2.optDouble(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The same default is used on both sides, so an absent string on each side compares equal.
     */
    private static boolean sameString(JSONObject o1, JSONObject o2) {
        String key = Native.a("00006750964655a448c8f68711c8a8c371efd9d9");
        String defaultVal = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        return o1.optString(key, defaultVal).equals(o2.optString(key, defaultVal));
    }

    /**
     * Two nulls are equal, and one null is not. Otherwise all six checks must pass, and they stop
     * at the first mismatch in the listed order. Keys none of them read, such as putAltString's or
     * the obstruction name, purpose and description, do not affect the result.
     */
    public static boolean sameJson(JSONObject o1, JSONObject o2) {
        if (o1 == null && o2 == null) {
            return true;
        } else if (o1 == null || o2 == null) {
            return false;
        } else {
            if (!sameDoubles(o1, o2) ||
                    !sameString(o1, o2) ||
                    !sameOutputStatus(o1, o2) ||
                    !sameFlag(o1, o2) ||
                    !sameStringArrays(o1, o2) ||
                    !sameNestedArrays(o1, o2)
            ) {
                return false;
            } else {
                return true;
            }
        }
    }

}
