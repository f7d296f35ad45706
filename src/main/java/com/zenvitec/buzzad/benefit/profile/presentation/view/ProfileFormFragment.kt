/*
 * Shows a bottom-sheet form that collects a birth year and a gender and forwards each choice to
 * ProfileFormViewModel. setUnitId stores the unit id in the arguments. onCreate reads it back,
 * gets the view model from the host activity, calls init, and observes the validation and close
 * flags to recolour guide text or dismiss the sheet. onViewCreated fills the birth-year spinner
 * and connects the spinner, radio group and buttons to the view model. On dismiss the view model
 * is told, and the host is finished when it is ProfileFormDummyActivity.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BzProfileFormFragmentBinding
import com.zenvitec.buzzad.benefit.profile.presentation.viewmodel.ProfileFormViewModel
import com.zenvitec.buzzad.benefit.profile.presentation.viewmodel.ProfileFormViewModelFactory
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProfileFormFragment : BottomSheetDialogFragment() {
    interface OnDismissListener {
        fun onDismiss()
    }

    private var _binding: BzProfileFormFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding is set; reading it at any
     * other time throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreate only after a unit id has been found in the arguments.
     */
    private lateinit var viewModel: ProfileFormViewModel

    override fun getTheme(): Int {
        return R.style.Theme_Zenvitec_RoundCornerBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuzzLog.d(
            Native.a("00004e189d22c849dbfc9610cef9491a4700bb4976e50f247a71b1d3bad63c4a2f2e335a"),
            Native.a("00004e14c07fdd4d2d1334f6108a4add35dacd3e")
        )
        // The key must match the one setUnitId writes. With no id, the sheet dismisses itself and
        // returns before any view model setup or observers.
        val unitId = arguments?.getString(Native.a("00004e19ee0eb55b1835300eb333065161443846")) ?: run {
            dismiss()
            return
        }

        // Scoping to the activity shares one view model with the host and anything else using that
        // activity. The factory is used only when no instance exists yet, so a later unit id does
        // not replace an existing view model. Throws when the fragment has no activity.
        val viewModel = activity?.let {
            ViewModelProvider(
                it,
                ProfileFormViewModelFactory(it, unitId)
            ).get(ProfileFormViewModel::class.java)
        } ?: throw Exception(Native.a("00004e1a081491cfb2022ed43ee710742345d379f6252e536bfb6472011c8e849cfce7dd"))
        this.viewModel = viewModel

        viewModel.init()

        // Observers use the fragment's lifecycle, so they stay active only while the fragment is
        // at least started and are removed when it is destroyed.
        viewModel.isBirthYearInvalid()
            .observe(this) {
                if (it) {
                    showBirthYearError()
                } else {
                    hideBirthYearError()
                }
            }
        viewModel.isGenderInvalid()
            .observe(this) {
                if (it) {
                    showGenderError()
                } else {
                    hideGenderError()
                }
            }
        // Only a true value dismisses the sheet. False is ignored.
        viewModel.close
            .observe(this) {
                if (it) {
                    dismiss()
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment framework attaches the returned view itself, so it is not added to the
        // container here.
        _binding = BzProfileFormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references after the view is destroyed, while the
        // fragment itself may still live.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.viewModel.onDismiss()
        // Finishing the host closes the activity that exists only to show this sheet, so it does
        // not stay open once the sheet is gone.
        if (activity is ProfileFormDummyActivity) {
            (activity as ProfileFormDummyActivity).finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.also {
            // Position 0 is the prompt, followed by the years in reverse order. For example, years
            // 1990, 1991, 1992 become the prompt, 1992, 1991, 1990.
            val birthYears = arrayOf(getString(R.string.bz_profile_select_birth_year)) + viewModel.birthYears.reversed()

            val adapter = ArrayAdapter(
                it,
                R.layout.bz_profile_form_birth_year_spinner_item,
                birthYears
            )
            adapter.setDropDownViewResource(R.layout.bz_profile_form_birth_year_spinner_dropdown_item)
            binding.birthYear.adapter = adapter
        }

        binding.birthYear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Sends the shown text of the selected row, so choosing position 0 sends the
                // prompt string. A null or non-TextView row sends "null".
                viewModel.setBirthYear((view as? TextView)?.text.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Checked ids other than the two radio buttons leave the gender unchanged.
        binding.gender.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioMan -> viewModel.setGender(ProfileFormViewModel.Gender.MALE)
                R.id.radioWoman -> viewModel.setGender(ProfileFormViewModel.Gender.FEMALE)
            }
        }
        binding.skipButton.setOnClickListener { viewModel.skip() }
        binding.submitButton.setOnClickListener { viewModel.submit() }
    }

    /**
     * Errors only switch the guide text colour. Without a context, these four methods do nothing.
     */
    fun showBirthYearError() {
        context?.also {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_error))
        }
    }

    fun hideBirthYearError() {
        context?.also {
            binding.birthYearGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_normal))
        }
    }

    fun showGenderError() {
        context?.also {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_error))
        }
    }

    fun hideGenderError() {
        context?.also {
            binding.genderGuide.setTextColor(ContextCompat.getColor(it, R.color.bz_profile_guide_normal))
        }
    }

    companion object

    /**
     * Must be called before the fragment is created so that onCreate finds the id. It replaces any
     * arguments set earlier.
     */
    fun setUnitId(unitId: String) {
        arguments = Bundle().apply {
            putString(Native.a("00004e19ee0eb55b1835300eb333065161443846"), unitId)
        }
    }
}
