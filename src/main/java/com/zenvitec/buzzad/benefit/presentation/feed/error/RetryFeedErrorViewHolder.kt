/*
 * Shows a feed error screen with an image, a title, a description and a retry button, all driven
 * by a RetryFeedErrorViewModel. updateErrorView pushes the error type, retry count and last-tab
 * flag into the view model, which publishes an error text set through errorTextSet. getErrorView
 * inflates the layout, binds the last known set, wires the button to onButtonClick and starts
 * observing. The holder is its own LifecycleOwner and mirrors whatever lifecycle it is registered
 * on, so the observer only runs while that lifecycle is at least STARTED. getErrorView must run
 * before setRetryButtonColorBackground, because binding and context are lateinit.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedViewFeedErrorRetryBinding

class RetryFeedErrorViewHolder(
    private val hasNextTab: () -> Boolean,
    private val onButtonShow: (RetryFeedErrorViewModel.DefaultFeedErrorAction) -> Unit,
    private val onButtonClick: (RetryFeedErrorViewModel.DefaultFeedErrorAction) -> Unit,
) : FeedErrorViewHolder(), LifecycleOwner, LifecycleObserver, LifecycleEventObserver {

    /**
     * The registry starts INITIALIZED and moves only when onStateChanged forwards events. Until
     * this holder is added as an observer of another lifecycle that reaches STARTED, the observer
     * set up in observeErrorTextSet receives nothing.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    lateinit var binding: ZenvitecFeedViewFeedErrorRetryBinding
    private val viewModel = RetryFeedErrorViewModel()

    lateinit var context: Context

    fun onTabSelected() {
        viewModel.onTabSelected()
    }

    /**
     * Needs binding and context, so call it only after getErrorView. The filter is set on the
     * button's current background drawable, with the color resolved against the activity.
     */
    fun setRetryButtonColorBackground(@ColorRes colorRes: Int) {
        binding.feedErrorRetryButton.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, colorRes),
                BlendModeCompat.SRC
            )
    }

    /**
     * Holds the last set the observer handled, empty sets included. getErrorView binds it right
     * away, so a newly inflated view starts from it.
     */
    private var currentErrorTextSet = ErrorTextSetMapper.getEmptyErrorTextSet()

    override fun updateErrorView(adErrorType: AdError.AdErrorType?, retryCount: Int) {
        // The last argument tells whether this is the last tab
        viewModel.updateErrorActionAndErrorTextSet(
            adErrorType,
            retryCount,
            !hasNextTab()
        )
    }

    override fun getErrorView(activity: Activity): View {
        binding = ZenvitecFeedViewFeedErrorRetryBinding.inflate(activity.layoutInflater)
        bindErrorTextSet(currentErrorTextSet)
        context = activity

        // The action is read at click time, so it reflects the latest updateErrorView call.
        binding.feedErrorRetryButton.setOnClickListener {
            onButtonClick(viewModel.getErrorAction())
        }

        observeErrorTextSet()

        return binding.root
    }

    private fun resolveText(@StringRes stringId: Int): String = context.getString(stringId)

    private fun observeErrorTextSet() {
        viewModel.errorTextSet.observe(this) { errorTextSet ->
            if (errorTextSet == currentErrorTextSet) return@observe
            currentErrorTextSet = errorTextSet
            // An empty set is recorded but not bound, so the previous texts and visibility stay on
            // screen. The button check below still runs.
            if (!errorTextSet.isEmptySet()) {
                bindErrorTextSet(errorTextSet)
            }
            if (binding.feedErrorRetryButton.isVisible) {
                onButtonShow(viewModel.getErrorAction())
            }
        }
    }

    private fun bindErrorTextSet(errorTextSet: ErrorTextSet) {
        // -1 marks an absent resource. Each of the four views is hidden when its ID is -1, and
        // filled and shown otherwise.
        if (errorTextSet.imageRes == -1) {
            binding.feedErrorImageView.isGone = true
        } else {
            binding.feedErrorImageView.setImageResource(errorTextSet.imageRes)
            binding.feedErrorImageView.isGone = false
        }

        if (errorTextSet.titleTextRes == -1) {
            binding.feedErrorTitleView.isGone = true
        } else {
            binding.feedErrorTitleView.text = resolveText(errorTextSet.titleTextRes)
            binding.feedErrorTitleView.isGone = false
        }

        if (errorTextSet.descriptionTextRes == -1) {
            binding.feedErrorDescriptionView.isGone = true
        } else {
            binding.feedErrorDescriptionView.text = resolveText(errorTextSet.descriptionTextRes)
            binding.feedErrorDescriptionView.isGone = false
        }

        if (errorTextSet.buttonTextRes == -1) {
            binding.feedErrorRetryButton.isGone = true
        } else {
            binding.feedErrorRetryButton.text = resolveText(errorTextSet.buttonTextRes)
            binding.feedErrorRetryButton.isGone = false
        }
    }
}
