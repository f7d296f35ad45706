/*
 * Puts one popup view into the binding's popUpViewContainer and shows or hides it, either animated
 * as a bottom sheet or at once as a modal dialog. Showing a bottom sheet runs a background fade on
 * the container and a show animation on the content at the same time. Hiding animates the
 * container's first child and waits for the background fade to end before it clears the container
 * and calls the caller's callback. While each background animation runs, clickGuard is visible.
 * The hide methods expect the matching show method to have filled the container first.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzresource.R

internal object BenefitHubPopUpViewHelper {
    fun showBottomSheetWithAnimation(fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding, content: View) {
        with(fragmentBinding) {
            // Clearing first leaves at most one child, so the hide method can treat child 0 as the
            // content.
            popUpViewContainer.removeAllViews()
            popUpViewContainer.addView(content)
        }
        val backgroundFadeInAnimation = AnimationUtils.loadAnimation(
            fragmentBinding.root.context,
            R.anim.zenvitec_amin_popup_background_show
        ).apply {
            // clickGuard follows the background animation, not the content animation: it is
            // visible from the fade-in's start until its end.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    fragmentBinding.clickGuard.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    fragmentBinding.clickGuard.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        val showAnimation = AnimationUtils.loadAnimation(
            fragmentBinding.root.context,
            R.anim.zenvitec_amin_bottom_sheet_show,
        )
        // The container must be visible before its animation starts, or nothing is drawn.
        fragmentBinding.popUpViewContainer.visibility = View.VISIBLE
        fragmentBinding.popUpViewContainer.startAnimation(backgroundFadeInAnimation)
        content.startAnimation(showAnimation)
    }

    fun hideBottomSheetWithAnimation(
        fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
        onAnimationEnd: (() -> Unit)? = null,
    ) {
        // With nothing shown there is nothing to hide, and onAnimationEnd is not invoked in this
        // case.
        if (fragmentBinding.popUpViewContainer.childCount == 0) return

        val backgroundFadeOutAnimation =
            AnimationUtils.loadAnimation(
                fragmentBinding.root.context,
                R.anim.zenvitec_anim_popup_background_hide,
            ).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        fragmentBinding.clickGuard.visibility = View.VISIBLE
                    }

                    // Teardown waits for the background fade, so the content stays attached until
                    // then, and the callback runs only after the container is empty.
                    override fun onAnimationEnd(animation: Animation) {
                        with(fragmentBinding) {
                            clickGuard.visibility = View.GONE
                            popUpViewContainer.visibility = View.GONE
                            popUpViewContainer.removeAllViews()
                        }
                        onAnimationEnd?.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }

        val hideAnimation =
            AnimationUtils.loadAnimation(
                fragmentBinding.root.context,
                R.anim.zenvitec_anim_bottom_sheet_hide,
            ).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }

        fragmentBinding.popUpViewContainer.startAnimation(backgroundFadeOutAnimation)
        // Child 0 is the content added by showBottomSheetWithAnimation, because that method leaves
        // exactly one child.
        fragmentBinding.popUpViewContainer.getChildAt(0).startAnimation(hideAnimation)
    }

    /**
     * No Animation is loaded here; the content is swapped in and shown at once.
     */
    fun showModalDialogWithAnimation(fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding, content: View) {
        with(fragmentBinding) {
            popUpViewContainer.removeAllViews()
            popUpViewContainer.addView(content)
            popUpViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Clears and hides synchronously and then calls onAnimationEnd at once. Unlike the
     * bottom-sheet hide, it also does this when the container is already empty.
     */
    fun hideModalDialogWithAnimation(fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding, onAnimationEnd: (() -> Unit)? = null) {
        with(fragmentBinding) {
            popUpViewContainer.removeAllViews()
            popUpViewContainer.visibility = View.GONE
        }
        onAnimationEnd?.invoke()
    }
}
