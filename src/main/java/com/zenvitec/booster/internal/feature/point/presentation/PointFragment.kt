/*
 * Shows a points card, but only for a logged-in user. After inflating its binding, the fragment
 * checks the login state on a background thread. On a true result it injects its dependencies,
 * gets the view model, shows the layout and starts observing view state. Otherwise it hides the
 * point layout. The view model exists only after that check succeeds, so the reload paths check
 * isInitialized first, and onResume does nothing until then.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.databinding.BstPointFragmentBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.goggles.Native

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.jvm.JvmStatic

@UserScope
internal class PointFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            enableGoToHistoryView: Boolean,
        ): PointFragment {
            // The flag is stored under the same key string that showPointLayout reads back, so the
            // two strings must match.
            return PointFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Native.a("00002790a6ff887d4e556b12dc573417e9c72df5ef014046ea99a21888c9c39b63cda8ce"), enableGoToHistoryView)
                }
            }
        }

        /**
         * The host activity uses this tag both to add the fragment and to find it again for
         * refresh.
         */
        @JvmField
        val TAG: String = Native.a("000025d084d64c0f6817e67b93d75b2dd3aff6a2")
    }

    /**
     * This is non-null only between onCreateView and onDestroyView. requireBinding throws if it is
     * read outside that window.
     */
    private var binding: BstPointFragmentBinding? = null
    private val requireBinding: BstPointFragmentBinding
        get() = binding!!

    /**
     * This is assigned only in the logged-in branch, so every other use checks isInitialized
     * first.
     */
    private lateinit var viewModel: PointViewModel

    /**
     * Created in onCreate and cleared in onDestroyView and onDestroy. clear() leaves it usable,
     * so one set spans every view this fragment instance inflates.
     */
    private lateinit var disposables: CompositeDisposable

    @Inject
    internal lateinit var viewModelFactory: PointViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposables = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BstPointFragmentBinding.inflate(inflater, container, false)

        // The login check runs on the io scheduler, and its result comes back on the main thread
        // because the callback touches views.
        disposables.add(
            BuzzBooster.isUserLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        // Injection happens here, so viewModelFactory and imageLoader stay unset
                        // until a logged-in result arrives.
                        BuzzBooster.getUserComponent()?.inject(this)
                        // The provider is scoped to the fragment, so the same view model outlives
                        // a recreated view.
                        viewModel = ViewModelProvider(this, viewModelFactory).get(PointViewModel::class.java)

                        showPointLayout()
                        // Observing with viewLifecycleOwner ends the observation when the view is
                        // destroyed, and the next view observes again.
                        observeViewState()
                        UserEventTracker.track(UserEventType.POINT_VIEW_SHOW)
                    } else {
                        // When logged out, only pointLayout is hidden and the root stays visible.
                        requireBinding.pointLayout.visibility = View.GONE
                    }
                }, {
                    // errors are ignored
                }),
        )

        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared before the binding is nulled, so a pending login result cannot
        // reach a null binding.
        disposables.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        loadViewState()
    }

    private fun showPointLayout() {
        requireBinding.pointLayout.visibility = View.VISIBLE
        // The default of true applies only when arguments is null. For example, newInstance(false)
        // gives false and the history icon is left untouched.
        val enableGoToHistoryView = arguments?.getBoolean(Native.a("00002790a6ff887d4e556b12dc573417e9c72df5ef014046ea99a21888c9c39b63cda8ce")) ?: true
        // This only ever sets the icon to VISIBLE and never hides it here.
        if (enableGoToHistoryView) {
            requireBinding.goToHistoryImageView.visibility = View.VISIBLE
        }
    }

    private fun observeViewState() {
        if (::viewModel.isInitialized) {
            viewModel.viewState.observe(viewLifecycleOwner) { renderViewState(it) }
        }
    }

    private fun renderViewState(viewState: PointViewModel.ViewState) {
        when (viewState) {
            is PointViewModel.ViewState.NoPointViewState -> {
                // Having no points hides the whole root, which is wider than the logged-out case
                // that hides only pointLayout.
                requireBinding.root.visibility = View.GONE
            }
            is PointViewModel.ViewState.PointLoadedViewState -> {
                val item = viewState.point
                requireBinding.pointAmountTextView.text = item.amount.toString()
                requireBinding.pointUnitTextView.text = item.unit
                // The root is made visible again because an earlier NoPointViewState may have
                // hidden it.
                requireBinding.root.visibility = View.VISIBLE

                requireBinding.descriptionTextView.text = item.description
            }
        }
    }

    /**
     * This is public so the host activity can trigger a reload on pull-to-refresh.
     */
    fun loadViewState() {
        if (::viewModel.isInitialized) {
            viewModel.loadViewState()
        }
    }
}
