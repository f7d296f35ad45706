/*
 * Tracks benefit-hub analytics events for one unit and entry point, and groups them into sessions
 * that end after 30 idle minutes. Each public send method builds its parameter map through
 * buildEventParams. That first calls getBiSessionId, which opens a session when none exists, or
 * closes an expired one and opens a fresh one, so the map always carries the current id. The event
 * then goes to BenefitBI.trackEvent with a category and an action name. updateLastEventTime then
 * stamps and reports the current time, which pushes the expiry forward.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

import android.content.Context
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.goggles.Native
import java.util.UUID

/**
 * Implements BiSessionProvider, so the same rolling session id can be read through that interface
 * as well as being attached to this tracker's own events.
 */
class BenefitHubBiEventTracker(private val unitId: String, private val entryPoint: EntryPoint) :
    BiSessionProvider {
    /**
     * Null means no session is open. It starts null, and sendEvent_Feed_SessionEnd sets it back to
     * null.
     */
    private var sessionId: String? = null
    /**
     * Wall-clock milliseconds when the current session opened, or 0 when none is open. It is
     * reported with the session end.
     */
    private var sessionStartTime: Long = 0
    /**
     * Time of the most recent event in milliseconds and the base of the 30-minute expiry check. It
     * is 0 after a session end, which makes isSessionExpired true until a new session starts.
     */
    private var lastEventTime: Long = 0

    override fun getBiSessionId(): String {
        // The null check comes before the expiry check. After an explicit session end (id null,
        // last event time 0), a new session opens without sending a second end event.
        if (sessionId == null) {
            startNewSession()
        } else if (isSessionExpired()) {
            // The end event must go out before startNewSession, because it reads the old start
            // time, last event time and id, which startNewSession overwrites.
            sendEvent_Feed_SessionEnd()
            startNewSession()
        }
        // Non-null here, because each branch either keeps an open, unexpired session or runs
        // startNewSession, which assigns a fresh UUID.
        return sessionId!!
    }

    /**
     * The session's start counts as its last activity, so it lasts 30 idle minutes from there.
     */
    private fun startNewSession() {
        sessionId = UUID.randomUUID().toString()
        sessionStartTime = System.currentTimeMillis()
        lastEventTime = sessionStartTime
        // Notifies BenefitBI of the new id before any event of this session is tracked, since this
        // runs from inside buildEventParams ahead of trackEvent.
        BenefitBI.onBenefitHubSessionStart(getContext(), sessionId)
    }

    /**
     * Stores the time and, for any nonzero value, reports it to BenefitBI with the unit and the
     * current session id. 0 is the reset value used by sendEvent_Feed_SessionEnd and is stored
     * without a report.
     */
    private fun updateLastEventTime(lastEventTime: Long) {
        this.lastEventTime = lastEventTime
        if (lastEventTime != 0L) {
            BenefitBI.onBenefitHubEvent(getContext(), unitId, sessionId, lastEventTime)
        }
    }

    /**
     * Fetched from the BuzzAdBenefitBase singleton on every call rather than held by the tracker.
     */
    private fun getContext(): Context {
        return BuzzAdBenefitBase.getInstance().core.applicationContext
    }

    /**
     * Uses <=, so a gap of exactly 30 minutes already counts as expired. With lastEventTime at
     * 1,000,000, the session expires at 2,800,000 ms. It only reads state and does not close the
     * session; getBiSessionId does that.
     */
    fun isSessionExpired(): Boolean {
        // A session expires after 30 minutes without events
        return (lastEventTime + 1800000L <= System.currentTimeMillis())
    }

    /**
     * Every send method here follows the same pattern: base params, event-specific params,
     * trackEvent with a category and an action, then a timestamp update. The campaign id may be
     * null and is put into the map as null.
     */
    fun sendEvent_BuzzboosterBanner_BuzzboosterBannerClick(buzzboosterCampaignId: String?) {
        val params = buildEventParams()
        params[Native.a("00002d3b84f80d763a9f3a671562b57a057941e59da70183c869340ca03c504d6289ea52")] = buzzboosterCampaignId
        BenefitBI.trackEvent(
            unitId, Native.a("00002d3cec2d014766827c50902508789365fb4e426eb923b88e9d9ce988083ec6bc5645"),
            Native.a("00002d3dec2d014766827c50902508789365fb4e6a0cda59ca7f2f1334f79f6440a7e4b1"), params
        )
        // Stamped after trackEvent, so the expiry check in buildEventParams measures this event
        // against the previous activity time.
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_BuzzboosterBanner_BuzzboosterBannerView() {
        val params = buildEventParams()
        BenefitBI.trackEvent(
            unitId, Native.a("00002d3cec2d014766827c50902508789365fb4e426eb923b88e9d9ce988083ec6bc5645"),
            Native.a("00002d3eec2d014766827c50902508789365fb4e76b9878737124cc266c329a466054f28"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    /**
     * The daily-reward events share one category and one entry-point key, filled from
     * dailyRewardEntryPoint.value.
     */
    fun sendEvent_DailyReward_DailyRewardBottomsheetClose(dailyRewardEntryPoint: BenefitHubDailyRewardEntryPoint) {
        val params = buildEventParams()
        params[Native.a("00002d3ffcd36862e18a3b6b6797c60c6a4c34a76ec92a137fdca244d973af5dd4abf3d0")] = dailyRewardEntryPoint.value
        BenefitBI.trackEvent(
            unitId, Native.a("00002d40b82ef0dce42411bc57551dcc09ce8d86"),
            Native.a("00002d416263a29e996611829d48976e9ab6376b6bc5b0ec7663e4654174224d2c0ef907"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_DailyReward_DailyRewardBottomsheetView(dailyRewardEntryPoint: BenefitHubDailyRewardEntryPoint) {
        val params = buildEventParams()
        params[Native.a("00002d3ffcd36862e18a3b6b6797c60c6a4c34a76ec92a137fdca244d973af5dd4abf3d0")] = dailyRewardEntryPoint.value
        BenefitBI.trackEvent(
            unitId, Native.a("00002d40b82ef0dce42411bc57551dcc09ce8d86"),
            Native.a("00002d426263a29e996611829d48976e9ab6376b4e0d49b68f251cdd1c30c6c69f86f5b9"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_DailyReward_DailyRewardReceived(
        rewardAmount: Int,
        isBonus: Boolean,
        nthConsecutiveDay: Int,
        totalConsecutiveDaysForBonus: Int,
        dailyRewardEntryPoint: BenefitHubDailyRewardEntryPoint,
    ) {
        val params = buildEventParams()
        // The reward amount and day counts go in as Int and isBonus as Boolean, with no
        // conversion.
        params[Native.a("00002d43890e0465fa366753ec1b1e37a41cfb21")] = rewardAmount
        params[Native.a("00002d443aac3cb5c0198de0ca6e70a7573db75f")] = isBonus
        params[Native.a("00002d45bde0151286e1b4c18bcd68a22eda8d79feb8d76495fd36831c18a7a671c0dd70")] = nthConsecutiveDay
        params[Native.a("00002d4601df450140ef4270c46626d586e6fab859eabf079ed67c8d373c90a7d49c35e5d9f75cf368a62dd56de78917ec9425d9")] = totalConsecutiveDaysForBonus
        params[Native.a("00002d3ffcd36862e18a3b6b6797c60c6a4c34a76ec92a137fdca244d973af5dd4abf3d0")] = dailyRewardEntryPoint.value
        BenefitBI.trackEvent(
            unitId, Native.a("00002d40b82ef0dce42411bc57551dcc09ce8d86"),
            Native.a("00002d4749fc9158a4c741432f2bee06e9cd94dc4b939db6c23f75cb8bd66d69c06784b5"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_DailyReward_ReceiveDailyRewardButtonClick(dailyRewardEntryPoint: BenefitHubDailyRewardEntryPoint) {
        val params = buildEventParams()
        params[Native.a("00002d3ffcd36862e18a3b6b6797c60c6a4c34a76ec92a137fdca244d973af5dd4abf3d0")] = dailyRewardEntryPoint.value
        BenefitBI.trackEvent(
            unitId, Native.a("00002d40b82ef0dce42411bc57551dcc09ce8d86"),
            Native.a("00002d4801266df2ccbdc32e5c9af86be2a463841d3abbd5afb22407e08150bc29a708b13a2bee414c47774a83131f1257ea626e"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Error_ErrorView(errorCode: String) {
        val params = buildEventParams()
        params[Native.a("00002d4add5dde31423c3e5775ebc1d834b2cedc")] = errorCode
        // Besides the error code, adds a fixed parameter whose value is the same string the Feed
        // events pass as their category.
        params[Native.a("000026e564e0f05c19b1abcb5d67fce26dbc2035")] = Native.a("000028ebc1733eb9fd20d86f9a636f96dd1e1287")
        BenefitBI.trackEvent(
            unitId, Native.a("0000271d8302920dc377f7ad23be0d37e0cc43c8"),
            Native.a("00002d4baec811753d1ccc84078abeaed86291e7"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Error_NoFillView(errorCode: String, retryCount: Int, filterName: String) {
        val params = buildEventParams()
        params[Native.a("00002d4add5dde31423c3e5775ebc1d834b2cedc")] = errorCode
        // The retry count is sent as a string, unlike filterIndex in sendEvent_Feed_AdFilterClick,
        // which stays an Int.
        params[Native.a("00002d4ca35f615567dab2f561c1538827495049")] = retryCount.toString()
        params[Native.a("00002d4dd9b4b7f9e0c4ff6c51389ba6af210887")] = filterName
        BenefitBI.trackEvent(
            unitId, Native.a("0000271d8302920dc377f7ad23be0d37e0cc43c8"),
            Native.a("00002d4e1c7726b1c906847ccd6b727819238002"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Feed_AdFilterClick(filterName: String, filterIndex: Int) {
        val params = buildEventParams()
        params[Native.a("00002d4fb02e33662ef804cd69c5088234803914")] = filterName
        params[Native.a("00002d5089136b95ada44e4e202fd2c1486e4938")] = filterIndex
        BenefitBI.trackEvent(
            unitId, Native.a("000028ebc1733eb9fd20d86f9a636f96dd1e1287"),
            Native.a("00002d51cd1d32fdab5be31bafcc2cbcc4eddec9"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Feed_FeedView() {
        val params = buildEventParams()
        BenefitBI.trackEvent(
            unitId, Native.a("000028ebc1733eb9fd20d86f9a636f96dd1e1287"),
            Native.a("00002d52aef8a3f59a5663c73ccc9e6688e96904"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Feed_ScrollDownForMoreClick() {
        val params = buildEventParams()
        BenefitBI.trackEvent(
            unitId, Native.a("000028ebc1733eb9fd20d86f9a636f96dd1e1287"),
            Native.a("00002d53146fa2c701d3e60c49520073885e7593c94f456255b8522c04aedec24639c3cb"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    /**
     * Closes the session by reporting its start time, last event time, unit and id, then clears
     * all three fields. It builds no params, so unlike the other send methods it never opens or
     * rolls a session itself.
     */
    fun sendEvent_Feed_SessionEnd() {
        BenefitBI.trackSessionEndEvent(
            getContext(),
            sessionStartTime,
            lastEventTime, unitId, sessionId
        )
        sessionId = null
        sessionStartTime = 0
        // Goes through updateLastEventTime so that the 0 reset takes the path that sends no
        // report.
        updateLastEventTime(0)
    }

    fun sendEvent_PrivacyPolicy_PrivacyPolicyAgree() {
        val params = buildEventParams()
        BenefitBI.trackEvent(
            unitId, Native.a("00002d54ed7da1bab807b9e4a9972902d611b761"),
            Native.a("00002d55c04897df06a599d45f893a0e9e09646fa6053599f2ff7858ee7abb9bd8dc5ba2"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_PrivacyPolicy_PrivacyPolicyClose() {
        val params = buildEventParams()
        BenefitBI.trackEvent(
            unitId, Native.a("00002d54ed7da1bab807b9e4a9972902d611b761"),
            Native.a("00002d56a70f33b133e6b60c3b92228d27c01077908d4972b105b4adf4e610edb5975046"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_PrivacyPolicy_PrivacyPolicyNotificationView() {
        val params = buildEventParams()
        BenefitBI.trackEvent(
            unitId, Native.a("00002d54ed7da1bab807b9e4a9972902d611b761"),
            Native.a("00002d57e00aa799e5701a748d597fb16e6d06993af2d1070800e9d98c4a62fd749e80d38a27541e5bbd73401368642ecdc8fa43"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    /**
     * The two booleans record only whether each field was filled, not the values entered.
     */
    fun sendEvent_UserProfileSubmission_UserProfileFormClose(
        filledYearOfBirth: Boolean,
        filledGender: Boolean,
    ) {
        val params = buildEventParams()
        params[Native.a("00002d58a572d6c9894bf3e4636af6b20234adc15324ced12aa4393d21c9448d3531a619")] = filledYearOfBirth
        params[Native.a("00002d59b4d06d1e51a52492b91278935a243bda")] = filledGender
        BenefitBI.trackEvent(
            unitId, Native.a("00002d5a0b93eeea52ac0b263b834f26f980fac8ede2921a6cd6a4104806549ec65fad7c"),
            Native.a("00002d5b065cd308a945c174257daf54f4f0e6c9b7c103df13a38cb5b764d0b80cfb9993"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_UserProfileSubmission_UserProfileFormSubmit(
        yearOfBirth: Int,
        gender: UserProfile.Gender,
    ) {
        val params = buildEventParams()
        params[Native.a("00002d5c5b335902a090ba6e9e8956485a57f415")] = yearOfBirth
        // Only MALE maps to the first value. Every other Gender constant maps to the second.
        val genderValue: String = if (gender == UserProfile.Gender.MALE)
            Native.a("000029f81098b813d9147ebf205e8f0f11ec5a94")
        else
            Native.a("000029f9da01a3348b85d11766c15e3f002ec316")
        params[Native.a("00002b16a37aad1879b020c320ef790330d172fe")] = genderValue
        BenefitBI.trackEvent(
            unitId, Native.a("00002d5a0b93eeea52ac0b263b834f26f980fac8ede2921a6cd6a4104806549ec65fad7c"),
            Native.a("00002d5d065cd308a945c174257daf54f4f0e6c93c49437867d4dc8524520ab745d9ada6"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_UserProfileSubmission_UserProfileFormView() {
        val params = buildEventParams()
        BenefitBI.trackEvent(
            unitId, Native.a("00002d5a0b93eeea52ac0b263b834f26f980fac8ede2921a6cd6a4104806549ec65fad7c"),
            Native.a("00002d5e065cd308a945c174257daf54f4f0e6c9da4c19b4808c3c392443b0ba3981d84e"), params
        )
        updateLastEventTime(System.currentTimeMillis())
    }

    /**
     * Called at the start of every send method except sendEvent_Feed_SessionEnd. Each call returns
     * a fresh map, so keys added by one sender never carry into another event.
     */
    private fun buildEventParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        // Must come first because getBiSessionId can end an expired session and open a new one.
        // The id written here is the session the event belongs to.
        params[Native.a("000028ea50343122a4b5a08c4580f172533f6cdf")] = getBiSessionId()
        params[Native.a("00002d3939f2a8fbece0ffc5c79c381061810fb3")] = entryPoint.name
        // The overlay key is added only when overlayContentType is non-null, so the map holds two
        // or three entries before the sender adds its own.
        entryPoint.overlayContentType?.let {
            params[Native.a("00002d3ae4816fb68ea5f39bdab09675152ce6664a9385a6f233ab4c644ac9eeb08a1e7e")] = it
        }
        return params
    }
}
