package com.mitetix.nstation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.goggles.Native
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.network.ApiCallback2
import com.mitetix.nstation.network.RequestConfig
import com.mitetix.nstation.ui.activity.NStationActivity
import org.json.JSONObject

/**
 * NStation SDK (Software Development Kit)
 */
object NStation {

    // 혜택 표시 타입(팝업) 및 리스트 타입
    // 0 : 팝업
    // 1 : 네이티브(목록)
    // 2 : 아이콘
    const val TYPE_BENEFITS_DISPLAY_POPUP = 0
    const val TYPE_LIST_NATIVE = 1
    const val TYPE_LIST_ICON = 2

    // 혜택 표시 타입
    // 1 : 목록 상단 표시
    const val TYPE_BENEFITS_DISPLAY_LIST_TOP = 1

    // 성별
    // 0 : 알 수 없음
    // 1 : 남
    // 2 : 여
    const val TYPE_GENDER_UNKNOWN = 0
    const val TYPE_GENDER_MAN = 1
    const val TYPE_GENDER_WOMAN = 2

    var sp: SharedPreferences? = null
    /**
     * This is assigned only by a successful init. Any setter called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disSetEditor: SharedPreferences.Editor

    /**
     * SDK 초기화
     * @param mkey Media Key 번호
     * @param mckeyOfferwall MediaKey OFFERWALL 캠페인 번호
     * @param mckeyCarousel MediaKey CAROUSEL 캠페인 번호
     */
    @JvmStatic
    fun init(
        context: Context, mkey: Int, mckeyOfferwall: Int, mckeyCarousel: Int, userId: String?
    ) {
        // The tag and the message texts are encoded and resolved at run time through Native.a.
        val TAG = Native.a("0000769320762df925f44878f6f4340ea538e305")
        // init rejects the call when mkey is below 1, when both campaign numbers are negative, or
        // when userId is null or empty. For example (5, -1, 3, "u") passes and (5, -1, -1, "u") is
        // rejected. A rejected call stores nothing and leaves sp and disSetEditor as they were.
        if (mkey <1 || ((mckeyOfferwall < 0) && (mckeyCarousel < 0)) || TextUtils.isEmpty(userId)) {
            Logger.logInfo(TAG, Native.a("0000769d476d752bf7dec9e27a4f31fac20d9ee382bc2cd9f004c789bd96d621cba97dfadaaaf062a02b273527810a23d3c4050b")
            )
            return
        }

        // This preference file is the one RequestConfig reads. NStationSDK opens the same file
        // name, so both objects share these values.
        sp = context.getSharedPreferences(
            Native.a("00007696e995c1fda5a88d8724d91d36304920c9"),
            Context.MODE_PRIVATE
        )
        // This must be assigned before setCbparam(null) below, which uses the editor. That call
        // clears any callback parameter from an earlier session on every init.
        disSetEditor = sp!!.edit()

        // 콜백 파라미터
        setCbparam(null)

        // 사용자 입력 값은 항상 반영한다.
        // 무조건 입력함
        disSetEditor.putInt(Native.a("000076986ec2a094c74a628000e0d9eb2a1cca84"), mkey)

        // 무조건 입력함
        disSetEditor.putInt(Native.a("0000769918e89a681280ce8bc841ad293a79f088ad275e6e1f3731b781e9f149d2ffba82"), mckeyOfferwall)
        // Both campaign numbers are stored as given, so a negative value is kept as well.
        disSetEditor.putInt(Native.a("0000769a74748386aeda2c7fc31a03e66577465fb8b97eac87070e8d138676d7d4913155"), mckeyCarousel)

        // 무조건 입력함
        disSetEditor.putString(Native.a("0000769bfc6e4184a7c0c01aeb47ef8d46f9e007"), userId)

        // 기본 앱 아이콘
        disSetEditor.putInt(Native.a("0000769c2bbe0519643772dded80dd6ac0725c3d"), 0)
        // apply writes to disk in the background, but the new values are readable from sp right
        // away.
        disSetEditor.apply()
    }

