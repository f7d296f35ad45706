package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BenefitHubBuzzBannerViewModel(
    private val remoteConfigService: FeedRemoteConfigService,
    private val appBarCollapseState: LiveData<AppBarCollapseState>,
    private val bannerConfigRepository: FeedBannerConfigRepository,
    private val entryPoint: EntryPoint?,
) {

    // ── 외부 노출 상태 ────────────────────────────────────────────────────────

    private val mutableState = MutableLiveData<BenefitHubBuzzBannerViewState>(BenefitHubBuzzBannerViewState.Idle)
    /**
     * The state starts as Idle, the only state from which tryInitialize proceeds.
     */
    val state: LiveData<BenefitHubBuzzBannerViewState> = mutableState

    /** 브릿지 배너 사용 여부 */
    private val bridgeBannerEnabled = MutableLiveData(false)
    /**
     * This stays false until the bridge flag for the chosen entry point arrives.
     */
    val isBridgeBannerEnabled: LiveData<Boolean> = bridgeBannerEnabled

    /** Benefit Hub 버즈배너용 placement ID */
    var placementId: String? = null

    /**
     * 하단 배너 사용 여부 (Remote Config의 isFeedBottomBannerEnabled 값)
     */
    private var bottomBannerEnabled: Boolean = false

    // ── 내부 구현 ────────────────────────────────────────────────────────────

    private val disposables = CompositeDisposable()

    /**
     * Remote Config를 구독하여 버즈배너 기능 사용 설정을 제어합니다.
     *
     * 배너를 표시하려면 다음 두 가지 조건을 모두 만족해야 합니다:
     * 1. Remote Config에서 버즈배너 placement ID를 받았고
     * 2. Remote Config에서 하단 배너 기능이 활성화(enabled = true)되어 있어야 합니다.
     *
     * 두 가지 설정이 모두 확인되면 배너 표시 준비(initialize) 상태로 전환되며, 이후 앱바 확장/축소 상태에 따라
     * 배너 표시 여부가 달라집니다.
     *
     * - placementId: 버즈배너 placement ID
     * - bottomBannerEnabled: 버즈배너 기능 사용 설정
     */
    private fun subscribeConfig() {
        // Remote Config에서 버즈배너 placement ID 구독
        disposables.add(
            remoteConfigService.feedBottomBannerPlacementId
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { id ->
                        placementId = id
                        // If either stream fails, the error is only logged and that stream ends.
                        // The banner then stays Idle for the life of this object.
                        tryInitialize()
                    },
                    { error ->
                        BuzzLog.d(
                            Native.a("00002d6a39f5526bcb21487a911603705661b7cf7e80b24645b6891f1a445760be43cabc"),
                            Native.a("00002cebfe0d3fa6984758077e4bc418bd8a3c0fdc61552519744ddebd148f7d046dd0307fc1a5bc3067c49897b04dfe8934f725"),
                            error
                        )
                    }
                )
        )
        // Remote Config에서 버즈배너 기능 사용 설정 구독
        disposables.add(
            remoteConfigService.isFeedBottomBannerEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { enabled ->
                        bottomBannerEnabled = enabled
                        tryInitialize()
                    },
                    { error ->
                        BuzzLog.d(
                            Native.a("00002d6a39f5526bcb21487a911603705661b7cf7e80b24645b6891f1a445760be43cabc"),
                            Native.a("00002d6dfceffa8c320f6c97b28924c2fe05cdec673fcd33b4e94cc528920a37858d839228d44d034930867e0d0359d49cbce8a4"),
                            error
                        )
                    }
                )
        )
    }

    /**
     * Remote Config에서 조건이 모두 만족된 경우 버즈배너 표시 준비를 시작합니다.
     *
     * placementId와 bottomBannerEnabled 조건이 모두 완료되고,
     * 이미 초기화된 상태가 아닌 경우에만 표시 준비 상태로 전환합니다.
     */
    private fun tryInitialize() {
        // The two config streams can emit in any order. Both callbacks come here, and nothing
        // proceeds until the placement ID and the enabled flag have both arrived.
        val id = placementId ?: return
        // A false value keeps the state Idle. A later true emission can still initialize.
        if (!bottomBannerEnabled) return
        // This guard makes initialization one-shot. Once the state leaves Idle it never returns,
        // so later config emissions, such as a new placement ID, only update the field and do not
        // re-route the banner.
        if (mutableState.value != BenefitHubBuzzBannerViewState.Idle) return

        // The state must be set before the observer is attached. observeForever immediately
        // delivers any current app bar value, which replaces Initialize with Show or Hide right
        // away.
        mutableState.value = BenefitHubBuzzBannerViewState.Initialize(id)
        attachAppBarObserver()
        routeBannerByEntryPoint(id)
    }

    /**
     * 앱바 확장/축소 상태에 따라 배너 표시 여부를 관리합니다.
     *
     * 앱바가 축소(COLLAPSED) 상태일 때만 배너를 표시하고,
     * 그 외 상태에서는 숨김 처리합니다.
     */
    private fun updateBannerState(collapseState: AppBarCollapseState) {
        // Any state other than COLLAPSED hides the banner, including expanded and intermediate
        // states.
        mutableState.value = when (collapseState) {
            AppBarCollapseState.COLLAPSED -> BenefitHubBuzzBannerViewState.Show
            else -> BenefitHubBuzzBannerViewState.Hide
        }
    }

    /**
     * isFeedBridgeBannerEnabled 값에 따라 브릿지 배너 사용 여부를 갱신하고
     * FeedBannerConfigRepository에 placementId를 설정하거나 해제합니다.
     */
    private fun showBridgeBanner(placementId: String) {
        BuzzLog.d(
            Native.a("00002d6a39f5526bcb21487a911603705661b7cf7e80b24645b6891f1a445760be43cabc"),
            Native.a("00002d6fe0b8333e0b80bb99337a238f0c82fd1ab615a8290d295e9b26bc8e7a20b0ea71abfc5f946d49d33673e5e3f7d5059fc1") + placementId
        )

        remoteConfigService.isFeedBridgeBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled ->
                    bridgeBannerEnabled.value = enabled
                    if (enabled) {
                        // A disabled flag clears the ID instead of leaving an earlier one in
                        // place.
                        bannerConfigRepository.setBannerPlacementId(placementId)
                    } else {
                        bannerConfigRepository.setBannerPlacementId(null)
                    }
                },
                { error ->
                    BuzzLog.e(
                        Native.a("00002d6a39f5526bcb21487a911603705661b7cf7e80b24645b6891f1a445760be43cabc"),
                        Native.a("00002d6bfceffa8c320f6c97b28924c2fe05cdece66c8828892275a7b25886083ab369211d5abef342c6db45e6ff7ed731610dab"),
                        error
                    )
                }
            ).let { disposables.add(it) }
    }

    /**
     * isPopBridgeBannerEnabled 값에 따라 브릿지 배너 사용 여부를 갱신하고
     * FeedBannerConfigRepository에 placementId를 설정하거나 해제합니다.
     */
    private fun showPopBanner(placementId: String) {
        BuzzLog.d(
            Native.a("00002d6a39f5526bcb21487a911603705661b7cf7e80b24645b6891f1a445760be43cabc"),
            Native.a("00002d706ae94368d8fa796c85369c84c37ba1dff329b2d9cfea4009e18f6ecade3b0268358921522e132c5499763badb42d5deb") + placementId
        )

        remoteConfigService.isPopBridgeBannerEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled ->
                    bridgeBannerEnabled.value = enabled
                    if (enabled) {
                        bannerConfigRepository.setBannerPlacementId(placementId)
                    } else {
                        bannerConfigRepository.setBannerPlacementId(null)
                    }
                },
                { error ->
                    BuzzLog.e(
                        Native.a("00002d6a39f5526bcb21487a911603705661b7cf7e80b24645b6891f1a445760be43cabc"),
                        Native.a("00002d6cfceffa8c320f6c97b28924c2fe05cdeccd319d8fc2b03c8b0a5cb88d1b759fe1ab74e8f9a21b4bdb9f53dbd83c1bfe94"),
                        error
                    )
                }
            ).let { disposables.add(it) }
    }

    // ── Entry Point 라우팅 ───────────────────────────────────────────────────

    /**
     * Entry Point 타입에 따라 적절한 Bridge Banner 타입을 선택합니다.
     *
     * - [EntryPoint.Type.POP]: isPopBridgeBannerEnabled 플래그로 제어
     * - 그 외: isFeedBridgeBannerEnabled 플래그로 제어
     *
     * @param placementId Bridge Banner에서 사용할 placementId
     */
    private fun routeBannerByEntryPoint(placementId: String) {
        // A null entry point takes the feed branch.
        when (entryPoint?.type) {
            EntryPoint.Type.POP -> showPopBanner(placementId)
            else -> showBridgeBanner(placementId)
        }
        // The flag subscriptions deliver on the main thread asynchronously, so this runs first
        // and sets the ID only when the bridge banner already reads enabled.
        // The flag callback then decides the final repository value: the ID when enabled, null
        // when disabled.
        if (bridgeBannerEnabled.value == true) bannerConfigRepository.setBannerPlacementId(placementId)
    }

    // ── Lifecycle 관리 ───────────────────────────────────────────────────────

    private val appBarObserver = Observer<AppBarCollapseState> { state ->
        updateBannerState(state)
    }

    // 모든 필드가 초기화된 뒤 Remote Config 구독을 시작합니다.
    init {
        // Property initializers run in declaration order, so appBarObserver already exists when
        // the subscriptions start.
        subscribeConfig()
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays registered until onCleared
     * removes it.
     */
    private fun attachAppBarObserver() {
        appBarCollapseState.observeForever(appBarObserver)
    }

    private fun detachAppBarObserver() {
        appBarCollapseState.removeObserver(appBarObserver)
    }

    /**
     * ViewModel이 클리어될 때 리소스 정리를 수행합니다.
     *
     * - 앱바 옵저버 해제
     * - RxJava Disposables 해제 (Remote Config 구독 해제)
     */
    fun onCleared() {
        // LiveData ignores removal of an observer that was never added, so this is harmless when
        // initialization never happened.
        detachAppBarObserver()
        // After dispose, the CompositeDisposable disposes anything added to it right away.
        // Instances are not reusable once cleared.
        disposables.dispose()
    }

    // ── companion ──────────────────────────────────────────────────────────────

    companion object
}
