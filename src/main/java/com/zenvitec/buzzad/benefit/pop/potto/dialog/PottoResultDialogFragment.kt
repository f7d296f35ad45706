/*
 * Shows the week's potto result from three arguments packed by newInstance: the result type, the
 * winning numbers and whether the user's ticket was complete. onViewCreated reads them back. It
 * sets the title from the type and the description from the complete flag. It then adds six balls,
 * each with a status from the type's mapper applied to one winning number. The fragment must be
 * made through newInstance, since requireArguments throws when there is no bundle.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

/**
 * The week's result: the winning numbers as balls (lit on a win, grey on a loss, pending while the
 * draw is still to come) and a line that says which.
 */
class PottoResultDialogFragment : DialogFragment() {
    /**
     * Each type pairs a title with a mapper that turns one winning number into a ball status; the
     * number is null when the list is shorter than the ball index.
     */
    enum class PottoResultType(val titleResId: Int, val ballStatusMapper: (Int?) -> PottoBallView.PottoBallStatus) {
        WIN(R.string.pop_potto_result_win, ActiveBallStatusMapper.instance),
        LOSE(R.string.pop_potto_result_lose, DisabledBallStatusMapper.instance),
        DRAWING(R.string.pop_potto_result_drawing, PendingBallStatusMapper.instance),
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requested before the view is returned, so the dialog window is built without a title
        // bar; a feature can't be requested once content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bz_pop_potto_result_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // The type is stored as its ordinal, so reordering the enum's entries changes which type
        // an existing bundle restores.
        val type = PottoResultType.values()[arguments.getInt(KEY_TYPE)]
        // A missing list counts as empty, so every ball gets the mapper's status for null.
        val winningNumbers = arguments.getIntegerArrayList(KEY_WINNING_NUMBERS) ?: arrayListOf()
        view.findViewById<TextView>(R.id.resultTitle).setText(type.titleResId)
        // Without six numbers of the user's own the week cannot be won, which the line under the
        // balls says.
        view.findViewById<TextView>(R.id.resultDescription).setText(
            if (arguments.getBoolean(KEY_COMPLETE)) R.string.pop_potto_result_complete else R.string.pop_potto_result_incomplete,
        )
        // There are always six balls. With winning numbers [5, 12], the first two get the mapper's
        // status for 5 and for 12, and the other four get its status for null.
        val balls = view.findViewById<LinearLayout>(R.id.resultBalls)
        (0 until BALL_COUNT).forEach { index ->
            balls.addView(PottoBallView(view.context).apply { setStatus(type.ballStatusMapper(winningNumbers.getOrNull(index))) })
        }
        // dismissAllowingStateLoss lets OK close the dialog even after the host has saved its
        // state.
        view.findViewById<View>(R.id.okButton).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        const val TAG = "PottoResultDialogFragment"
        private const val KEY_TYPE = "type"
        private const val KEY_WINNING_NUMBERS = "winning_numbers"
        private const val KEY_COMPLETE = "complete"
        private const val BALL_COUNT = 6

        @JvmStatic
        fun newInstance(type: PottoResultType, winningNumbers: List<Int>, complete: Boolean) = PottoResultDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TYPE, type.ordinal)
                putIntegerArrayList(KEY_WINNING_NUMBERS, ArrayList(winningNumbers))
                putBoolean(KEY_COMPLETE, complete)
            }
        }
    }
}
