/*
 * Shows the benefits a user received over a chosen period, optionally filtered by kind. onCreate
 * reads preference flags that decide footer visibility, which picker style is used and whether the
 * kind filter appears, then loads data for the period text the layout already holds. Every period
 * or kind change goes through updatePeriod, which computes a date range from now, calls
 * fetchBenefits and writes the visible term. fetchBenefits shows a progress dialog and dispatches
 * a request. Its callback dismisses the dialog and either fills the adapter or shows the empty
 * view.
 */
package com.mitetix.nstation.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apk_shield.skdb
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.network.ApiCallback2
import com.mitetix.nstation.network.RequestConfig
import com.mitetix.nstation.ui.adapter.BenefitAdapter
import com.mitetix.nstation.ui.dialog.SelectionDialog
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BenefitsReceivedActivity : AppCompatActivity() {

    lateinit var periodView: TextView
    lateinit var kindView: TextView
    lateinit var termView: TextView
    lateinit var benefitsList: RecyclerView
    lateinit var emptyView: TextView

    /**
     * Replaced with a new list on each successful response, so results from different requests
     * never mix.
     */
    lateinit var benefits: ArrayList<Any>
    lateinit var adapter: BenefitAdapter
    /**
     * A new dialog is built on every fetch, and the response callback dismisses whichever one this
     * field holds at that moment.
     */
    lateinit var progressDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_benefit_received)

        // The same preference store is opened again in fetchBenefits to build the request.
        val prefs = getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        // Defaults to false, so the custom SelectionDialog is used unless the flag is stored as
        // true.
        val useDialog = prefs.getBoolean(Native.a("000076a928a54c121169a07401113e25de1b7d8da4acfb5f28534e2116f2ea20ef6a81aa"), false)
        val showFooter = prefs.getBoolean(Native.a("000076a250eeb357c3ba8fe98d57d37a55c8297b5ae85737784fa431af51bcc0ee1a13cc"), true)

        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClicked(this, it) }
        val titleView = findViewById<TextView>(R.id.tv_ns_title)
        val kindContainer = findViewById<LinearLayout>(R.id.ll_benefits_kind)
        kindView = findViewById(R.id.tv_benefits_kind)
        termView = findViewById(R.id.tv_term)
        benefitsList = findViewById(R.id.rv_list)
        emptyView = findViewById(R.id.tv_no_receive_benefits)
        val footer = findViewById<View>(R.id.i_footer)
        val periodContainer = findViewById<LinearLayout>(R.id.ll_period)
        periodView = findViewById(R.id.tv_period)

        footer.visibility = if (showFooter) View.VISIBLE else View.GONE

        titleView.text = getString(R.string.ns_benefits_received)

        // useDialog is captured here, so a later change to the preference only takes effect when
        // the activity is created again.
        periodContainer.setOnClickListener { showPeriodPicker(this, useDialog, it) }

        // When this is false, the row is hidden and kindView keeps its layout text, which still
        // decides the benefit id sent by fetchBenefits.
        val benefitsBreakdownEnabled = prefs.getBoolean(Native.a("000076a8eb3ba6e37601ea01f442202d092296e195917b58675ab98b1c6866510f984b7a67e57243f548770fc8ce925ae4f41b62"), true)
        if (benefitsBreakdownEnabled) {
            kindContainer.visibility = View.VISIBLE
            kindContainer.setOnClickListener { showBreakdownPicker(this, useDialog, it) }
        } else {
            kindContainer.visibility = View.GONE
        }

        benefitsList.layoutManager = LinearLayoutManager(this)
        adapter = BenefitAdapter()
        benefitsList.adapter = adapter

        // If the initial period text matches none of the three picker strings, updatePeriod leaves
        // the calendar at now, so the range runs from today to today.
        updatePeriod(periodView.text.toString())
    }

    private fun onBackClicked(activity: BenefitsReceivedActivity, view: View) {
        activity.finish()
    }

    private fun showPeriodPicker(activity: BenefitsReceivedActivity, useDialog: Boolean, view: View) {
        val items = arrayOf(activity.getString(R.string.ns_recently_week1), activity.getString(R.string.ns_recently_month1), activity.getString(R.string.ns_recently_month3))
        if (useDialog) {
            // The checked item comes from indexOf, which gives -1 when the current text is not an
            // option, so nothing is pre-checked; a tap applies at once and dismisses.
            AlertDialog.Builder(activity).setTitle(activity.getString(R.string.ns_term)).setSingleChoiceItems(items, items.indexOf(activity.periodView.text.toString())) { dialog, which -> onPeriodItemSelected(activity, items, dialog, which) }.show()
        } else {
            // The callback updates the label and reloads directly, with the same effect as
            // onPeriodItemSelected.
            SelectionDialog(activity, activity.getString(R.string.ns_term), items, activity.periodView.text.toString()) { item -> activity.periodView.text = item; activity.updatePeriod(item) }.show()
        }
    }

    private fun onPeriodItemSelected(activity: BenefitsReceivedActivity, items: Array<String>, dialog: DialogInterface, selectedIndex: Int) {
        val selected = items[selectedIndex]
        activity.periodView.text = selected
        activity.updatePeriod(selected)
        dialog.dismiss()
    }

    /**
     * Moves a Calendar back from the current time by one week, one month or three months. For
     * example, on the 31st of a month the one-month option lands on the last day of the previous
     * month when that month is shorter, because Calendar clamps the day. One format builds the
     * request dates and a second builds the displayed term.
     */
    fun updatePeriod(selectedPeriod: String) {
        val now = Date()
        val dateFormat = SimpleDateFormat(Native.a("00006990a8af37fd65b6a303d54df9f7739e4878"), Locale.KOREA)
        val calendar = Calendar.getInstance()
        when (selectedPeriod) {
            getString(R.string.ns_recently_week1) -> calendar.add(Calendar.WEEK_OF_MONTH, -1)
            getString(R.string.ns_recently_month1) -> calendar.add(Calendar.MONTH, -1)
            getString(R.string.ns_recently_month3) -> calendar.add(Calendar.MONTH, -3)
        }
        val fromDate = dateFormat.format(calendar.time)
        val toDate = dateFormat.format(now)
        // The request and the displayed term use the same calendar and now values, so what is
        // fetched and what is shown always agree.
        fetchBenefits(fromDate, toDate)
        val displayFormat = SimpleDateFormat(Native.a("00006373b63f0e35e7d1e212cfe8d9eb8c76e632"), Locale.KOREA)
        val from = displayFormat.format(calendar.time)
        val to = displayFormat.format(now)
        termView.text = String.format(Native.a("00007783bbaa5cd88cbe605cf34970011212d8fd"), getString(R.string.ns_term), from, to)
    }

    /**
     * Choosing a kind reloads with the current period text, so the date range is recomputed from
     * the time of the choice.
     */
    private fun showBreakdownPicker(activity: BenefitsReceivedActivity, useDialog: Boolean, view: View) {
        val items = arrayOf(activity.getString(R.string.ns_breakdown_all), activity.getString(R.string.ns_participation_benefits), activity.getString(R.string.ns_purchase_benefits))
        if (useDialog) {
            AlertDialog.Builder(activity).setTitle(activity.getString(R.string.ns_benefits)).setSingleChoiceItems(items, items.indexOf(activity.kindView.text.toString())) { dialog, which -> onBreakdownItemSelected(activity, items, dialog, which) }.show()
        } else {
            SelectionDialog(activity, activity.getString(R.string.ns_benefits), items, activity.kindView.text.toString()) { item -> activity.kindView.text = item; activity.updatePeriod(activity.periodView.text.toString()) }.show()
        }
    }

    private fun onBreakdownItemSelected(activity: BenefitsReceivedActivity, items: Array<String>, dialog: DialogInterface, selectedIndex: Int) {
        val selected = items[selectedIndex]
        activity.kindView.text = selected
        activity.updatePeriod(activity.periodView.text.toString())
        dialog.dismiss()
    }

    fun fetchBenefits(startDate: String?, endDate: String?) {
        // All maps to 0 and participation to 1. Purchase, and any unmatched text, falls to 2.
        val benefitId = when (kindView.text.toString()) {
            getString(R.string.ns_breakdown_all) -> 0
            getString(R.string.ns_participation_benefits) -> 1
            else -> 2
        }
        // Touches outside are ignored, so only a cancel such as the back key closes it, and that
        // finishes the activity.
        progressDialog = Dialog(this)
        // Dialog creates its window when constructed. The transparent background leaves only the
        // spinner visible.
        progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setContentView(ProgressBar(this))
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setOnCancelListener { onProgressCancelled(this, it) }
        progressDialog.show()
        val prefs = getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        val config = RequestConfig(prefs).apply {
            url = region + Config2.basePath
            method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4")
            listener = ApiCallback2 { success, response -> onBenefitsResponse(this@BenefitsReceivedActivity, success, response) }
            params.put(Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf"), token)
            params.put(Native.a("0000768fbdd41ce41610fc1638d5376786552f19"), userId)
            params.put(Native.a("0000769021330670c7b30138f8cc6c603dac7fbc"), teamId)
            // For the all kind the id parameter is left out instead of being sent as 0.
            if (benefitId != 0) params.put(Native.a("00007784fe9df150a2dff27a9b1f3511a8dd7ad2"), benefitId)
            params.put(Native.a("0000778541275a75d9be6b09e7337c5d09fd1c37"), startDate)
            params.put(Native.a("0000778683c361c92c45c72f2934457ed2e8027a"), endDate)
            // dispatch runs only after every parameter has been put, so the request carries the
            // full set.
            dispatch()
        }
    }

    private fun onProgressCancelled(activity: BenefitsReceivedActivity, dialog: DialogInterface) {
        activity.finish()
    }

    /**
     * On failure the response is logged and the empty view is shown. Adapter items stay as they
     * were and are only hidden.
     */
    private fun onBenefitsResponse(activity: BenefitsReceivedActivity, success: Boolean, response: Any?) {
        // Default text for string fields missing from an entry.
        val noVal = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")
        activity.progressDialog.dismiss()
        if (!success) {
            Logger.logDebug(Native.a("00007779b144814d370b0a6bcfdc45cbea15c6f7197f0f04a9f698c40e998af6778b3502"), Native.a("000077780db3f5b55775c35c3fed8417dcd61b1ad146f65f2156c495a650608475323c1f") + response)
            activity.emptyView.visibility = View.VISIBLE
            activity.benefitsList.visibility = View.GONE
            return
        }
        activity.benefits = ArrayList()
        try {
            val json = JSONObject(response.toString())
            val benefitsJson = json.optJSONArray(Native.a("0000777ad03986762337031ce159081f9504243b"))
            // With a missing or empty array, the adapter is cleared and the empty view is shown in
            // place of the list.
            if (benefitsJson != null && benefitsJson.length() > 0) {
                for (i in 0 until benefitsJson.length()) {
                    val benefit = benefitsJson.getJSONObject(i)
                    val ad = AdItem().apply {
                        // Missing integer fields become -1 and a missing point becomes 0.0, so a
                        // partial entry still yields an item.
                        benefitId = benefit.optInt(Native.a("000076bc2647bc03baa908ba8e8030553c387065"), -1)
                        title = benefit.optString(Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4"), noVal)
                        point = benefit.optDouble(Native.a("000076d1b9db1047e4a65acf897c6598080059e7"), 0.0)
                        date = benefit.optString(Native.a("0000777bcae8731c57df14b2872549c2d1206e11"), noVal)
                        description = benefit.optString(Native.a("0000777c1ae4dc6e5f4460b771bbedc5f884687d"), noVal)
                        type = benefit.optInt(Native.a("000076c55afb89f73bc71c3fffa16b9db8891f5b"), -1)
                    }
                    activity.benefits.add(ad)
                }
            }
            // The whole list is swapped in and notifyDataSetChanged redraws every row.
            activity.adapter.items = activity.benefits
            activity.adapter.notifyDataSetChanged()
            val empty = activity.benefits.isEmpty()
            activity.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            activity.benefitsList.visibility = if (empty) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            activity.emptyView.visibility = View.VISIBLE
            activity.benefitsList.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        skdb.dela()
    }
}