    /**
     * 서비스에 입력 전달할 성별 등록
     * @param gender 성별 ([TYPE_GENDER_UNKNOWN], [TYPE_GENDER_MAN], [TYPE_GENDER_WOMAN])
     */
    @JvmStatic
    fun setGender(gender: Int) {
        disSetEditor.putInt(Native.a("000076a31d6fd1148d36c7b73e056a444872c9c9"), gender).apply()
    }

    /**
     * 서비스에 입력 전달할 연령대 등록
     * @param age 연령대
     */
    @JvmStatic
    fun setAge(age: Int) {
        disSetEditor.putInt(Native.a("0000769e33005039bf6b720cdecf2d3bf9dae266"), age).apply()
    }

    /**
     * 광고 리스트 노출 타입 설정 (네이티브(리스트), 아이콘)
     * @param listType TYPE_LIST_NATIVE, TYPE_LIST_ICON
     */
    @JvmStatic
    fun setListType(listType: Int) {
        disSetEditor.putInt(Native.a("000076a4d8301ea62fb4f7aa5bcfbca9a347338897235fbce57824737755f291058f22b5"), listType).apply()
    }

    /**
     * 푸터 영역 노출 여부 설정
     * @param isVisibility true : 노출, false : 노출 안함
     */
    @JvmStatic
    fun setFooterVisibility(isVisibility: Boolean) {
        disSetEditor.putBoolean(Native.a("000076a250eeb357c3ba8fe98d57d37a55c8297b5ae85737784fa431af51bcc0ee1a13cc"), isVisibility).apply()
    }

    /**
     * 개인정보 취급관련 팝업 노출 설정
     * @param isView true : 노출, false : 노출 안함
     */
    @JvmStatic
    fun setPrivacyPopup(isView: Boolean) {
        disSetEditor.putBoolean(Native.a("000076a778653ac15ac9d15991c0b386f2ee31e7ace50e51610c84d282edae94a432a8cb"), isView).apply()
    }

    /**
     * 혜택 표시 타입 설정
     * @param benefitsType [TYPE_BENEFITS_DISPLAY_POPUP], [TYPE_BENEFITS_DISPLAY_LIST_TOP]
     */
    @JvmStatic
    fun setBenefitsType(benefitsType: Int) {
        disSetEditor.putInt(Native.a("0000769fd23717ebb58a42795ef2d6d16b2e2c9101985550453405b8b07d1986e01632c8"), benefitsType).apply()
    }

    /**
     * 캐러셀 캠페인 수 설정
     * @param number 캠페인 수
     */
    @JvmStatic
    fun setNumberCarouselCampaign(number: Int) {
        disSetEditor.putInt(Native.a("000076a568b048c86e40c450413b34cda3ca76a2b5a0233cf87ddb225dad241586b2e5cf"), number).apply()
    }

    /**
     * 카테고리 노출 설정
     * @param isVisibility 카테고리 항목 표시 설정 (TRUE:표시, FALSE:표시안함)
     */
    @JvmStatic
    fun setCategoryVisibility(isVisibility: Boolean) {
        disSetEditor.putBoolean(Native.a("000076a04e582d2dd0ea06c64bce64b12aa8211ad9b528d25c57b94132c781f86096966e"), isVisibility).apply()
    }

    /**
     * 구매 혜택(Purchase Benefits) 카테고리 노출 설정
     * @param isVisibility 카테고리 항목 표시 설정 (TRUE:표시, FALSE:표시안함)
     */
    @JvmStatic
    fun setPurchaseBenefitsVisibility(isVisibility: Boolean) {
        disSetEditor.putBoolean(Native.a("000076a8eb3ba6e37601ea01f442202d092296e195917b58675ab98b1c6866510f984b7a67e57243f548770fc8ce925ae4f41b62"), isVisibility).apply()
    }

    /**
     * 앱 아이콘 설정
     * @param drawable 아이콘 drawable 리소스 ID
     */
    @JvmStatic
    fun setAppIcon(drawable: Int) {
        // init writes 0 to this same key, so a later init resets the icon. Call setAppIcon after
        // init.
        disSetEditor.putInt(Native.a("0000769c2bbe0519643772dded80dd6ac0725c3d"), drawable).apply()
    }

    /**
     * 콜백 파라미터
     * @param cbparam 콜백 파라미터
     */
    @JvmStatic
    fun setCbparam(cbparam: String?) {
        // Writing null removes the key from the preferences rather than storing a value.
        disSetEditor.putString(Native.a("000076a139ee638642d68a0f8c0abf7702b092e9"), cbparam).apply()
    }

