/*
 * Static handlers that take a parameter string coming from web content, pull named values out of
 * it with AppUtil.extractBetween, and update shared preferences or the stored search keyword list.
 * Several of them return a script string made by URL-encoding a JSON object and wrapping it
 * between a fixed prefix and suffix. The search handlers share a list owned by the caller, which
 * they both change and persist through SearchKeywordStore, keeping the in-memory entries and
 * storage in step. appInfo reads the preference keys that login, settingAppInfo and removeMember
 * write.
 */
package com.lanriza.giftishow.activity.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;

import com.goggles.ApkApp;
import com.goggles.Native;
import com.google.gson.Gson;
import com.lanriza.giftishow.util.AppUtil;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.CryptoUtil;
import com.lanriza.giftishow.util.Logger;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;
import com.lanriza.giftishow.data.model.SearchKeywordStore;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebToApp {

    /**
     * Overwritten on each fingerPrin call and read only there.
     */
    private static FingerprintManager mFingerprintManager;//지문 인식

    /**
     * Only logs, calls ApkApp.metA and URL-decodes two extracted values; none of the extracted or
     * decoded results leave the method.
     */
    public static void adbrixPurchase(Context context, String strParam) {
        String enc = Native.a("00005e015d1b6f3a577f5245330f13ae261f4959");
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        new StringBuilder(Native.a("000075a1d3da651212a795903b95902b3f42cfdf")).append(strParam).toString();
        Native.a("000075a2d7b658a02ac1594593f7f07f99d5ac9a");
        ApkApp.metA();

        // 파라미터 추출 및 디코딩만 수행하고 결과는 사용하지 않음
        AppUtil.extractBetween(strParam, Native.a("000075a372b38443d40285b93916864247b8793b"));
        AppUtil.extractBetween(strParam, Native.a("000075a494d4e9b71eee892214c0d3f78b842554"));
        String encodedValue = AppUtil.extractBetween(strParam, Native.a("00006af6b8904bdecd9ed195e05af46054492c31"));
        AppUtil.extractBetween(strParam, Native.a("00006a8ced4c2814ac9f4d832a289537082b5cf6"));
        AppUtil.extractBetween(strParam, Native.a("00006ae2b52e02d5b7b92de7fa32802f5ab7321a"));
        AppUtil.extractBetween(strParam, Native.a("00006a8d5aa26ee63e3301c8a671a6a3f5f00121"));
        AppUtil.extractBetween(strParam, Native.a("00006a8eeb2f695c25a071a96a99bad28dde629f"));
        String otherEncodedValue = AppUtil.extractBetween(strParam, Native.a("00006a8fd40dab73c999af22f5388b0e84665134"));
        AppUtil.extractBetween(strParam, Native.a("000075a58b39a059ca2e00b0f760b1ce6c1a22500c28962e9b8ea7b716e8d4d598a88ac8"));
        AppUtil.extractBetween(strParam, Native.a("000075a6c08502b812c3111ea4655828ff057ee9"));

        // A decode failure is caught and logged, so the method does not throw from here. This
        // covers an unsupported charset name and a null value from extractBetween, for which
        // URLDecoder.decode throws.
        try {
            URLDecoder.decode(encodedValue, enc);
            URLDecoder.decode(otherEncodedValue, enc);
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getMessage());
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Only logs; the argument is ignored.
     */
    public static void adbrixRetention(String adbrixRetention) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    }

    /**
     * Collects the app version name, the SDK level, the unique id, the push token and two on/off
     * flags into a seven-key JSON object, URL-encodes it and wraps it between a fixed prefix and
     * suffix. If building the JSON throws, the string initialised at the start is returned
     * instead.
     */
    public static String appInfo(Context context) {
        String strReturnPrefix = Native.a("000075a70322b8d258bb228d9aab151a304af325e6e5ffc13d1e317d668336426173970e");
        String strEncodedLogPrefix = Native.a("000075820bc5e13de079bc10ee94faf639b6d09c");
        String strJsonLogPrefix = Native.a("000075850cc612875594598e0f3dd0e26f4fb104");
        String strReturnValue = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.d(strReturnValue);

        String strAppVersionName;

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            strAppVersionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e.toString());
            // If the package lookup fails, the version name falls back to the same default string
            // used for the return value.
            strAppVersionName = strReturnValue;
        }

        String strFlagOn = Native.a("000073e5ebc40eb3d5b8d2b096dfd267cf482af2");
        String strFlagOff = Native.a("000073eb80329e2bef493df753211ccc238c582f");
        String strFingerPrintFlag = strFlagOff;
        String strAuthFlag = strFlagOff;

        // FingerprintManager exists only from API 23, so on older devices the fingerprint flag
        // stays off.
        if(android.os.Build.VERSION.SDK_INT >= 23) {
            if(fingerPrin(context)) {
                strFingerPrintFlag = strFlagOn;
            }
        }

        String strPassWord = SharedPreferencesUtil.get(context, SharedPreferencesUtil.Key.passWord, strReturnValue);
        // Any non-empty stored password turns the auth flag on, whatever its content.
        if(!TextUtils.isEmpty(strPassWord)) {
            strAuthFlag = strFlagOn;
        }
        // Despite its name, strPackageName first holds the value from AppUtils.getUniqueId and is
        // later reused for the URL-encoded JSON.
        String strPackageName = AppUtils.getUniqueId(context, new JSONObject());
        String strPushToken = SharedPreferencesUtil.get(context, SharedPreferencesUtil.Key.pushToken, strReturnValue);
        String strAppInfoOsInfo           = Native.a("000075a8127f572d9551f698b8f5dd6b4a7460ed");
        // Holds the numeric SDK level as text; the app's own version name comes from PackageInfo
        // above.
        String strAppVarsion    = String.valueOf(android.os.Build.VERSION.SDK_INT);

        try {
            JSONObject json = new JSONObject();
            json.put(Native.a("000061f45f84362686d3bb27b2f6da54395da554"), strPackageName);
            json.put(Native.a("000075a9a85c6aa528b046d3eea30f2ec48a1b32"), strPushToken);
            json.put(Native.a("000075aa977236e79fed3a5e0646b59143163376"), strAppInfoOsInfo);
            json.put(Native.a("00006574f0b8f350e180f0aa0761cd4d59e41157"), strAppVarsion);
            json.put(Native.a("0000651ddec2b8a4bd841dfc3724708a3d40e835"), strAppVersionName);
            json.put(Native.a("000075abd8bcd70226ad442aa6a00fbeda2b3d7d"), strFingerPrintFlag);
            json.put(Native.a("000075ace0fd2d78f791b4b2cc39ac66f060b629"), strAuthFlag);
            Logger.d(strJsonLogPrefix + json);
            strPackageName = AppUtil.urlEncode(json.toString());
            Logger.d(strEncodedLogPrefix + strPackageName);
            strReturnValue = strReturnPrefix + strPackageName + Native.a("000074c27ad84b1622c010fe3b7ca95a86d1001e");
        } catch (JSONException e) {
            Logger.e(e.toString());
        }

        return strReturnValue;
    }

    /**
     * Deletes either every stored keyword or only the entries that match the decoded search key,
     * then echoes both request values back inside a script string. If the JSON step throws, the
     * initial string is returned.
     */
    public static String delNewSearchList(Context context, String strParam, List<SearchKeywordStore.SearchKeywordList>  list) {
        String strReturnJsFun = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.d(strReturnJsFun);
        String strReturnParam;
        String isAllKey = Native.a("000061f9a80c6b1d660a0efc3f33971b22f31dde");
        String isAll  = AppUtil.extractBetween(strParam, isAllKey);
        String searchKeyKey = Native.a("0000759defb62ab098ff3099a6a59f22d3484db2");
        String strSearchKey = AppUtil.extractBetween(strParam, searchKeyKey);

        // When isAll equals the fixed marker, both storage and the caller's list are emptied.
        if(isAll.equals(Native.a("000075a8127f572d9551f698b8f5dd6b4a7460ed"))){
            //전체삭제
            SearchKeywordStore.clearKeywords(context);
            list.clear();
        }else{
            //해당 스트링만 삭제.
            SearchKeywordStore.clearKeywords(context); //기존꺼 삭제
            // Stepping i back after a removal checks the element that shifted into slot i. For
            // example, removing "b" from [a,b,b,c]: at i=1 the list becomes [a,b,c], i returns to
            // 1 and the second "b" is removed too.
            for (int i = 0; i < list.size(); i++) {
                // Stored keywords are compared with the URL-decoded key, while the response below
                // echoes the raw, still-encoded key.
                if(((SearchKeywordStore.SearchKeywordList) list.get(i)).getKeyword().equals(AppUtil.urlDecode(strSearchKey))) {
                    list.remove(i);
                    i--;
                }
            }
            // Storage was cleared first, so this writes the remaining list as the whole stored
            // set.
            SearchKeywordStore.saveKeywords(context, list);//삭제후 새로 등록
        }

        JSONObject json = new JSONObject();
        try {
            json.put(Native.a("000075addd5dde31423c3e5775ebc1d834b2cedc"),
                    Native.a("0000691eebea95716c70bad0b199c6b722c62750"));
            json.put(Native.a("000075aea09d9cc0538daa2d379a674c4945b249"),
                    Native.a("000075af2a7eb3aab56eb7d721f9086d3cd9171ebe67b06f92523f63bfb82e51735ca018"));
            json.put(isAllKey,isAll);
            json.put(searchKeyKey,strSearchKey);
            strReturnParam = AppUtil.urlEncode(json.toString());
            Logger.d(Native.a("00007488a036cc70f56e108a4717ecb4c29ae28e") + strReturnParam);
            strReturnJsFun = Native.a("000075b0172ca88f5893d3973b9085fc842d2b3c835abd6b647433086d8dcbd1ff283c69f7d56b90d543afbdcb274675fb90b7f8")
                    + strReturnParam + Native.a("000074c27ad84b1622c010fe3b7ca95a86d1001e");
        } catch (JSONException e) {
            Logger.e(e.toString());
        }
        return strReturnJsFun;
    }

    //지문인식 체크
    private static Boolean fingerPrin(Context context){
        // Returns true only when the system service is available, the hardware is detected and at
        // least one fingerprint is enrolled; otherwise it returns false.
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        mFingerprintManager = (FingerprintManager) context.getSystemService(Native.a("000075b1dc2f3203b45845f006aaa6f2b1f83864"));
        //연동가능 체크 ,지문등록 체크 결과에 따라 Boolean 값 리턴.
        if (mFingerprintManager == null) {
            return false;
        } else if (mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()) {
            //지문인식연동 체크
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decrypts the two extracted values with CryptoUtil and stores the results; a third extracted
     * value is discarded.
     */
    public static void login(Context context, String strParam, String call_param) {
        Logger.d(Native.a("000075b253d7a24c495a38518e8674e0026a6fbc"));
        String strEt_id = AppUtil.extractBetween(strParam, Native.a("000075b3077c89227d34844a08522705ae8c1053"));
        String strCtn = AppUtil.extractBetween(strParam, Native.a("000075b43712c716e7c8e27c173c2097e0412416"));
        AppUtil.extractBetween(strParam, Native.a("000075b553a3ce8ec5911fde7465f12b5396e07e"));

        // An empty value is replaced by a fixed string before decryption, so something is always
        // decrypted and stored for this key.
        if(TextUtils.isEmpty(strCtn)) {
            strCtn = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        }
        SharedPreferencesUtil.put(context, SharedPreferencesUtil.Key.loginEnc_id, CryptoUtil.decrypt(strEt_id));
        SharedPreferencesUtil.put(context, SharedPreferencesUtil.Key.loginenc_ctn, CryptoUtil.decrypt(strCtn));
    }

    /**
     * Extracts one value and discards it; nothing else happens.
     */
    public static void onBrightness(String value) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        AppUtil.extractBetween(value, Native.a("000075b6411d63ae68e83228931ca89e11ab5681"));
    }

    /**
     * Parses the extracted value as JSON and returns one string field from it. If parsing fails or
     * the field is absent, the fixed default set below is returned. The field name is the same
     * constant that delNewSearchList uses as its delete-all key.
     */
    public static String recentAddressBook(String strParam) {
        String strLogPrefix = Native.a("000075b7bc0bb2277852d0c796bddf2c9b951fbb");
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        String phoneNum = Native.a("00005ec31098b813d9147ebf205e8f0f11ec5a94");

        Logger.d(Native.a("000071a00ec2fe51ba79c857ac3b974910672e2f") + strParam);
        String adRbookRs = AppUtil.extractBetween(strParam, Native.a("000075b896c6a73674116c76d26d33b7ad82ebf8"));

        Logger.d(Native.a("000075b91cdd48df2ccd83b9b19e0a8434724826") + adRbookRs);
        try {
            JSONObject json = new JSONObject(adRbookRs);
            phoneNum = json.getString(Native.a("000061f9a80c6b1d660a0efc3f33971b22f31dde"));
            Logger.d(strLogPrefix + phoneNum);
        } catch (JSONException e) {
            Logger.e(e.toString());
        }
        return phoneNum;
    }

    /**
     * Removes seven preference keys, covering the push token, login, password, biometric and
     * timing entries.
     */
    public static void removeMember(Context context) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.pushToken);
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.loginEnc_id);
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.appInfoAuthToken);
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.loginenc_ctn);
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.passWord);
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.biometricSetYn);
        SharedPreferencesUtil.remove(context, SharedPreferencesUtil.Key.noPassTime);
    }

    /**
     * Appends a new entry with the keyword, the current date and a time label, then persists the
     * whole list. There is no duplicate check, so repeating a search adds another entry.
     */
    public static String search(Context context, String value, List<SearchKeywordStore.SearchKeywordList> mList) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        SearchKeywordStore.SearchKeywordList addList = new SearchKeywordStore.SearchKeywordList();

        addList.setKeyword(value); //keyword
        addList.setDate(SearchKeywordStore.currentDateString()); //date
        addList.setLabel(SearchKeywordStore.currentTimeString()); //label

        ((List) mList).add(addList);// 신규 검색 키워드 추가
        SearchKeywordStore.saveKeywords(context, mList);// 키워드 목록 저장

        Gson gson = new Gson();
        // The keyword is URL-encoded and then serialised by Gson as a quoted, escaped JSON string
        // literal; only the new keyword goes into the returned script.
        String searchKeywordList = gson.toJson(AppUtil.urlEncode(value));//New 검색어 목록
        Logger.d(Native.a("000075850cc612875594598e0f3dd0e26f4fb104") + searchKeywordList);

        value = Native.a("000075ba37c142a9dfcf0885c8a1918ee46581d5b155a3a54814ab8bfa8c57a2f7e7fa33") + searchKeywordList
                + Native.a("00005f0a23ef41507cfa37289f7209355304b25d");

        return value;
    }

    /**
     * Loads the stored keywords into mList and returns a script string containing one JSON array
     * of keyword/label objects. The size logged first is taken before the load.
     */
    public static String searchKeywordList(Context context, List<SearchKeywordStore.SearchKeywordList> mList) {
        String Jsstring = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.d(Jsstring);
        Logger.d(Native.a("000075bbb8732bacd35e0cf76ea4f2731314fd9506e432a2228182e5cfbdfa42c1cc8686") + mList.size());

        SearchKeywordStore.loadKeywords(context, mList); // arrayList 에 넣기

        JSONObject json = new JSONObject();
        JSONArray keywordArray = new JSONArray();
        try {
            for (int i = 0; i < mList.size(); i++) {
                String keyword = ((SearchKeywordStore.SearchKeywordList) mList.get(i)).getKeyword();
                ((SearchKeywordStore.SearchKeywordList) mList.get(i)).getDate();
                String label = ((SearchKeywordStore.SearchKeywordList) mList.get(i)).getLabel();

                JSONObject js = new JSONObject();
                js.put(Native.a("0000759defb62ab098ff3099a6a59f22d3484db2"),keyword);
                js.put(Native.a("000075bcee851946bf3deceff2961b201514d7e8"),label);

                keywordArray.put(js);//json array
            }

            json.put(Native.a("000075bd534f5b9c8c97e14857f2558c4f26c921"),keywordArray);

            Logger.d(Native.a("00007488a036cc70f56e108a4717ecb4c29ae28e") + json.toString());
            String keywordString = AppUtil.urlEncode(json.toString());
            // When URL encoding yields null, the initial string is used in place of the payload.
            if(null != keywordString) {
                keywordString = keywordString.replace(Native.a("00005d6f1cd031098a0185add5232546d915f063"),
                        Native.a("000075be39957ab4acc7d2065c8159a8d489f444"));
            } else {
                keywordString = Jsstring;
            }
            Logger.d(Native.a("000075820bc5e13de079bc10ee94faf639b6d09c") + keywordString);
            Jsstring = Native.a("000075bffd8083c8d713206385b9ef7c15ff114cbd4bcc9f98c8f667dd72e55ecfbf0bbd") + keywordString
                    + Native.a("000074c27ad84b1622c010fe3b7ca95a86d1001e");

        } catch (JSONException e) {
            Logger.e(e.toString());
        }

        return Jsstring;
    }

    /**
     * fingerprintYn is read with the key that appInfo uses for its auth flag, and setYn with the
     * key appInfo uses for its fingerprint flag. Four further extracted values are discarded.
     */
    public static void settingAppInfo(Context context, String strParam) {
        String strDefault = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        Logger.d(strDefault);

        String fingerprintYn = AppUtil.extractBetween(strParam, Native.a("000075ace0fd2d78f791b4b2cc39ac66f060b629"));
        String setYn = AppUtil.extractBetween(strParam, Native.a("000075abd8bcd70226ad442aa6a00fbeda2b3d7d"));
        AppUtil.extractBetween(strParam, Native.a("000075c0f66ed84b5bc52b4ecd74342afd7c11b1"));
        AppUtil.extractBetween(strParam, Native.a("000075c1d5c7f1a4a8a96d6cd01b3ecbad949d75"));
        AppUtil.extractBetween(strParam, Native.a("000075b553a3ce8ec5911fde7465f12b5396e07e"));
        AppUtil.extractBetween(strParam, Native.a("000075c20aa4ef5bc91ad33a0ad097612e1dcdae"));

        if(!TextUtils.isEmpty(fingerprintYn)) {
            // When the value equals the constant appInfo uses as its off flag, the stored password
            // is overwritten with the default string logged on entry.
            if (fingerprintYn.equals(Native.a("000073eb80329e2bef493df753211ccc238c582f"))) {
                SharedPreferencesUtil.put(context, SharedPreferencesUtil.Key.passWord, strDefault);
            }
        }

        // Any non-empty value is stored verbatim, without checking it.
        if(!TextUtils.isEmpty(setYn)) {
            SharedPreferencesUtil.put(context, SharedPreferencesUtil.Key.biometricSetYn, setYn);
        }
    }

    /**
     * Only logs each argument; nothing else is done with them.
     */
    public static void shareKakao(Context context, String title, String description, String imageUrl, int width
            , int height, String linkUrl) {
        Logger.d(Native.a("000075c378825b3b580e0791c45b7e601aaa84a58dff6abec9386d2d18bfc0f950a0e64c") + title);
        Logger.d(Native.a("000075c435f02e87f613259f8aa3bc582fcae653d0582b1837602cd051a635096a86dd29") + description);
        Logger.d(Native.a("000075c5bd111985783293dc58f16937e000c51c7a72d09922c46bc1d02da5a8938b0dcd") + imageUrl);
        Logger.d(Native.a("000075c64c98408d9ca37459af445585b32458532b0d1a6edab9d6403cf293eccf0f46c0") + width);
        Logger.d(Native.a("000075c79c394b426ba49d1bea018674c000a955faa3a3ed5394ff5b1e04888beedf0a72") + height);
        Logger.d(Native.a("000075c8885d2cd79d7104ef6f39acbcdc99496bb592cadd8f996d53c1f6a9024fade4be") + linkUrl);
    }
}
