/*
 * Shows a Potto lottery screen with a row of daily status cells, a placeholder area or a native
 * ad, and buttons for drawing a number or viewing the result. On attach the fragment injects its
 * dependencies, gets a PottoViewModel scoped to the host activity and observes its LiveData, so
 * nearly every later view change is driven by the ViewModel. onViewCreated wires the buttons,
 * hides the ad and placeholder areas, and asks for the ticket. A potto update then either starts
 * an ad load, when a draw is open, or shows the placeholder. An ad click or the draw button calls
 * draw, and the drawn number opens a dialog whose dismissal may load another ad.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.databinding.BzPottoFragmentBinding
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoDrawnNumberDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.dialog.PottoResultDialogFragment
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzresource.materialStyle
import com.zenvitec.buzzresource.setImageViewSaturation
import com.goggles.Native
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Receives ad events from PottoAdViewHolder through NativeAdEventListener; only onClicked has a
 * body.
 */
class PottoFragment : Fragment(), NativeAdEventListener {
    @Inject
    lateinit var popEventTracker: PopEventTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared with the host activity through ViewModelProvider(activity), so every fragment on that
     * activity gets the same instance.
     */
    private lateinit var viewModel: PottoViewModel
    private lateinit var placeHolder: PottoPlaceHolder
    private var popEventSession: PopEventSession? = null
    /**
     * Set in onCreateView; bzBinding asserts non-null, so it must only be read while the view
     * exists.
     */
    private var binding: BzPottoFragmentBinding? = null
    private val bzBinding
        get() = binding!!

    private lateinit var adViewHolder: PottoAdViewHolder

    /**
     * Limits the draw-available notice to once per fragment instance, although renderDailyStatus
     * runs on every potto update and after each drawn number.
     */
    private var drawableNoticeShown: Boolean = false

