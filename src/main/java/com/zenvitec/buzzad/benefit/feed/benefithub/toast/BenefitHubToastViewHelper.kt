/*
 * Shows a transient message on the fragment's toast layout by chaining two animations. showToast
 * sets the text, hides the view and starts the show animation, which makes the view visible when
 * it begins; when it ends, hideToast plays the hide animation and sets the view GONE at its end.
 * Both animations are loaded once from the root view's context and reused for every toast.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.toast

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzresource.R

class BenefitHubToastViewHelper(
    fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding
) {
    private val binding = fragmentBinding
    private val showAnimation =
        AnimationUtils.loadAnimation(binding.root.context, R.anim.zenvitec_anim_toast_show)
    private val hideAnimation =
        AnimationUtils.loadAnimation(binding.root.context, R.anim.zenvitec_anim_toast_hide)

    /**
     * Called only from the end of the show animation, so the hide always follows a completed show.
     */
    private fun hideToast() {
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.toastLayout.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        binding.toastLayout.root.startAnimation(hideAnimation)
    }

    fun showToast(message: String) {
        binding.toastLayout.toastText.text = message
        // Each call replaces the listener on the shared Animation instance rather than adding
        // another.
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.toastLayout.root.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                hideToast()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // The view stays INVISIBLE until onAnimationStart makes it VISIBLE.
        binding.toastLayout.root.visibility = View.INVISIBLE
        binding.toastLayout.root.startAnimation(showAnimation)
    }
}
