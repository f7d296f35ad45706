/*
 * Shows the signed-in user's gifticon list and reacts to taps on its items. onCreate builds the
 * subscription container and the list adapter. onCreateView inflates the layout and starts an
 * asynchronous login check. Only a positive result runs dependency injection, attaches the
 * adapter, creates the view model, fetches and starts observing view state. Each view state resets
 * the status views before it shows loading, the list or an error toast.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentGifticonListBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.goggles.Native
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@UserScope
class GifticonListFragment: Fragment() {
    /**
     * This is filled only by the inject call in handleLoginState, so it must not be read before a
     * positive login result.
     */
    @Inject internal lateinit var viewModelFactory: GifticonViewModelFactory

    /**
     * This is nulled in onDestroy; getBinding throws if it is read while null.
     */
    private var binding: BstFragmentGifticonListBinding? = null
    /**
     * This is assigned only on a positive login result. The adapter is attached at the same
     * moment, so item clicks that reach handleGifticonClick cannot happen before the view model
     * exists.
     */
    private lateinit var viewModel: GifticonViewModel
    private lateinit var disposables: CompositeDisposable
    private var adapter: GifticonListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        adapter = GifticonListAdapter(this::handleGifticonClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = BstFragmentGifticonListBinding.inflate(inflater, container, false)

        // The login check runs on the IO scheduler and its result is handled on the main thread. A
        // failed check shows the retry toast.
        disposables.add(
                BuzzBooster.isUserLoggedIn()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe (this::handleLoginState) { showToast(R.string.bst_retry_suggestion_message) }
        )

        return getBinding().root
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.getViewState().observe(viewLifecycleOwner, this::handleViewState)
    }

    private fun handleLoginState(isLogin: Boolean) {
        if (isLogin) {
            // Injection must come before ViewModelProvider because the factory is lateinit and is
            // read on the next lines.
            BuzzBooster.getUserComponent()?.inject(this)
            getBinding().gifticonRecyclerView.adapter = getAdapter()
            viewModel = ViewModelProvider(
                this,
                viewModelFactory
            )[GifticonViewModel::class.java]
            viewModel.fetch()
            observeViewState()
        } else {
            showToast(R.string.bst_login_needed)
        }
    }

    private fun handleViewState(state: GifticonViewModel.ViewState) {
        // Both status views are hidden first, so each state starts clean. For example, a Loaded
        // state that follows Loading removes the spinner.
        hideStatus()
        when(state) {
            is GifticonViewModel.ViewState.Loading -> {
                showLoading()
            }
            is GifticonViewModel.ViewState.Loaded -> {
                showGifticons(state.gifticons, state.brandColorTheme)
            }
            is GifticonViewModel.ViewState.Error -> {
                showToast(R.string.bst_retry_suggestion_message)
            }
        }
    }

    private fun handleGifticonClick(gifticon: Gifticon) {
        // An Idle item asks the view model to publish it, a Published item opens its image, and
        // any other state is ignored.
        when (val state = gifticon.state) {
            is Gifticon.State.Idle -> viewModel.publish(gifticon.id)
            is Gifticon.State.Published -> GifticonActivity.startActivity(requireActivity(), state.imageUrl)
            else -> {}
        }
    }

    private fun showLoading() {
        getBinding().progressBar.visibility = View.VISIBLE
    }

    private fun showGifticons(gifticons: List<Gifticon>, brandColorTheme: BrandColorTheme) {
        // An empty list shows the error view with the empty-list message. The list is still
        // submitted below, so the adapter ends up empty.
        if (gifticons.isEmpty()) {
            getBinding().errorView.visibility = View.VISIBLE
            getBinding().errorView.setMessage(R.string.bst_empty_gifticons)
        }
        // A mutable copy of the list is passed on.
        getAdapter().submitList(gifticons.toMutableList(), brandColorTheme)
    }

    private fun showToast(messageStringRes: Int) {
        Toast.makeText(requireActivity(), messageStringRes, Toast.LENGTH_SHORT).show()
    }

    private fun hideStatus() {
        getBinding().progressBar.visibility = View.GONE
        getBinding().errorView.visibility = View.GONE
    }

    companion object {
        /**
         * The tag text is resolved through Native.a when the companion is initialised.
         */
        @JvmField val TAG: String = Native.a("0000273d1f18a5e81ca808cb2003cc1c79a88fb96021b74aac2a9475f58b9b148758b5a8")

        @JvmStatic
        fun newInstance(): GifticonListFragment {
            return GifticonListFragment()
        }
    }

    private fun getBinding() = binding!!

    override fun onDestroy() {
        // clear disposes the pending login check but leaves the composite reusable.
        disposables.clear()
        binding = null
        adapter = null
        super.onDestroy()
    }

    /**
     * This throws if it is called before onCreate or after onDestroy.
     */
    private fun getAdapter(): GifticonListAdapter = adapter!!
}
