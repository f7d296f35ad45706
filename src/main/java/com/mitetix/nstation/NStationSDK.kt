/*
 * Provides static entry points for the participation flow. init creates or reuses the shared
 * ParticipationManager singleton, keeps it in cp, starts the advertising ID fetch and clears the
 * stored open ID. flowParticipation and flowJoin wrap the caller's campaign fields in a
 * StationRecord and hand it to cp, so init must run first or cp!! throws NullPointerException.
 * getSDKInfo sends a request built by RequestConfig and reports the outcome to a VersionListener,
 * while the setters write into the same named SharedPreferences file.
 */
package com.mitetix.nstation

import android.app.Activity
import android.content.Context
import com.goggles.Native
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.DeviceUtils
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.StationRecord
import com.mitetix.nstation.network.ApiCallback2
import com.mitetix.nstation.network.RequestConfig
import org.json.JSONObject

/**
 * NStation 참여형 SDK  (Software Development Kit)
 */
object NStationSDK {
    /**
     * Stays null until init runs; every flow method dereferences it with !!.
     */
    private var cp: ParticipationManager? = null

    /**
     * SDK 초기화
     * @param context 컨텍스트
     */
    @JvmStatic
    fun init(context: Context?) {
        // Reuses an existing singleton, so calling init again keeps the same manager and only
        // re-runs its init.
        if (ParticipationManager.instance == null) {
            ParticipationManager.instance = ParticipationManager()
        }
        cp = ParticipationManager.instance
        // The parameter is nullable, but a null context throws NullPointerException here.
        cp!!.init(context!!)

        //광고 ID  가져오기 + openID 가져오기
        DeviceUtils.fetchAdvertisingId(context, null)
        // Passing null to putString removes the key, so each init erases any open ID saved earlier
        // by setOpenID.
        setOpenID(context, null)
    }

    /**
     * 가지고 있는 정보를 활용하여 launch 기다림
     * @param rewardtype 리워드타입
     * @param campid 캠페인ID
     * @param campaignPackage 캠페인패키지
     */
    @JvmStatic
    fun flowParticipation(
        context: Context, rewardtype: Int, campid: Int,
        bm: Int, bmcheck: Int, campaignPackage: String?
    ) {
        // Fields the caller does not supply are filled with -1, -1.0 or null. The arguments are
        // positional, so their order must match the StationRecord constructor.
        val c = StationRecord(
            -1, rewardtype, campid, bm, bmcheck, null, campaignPackage, null, null, null,
            -1.0, null, null, -1, null, 2, -1
        )
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        cp!!.showLaunchDialog(c, context as Activity)
    }

    /**
     * 가지고 있는 정보를 활용하여 launch  > 즉시 Participation  으로
     * @param rewardtype 리워드타입
     * @param campid 캠페인ID
     * @param campaignPackage 캠페인패키지
     */
    @JvmStatic
    fun flowJoin(
        rewardtype: Int, campid: Int, bm: Int,
        bmcheck: Int, campaignPackage: String?
    ) {
        val c = StationRecord(
            -1, rewardtype, campid, bm, bmcheck, null, campaignPackage, null, null, null,
            -1.0, null, null, -1, null, 2, -1
        )
        // Unlike flowParticipation, no dialog is shown; the record goes straight to participate.
        cp!!.participate(c)
    }

    /**
     * SDK 정보 조회
     */
    @JvmStatic
    fun getSDKInfo(context: Context, versionListener: VersionListener) {
        // The same string serves as both the log tag and the preferences file name used by the
        // setters below.
        val TAG = Native.a("00007696e995c1fda5a88d8724d91d36304920c9")
        val sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        val requestConfig = RequestConfig(sp)
        requestConfig.url = requestConfig.baseUrl + Native.a("000076ad2a57aebe0d6cbf2a5488153f2ecaa080")
        requestConfig.method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4")
        requestConfig.listener =
            ApiCallback2 { success, response ->
                if (success) {
                    // Holds a fallback value that the parsed field replaces only when parsing
                    // succeeds.
                    var retValue = Native.a("000076b081a896ed929a0870e757cc13f88d5564")
                    try {
                        val json = JSONObject(response.toString())
                        val u: String = json.optString(Native.a("000076b127d4601642e18748081336022e826915"))
                        retValue = u
                    } catch (e: Exception) {
                        Logger.logException(TAG, Native.a("000076b3ccb486b1bc95fcdc58103d54a36f5776"), e)
                    } finally {
                        // Runs in finally, so a response that fails to parse still reports
                        // success, but with the fallback value.
                        versionListener.onVersion(true, retValue)
                    }
                } else {
                    Logger.logDebug(TAG, Native.a("000076afedbf1c15f0180ae0e471925a95dae8bc93525d0409cc7415b9d817be4d620875") + response)
                    // On failure, the raw response is passed through with false.
                    versionListener.onVersion(false, response)
                }
            }
        requestConfig.params[Native.a("000061189763cfbc75fa7251ca7507db823e9b74")] = Config2.getSdkInfoType
        requestConfig.dispatch()
    }

    @JvmStatic
    fun setH(h: String?) {
        Config2.host = h
    }

    @JvmStatic
    fun setInfo(context: Context, adid: String?, isInspect: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new values.
        val sf = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        val editor = sf.edit()
        editor.putString(Native.a("000076b67df9b4d85389463dee88868c771ee27d"), adid)
        editor.putBoolean(Native.a("000076b7643906f213e03c052b2f279444c2b0247e378c1567b36dff9df6bdf000b734dd"), isInspect)
        editor.apply()
    }

    @JvmStatic
    fun setHostUrl(context: Context, hostUrl: String?, hostPartnerUrl: String?) {
        val sf = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        val editor = sf.edit()
        editor.putString(Native.a("000076b4c7702e37bb0de6df3f9a0751a6d5fefa"), hostUrl)
        editor.putString(Native.a("000076b5d6d3098ab21871f26a081a727a1b1ae9c33ebeb1b75313e1dfae61b898950538"), hostPartnerUrl)
        editor.apply()
    }

    @JvmStatic
    fun setOpenID(context: Context, openid: String?) {
        val sf = context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        val editor = sf.edit()
        editor.putString(Native.a("000076b8c44809272ae24f89b9fbf2751fe0d844"), openid)
        editor.apply()
    }
}
