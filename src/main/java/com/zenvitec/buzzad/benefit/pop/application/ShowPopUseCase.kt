/*
 * Decides whether a pop may be shown and launches it. showPop refreshes the custom preview message
 * config, asks the interval policy and the custom preview message use case what may be shown, and
 * builds a PopParams with the feed's reward. It then sends that PopParams either to an in-app use
 * case or to the pop control service, and afterwards writes the same timestamp into the DataStore.
 * The service is started as a foreground service when it is not running; otherwise the params
 * reach it as an RxBus event.
 */
package com.zenvitec.buzzad.benefit.pop.application

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelUuid
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowPop
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceTrackShowPopEvent
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.goggles.Native
import java.util.UUID
import javax.inject.Inject

class ShowPopUseCase @Inject constructor(
    private val context: Context,
    private val unitId: String,
    private val feedHandler: FeedHandler,
    private val dataStore: DataStore,
    private val popConfig: PopConfig,
    private var customPreviewMessageUseCase: CustomPreviewMessageUseCase,
    private val popIntervalPolicy: PopIntervalPolicy,
    private val privacyPolicyManager: PrivacyPolicyManager,
) {

    /**
     * Condition has a single subtype, so the when in canShowPop is exhaustive without an else, and
     * a new subtype needs its own branch there.
     */
    sealed class Condition {
        data class Preload(val error: Throwable?, val adSize: Int = 0, val articleSize: Int = 0) : Condition()
    }

    /**
     * With no error, the result is whatever the interval policy says, and a refusal is logged.
     * With an error, the result is true only when the privacy manager reports that ads cannot be
     * allocated. For example, an error with canAllocateAd() false gives true, and the same error
     * with canAllocateAd() true gives false.
     */
    private fun canShowPreload(condition: Condition.Preload): Boolean {
        val tag = Native.a("00002d97bb0b3e5065a85ad21690a5553eff594a")
        if (condition.error == null) {
            // adSize and articleSize default to zero when the Preload was built without them.
            if (popIntervalPolicy.canShow(System.currentTimeMillis(), condition.adSize, condition.articleSize)) {
                return true
            }
            BuzzLog.d(
                tag,
                Native.a("00002d98c0d47c0072a4aa52bf6571e1899a8d95e4fbb2d462375285910c769c789276a8230b671ac9eb6b366c57dcd397d497ea8174992ef60bc3a4ee75b8fdd7c2f5c7f54878d9c08ee69f4e0f3ba722edca744e1ee5acbb53887630d3202bf4c8b668"),
            )
        } else if (privacyPolicyManager.canAllocateAd().not()) {
            BuzzLog.d(
                tag,
                Native.a("00002d996df1ce819de570fd0ba5740f6bcd26f03fcb601c80f486aff1c601d996da96cae76b516386f8db1dda8ddf8b49d78a33da7a5c99ea00ffff9044041e032b031831e3428a95ca433c6d05df0dc4400129") +
                    condition + Native.a("00002d9ab669606f24f2e0bc11f6afb0eaedb091"),
            )
            return true
        }
        return false
    }

    fun canShowPop(condition: Condition): Boolean = when (condition) {
        is Condition.Preload -> canShowPreload(condition)
    }

    /**
     * Negative feed rewards are clamped, so -5 becomes 0 and 30 stays 30.
     */
    val totalReward: Int
        get() = feedHandler.totalReward.coerceAtLeast(0)

    /**
     * When openFeed is true, the preview, the custom message and the reward are forced to false,
     * false and 0 whatever was passed in. uri, entryPoint and extraShowPopParam pass through
     * unchanged in both branches.
     */
    fun buildPopParams(
        previewVisibility: Boolean,
        canShowCustomPreviewMessage: Boolean,
        totalReward: Int,
        openFeed: Boolean,
        uri: Uri?,
        entryPoint: EntryPoint,
        extraShowPopParam: ExtraShowPopParam?,
    ): PopParams =
        if (!openFeed) {
            PopParams(
                showPreview = previewVisibility,
                showCustomPreviewMessage = canShowCustomPreviewMessage,
                totalReward = totalReward,
                openFeed = false,
                popEventSession = createPopEventSession(entryPoint),
                uri = uri,
                entryPoint = entryPoint,
                extraPopParam = extraShowPopParam,
            )
        } else {
            PopParams(
                showPreview = false,
                showCustomPreviewMessage = false,
                totalReward = 0,
                openFeed = true,
                popEventSession = createPopEventSession(entryPoint),
                uri = uri,
                entryPoint = entryPoint,
                extraPopParam = extraShowPopParam,
            )
        }

    /**
     * Reuses the entry point's session id when it has one, so events from one entry share a
     * session; otherwise PopEventSession's no-argument constructor is used.
     */
    private fun createPopEventSession(entryPoint: EntryPoint): PopEventSession {
        val sessionId = entryPoint.sessionId
        return if (sessionId != null) PopEventSession(sessionId) else PopEventSession()
    }

    private fun buildPopServiceIntent(context: Context, popConfig: PopConfig) =
        Intent(context, popConfig.popControlServiceClass)

    /**
     * The in-app path never asks for a preview or a feed opening, and it leaves uri and
     * extraShowPopParam at their null defaults.
     */
    fun showInAppPop(inAppPopParam: ShowInAppPopParam) {
        showPop(
            showPreviewIfPossible = false,
            openFeed = false,
            showInAppPopParam = inAppPopParam,
            entryPoint = inAppPopParam.entryPoint,
        )
    }

    /**
     * Hands the finished params straight to the caller's in-app use case, with its activity and
     * container; no service is involved.
     */
    fun showInAppPop(showInAppPopParam: ShowInAppPopParam, popParams: PopParams) {
        showInAppPopParam.inAppPopUseCase.show(showInAppPopParam.activity, popParams, showInAppPopParam.container)
    }

    /**
     * Whether the service is running decides the transport. If it is not running, the params
     * travel as an Intent extra at start-up. If it is running, they are published on RxBus for the
     * live service.
     */
    fun showNormalPop(popParams: PopParams) {
        if (BuzzAdPop.isPopControlServiceRunning(context).not()) {
            val intent = buildPopServiceIntent(context, popConfig).apply {
                putExtra(
                    Native.a("00002d62780b407b7f400daf27f23d09f87d1ab3e175b1051ad41e3ffc30c5f21f4b8126e80d27690523453c744bfaad3b16b6d78fdcf29445a2310f710dff95ed15e81f"),
                    popParams,
                )
            }
            ContextCompat.startForegroundService(context, intent)
        } else {
            RxBus.publish(PopControlServiceShowPop(popParams))
        }
    }

    @JvmOverloads
    fun showPop(popParam: ShowPopParam? = null) =
        showPop(
            showPreviewIfPossible = true,
            openFeed = false,
            showInAppPopParam = null,
            uri = popParam?.uri,
            entryPoint = popParam?.entryPoint ?: EntryPoint(EntryPoint.Type.POP, null, ParcelUuid(UUID.randomUUID())),
            extraShowPopParam = popParam?.extraShowPopParam,
        )

    @JvmOverloads
    fun showPopAndOpenFeed(popParams: ShowPopParam? = null) =
        showPop(
            showPreviewIfPossible = false,
            openFeed = true,
            showInAppPopParam = null,
            uri = popParams?.uri,
            entryPoint = popParams?.entryPoint ?: EntryPoint(EntryPoint.Type.POP, null, ParcelUuid(UUID.randomUUID())),
            extraShowPopParam = popParams?.extraShowPopParam,
        )

    fun showPop(
        showPreviewIfPossible: Boolean,
        openFeed: Boolean,
        showInAppPopParam: ShowInAppPopParam?,
        uri: Uri? = null,
        entryPoint: EntryPoint,
        extraShowPopParam: ExtraShowPopParam? = null,
    ) {
        // Runs first so that any frequency-cap reset and new config are in place before
        // canShowCustomPreviewMessage is read.
        updateCustomPreviewMessageConfig()
        // The single timestamp is shared by the checks and the DataStore update, so the stored
        // time matches the time that was checked.
        val now = System.currentTimeMillis()
        val canShowCustomPreviewMessage = customPreviewMessageUseCase.canShowCustomPreviewMessage(now)
        // A preview needs both the caller's request and the policy's approval. showPopAndOpenFeed
        // passes false, so it never shows one.
        val showPreview = showPreviewIfPossible && popIntervalPolicy.canShowPreview(now)

        val showPopParams = buildPopParams(showPreview, canShowCustomPreviewMessage, totalReward, openFeed, uri, entryPoint, extraShowPopParam)
        if (showInAppPopParam == null) {
            showNormalPop(showPopParams)
        } else {
            showInAppPop(showInAppPopParam, showPopParams)
        }
        // Runs after dispatch on both paths, so the timestamps are written even though the pop was
        // only requested, not confirmed.
        updatePopDataStore(now, showPreview)
    }

    /**
     * Only publishes a tracking event, with preview, custom message and feed opening all off. It
     * neither starts the service nor touches the DataStore.
     */
    @JvmOverloads
    fun trackShowPopEvent(popParams: ShowPopParam? = null) {
        RxBus.publish(
            PopControlServiceTrackShowPopEvent(
                buildPopParams(
                    false,
                    false,
                    totalReward,
                    false,
                    popParams?.uri,
                    popParams?.entryPoint ?: EntryPoint(EntryPoint.Type.POP, null, ParcelUuid(UUID.randomUUID())),
                    popParams?.extraShowPopParam,
                ),
            ),
        )
    }

    fun updateCustomPreviewMessageConfig() {
        customPreviewMessageUseCase.resetFrequencyCappingCountIfNeeded()
        customPreviewMessageUseCase.updateConfig()
    }

    /**
     * The first key is written on every call. The second is written only when a preview was shown,
     * so an openFeed call updates just the first key.
     */
    fun updatePopDataStore(currentTimestamp: Long, previewVisibility: Boolean) {
        dataStore.set(Native.a("00002d7b5d0512cf8976188bcc105196da08fd5a"), currentTimestamp)
        if (previewVisibility) {
            dataStore.set(
                Native.a("00002d43940531045a4d5e39c3e19705a30a4545e4f6708f796b3d0e20af3066c6b54151ec636fe109c24353bc78ac89c295e84f"),
                currentTimestamp,
            )
        }
    }
}
