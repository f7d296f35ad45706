/*
 * Base class for a feed tab fragment. Subclasses implement setup through init, refresh, tab
 * selection and app-bar offset callbacks, while this class reads the tab index from the fragment
 * arguments. Each NativeAdEventListener callback it receives is forwarded unchanged to the
 * listener set with setOnNativeAdEventListener, and is dropped when none is set. Because tabIndex
 * uses a notNull delegate, reading it before onCreate throws.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.goggles.Native
import kotlin.properties.Delegates

abstract class FeedTabFragment : Fragment(), NativeAdEventListener {

    companion object {
        /**
         * Argument key that onCreate uses to look up the tab index.
         */
        @JvmField
        val TAB_INDEX: String = Native.a("000049e6780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219f107044138fa17538fd80734d8f93db271dc16c0e60e12d8b77c8fdfaa4a252e")
        @JvmField
        val CONTAINER_TAG: String = Native.a("000049e5780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219f107044138fa17538fd80734d8f93db29682704b62a4403afdd842b667e78580")
    }

    /**
     * Set in onCreate, and 0 when there are no arguments or the key is absent.
     */
    protected var tabIndex: Int by Delegates.notNull()
    protected var sessionId: String? = null
    /**
     * A HashSet, so adding the same listener twice keeps one entry; nothing in this class adds to
     * it or notifies it.
     */
    protected val loadingListeners = HashSet<OnLoadingListener>()
    /**
     * Receiver of every forwarded ad event; while it is null, events are silently ignored.
     */
    private var nativeAdEventListener: NativeAdEventListener? = null

    var eventTracker: FeedEventTracker? = null

    abstract fun init(
        feedConfig: FeedConfig?,
        feedScrollListener: FeedFragment.FeedScrollListener?,
        feedPrivacyPolicyListener: FeedFragment.FeedPrivacyPolicyListener?,
        feedViewModelFactory: FeedViewModelFactory,
        sessionId: String?
    )

    abstract fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener)

    abstract fun refresh()

    abstract fun onTabSelected()

    abstract fun notifyAppBarOffsetChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabIndex = arguments?.getInt(TAB_INDEX, 0) ?: 0
    }

    fun setOnNativeAdEventListener(listener: NativeAdEventListener) {
        this.nativeAdEventListener = listener
    }

    override fun onClicked(nativeAd: NativeAd) {
        nativeAdEventListener?.onClicked(nativeAd)
    }

    override fun onImpressed(nativeAd: NativeAd) {
        nativeAdEventListener?.onImpressed(nativeAd)
    }

    override fun onParticipated(nativeAd: NativeAd) {
        nativeAdEventListener?.onParticipated(nativeAd)
    }

    override fun onRewardRequested(nativeAd: NativeAd) {
        nativeAdEventListener?.onRewardRequested(nativeAd)
    }

    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
        nativeAdEventListener?.onRewarded(nativeAd, nativeAdRewardResult)
    }

    /**
     * Callbacks for when a tab's loading starts and finishes, held in loadingListeners.
     */
    interface OnLoadingListener {
        fun onLoadingStarted()
        fun onLoadingFinished()
    }
}
