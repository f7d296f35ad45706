/*
 * Shows the consent bottom sheet and forwards the user's taps as intents to
 * PrivacyPolicyFragmentViewModel, which answers with view states that the fragment renders.
 * PrivacyPolicyManager.showConsentUI must set policyManager and the listener before showing, and
 * onCreate builds the view model from that manager. However the sheet is dismissed, the listener
 * hears the consent as the manager holds it at that moment.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BzViewPrivacyPolicyFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The consent sheet: the user checks the box and agrees, or closes it, which revokes the consent.
 */
class PrivacyPolicyFragment : BottomSheetDialogFragment() {
    /**
     * These are plain fields, not saved in the fragment's state, so they are null after the system
     * recreates it.
     */
    internal var policyManager: PrivacyPolicyManager? = null
    internal var onConsentResultListener: PrivacyPolicyManager.OnConsentResultListener? = null

    private var binding: BzViewPrivacyPolicyFragmentBinding? = null
    private var viewModel: PrivacyPolicyFragmentViewModel? = null

    override fun getTheme(): Int = R.style.Theme_Zenvitec_RoundCornerBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is handed in by showConsentUI; a sheet the system recreates has none.
        val manager = policyManager ?: run {
            dismissAllowingStateLoss()
            return
        }
        // The factory runs only when no view model of this class exists yet for this fragment.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PrivacyPolicyFragmentViewModel(manager) as T
        })[PrivacyPolicyFragmentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BzViewPrivacyPolicyFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null after onCreate dismissed a recreated sheet, and the view is then left
        // without handlers.
        val viewModel = viewModel ?: return
        val binding = binding ?: return
        viewModel.onCreated()
        // The check image and the required text both toggle the box.
        val toggle = View.OnClickListener { viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.ToggleCheckBox) }
        binding.privacyPolicyCheckImageView.setOnClickListener(toggle)
        binding.privacyPolicyRequiredTextView.setOnClickListener(toggle)
        binding.privacyPolicyLinkTextView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.OpenPrivacyPolicyWebView)
        }
        binding.privacyPolicyGrantButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.GrantPolicyConsent)
        }
        binding.privacyPolicyExitButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
        }
        // Set from the current value before observing, and an unset value shows as unchecked.
        binding.privacyPolicyCheckImageView.isSelected = viewModel.isCheckedPrivacyPolicyGrant.value == true
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, before binding is cleared.
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is PrivacyPolicyFragmentViewModel.ViewState.ToggleCheckbox ->
                    binding.privacyPolicyCheckImageView.isSelected = state.checked
                is PrivacyPolicyFragmentViewModel.ViewState.OpenPrivacyPolicyWebView -> openPrivacyPolicy()
                is PrivacyPolicyFragmentViewModel.ViewState.NoticeNeedToCheckBoxChecked ->
                    Toast.makeText(requireContext(), R.string.bz_privacy_policy_check_required, Toast.LENGTH_SHORT).show()
                is PrivacyPolicyFragmentViewModel.ViewState.DestroyView -> dismissAllowingStateLoss()
                null -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, which the fragment instance outlives.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Consent is read at dismissal, and without a manager the result is false. Clearing the
        // listener keeps a second dismissal from reporting again.
        onConsentResultListener?.onResult(policyManager?.isConsentGranted() ?: false)
        onConsentResultListener = null
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.bz_privacy_policy_url)))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * The tag under which showConsentUI adds the sheet.
         */
        const val TAG = "PrivacyPolicyFragment"
    }
}
