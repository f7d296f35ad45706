/*
 * Shows one drawn number in a dialog. newInstance stores the number in the arguments, onCreate
 * reads it back, and onViewCreated writes it into the binding and makes the OK button remove the
 * fragment. onDismiss passes each dismissal to the listener set through setDissmissListener.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.pop.databinding.BzFragmentPottoDialogBinding
import com.goggles.Native
import kotlin.jvm.JvmStatic

class PottoDrawnNumberDialogFragment : DialogFragment() {

    interface PottoDialogDissmissListner {
        fun onDismissed()
    }

    companion object {
        val TAG: String = Native.a("00002ed5523379a3cc25f651852c3878f887aa3adf9493b141438c3725da8dbed361a197")

        @JvmStatic
        fun newInstance(number: Int): PottoDrawnNumberDialogFragment = PottoDrawnNumberDialogFragment().apply {
            arguments = Bundle().apply {
                // onCreate reads with this same key; if the keys differ, getInt returns 0 instead
                // of the number.
                putInt(Native.a("00002ed4be5e286311e6887d665f17f09b3aadce"), number)
            }
        }

        private fun dismissFragment(fragment: PottoDrawnNumberDialogFragment, view: View) {
            // The commit cannot throw after state has been saved; when the fragment has no
            // activity, the chain stops and nothing is removed.
            fragment.activity?.supportFragmentManager?.beginTransaction()?.let {
                it.remove(fragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: BzFragmentPottoDialogBinding? = null
    private var drawnNumber: Int? = null
    private var dismissListener: PottoDialogDissmissListner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // drawnNumber stays null only when there are no arguments, which makes onViewCreated
            // show its fallback text.
            drawnNumber = it.getInt(Native.a("00002ed4be5e286311e6887d665f17f09b3aadce"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Title removal has to be requested before the dialog's content is set, so it is done here
        // ahead of inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = BzFragmentPottoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that no view references are held after the view is destroyed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is optional; when none is set, a dismissal notifies nobody.
        dismissListener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lotteryNumber.text = drawnNumber?.toString() ?: Native.a("000028cebb72edb2f80e7773fba1739f56798b74")
        binding.okButton.setOnClickListener {
            dismissFragment(this, it)
        }
    }

    fun setDissmissListener(listner: PottoDialogDissmissListner) {
        dismissListener = listner
    }
}
