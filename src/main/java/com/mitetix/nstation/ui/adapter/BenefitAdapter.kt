/*
 * Shows AdItem entries as benefit rows. Each row has the title rendered from HTML, the date
 * converted from one SimpleDateFormat pattern to another, and the point amount formatted by
 * DeviceUtils with its unit. The number style is read from shared preferences in
 * onCreateViewHolder, so it is loaded before any row is bound and read again whenever a holder is
 * created.
 */
package com.mitetix.nstation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.DeviceUtils
import com.mitetix.nstation.model.AdItem
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BenefitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Typed Any, but each entry is cast to AdItem on bind, so any other element type throws
     * ClassCastException.
     */
    var items: ArrayList<Any> = ArrayList()
    /**
     * Becomes -1 when the preference key is missing.
     */
    private var currencyType : Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BenefitViewHolder
        val item = items[position] as AdItem

        // title must be non-null.
        holder.nameText.text = HtmlCompat.fromHtml(item.title!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Both formatters are built on each bind with Locale.KOREA, so no instance is shared
        // between calls.
        val inputFormat: DateFormat =
            SimpleDateFormat(
                Native.a("00006990a8af37fd65b6a303d54df9f7739e4878"),
                Locale.KOREA
            )
        val outputFormat: DateFormat =
            SimpleDateFormat(Native.a("00006373b63f0e35e7d1e212cfe8d9eb8c76e632"), Locale.KOREA)

        // date must be non-null. On ParseException dateText shows the unparsed date string.
        try {
            val inputDateStr = item.date
            val date: Date = inputFormat.parse(inputDateStr!!)
            val outputDateStr: String = outputFormat.format(date)
            holder.dateText.text = outputDateStr
        } catch (e: ParseException) {
            holder.dateText.text = item.date
            e.printStackTrace()
        }

        // The amount and unit are joined with the pattern returned by Native.a.
        val rewardPrice = DeviceUtils.formatNumber(currencyType, item.point)
        holder.rewardPriceText.text =
            String.format(Locale.KOREA, Native.a("000077cac39c28c6351e6935240b99a3705d5da2"), rewardPrice, item.pointUnit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sharedPref = parent.context.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        // Overwritten each time a holder is created; all rows use the latest value read.
        currencyType = sharedPref.getInt(Native.a("00007790e6ae98b55e3205fb09a880320eddcf1bedf5f04735a246ce20c6db835d8e2342"), -1)

        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_benefits, parent, false)

        return BenefitViewHolder(view)
    }
}