    companion object {
        /**
         * Argument key that loadPopEventSession reads the PopEventSession from.
         */
        @JvmField
        val EXTRA_POP_EVENT_SESSION = Native.a("00002e38780b407b7f400daf27f23d09f87d1ab3e2be15c2e983b170efe1f2fdad7f86d4c45c3c1288f7a65c0a4b46be051c537dd55abe012bb3569d796a4e9dbe1fcd77b36fb33cfcb363a85cf90a13eeaf6ad2")

        /**
         * Checks a missing number first, so undrawn days show Drawable or Disabled with a fixed
         * label even on a failed ticket. Only days with a number depend on failed: number 7 gives
         * Disabled("7") on a failed ticket and Drawn("7") otherwise.
         */
        private fun dailyStatusOf(potto: Potto, index: Int): PottoDailyStatusItemView.PottoDailyStatus {
            val item = potto.items[index]
            val number = item.number
            return when {
                number == null -> {
                    if (item.drawable) {
                        PottoDailyStatusItemView.PottoDailyStatus.Drawable
                    } else {
                        PottoDailyStatusItemView.PottoDailyStatus.Disabled(Native.a("00002eaa8f9d6e35f0ecec277e222f895e2cf296"))
                    }
                }
                potto.failed -> {
                    PottoDailyStatusItemView.PottoDailyStatus.Disabled(number.toString())
                }
                else -> PottoDailyStatusItemView.PottoDailyStatus.Drawn(number.toString())
            }
        }

        @JvmStatic
        fun newInstance(): PottoFragment {
            return PottoFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Skips injection when the factory is already set, for example when the same instance
        // attaches again.
        if (!::viewModelFactory.isInitialized) {
            BuzzAdPopInternal.getPottoComponent().inject(this)
        }

        // Runs here because initViewModel needs the activity, which is available from onAttach.
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BzPottoFragmentBinding.inflate(inflater, container, false)
        val view = bzBinding.root

        // The ad holder's view goes inside nativeAdContainer, and this fragment gets its click
        // callbacks.
        context?.let {
            adViewHolder = PottoAdViewHolder(it)
            adViewHolder.setOnNativeAdListener(this)
            val adContainer = view.findViewById<ViewGroup>(R.id.nativeAdContainer)
            adContainer.addView(adViewHolder.getView())
        }

        loadPopEventSession()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlaceHolder()

        bzBinding.run {
            backButton.setOnClickListener(onBackClicked())
            tutorialButton.setOnClickListener(onTutorialClicked())
            TooltipCompat.setTooltipText(tutorialButton, getString(R.string.pop_potto_tooltip_tutorial))

            // Without a context the rest of the setup is skipped, including the ticket fetch
            // below.
            val context = context ?: return

            // Both images of placeholderButton use the same ball drawable. placeholderDrawButton
            // has a separate second drawable and switches to ImageType.Participated after a draw.
            placeholderButton.setRewardImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball)!!,
                    ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball)!!
            )
            placeholderButton.showRewardImage(DefaultCtaView.ImageType.Default)
            placeholderButton.setOnClickListener(onPlaceholderButtonClicked())
            placeholderDrawButton.setRewardImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.benefit_pop_ic_potto_ball)!!,
                ContextCompat.getDrawable(context, R.drawable.bz_ic_checked_circle)!!
            )
            placeholderDrawButton.showRewardImage(DefaultCtaView.ImageType.Default)
            placeholderDrawButton.setOnClickListener(onDrawButtonClicked(context))

            // Starts grayscale; renderDailyStatus restores full colour when the ticket has not
            // failed.
            pottoBackground.setImageViewSaturation(0f)

            // All areas stay hidden until the first ViewModel result decides between the ad and
            // the placeholder.
            nativeAdContainer.isVisible = false
            placeholderLayout.isVisible = false
            placeholderDrawButton.isVisible = false
            placeholderButton.isVisible = false
        }

        viewModel.fetchLotteryTicket()
        viewModel.savePottoOpen()
    }

    override fun onClicked(nativeAd: NativeAd) {
        adViewHolder.bind(nativeAd)
        // Rebinds the clicked ad and starts a draw, passing 2000 to draw.
        viewModel.draw(2000)
    }

    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {

    }

    override fun onImpressed(nativeAd: NativeAd) {

    }

    override fun onParticipated(nativeAd: NativeAd) {

    }

    override fun onRewardRequested(nativeAd: NativeAd) {

    }

    private fun showSnackbar(context: Context, container: View, message: String) {
        val snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG)
        snackbar.materialStyle(context)
        snackbar.setAction(android.R.string.ok, onSnackbarAction())
        snackbar.show()
    }

    /**
     * No-op action; the OK button only dismisses the snackbar.
     */
    private fun onSnackbarAction(): (v: View) -> Unit = {}

    /**
     * Does nothing before a potto has loaded; when a draw is no longer open it shows an
     * already-drew toast instead.
     */
    private fun onDrawButtonClicked(context: Context): (view: View) -> Unit = {
        viewModel.potto.value?.let { potto ->
            if (potto.drawable) {
                viewModel.draw()
            } else {
                Toast.makeText(context, context.getString(R.string.pop_potto_toast_already_drew), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun logTutorialClicked() = popEventTracker.buildSessionAttributeMap(popEventSession)

    private fun onTutorialClicked(): (view: View) -> Unit = {
        activity?.let {
            viewModel.navigateToTutorial(it, popEventSession)
        }
        logTutorialClicked()
    }

    /**
     * Rebuilds every cell on each call: removeAllViews clears the previous cells first, so
     * repeated updates never duplicate them. Cells are disabled as a group when the ticket failed.
     */
    private fun renderDailyStatus(potto: Potto) {
        context?.let { context ->
            bzBinding.dailyStatusItemsContainer.run {
                removeAllViews()
                val items = potto.items.mapIndexed { index, it ->
                    PottoDailyStatusItemView(context).apply {
                        setDate(it.date)
                        isEnabled = !potto.failed
                        setDailyStatus(dailyStatusOf(potto, index))
                    }
                }

                items.forEach { view ->
                    addView(view)
                }
            }

            if (potto.failed) {
                bzBinding.pottoBackground.setImageViewSaturation(0f)
            } else {
                bzBinding.pottoBackground.setImageViewSaturation(1f)
            }

            // Reads the notice text from the ViewModel's resource id, so its wording depends on
            // the ViewModel configuration.
            if (potto.drawable && !drawableNoticeShown) {
                val message = context.resources.getString(viewModel.noticeDescriptionResId)
                // Uses a snackbar, which needs this fragment's view, only while the fragment is
                // added; otherwise it falls back to a toast.
                if (isAdded) {
                    showSnackbar(context, bzBinding.snackbarLocation, message)
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }

                drawableNoticeShown = true
            }
        }
    }

    private fun setupPlaceHolder() {
        context?.let { context ->
            bzBinding.title.text = context.getString(viewModel.titleResId)
            // Creates the placeholder by reflection from the class the ViewModel supplies, so that
            // class needs an accessible no-argument constructor.
            placeHolder = viewModel.placeHolderClass.newInstance()
            bzBinding.placeholderCustomContainer.addView(placeHolder.getView(context))
        }
    }

    private fun onPlaceholderButtonClicked(): (view: View) -> Unit = {
        viewModel.potto.value?.let { potto ->
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    // A win gives WIN; otherwise null or empty winning numbers give DRAWING and
                    // any winning numbers give LOSE. Null numbers are passed on as an empty list.
                    val type = if (potto.win) {
                        PottoResultDialogFragment.PottoResultType.WIN
                    } else if (potto.winningNumbers.isNullOrEmpty()) {
                        PottoResultDialogFragment.PottoResultType.DRAWING
                    } else {
                        PottoResultDialogFragment.PottoResultType.LOSE
                    }

                    PottoResultDialogFragment.newInstance(type, potto.winningNumbers ?: arrayListOf(), potto.complete)
                            .show(activity.supportFragmentManager, PottoResultDialogFragment.TAG)
                }
            }
        }
    }

    private fun observeViewModel(viewModel: PottoViewModel) {
        // Registered once, because initViewModel returns early when the ViewModel already exists.
        // The observers use the fragment as lifecycle owner, and no drawn-number observer is added
        // when drawnNumber is null.
        viewModel.potto.observe(this, onPottoChanged(viewModel))
        viewModel.nativeAd.observe(this, onNativeAdChanged())
        viewModel.drawnNumber?.observe(this, onDrawnNumberChanged(viewModel))
        viewModel.nativeAdError.observe(this, onNativeAdError(viewModel))
        viewModel.pottoError.observe(this, onPottoError(viewModel))
        viewModel.drawPottoError.observe(this, onDrawPottoError(viewModel))
    }

    /**
     * Resets the error to null so it is not handled twice; the null check makes that reset a
     * no-op. If a potto is known, the placeholder replaces the ad area.
     */
    private fun onNativeAdError(viewModel: PottoViewModel): (error: AdError?) -> Unit = { adError ->
        adError?.let {
            viewModel.nativeAdError.value = null
            viewModel.potto.value?.let {
                bzBinding.placeholderLayout.isVisible = true
                bzBinding.nativeAdContainer.isVisible = false
                updatePlaceHolder(it)
            }
        }
    }

    /**
     * Shows the placeholder area without calling updatePlaceHolder, so the placeholder keeps
     * whatever state it had, then shows an error toast.
     */
    private fun onPottoError(viewModel: PottoViewModel): (error: Throwable?) -> Unit = { error ->
        error?.let {
            viewModel.pottoError.value = null

            bzBinding.placeholderLayout.isVisible = true
            bzBinding.nativeAdContainer.isVisible = false
            context?.let { context ->
                Toast.makeText(context, context.getString(R.string.pop_potto_toast_get_error), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Resets the draw error like the other error observers and only shows a toast; visibility is
     * left unchanged.
     */
    private fun onDrawPottoError(viewModel: PottoViewModel): (error: Throwable?) -> Unit = { error ->
        error?.let {
            viewModel.drawPottoError.value = null

            context?.let { context ->
                Toast.makeText(context, context.getString(R.string.pop_potto_toast_draw_error), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A loaded ad replaces the placeholder area and is bound into the holder.
     */
    private fun onNativeAdChanged(): (nativeAd: NativeAd) -> Unit = {
        bzBinding.placeholderLayout.isVisible = false
        bzBinding.nativeAdContainer.isVisible = true
        adViewHolder.bind(it)
    }

    /**
     * Shows the drawn number in a dialog only while the activity is not finishing. The dismiss
     * listener checks drawable again, so another ad load and the draw-one-more snackbar happen
     * only if a draw is still open and the fragment is still added.
     */
    private fun onDrawnNumberChanged(viewModel: PottoViewModel): (success: Int) -> Unit = { drawnNumber ->
        activity?.let { activity ->
            if (!activity.isFinishing) {
                PottoDrawnNumberDialogFragment.newInstance(drawnNumber).apply {
                    setDissmissListener(object : PottoDrawnNumberDialogFragment.PottoDialogDissmissListner {
                        override fun onDismissed() {
                            viewModel.potto.value?.let {
                                if (it.drawable) {
                                    if (this@PottoFragment.isAdded) {
                                        viewModel.load()

                                        val message = activity.resources.getString(viewModel.drawOneMoreDescriptionResId)
                                        showSnackbar(activity, bzBinding.snackbarLocation, message)
                                    }
                                }
                            }
                        }
                    })
                }.show(activity.supportFragmentManager, PottoDrawnNumberDialogFragment.TAG)

                // Runs right after the dialog is shown, not when it is dismissed: the cells are
                // redrawn with the current potto and the draw button is marked as participated.
                logDrawPotto()

                viewModel.potto.value?.let {
                    renderDailyStatus(it)
                }
                bzBinding.placeholderDrawButton.showRewardImage(DefaultCtaView.ImageType.Participated)
            }
        }
    }

    private fun logDrawPotto() = popEventTracker.buildSessionAttributeMap(popEventSession)

    /**
     * When a draw is open, the potto observers are removed before loading an ad, so later potto
     * updates do not start another load; code after that reads viewModel.potto.value directly.
     * Otherwise the placeholder is shown in its current state.
     */
    private fun onPottoChanged(viewModel: PottoViewModel): (it: Potto) -> Unit = {
        renderDailyStatus(it)

        if (it.drawable) {
            viewModel.potto.removeObservers(this)
            viewModel.load()
        } else {
            bzBinding.placeholderLayout.isVisible = true
            bzBinding.nativeAdContainer.isVisible = false
            updatePlaceHolder(it)
        }
    }

    private fun initViewModel() {
        // Makes repeated attaches reuse the existing ViewModel and avoids registering the
        // observers twice.
        if (::viewModel.isInitialized) return

        // The ViewModel is scoped to the activity, so attaching without one is treated as an
        // error.
        activity ?: throw NullPointerException(Native.a("00002ebbfc32428df9c97776b0536f737db6161180e018069eaa3cff9674acd02f4f5c8c1cbdbef3b240cde62356cbe1783d56161838db52a2c84e54cc1a4aa37c53d47a520f9542c5bddb90fb45140bbdc25b32"))

        viewModel = ViewModelProvider(activity!!, viewModelFactory).get(PottoViewModel::class.java)
        observeViewModel(viewModel)
    }

    private fun loadPopEventSession() {
        arguments?.let {
            // The as? cast leaves the session null when the key is missing or holds another
            // Parcelable type.
            popEventSession = it.getParcelable<Parcelable>(EXTRA_POP_EVENT_SESSION) as? PopEventSession
        }
    }

    /**
     * Pops the host activity's fragment back stack; with no activity nothing happens.
     */
    private fun onBackClicked(): (view: View) -> Unit = {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Cases are checked in order: failed, then lastDay, then drawable. For example, a failed
     * ticket on its last day gets FAILED, or NEVER_PARTICIPATED if nothing was drawn, plus the
     * result button, not the LAST_DAY state.
     */
    private fun updatePlaceHolder(potto: Potto) {
        when {
            potto.failed -> {
                bzBinding.placeholderDrawButton.isVisible = false

                if (potto.drawnNumberSize() == 0) {
                    placeHolder.updateView(PottoPlaceHolder.State.NEVER_PARTICIPATED)
                } else {
                    placeHolder.updateView(PottoPlaceHolder.State.FAILED)
                }

                if (potto.lastDay) {
                    bzBinding.placeholderButton.isVisible = true
                    bzBinding.placeholderButton.setRewardText(context?.getString(R.string.pop_potto_button_result))
                } else {
                    bzBinding.placeholderButton.isVisible = false
                }
            }
            potto.lastDay -> {
                placeHolder.updateView(PottoPlaceHolder.State.LAST_DAY)

                bzBinding.placeholderDrawButton.isVisible = false
                bzBinding.placeholderButton.isVisible = true
                bzBinding.placeholderButton.setRewardText(context?.getString(R.string.pop_potto_button_result))
            }
            potto.drawable -> {
                placeHolder.updateView(PottoPlaceHolder.State.DRAWABLE)
                bzBinding.placeholderDrawButton.isVisible = true
                bzBinding.placeholderButton.isVisible = false
                bzBinding.placeholderDrawButton.setRewardText(context?.getString(R.string.pop_potto_button))
                bzBinding.placeholderDrawButton.showRewardImage(DefaultCtaView.ImageType.Default)
            }
            else -> {
                // Covers a ticket that has not failed, is not on its last day and has no draw
                // open; both buttons are hidden.
                placeHolder.updateView(PottoPlaceHolder.State.ALREADY_DRAWN)
                bzBinding.placeholderDrawButton.isVisible = false
                bzBinding.placeholderButton.isVisible = false
            }
        }
    }
}
