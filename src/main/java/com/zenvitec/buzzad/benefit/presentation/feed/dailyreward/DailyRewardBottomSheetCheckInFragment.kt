/*
 * Shows the check-in page: it fills in the reward description, tints the action button with the
 * theme's primary color, and asks the shared view model to record attendance when the button is
 * tapped. The close button finishes the hosting activity, which returns the checkbox state. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.BzvFragmentFeedDailyRewardCheckInBinding
import io.reactivex.disposables.CompositeDisposable

class DailyRewardBottomSheetCheckInFragment(
    private val viewModel: DailyRewardBottomSheetViewModel,
    private val feedTheme: BuzzAdFeedTheme
) : Fragment() {

    private var binding: BzvFragmentFeedDailyRewardCheckInBinding? = null
    /**
     * Throws if read outside the view's lifetime, because binding is null then.
     */
    private val getBinding: BzvFragmentFeedDailyRewardCheckInBinding
        get() = binding!!

    private val disposables = CompositeDisposable()
    /**
     * Never reset, so each fragment instance sends at most one attendance request.
     */
    private var ctaClicked: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BzvFragmentFeedDailyRewardCheckInBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        DailyRewardThemeHelper.setTint(
            requireContext(),
            getBinding.ctaButton.background,
            feedTheme.colorPrimary
        )
        // The description is set once from the value current when the view is created. Later
        // reward updates are not observed here.
        viewModel.dailyReward.value?.let { dailyReward ->
            getBinding.description.text = dailyReward.entryPoint.description
        }

        getBinding.closeButton.setOnClickListener { onCloseClicked(it) }
        getBinding.ctaButton.setOnClickListener { onCtaClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        activity?.finish()
    }

    private fun onCtaClicked(view: View) {
        // Repeated taps return early, before a second request can start.
        if (ctaClicked) return
        ctaClicked = true
        viewModel.requestDailyRewardAttendance()
    }

}
