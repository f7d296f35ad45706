/*
 * One cell of a daily status row, made of a date label and a PottoBallView. setDailyStatus maps
 * the cell's status onto the ball's status. setEnabled switches the date text between two colors.
 * The layout is inflated when the properties below are initialized, so the setters work once
 * construction has finished.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.goggles.Native

class PottoDailyStatusItemView(
    context: Context
) : FrameLayout(context) {

    /**
     * Drawn maps to an active ball with its title, Disabled maps to a disabled ball with its
     * title, and Drawable maps to a pending ball with no title.
     */
    sealed class PottoDailyStatus {
        data class Drawn(val title: String) : PottoDailyStatus() {
            override fun toString(): String {
                return Native.a("00002ea9323b85ad8a12e1c8ac7b1a8d1091ca50") + title + ')'
            }
        }
        object Drawable : PottoDailyStatus()
        data class Disabled(val title: String) : PottoDailyStatus() {
            override fun toString(): String {
                return Native.a("00002ea1c715e7166632cb6e5936fb2cff777631") + title + ')'
            }
        }
    }

    /**
     * The ball is not set from this starting value and changes only through setDailyStatus.
     */
    private var dailyStatus: PottoDailyStatus = PottoDailyStatus.Disabled(Native.a("00002eaa8f9d6e35f0ecec277e222f895e2cf296"))

    fun setDailyStatus(dailyStatus: PottoDailyStatus) {
        this.dailyStatus = dailyStatus
        when (dailyStatus) {
            is PottoDailyStatus.Drawn -> {
                pottoBall.setStatus(PottoBallView.PottoBallStatus.Active(dailyStatus.title))
            }
            is PottoDailyStatus.Disabled -> {
                pottoBall.setStatus(PottoBallView.PottoBallStatus.Disabled(dailyStatus.title))
            }
            is PottoDailyStatus.Drawable -> {
                pottoBall.setStatus(PottoBallView.PottoBallStatus.Pending)
            }
        }
    }

    fun setDate(date: String) {
        dateView.text = date
    }

    /**
     * inflate with this as root attaches the layout to this view and returns this view, so the
     * lookups below search the inflated children.
     */
    private val rootView: View = inflate(context, R.layout.benefit_pop_view_potto_daily_status_item, this)
    private val dateView: TextView = rootView.findViewById(R.id.todayDate)
    private val pottoBall: PottoBallView = rootView.findViewById(R.id.pottoBall)

    /**
     * Only the date text color follows the enabled flag, and the ball is left as it is.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            dateView.setTextColor(resources.getColor(R.color.bzv_black_087))
        } else {
            dateView.setTextColor(resources.getColor(R.color.bzv_gray_dark))
        }
    }
}