    /**
     * 시스템 라디오버튼 다이얼로그 설정
     * @param isSystemDialog 시스템 다이얼로그 사용 여부
     */
    @JvmStatic
    fun setSystemRadioDialog(isSystemDialog: Boolean) {
        disSetEditor.putBoolean(Native.a("000076a928a54c121169a07401113e25de1b7d8da4acfb5f28534e2116f2ea20ef6a81aa"), isSystemDialog).apply()
    }

    /**
     * SDK 디버그 로그 설정
     * @param enabled 디버그 로그 사용 여부
     */
    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        // This flag lives in memory only and is not saved to the preferences.
        Logger.debugEnabled = enabled
    }

    /**
     * NSTATION 액티비티 실행
     * @param context 컨텍스트
     */
    @JvmStatic
    fun startNStationActivity(context: Context) {
        val intent = Intent(context, NStationActivity::class.java)
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
        context.startActivity(intent)
    }

    //region Point

    /**
     * 포인트 조회
     * @param onPointListener OnPointListener 구현 객체
     */
    @JvmStatic
    fun getPoint(onPointListener: OnPointListener?) {
        val TAG = Native.a("0000769320762df925f44878f6f4340ea538e305")
        // sp is set only by a successful NStation.init; before that this throws
        // NullPointerException.
        val requestConfig = RequestConfig(sp!!)
        requestConfig.url = requestConfig.baseUrl + Config2.pointPath
        requestConfig.method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4")
        requestConfig.listener =
            ApiCallback2 { success, response ->
                if (success) {
                    try {
                        Logger.logInfo(TAG, Native.a("00007692bf7bd3b52b8f2d7a8c096c989e09bb19") + response.toString().length)
                        val json = JSONObject(response.toString())
                        // optString returns an empty string when the key is absent, so onPoint can
                        // receive an empty value.
                        val point = json.optString(Native.a("000076955d8e426b0be9f7266df7d5d97c0efb42"))
                        onPointListener?.onPoint(point)
                    } catch (e: Exception) {
                        // A response that does not parse is printed and reported through onError.
                        e.printStackTrace()
                        onPointListener?.onError(e.toString())
                    }
                } else {
                    Logger.logDebug(TAG, Native.a("000076941592fd826cdf18b27fb4446e52595143"))
                    onPointListener?.onError(response.toString())
                }
            }
        // userId, teamId and token come from the stored preferences, so they reflect the last
        // init.
        requestConfig.params[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = requestConfig.userId
        requestConfig.params[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = requestConfig.teamId
        requestConfig.params[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = requestConfig.token
        requestConfig.dispatch()
    }

    /**
     * 포인트 사용 요청
     * @param usePoint 사용 포인트
     * @param onPointListener OnPointListener 구현 객체
     */
    @JvmStatic
    fun setPointUse(usePoint: String?, onPointListener: OnPointListener?) {
        val TAG = Native.a("0000769320762df925f44878f6f4340ea538e305")
        val config = RequestConfig(sp!!)
        config.url = config.baseUrl + Config2.usePointPath
        config.method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4")
        config.listener =
            ApiCallback2 { success, response ->
                try {
                    if (success) {
                        Logger.logInfo(TAG, Native.a("00007692bf7bd3b52b8f2d7a8c096c989e09bb19") + response.toString().length)
                        val json = JSONObject(response.toString())
                        val point = json.optString(Native.a("000076955d8e426b0be9f7266df7d5d97c0efb42"))
                        onPointListener?.onPoint(point)
                    } else {
                        Logger.logDebug(TAG, Native.a("000076a606032962ec34e36046299074fc0a7cb861736a2a2593e5475aa3d06d4e9ead58"))
                        onPointListener?.onError(response.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onPointListener?.onError(e.toString())
                }
            }
        config.params[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = config.userId
        config.params[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = config.teamId
        config.params[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = config.token
        // usePoint is sent as given and may be null.
        config.params[Native.a("000076955d8e426b0be9f7266df7d5d97c0efb42")] = usePoint
        config.dispatch()
    }
    //endregion
}
