/*
 * Shows and drives a floating pop icon, built on a HoverView, for one ad unit. Rx bus events and
 * direct showPop calls set up the hover content, collapse the icon and may switch it to a preview
 * message. A tap opens either the pop content screen or a full-screen feed, after a login check.
 * Reward totals, the cached cutout inset, the current hover view and the message view are held
 * here and shared by these steps. init must run before any show or release call, and release tears
 * down the view, the subscriptions and the reward request.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopConfig.PopIdleMode
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowPop
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceTrackShowPopEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageViewFactory
import com.zenvitec.buzzad.benefit.pop.navigation.PopActionIntentUseCase
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.Injection
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.container.FeedContainerType
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.goggles.ApkApp
import com.goggles.Native
import io.eldavik.hover.HoverView
import io.eldavik.hover.OnExitListener
import io.eldavik.hover.state.HoverViewState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Owns one hover view and its message preview for the unit in popConfig; isInAppPop switches off
 * idle timing, the show-pop bus events and status-bar handling for the overlay case.
 */
class PopHoverViewController(
    private val context: Context,
    private val popConfig: PopConfig,
    private var popParams: PopParams?,
    private val popTheme: BuzzAdPopTheme,
    private val isInAppPop: Boolean,
    private val hoverViewBase: HoverView,
    private val isAnonymousUsecase: IsAnonymousUsecase,
    private val feedOpenActionFactory: CheckLoginActionFactory,
    private val popEventTracker: PopEventTracker,
    runInit: Boolean
) {
    /**
     * Reads the ad and external-auth feature configs from the SDK singleton and throws
     * IllegalStateException if either is absent, so the SDK must be configured before this
     * controller is built.
     */
    constructor(context: Context,
                popConfig: PopConfig,
                popParams: PopParams?,
                popTheme: BuzzAdPopTheme,
                isInAppPop: Boolean,
                hoverViewBase: HoverView) : this(context, popConfig, popParams, popTheme, isInAppPop, hoverViewBase,
                BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
                    ConfigurableFeature.AD,
                    AdConfig::class.java)
                    ?: throw IllegalStateException(Native.a("00002dfce8c884873b9712b385f1d41b227474e19b1e6309bb78a166ec7e423301f38156")),
                BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
                    ConfigurableFeature.EXTAUTH_PROVIDER,
                    ExtauthProviderConfig::class.java)
                    ?: throw IllegalStateException(Native.a("00002e6d8d7178d360a63c655ee732937b180e1ece4a4c4ec76a6650c958d7c4a40d6e69bb60fa29c69e007b816ebf8ddf6ca13f")))

    /**
     * Derives the anonymous check, the login-gated feed action and a new event tracker from the
     * two configs, and always passes runInit as true.
     */
    private constructor(context: Context,
                        popConfig: PopConfig,
                        popParams: PopParams?,
                        popTheme: BuzzAdPopTheme,
                        isInAppPop: Boolean,
                        hoverViewBase: HoverView,
                        adConfig: AdConfig,
                        extauthProviderConfig: ExtauthProviderConfig) : this(context, popConfig, popParams, popTheme, isInAppPop, hoverViewBase, adConfig.isAnonymousUsecase, extauthProviderConfig.feedOpenActionFactory.with(context, popConfig.unitId), PopEventTracker(popConfig.unitId, AttributeMapBuilderImpl()), true)

    /**
     * Set in init, so when the primary constructor gets runInit false, init must be called before
     * any method that reads these four lateinit fields.
     */
    private lateinit var dataStore: DataStore
    private lateinit var actionIntentUseCase: PopActionIntentUseCase
    private lateinit var customPreviewMessageUseCase: CustomPreviewMessageUseCase
    private lateinit var baseRewardManager: BaseRewardManager
    @VisibleForTesting
    private var hoverView: HoverView? = null
    /**
     * The content shown now, kept so that its interaction listener can be detached when
     * updatePopContent replaces it.
     */
    private var popHoverContent: PopHoverContent? = null
    /**
     * The preview message for the current show; open clears it after a tap, and later content
     * rebuilds then carry no message.
     */
    private var popMessageView: PopMessageView? = null
    /**
     * Set only when the line-item preview falls back to an article, and passed on when the content
     * screen is opened.
     */
    private var nativeArticle: NativeArticle? = null
    /**
     * Replaced by each incoming PopParams, so exit and open events are tracked against the latest
     * session.
     */
    private var popEventSession: PopEventSession? = popParams?.popEventSession
    private val unitId = popConfig.unitId
    /**
     * Holds the bus subscriptions from registerRxBus; cleared on release.
     */
    private val disposables = CompositeDisposable()
    private val hoverViewInteractor = HoverViewInteractor()
    /**
     * Created in init; posted 500 ms after a collapsed show to move the icon into its preview
     * state.
     */
    private lateinit var showIconRunnable: Runnable
    /**
     * When set, receives the continuation for a tap and decides which feed container type to
     * continue with.
     */
    private var feedOpenInterceptor: (((FeedContainerType) -> Unit) -> Unit)? = null
    /**
     * A drag to exit is tracked as a close event only for the in-app pop; the overlay pop ignores
     * it.
     */
    private val onExitListener = object : OnExitListener {
        override fun onExit() {
            if (isInAppPop) {
                popEventTracker.trackEvent(PopEventTracker.EventType.POP_CLOSE_DRAG, PopEventTracker.EventName.INAPP_POP, popEventTracker.buildSessionAttributeMap(popEventSession))
            }
        }
    }
    @VisibleForTesting
    var baseReward = 0
    @VisibleForTesting
    var landingReward = 0
    /**
     * All delayed preview work runs on the main thread through this handler.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Setup runs before the bus subscriptions, so a bus event never sees uninitialised fields when
     * runInit is true; the subscriptions are made even when it is false.
     */
    init {
        BuzzLog.d(TAG, Native.a("00002e6ee556620f65c56a2619ac1ecd2bf4380eecfa029fdb47cee0a82d38e90e274707"))
        if (runInit) {
            init(hoverViewBase)
        }
        registerRxBus()
    }

    /**
     * Reads the idle mode from the given config each time the idle action fires.
     */
    private fun resolvePopIdleMode(popConfig: PopConfig): PopIdleMode {
        return popConfig.popIdleMode
    }

    /**
     * Builds the anonymous message view from the configured class and fills it once with its own
     * duration before it is shown.
     */
    private fun buildAnonymousMessageView(): PopMessageView {
        val popMessageView = PopMessageViewFactory(context).createAnonymousView(popConfig.popAnonymousMessageViewClass)
        popMessageView.updateView(popMessageView.durationInSeconds)
        return popMessageView
    }

    @VisibleForTesting
    private fun getMessageViewClass(popMessageView : PopMessageView?): Class<out PopMessageView>? {
        return popMessageView?.javaClass
    }

    /**
     * Returns the top safe inset of the display cutout, cached in the data store. On API 29 and
     * above, a missing cache entry is read from the display and stored; a null reading is not
     * stored and is read again next time, and older devices always get null.
     */
    private fun loadSafeInsetTop(windowManager: WindowManager): Int? {
        var safeInsetTop = dataStore.get(Native.a("00002d44efaf6f2bc738587c78ffb115cff03d055d1bc96600306ff81e60c4ccce8513751f801a7974bb1124cbc9ca3ee72712ef"), Int::class.java)
        if (safeInsetTop == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            safeInsetTop = getCutoutSafeInsetTop(windowManager)
            if (safeInsetTop != null) {
                dataStore.set(Native.a("00002d44efaf6f2bc738587c78ffb115cff03d055d1bc96600306ff81e60c4ccce8513751f801a7974bb1124cbc9ca3ee72712ef"), safeInsetTop)
            }
        }
        return safeInsetTop
    }

    /**
     * Applies a control-service command to the hover view.
     */
    private fun handlePopIconState(state: PopIconState) {
        when (state) {
            PopIconState.COLLAPSE -> {
                BuzzLog.d(TAG, Native.a("00002e73a18baad121362e3cdd780635e64e696c76aa00e8a568904d7bdaac53b451968deacbafae1d5c0578ef1e635232569d63ad6fbed36f34dd7a1949d38e7ec0989e"))
                // Rebuilds the content with the current message view before re-adding and
                // collapsing the icon.
                updatePopContent()

                showPopIcon(hoverView)
                refreshPopState()
            }
            PopIconState.HIDE -> {
                // A closed view has nothing to hide, so only the close-button event that onHidden
                // would send is published.
                if (hoverView?.state is HoverViewState.Closed) {
                    publishCloseButtonEvent()
                    return
                }
                hoverView?.hide()
                BuzzLog.d(TAG, Native.a("00002e72a18baad121362e3cdd780635e64e696c76aa00e8a568904d7bdaac53b451968dcd35b0b0f00a8f3ae33efa8e145cf7f5026b49d51f46a183d25a4c2b2c4d20dd"))
            }
            PopIconState.CLOSE -> {
                hoverView?.close()
                BuzzLog.d(TAG, Native.a("00002e71a18baad121362e3cdd780635e64e696c76aa00e8a568904d7bdaac53b451968df6c4b4f2cc3108249a53d08fa7e223f1a7f32c6a1ba69a9bf3985e35a275896ba0f15952466c350df0041341494ccd7e"))
            }
        }
    }

    /**
     * Without an interceptor the tap continues at once as a pop-container open.
     */
    private fun interceptFeedOpen(onContinue: (FeedContainerType) -> Unit) {
        feedOpenInterceptor?.invoke(onContinue) ?: onContinue(FeedContainerType.Pop)
    }

    /**
     * Attaches the view to the window and collapses it; a null view is ignored.
     */
    private fun showPopIcon(hoverView: HoverView?) {
        BuzzLog.d(TAG, Native.a("00002e7974f8192037c214083344df1203428ffb"))
        if (hoverView == null) {
            return
        }
        hoverView.addToWindow()
        hoverView.collapse()
    }

    @VisibleForTesting
    private fun getEventName(): PopEventTracker.EventName {
        return if (isInAppPop) PopEventTracker.EventName.INAPP_POP else PopEventTracker.EventName.POP
    }

    /**
     * Display.getCutout exists from API 29, so callers gate this call on the SDK level; a display
     * without a cutout gives null.
     */
    private fun getCutoutSafeInsetTop(windowManager: WindowManager): Int? {
        return windowManager.defaultDisplay.cutout?.safeInsetTop
    }

    @VisibleForTesting
    private fun trackClickEvent(popParams: PopParams, popConfig: PopConfig) {
        val attributeMap = mutableMapOf<String, Any>()
        attributeMap.putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
        attributeMap.putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
        attributeMap.putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popHoverContent, popTheme))
        popEventTracker.trackEvent(PopEventTracker.EventType.CLICK, getEventName(), attributeMap)
    }

    @VisibleForTesting
    private fun trackShowEvent(popParams: PopParams, popConfig: PopConfig) {
        val attributeMap = mutableMapOf<String, Any>()
        attributeMap.putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
        attributeMap.putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
        attributeMap.putAll(popEventTracker.buildIconAttributeMap(context, popConfig, popHoverContent, popTheme))
        popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, getEventName(), attributeMap)
    }

    /**
     * Loads the base reward on an IO thread and then runs block on the main thread with baseReward
     * set. Errors from the lookup become 0 through onErrorReturn. The timeout sits after that, so
     * a lookup slower than one second reaches the error branch, which posts to the main looper
     * because timeout signals from another scheduler. In both cases block runs, once with the
     * loaded amount or once with 0.
     */
    private fun withAvailableBaseReward(popParams: PopParams, block: (PopParams) -> Unit) {
        BuzzLog.d(TAG, Native.a("00002e78e16b68e3a19067f915078bdbaa83530a755a9099076de4f0f684e3e4d0a2fc0ff36e9f1b81a78bbc5d278cbdf10b793b"))
        getAvailableBaseReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    0
                }.timeout(1, TimeUnit.SECONDS)
                .subscribe({
                    baseReward = it
                    block(popParams)
                    BuzzLog.d(TAG, Native.a("00002e77e16b68e3a19067f915078bdbaa83530a4e51458b55b237e4515fbf87d8bafccd97704430afacd80bd30776f50037251c") + it)
                }) {
                    Handler(Looper.getMainLooper()).post {
                        baseReward = 0
                        block(popParams)
                        BuzzLog.d(TAG, Native.a("00002e7ae16b68e3a19067f915078bdbaa83530a45b5d4fc2ce3c12618252e1efb446396") + it)
                    }
                }
    }

    /**
     * Used for the track-show bus event: stores the session and prepares the content without
     * adding the icon to the window.
     */
    private fun applyPopParams(popParams: PopParams) {
        popEventSession = popParams.popEventSession
        prepareHoverView(popParams)
    }

    /**
     * Used for the show-pop bus event: stores the session, then runs the full show sequence.
     */
    private fun updateSessionAndShowPop(popParams: PopParams) {
        popEventSession = popParams.popEventSession
        showPop(popParams)
    }

    @VisibleForTesting
    private fun setContentActivityInterface(showMessagePreview: Boolean, popParams: PopParams) {
        hoverViewInteractor.setContentActivityInterface(object : HoverViewInteractor.ContentActivityInterface {
            override fun close() {
                finishContentActivity()
            }

            override fun open(stateType: HoverViewState) {
                feedOpenActionFactory.getCheckLoginAction {
                    var landingUrl: String? = null
                    // The custom message landing URL and its click count are used only for a tap
                    // in the previewed state with message preview enabled; other taps pass a null
                    // URL.
                    if (showMessagePreview && stateType is HoverViewState.Previewed) {
                        landingUrl = customPreviewMessageUseCase.getLandingUrl()
                        customPreviewMessageUseCase.increaseClickCount()
                    }
                    trackClickEvent(popParams, popConfig)
                    this@PopHoverViewController.open(stateType, landingUrl, unitId, popParams.entryPoint)
                }.execute()
            }
        })
    }

    /**
     * Looks up the platform status bar dimension by name, and falls back to 0 when getIdentifier
     * finds no resource and returns 0.
     */
    private val statusBarHeight: Int
        get() {
            val resourceId = context.resources.getIdentifier(Native.a("00002d5f309b6f99e086ac85640424c9b2436923c6f77b4526e190e67f41af8e1ba60662"), Native.a("00002d5da78434d0e62ab335b22e297c59decec3"), Native.a("00002d5ed1ffd70df6203c5d16778478ebfcb023"))
            return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        }

    @VisibleForTesting
    private fun prepareHoverView(popParams: PopParams) {
        if (!isReadyToShow()) {
            return
        }

        hoverView = hoverView ?: buildHoverView(unitId, hoverViewBase)

        landingReward = popParams.totalReward
        hoverView?.setPositionToHide(getHoverViewPositionToHide())

        presentPopContent(false, popParams)
    }

    @VisibleForTesting
    private fun showCollapsedPop(popParams: PopParams) {
        BuzzLog.d(TAG, Native.a("00002e628ede928b629a143a9b6381c6b891bc42a6f19ba2ffda269ea0819df2e61cc144"))
        if (hoverView?.state !is HoverViewState.Collapsed) {
            BuzzLog.d(TAG, Native.a("00002e7b8ede928b629a143a9b6381c6b891bc4215a7e9a325eb9b120de59aafb974371eaeafac2424f298bef396b6e765dabc1d1069166209e1ec243d993738aacf760692c31d9b4433fc116ff08fd7250a084d54ef5da923a6af288f6fc6cffaba6c20db73cfb346050fca81c1efbeb0f89720"))
            return
        }
        val previewMessage = customPreviewMessageUseCase.getMessage()
        popMessageView = buildPopMessageView(popParams.showPreview, popParams.showCustomPreviewMessage, isAnonymousUsecase.execute(), previewMessage, unitId)
        presentPopContent(popParams.showPreview, popParams)

        showPopIcon(hoverView)
        refreshPopState()
        // With no message view the icon stays collapsed and nothing is scheduled.
        popMessageView?.let {
            hoverViewInteractor.addOnPreviewInteractionListener(it)
            // Only custom preview messages count toward the impression and last-shown history.
            if (popMessageView is PopCustomMessageView) {
                customPreviewMessageUseCase.setLastShownTime(System.currentTimeMillis())
                customPreviewMessageUseCase.increaseImpressionCount()
            }
            // 잠시 후 아이콘을 미리보기 상태로 전환한다
            handler.removeCallbacks(showIconRunnable)
            // Removing the earlier pending runnable first keeps at most one preview switch queued,
            // so repeated shows do not stack transitions.
            handler.postDelayed(showIconRunnable, 500L)
        }
    }

    @VisibleForTesting
    private fun isReadyToShow(): Boolean {
        if (isNotReady(unitId)) {
            BuzzLog.e(TAG, Native.a("00002e7c8f8a3ad9b9a7b78d4cb500117cd658372a55ffc83b4aba0e15291694d8565f2cdc2b8483fd65706d16a8860464ee2448"))
            return false
        }
        if (hoverView?.state is HoverViewState.Hidden) {
            BuzzLog.d(TAG, Native.a("00002e7da56cd74165e3d8e17bd749d524522127b567f54ff2f5984709b6a6b6b92297e3760e7e52db27bb3b5f8b3ebaf0c4c867832f4fea277920c350115c17ea2a4ca6001fcaa702ad72d1fc087700af678f7f"))
            return false
        }
        return true
    }

    private fun refreshPopState() {
        updatePopState()
    }

    /**
     * Anonymous users see their message right away; otherwise a preview is shown only when
     * showPreview is set, and only after the base reward is known so that its amount can be shown.
     */
    private fun showPopOrPreview(popParams: PopParams) {
        BuzzLog.d(TAG, Native.a("00002e7e8ede928b629a143a9b6381c6b891bc423d009a32b3861a137ffd6e07eaff331c"))
        if (isAnonymousUsecase.execute()) {
            showCollapsedPop(popParams)
        } else if (popParams.showPreview) {
            withAvailableBaseReward(popParams, ::showCollapsedPop)
        }
    }

    /**
     * Switches the pop into reward-ready mode when either reward is above 0, otherwise into idle
     * mode.
     */
    private fun updatePopState() {
        if (hasReward()) {
            hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.REWARD_READY)
        } else {
            hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.IDLE)
        }
    }

    @VisibleForTesting
    private fun publishCloseButtonEvent() {
        RxBus.publish(PopContentActivityCloseButton())
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Makes a new content object each time and moves the interaction listener from the old content
     * to the new one, so only the visible content receives pop events.
     */
    @VisibleForTesting
    private fun updatePopContent() {
        val popHoverContent = loadPopHoverContent(popMessageView)
        hoverView?.setHoverContent(popHoverContent)
        this.popHoverContent?.let { hoverViewInteractor.removeOnPopInteractionListener(it) }
        hoverViewInteractor.addOnPopInteractionListener(popHoverContent)
        this.popHoverContent = popHoverContent
    }

    @VisibleForTesting
    private fun presentPopContent(showMessagePreview: Boolean, popParams: PopParams) {
        updatePopContent()
        setContentActivityInterface(showMessagePreview, popParams)
    }

    fun buildBaseRewardManager(): BaseRewardManager {
        return BuzzAdBenefitBase.getInstance().benefitBaseComponent.baseRewardManager()
    }

    fun buildCustomPreviewMessageUseCase(unitId: String): CustomPreviewMessageUseCase {
        // The repository is backed by this controller's data store, so dataStore must be set
        // first, as init does.
        val repository: CustomPreviewMessageRepository = Injection.getCustomPreviewMessageRepository(dataStore, PopRemoteConfig.getInstance())
        return CustomPreviewMessageUseCase(unitId, repository)
    }

    /**
     * Sets up the given view and returns it. In TRANSLUCENT mode idling fades the icon to 0.4
     * alpha and restores it to 1; in INVISIBLE mode idling closes the view. The in-app pop never
     * idles. State changes drive the message countdown, and the view is handed to the interactor.
     */
    fun buildHoverView(unitId: String?, hoverViewBase: HoverView): HoverView {
        BuzzLog.d(TAG, Native.a("00002d664af40ae3002cffee762091ec68a737f1c5a4a19f99e2e94fa80e23b74f35efb6"))

        hoverViewBase.setIdleAction(object : HoverView.HoverViewIdleAction {
                override fun changeState(view: View?) {
                    if (PopIdleMode.TRANSLUCENT == resolvePopIdleMode(popConfig)) {
                        view?.alpha = 0.4f
                    } else if (PopIdleMode.INVISIBLE == resolvePopIdleMode(popConfig)) {
                        BuzzLog.d(TAG, Native.a("00002e664f0afde5edc901c0e8001ce5b0e42e035ecb2373de4121a57b8acdfedfa8f9d53f16d2793a5fb56e81ba1bb48f5192a26342b0af6358e52a301cc963dff25f2b"))
                        hoverViewBase.close()
                    }
                }
                override fun restoreState(view: View?) {
                    if (PopIdleMode.TRANSLUCENT == resolvePopIdleMode(popConfig)) {
                        view?.alpha = 1f
                    }
                }
            })
        // An infinite idle time keeps the in-app icon from ever fading or closing on its own.
        if (isInAppPop) {
            hoverViewBase.setIdleTimeInMillis(HoverView.INFINITE_IDLE)
        } else {
            hoverViewBase.setIdleTimeInMillis(popConfig.idleTimeInMillis)
        }
        hoverViewBase.setOnExitListener(onExitListener)
        hoverViewBase.addOnStateChangeListener(object : HoverView.DefaultOnStateChangeListener() {
            override fun onCollapsed() {
                popMessageView?.clearMessageCountdown()
            }

            override fun onPreviewed() {
                // When the preview countdown ends, the icon is collapsed again through
                // showPopIcon.
                popMessageView?.startMessageCountdown(object : PopMessageView.OnCountdownListener {
                    override fun onFinish() {
                        BuzzLog.d(TAG, Native.a("00002e67988a7ae379c50dc8092937edfdb073884af957a945091be861f66ebc56c48d59"))
                        showPopIcon(hoverViewBase)
                    }
                })
            }

            override fun onHidden() {
                BuzzLog.d(TAG, Native.a("00002e69da666288218e5ffd6280839b8cdfee6d"))
                publishCloseButtonEvent()
                popMessageView?.clearMessageCountdown()
            }

            override fun onClosed() {
                BuzzLog.d(TAG, Native.a("00002e68d5463ed5b4b74e1d77e0dfebc4f23db837a60baa78ab50e11029033c9a893df09c271491cae98f6de368c5d699cde9fa"))
                // After a close the interactor stops collapsing the view when it docks.
                hoverViewInteractor.setCollapseOnDocked(false)
                popMessageView?.clearMessageCountdown()
            }
        })
        hoverViewInteractor.setHoverView(hoverViewBase)
        return hoverViewBase
    }

    @VisibleForTesting
    fun buildLineItemPreview(unitId: String): PopMessageView? {
        val reward = this.reward
        BuzzLog.d(TAG, Native.a("00002e7f044db07af5070ffb17bd5dce39871de5ca779f770fd69a6ae8023d26e0e20b8b84a8adbfcdcc0d688979bd6931afca67") + reward)
        return if (hasReward() && reward > 0) {
            val popMessageView = PopMessageViewFactory(context).createAdView(popConfig.popAdMessageViewClass)
            popMessageView?.reward = reward
            popMessageView
        } else {
            val popObject = com.zenvitec.buzzad.benefit.pop.di.Injection.getPopObjectsHolder().get(unitId)
            // The article is kept in the field so that a later open can pass it on.
            nativeArticle = popObject?.nativeArticle
            BuzzLog.d(TAG, Native.a("00002e80044db07af5070ffb17bd5dce39871de5b43f312ad3a385ee3de3bbaa71fe8e2e9eca49ef968e85d3d0c5adf9502b8279") + nativeArticle)
            nativeArticle?.let {
                val popMessageView: PopArticleMessageView? = PopMessageViewFactory(context).createArticleView(popConfig.popArticleMessageViewClass)
                popMessageView?.setArticle(it)
                return popMessageView
            }
        }
    }

    @VisibleForTesting
    fun buildMessagePreview(message: String): PopMessageView {
        BuzzLog.d(TAG, Native.a("00002e813094ac06281a9b625284416d59ddca675707612509d44df5d4fa7da548959f636af103df8cbef9590292b60ba5a28bde") + message)
        val popMessageView = PopMessageViewFactory(context).createCustomMessageView()
        popMessageView.message = message
        popMessageView.loadIcon(customPreviewMessageUseCase.getIconUrl())
        return popMessageView
    }

    @VisibleForTesting
    fun buildPopMessageView(showPreview: Boolean, showMessagePreview: Boolean, isAnonymous: Boolean, message: String?, unitId: String): PopMessageView? {
        BuzzLog.d(TAG, Native.a("00002e83fbcb0c46a8712422b52f7df1f710b90962925b749c21317d18b93678673ce8a643d4bcd45b4df1a45a4c64ef30dd61e4") + message)
        return when {
            isAnonymous -> buildAnonymousMessageView()
            !showPreview -> null
            showMessagePreview && message != null && message.isNotEmpty() -> {
                buildMessagePreview(message)
            }
            else -> {
                buildLineItemPreview(unitId)
            }
        }
    }

    @VisibleForTesting
    fun finishContentActivity() {
        RxBus.publish(PopContentActivityFinish())
    }

    @VisibleForTesting
    fun getAvailableBaseReward(): Single<Int> {
        return Single.create<Int> { emitter ->
            baseRewardManager.clear()
            baseRewardManager.getAvailableFeedBaseReward(unitId, object : BaseRewardManager.BaseRewardListener {
                override fun onBaseRewardLoaded(baseReward: Int) {
                    emitter.onSuccess(baseReward)
                }
            })
        }
    }

    @VisibleForTesting
    fun getDataStore(): PreferenceStore {
        return PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId)
    }

    @VisibleForTesting
    fun getHoverViewPositionToHide(): Point {
        val windowManager: WindowManager = context.getSystemService(Native.a("00002b03c2030cb765c54ef880e4f55b31c13915")) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        BuzzLog.d(TAG, Native.a("00002e85f0e4610cba78ddd1d60a7740addde893bf3c8c43fec27a8b1b8fa7fb19211f92c9e879b588e785821ec8e0f68ca1db21") + point.x + Native.a("00002e867fbd7b1577bcd6597c757d9074fd6f913364045b326cb770111e00c10697efe1") + point.y)

        val offsetPopX: Int = context.resources.getDimensionPixelSize(R.dimen.bz_pop_close_button_offset_x)
        var offsetPopY: Int = context.resources.getDimensionPixelSize(R.dimen.bz_pop_close_button_offset_y)
        val safeInsetTop: Int? = loadSafeInsetTop(windowManager)
        // The in-app pop subtracts the status bar height. The overlay adds it only when no
        // positive cutout inset is known, which assumes that a cutout already accounts for it.
        if (isInAppPop) {
            offsetPopY -= statusBarHeight
        } else {
            if (safeInsetTop == null || safeInsetTop <= 0) {
                offsetPopY += statusBarHeight
            }
        }
        BuzzLog.d(TAG, Native.a("00002e87f0e4610cba78ddd1d60a7740addde8930be0c747b7642c0b23525e4b2ae002bec29a03a397d131d25f03e1b9728d506a") + offsetPopY)
        // The offsets are subtracted so that the hide point sits up and left of the bottom-right
        // corner.
        point.offset(-offsetPopX, -offsetPopY)

        return point
    }

    /**
     * Sum of base and landing rewards; each getter call logs both parts.
     */
    val reward: Int
        get() {
            BuzzLog.d(TAG, Native.a("00002e89de93ee64dd5611f45fdc1c09f157a1aeaae41bd6fdb9dc66b4f43321c360943a") + baseReward + Native.a("00002e8a43f29b71820851ff618de0485216ab598ced06fc0498029e861b1749127484ff") + landingReward)
            return baseReward + landingReward
        }
    fun hasBaseReward(): Boolean {
        return baseReward > 0
    }

    fun hasLandingReward(): Boolean {
        return landingReward > 0
    }

    /**
     * True when either part is above 0; negative values count as no reward.
     */
    fun hasReward(): Boolean {
        return hasBaseReward() || hasLandingReward()
    }

    @VisibleForTesting
    fun init(hoverViewBase: HoverView) {
        BuzzLog.d(TAG, Native.a("00002e8b7ef53b1a42c23ab6e4f78d51b3937b3e"))
        dataStore = getDataStore()
        actionIntentUseCase = PopActionIntentUseCase()
        customPreviewMessageUseCase = buildCustomPreviewMessageUseCase(unitId)
        baseRewardManager = buildBaseRewardManager()
        hoverView = buildHoverView(unitId, hoverViewBase)
        showIconRunnable = Runnable {
            hoverView?.preview()
            BuzzLog.d(TAG, Native.a("00002e74277fefdf9ca6356e3b96c387834ba910ea4b611d64f1024b897877d5fee712d93438c9152bdc91c58069a24f0984087e"))
        }
    }

    /**
     * True when the unit id is null or empty, or when no hover view exists yet, for example before
     * init or after release.
     */
    fun isNotReady(unitId: String?): Boolean {
        if (unitId.isNullOrEmpty()) {
            Native.a("00002e8d0f7affb3b07639012b7f43b8e5ba801b377c47f38ba2fb464117a89b9a220d42")
            ApkApp.metA()
            return true
        }

        if (hoverView == null) {
            Native.a("00002e8c4664c95ada9a5cb6827c3ced17725556012240660364f16e2f017d43de5c074b")
            ApkApp.metA()
            return true
        }
        return false
    }

    @VisibleForTesting
    fun loadPopHoverContent(popMessageView: PopMessageView?): PopHoverContent {
        val iconContentView = PopIconView(context)
        iconContentView.theme = popTheme
        return PopHoverContent(iconContentView, popTheme, popMessageView)
    }

    @VisibleForTesting
    fun open(hoverViewState: HoverViewState, landingUrl: String?, unitId: String, entryPoint: EntryPoint?) {
        // The pending preview switch is cancelled first, so the icon does not change state behind
        // the opened screen.
        interceptFeedOpen { feedType ->
            handler.removeCallbacks(showIconRunnable)

            if (feedType == FeedContainerType.Pop) {
                hoverView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING or HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
                actionIntentUseCase.open(context, hoverViewState, unitId, landingUrl, getMessageViewClass(popMessageView), nativeArticle, popEventSession, entryPoint)

            } else if (feedType == FeedContainerType.FullScreen) {
                BuzzAdFeed.createFeedNavigator(popConfig.feedConfig).apply {
                    setEntryPoint(entryPoint)
                }.open(context)
            }

            // Cleared for every container type, so the next content rebuild carries no stale
            // message.
            popMessageView = null
        }
    }

    @VisibleForTesting
    fun openContentActivity(stateType: HoverViewState, uri: Uri?, unitId: String, entryPoint: EntryPoint?) {
        feedOpenActionFactory.getCheckLoginAction {
            open(stateType, uri?.toString(), unitId, entryPoint)
        }.execute()
    }

    /**
     * Icon state commands are handled for both pop kinds, while show and track-show events reach
     * only the overlay pop. Errors are logged and end that subscription.
     */
    fun registerRxBus() {
        com.zenvitec.lib.rxbus.RxBus.register(PopControlServicePopIconState::class.java)
                .subscribe({
                    handlePopIconState((it as PopControlServicePopIconState).state)
                }) {
                    BuzzLog.d(TAG, it)
                }.addTo(disposables)

        if (!isInAppPop) {
            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceShowPop::class.java)
                    .subscribe({
                        updateSessionAndShowPop((it as PopControlServiceShowPop).popParams)
                    }) {
                        BuzzLog.d(TAG, it)
                    }.addTo(disposables)

            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceTrackShowPopEvent::class.java)
                    .subscribe({
                        applyPopParams((it as PopControlServiceTrackShowPopEvent).popParams)
                    }) {
                        BuzzLog.d(TAG, it)
                    }.addTo(disposables)
        }
    }

    /**
     * Cancels the pending preview, closes the view, ends the bus subscriptions and interactor,
     * drops the view references and clears any reward request. A later show call then does nothing
     * because hoverView is null.
     */
    fun release() {
        BuzzLog.d(TAG, Native.a("00002e91515a13849e6426cf0c6fed16ca28026f"))
        handler.removeCallbacks(showIconRunnable)
        hoverView?.let {
            BuzzLog.d(TAG, Native.a("00002d6ea6457d74a603f5cde48a5cd59f5d9b28786fc3773384c43176c6f9b4939c808f"))
            it.close()
        }

        clearDisposables()
        hoverViewInteractor.onDestroy()
        popMessageView = null
        this.popHoverContent = null
        hoverView = null
        baseRewardManager.clear()
    }

    /**
     * Replaces any earlier interceptor; each tap hands it a continuation that takes the chosen
     * container type.
     */
    fun setFeedOpenInterceptor(feedOpenInterceptor: ((FeedContainerType) -> Unit) -> Unit) {
        this.feedOpenInterceptor = feedOpenInterceptor
    }

    /**
     * Replays the PopParams given at construction, but only while a hover view exists; with null
     * params it does nothing.
     */
    fun showPop() {
        if (hoverView != null) {
            if (popParams != null) {
                showPop(popParams!!)
            }
        }
    }

    /**
     * Prepares the content, collapses the icon, updates the reward mode, tracks the show and
     * finishes any open content screen before the preview step, so the preview starts from a
     * collapsed icon with nothing in front of it.
     */
    fun showPop(popParams: PopParams) {
        prepareHoverView(popParams)
        showPopIcon(hoverView)

        refreshPopState()
        trackShowEvent(popParams, popConfig)
        finishContentActivity()

        showPopOrPreview(popParams)

        // openFeed 가 설정되어 있으면 해당 유닛의 피드를 바로 오픈한다
        if (popParams.openFeed) {
            // The feed is opened as if tapped in the collapsed state, so no preview landing URL is
            // used.
            openContentActivity(HoverViewState.Collapsed, popParams.uri, unitId, popParams.entryPoint)
        }
    }

    companion object {

        /**
         * Log tag shared by every log call in this controller.
         */
        @JvmField
        val TAG: String = Native.a("00002e65e556620f65c56a2619ac1ecd2bf4380e91fddbaffef0b3372dee7dd2e373f6ec")
    }
}
