/*
 * Shows the daily reward detail page: a description, a tooltip that fades in, holds and fades out
 * on tap, a row of attendance stamps, a notice panel and a banner. onViewCreated reads the reward
 * once from the view model and, if it is present, builds all of this before the banner is
 * configured. The three tooltip animators form a chain in which each one's end listener starts the
 * next. The notice panel takes over the host activity's back press while it is open and hands it
 * back when it closes. The binding exists only between onCreateView and onDestroyView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvFragmentFeedDailyRewardDetailPageBinding
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import java.util.Locale

class DailyRewardBottomSheetDetailPageFragment(
    private val viewModel: DailyRewardBottomSheetViewModel,
    private val feedTheme: BuzzAdFeedTheme
) : Fragment() {
    private var binding: BzvFragmentFeedDailyRewardDetailPageBinding? = null

    private lateinit var fadeInAnimator: ObjectAnimator
    private lateinit var displayAnimator: ObjectAnimator
    private lateinit var fadeOutAnimator: ObjectAnimator
    private var noticeShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is held until onDestroyView clears it, so the !! uses below are valid only
        // while the view exists.
        binding = BzvFragmentFeedDailyRewardDetailPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Forwards the view lifecycle to the banner before the binding is dropped.
        binding!!.buzzBannerView.onDestroy()
        // Cancelling must come before the binding is cleared, because the animator listeners
        // dereference binding!!.
        cancelAnimators()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding!!.buzzBannerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.buzzBannerView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing finishes the whole host activity, not just this page.
        binding!!.closeButton.setOnClickListener { activity?.finish() }
        // With no reward loaded, only the close button works: no details, stamps, notices or
        // banner, and the animators stay uninitialized.
        val dailyReward = viewModel.dailyReward.value ?: return
        bindDetails(dailyReward)
        loadBanner()
    }

    private fun loadBanner() {
        // The placement id comes from an intent extra whose key is the string returned by
        // Native.a; if the extra is absent, the banner is never configured.
        val placementId = requireActivity().intent.getStringExtra(Native.a("00004a77780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f92193e577755c94f01351f33314fc446cb51dcae7ce41baa094822b81a6e3b653ecc7017a5e127214934c510b63be1f57a81fb10aae8e716ee9768fdb9cdf707929b")) ?: return
        BuzzBannerConfig.Builder()
            .bannerSize(BuzzBanner.BannerSize.W320XH50)
            .placementId(placementId)
            .build()
            .let { binding!!.buzzBannerView.setBuzzBannerConfig(it) }
    }

    private fun bindNotices(dailyReward: DailyReward) {
        dailyReward.details.notice.forEach { text ->
            val noticeItemView = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_notice_item, null).apply {
                findViewById<TextView>(R.id.noticeItemText).text = text
            }
            binding!!.noticeList.addView(noticeItemView)
        }
        binding!!.noticeBackButton.setOnClickListener {
            closeNotice()
        }
    }

    private fun bindDetails(dailyReward: DailyReward) {
        // The animators are assigned in the order fadeIn, display, fadeOut; cancelAnimators relies
        // on fadeOut being assigned last.
        fadeInAnimator = ObjectAnimator.ofFloat(binding!!.tooltipMessage, "alpha", 0.0f, 1.0f).apply {
            duration = 100L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The tooltip is made visible as the fade starts, so the alpha change can be
                    // seen.
                    binding!!.tooltipMessage.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animator) {
                    displayAnimator.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        displayAnimator =
            ObjectAnimator.ofFloat(binding!!.tooltipMessage, "alpha", 1.0f, 1.0f).apply {
                duration = 3000L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        fadeOutAnimator.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        fadeOutAnimator =
            ObjectAnimator.ofFloat(binding!!.tooltipMessage, "alpha", 1.0f, 0.0f).apply {
                duration = 100L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The tooltip is hidden again once fully transparent, so the whole cycle
                        // lasts 100 + 3000 + 100 ms.
                        binding!!.tooltipMessage.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

        // A description from the server wins; otherwise the string resource is formatted with the
        // attended day count in the US locale.
        binding!!.description.text = dailyReward.details.description ?: getString(R.string.bzv_feed_daily_reward_detail_page_description).format(Locale.US, dailyReward.details.attendedDays)
        binding!!.tooltipMessage.text = dailyReward.details.tooltipMessage
        bindStampCard(dailyReward)
        bindNotices(dailyReward)

        binding!!.tooltipButton.setOnClickListener {
            // Taps while any stage is running are ignored, so the chain is never restarted
            // part-way through.
            if (fadeInAnimator.isRunning || displayAnimator.isRunning || fadeOutAnimator.isRunning) {
                return@setOnClickListener
            }
            startFadeIn()
        }
        binding!!.noticeButton.setOnClickListener {
            // Any tooltip cycle is stopped before the notice panel opens over the page.
            cancelAnimators()
            showNotice()
        }
    }

    private fun bindStampCard(dailyReward: DailyReward) {
        val attendedDays = dailyReward.details.attendedDays
        val maxAttendableDays = dailyReward.details.maxAttendableDays
        // Invalid counts (for example 0 of 7, or 8 of 7) are logged and the stamp row is left
        // empty.
        if (attendedDays < 1 || maxAttendableDays < 1 || attendedDays > maxAttendableDays) {
            BuzzLog.d(
                Native.a("00004a9e5e84fe151271e3344f6ff9e6a6dc6ac569b221ab7a571a3f1077e0a8fceb4fac"),
                Native.a("00004a9cd256913ba56e3eb07ee1d8f1fcf2912315c7ec0be5db074b914539b8049472a1") + attendedDays +
                    Native.a("00004a9dfe7a0a7eb389fa0f0da5c1b617a7f695bfc5619b801032afe77e9245dec16447") + maxAttendableDays + ")"
            )
            return
        }
        // The list is filled to exactly maxAttendableDays views: maxAttendableDays - 1 point
        // stamps followed by one gift stamp.
        val stampList = ArrayList<View>(maxAttendableDays)

        // Each point stamp shows the same label, the reward point amount formatted with the
        // stamp-point string.
        addInactiveStamps(stampList, maxAttendableDays - 1, getString(R.string.bzv_feed_daily_reward_detail_page_stamp_point).format(Locale.US, dailyReward.details.rewardPointAmount))
        addGiftStamp(stampList, attendedDays == maxAttendableDays)

        // active stamps
        styleActiveStamps(stampList, attendedDays)
        // Worked example: 3 of 7 days gives 6 point stamps plus the gift, with indices 0 to 2
        // active and the bubble on index 3. The first 6 views are then each followed by a spacer,
        // and the gift is added last without one.
        showTomorrowBubble(stampList, attendedDays)

        // add stamps to the UI with spacing between them
        addViewsWithSpacers(binding!!.stampListLayout, stampList.subList(0, stampList.lastIndex))

        // add last view without trailing space
        binding!!.stampListLayout.addView(stampList.last())
    }

    private fun showTomorrowBubble(stampList: ArrayList<View>, attendedDays: Int) {
        // When all days are attended, attendedDays equals the list size, so no bubble is shown.
        if (attendedDays < stampList.size) {
            stampList[attendedDays].findViewById<View>(R.id.tomorrowBubble).visibility = View.VISIBLE
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel; 12 dp at density 2.75 gives
        // 33.5, which truncates to 33 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun addViewsWithSpacers(layout: LinearLayout, childList: List<View>) {
        childList.forEach {
            layout.addView(it)
            // Each spacer is 12 dp wide and 0 high, in the primary base colour.
            layout.addView(View(requireContext()).also { view ->
                view.layoutParams = LinearLayout.LayoutParams(dpToPx(12), 0)
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ba_base_color_primary))
            })
        }
    }

    private fun addInactiveStamps(stampList: ArrayList<View>, number: Int, pointLabel: String) {
        for (i in 0 until number) {
            val inactiveStamp = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_stamp_item, null).apply {
                // Weight 1 on every stamp makes them share the row width equally.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f
                )
                findViewById<View>(R.id.stampBackground).apply {
                    setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_inactive)
                    // Inactive stamps are tinted with the lighter theme primary.
                    DailyRewardThemeHelper.setTint(requireContext(), background, feedTheme.colorPrimaryLighter)
                }
                findViewById<TextView>(R.id.pointText).apply {
                    text = pointLabel
                    setTextColor(ContextCompat.getColor(requireContext(), feedTheme.colorPrimary))
                }
            }
            stampList.add(inactiveStamp)
        }
    }

    private fun addGiftStamp(stampList: ArrayList<View>, isFinalDay: Boolean) {
        // The gift stamp uses the same item layout as the point stamps, with the point text hidden
        // and the gift icon shown instead.
        val inactiveStamp = layoutInflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_stamp_item, null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            findViewById<View>(R.id.stampBackground).apply {
                setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_inactive)
                DailyRewardThemeHelper.setTint(requireContext(), background, feedTheme.colorPrimaryLighter)
            }
            findViewById<TextView>(R.id.pointText).visibility = View.GONE
            findViewById<ImageView>(R.id.giftIcon).visibility = View.VISIBLE

            // On the final day the open gift icon is used, and styleActiveStamps also covers this
            // last slot because attendedDays reaches the list size.
            if (isFinalDay) {
                findViewById<ImageView>(R.id.giftIcon).setImageResource(
                    R.drawable.bzv_feed_daily_reward_ic_gift_open)
            }
        }
        stampList.add(inactiveStamp)
    }

    private fun styleActiveStamps(stampList: ArrayList<View>, attendedDays: Int) {
        // The first attendedDays stamps, in order, switch to the active background tinted with the
        // theme primary and white text; callers guarantee attendedDays is at most the list size.
        for (day in 0 until attendedDays) {
            stampList[day].findViewById<View>(R.id.stampBackground).apply {
                setBackgroundResource(R.drawable.bzv_feed_daily_reward_stamp_background_active)
                DailyRewardThemeHelper.setTint(requireContext(), background, feedTheme.colorPrimary)
            }
            stampList[day].findViewById<TextView>(R.id.pointText).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.bzv_white_100))
            }
        }
    }

    private fun closeNotice() {
        // The back-press handler is restored so that back closes the sheet normally again.
        noticeShown = false
        binding!!.noticeLayout.visibility = View.GONE
        (requireActivity() as DailyRewardBottomSheetActivity).restoreOnBackPressed()
    }

    private fun showNotice() {
        // While the panel is open, back closes the panel instead of the activity.
        noticeShown = true
        binding!!.noticeLayout.visibility = View.VISIBLE
        (requireActivity() as DailyRewardBottomSheetActivity).overwriteOnBackPressed { closeNotice() }
    }

    private fun cancelAnimators() {
        // fadeOut is the last animator assigned in bindDetails, so if it is initialized all three
        // are; without this check, destroying a view that had no reward would throw.
        if (!::fadeOutAnimator.isInitialized) return
        // Cancelling in chain order matters: ValueAnimator.cancel also calls onAnimationEnd on a
        // started animator, so a cancelled stage may start the next one, which is then cancelled
        // in turn, and the tooltip ends up hidden.
        fadeInAnimator.cancel()
        displayAnimator.cancel()
        fadeOutAnimator.cancel()
    }

    private fun startFadeIn() {
        fadeInAnimator.start()
    }

    companion object {
    }
}
