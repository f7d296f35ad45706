package com.mitetix.nstation.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.ParticipationManager
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.network.ApiCallback2
import com.mitetix.nstation.network.RequestConfig
import com.mitetix.nstation.ui.adapter.CampaignAdapter
import com.mitetix.nstation.ui.control.ChipButtonView
import com.mitetix.nstation.ui.dialog.SelectionDialog
import org.json.JSONArray
import org.json.JSONObject

/**
 * The offerwall's campaign list. It loads the server's campaign list and splits it into the
 * campaigns to join (first tab, narrowed by the chips) and the purchase (CPS, type 4) campaigns
 * (second tab, shown when purchase benefits are visible). The campaign data names no fixed
 * position, so the pinned (house) lists stay empty. The sort picker reorders the current tab. A failed load offers to
 * load again or to leave; a campaign update broadcast loads the list again.
 */
class NStationFragment : Fragment() {

    lateinit var chipButtons: ChipButtonView
    lateinit var tabLayout: TabLayout
    lateinit var sortText: TextView
    var campaignAdapter: CampaignAdapter? = null
    var sortType: String? = null

    val otherList = ArrayList<AdItem>()
    val otherHouseList = ArrayList<AdItem>()
    val cpsList = ArrayList<AdItem>()
    val cpsHouseList = ArrayList<AdItem>()

    private var tabListener: FragmentTabListener? = null
    private var updateReceiver: BroadcastReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ns_fragment_campaign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        updateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = init(view)
        }
        ContextCompat.registerReceiver(requireContext(), updateReceiver, IntentFilter(Config2.ACTION_CAMPAIGN_UPDATE),
            ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroyView() {
        requireContext().unregisterReceiver(updateReceiver)
        super.onDestroyView()
    }

    fun init(view: View) {
        val prefs = requireContext().getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
        val chipsVisible = prefs.getBoolean(Native.a("000076a04e582d2dd0ea06c64bce64b12aa8211ad9b528d25c57b94132c781f86096966e"), true)
        val purchaseVisible = prefs.getBoolean(Native.a("000076a8eb3ba6e37601ea01f442202d092296e195917b58675ab98b1c6866510f984b7a67e57243f548770fc8ce925ae4f41b62"), true)
        if (ParticipationManager.instance == null) {
            ParticipationManager.instance = ParticipationManager()
            ParticipationManager.instance!!.init(requireActivity())
        }

        chipButtons = view.findViewById(R.id.chip_buttons)
        tabLayout = view.findViewById(R.id.tl_campaign)
        sortText = view.findViewById(R.id.tv_sort)
        val list = view.findViewById<RecyclerView>(R.id.rv_campaign)

        val adapter = CampaignAdapter(requireActivity(), ParticipationManager.instance!!)
        adapter.fragment = CampaignAdapterListener(this)
        campaignAdapter = adapter
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        chipButtons.visibility = if (chipsVisible) View.VISIBLE else View.GONE
        chipButtons.onChipSelected = { adapter.setFilter(it) }
        if (sortType == null) sortType = getString(R.string.ns_sort_init)
        sortText.text = sortType
        sortText.setOnClickListener { showSortPicker(prefs.getBoolean(Native.a("000076a928a54c121169a07401113e25de1b7d8da4acfb5f28534e2116f2ea20ef6a81aa"), false)) }

        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ns_tab_participation))
        if (purchaseVisible) tabLayout.addTab(tabLayout.newTab().setText(R.string.ns_tab_purchase))
        tabListener = FragmentTabListener(this, chipsVisible).also { tabLayout.addOnTabSelectedListener(it) }

        val request = RequestConfig(prefs)
        request.url = request.baseUrl + Config2.CAMPAIGN_LIST_PATH
        request.method = "GET"
        val offerwallKey = prefs.getInt(Native.a("0000769918e89a681280ce8bc841ad293a79f088ad275e6e1f3731b781e9f149d2ffba82"), -1)
        request.listener = ApiCallback2 { success, data -> onCampaignsLoaded(view, offerwallKey, success, data) }
        request.params[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = request.token
        request.params[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = request.userId
        request.params[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = request.teamId
        request.dispatch()
    }

    private fun onCampaignsLoaded(view: View, offerwallKey: Int, success: Boolean, data: String) {
        if (!isAdded) return
        if (!success) {
            val callback = DialogActionHandler(this, view)
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.ns_notice)
                .setMessage(R.string.ns_try_again)
                .setPositiveButton(R.string.ns_reload) { _, _ -> callback.onReload() }
                .setNegativeButton(R.string.ns_close) { _, _ -> callback.onClose() }
                .setCancelable(false)
                .show()
            return
        }
        val campaigns = JSONObject(data).optJSONArray(Native.a("000077002de89f2f0b6ad822b86dbb259e22a86e")) ?: JSONArray()
        for (list in listOf(otherList, otherHouseList, cpsList, cpsHouseList)) list.clear()
        for (i in 0 until campaigns.length()) {
            val item = ParticipationManager.setCampaign(campaigns.getJSONObject(i), offerwallKey, i)
            (if (item.campaignType == 4) cpsList else otherList).add(item)
        }
        showCurrentTab()
    }

    private fun showCurrentTab() {
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.let { tabListener?.onTabSelected(it) }
    }

    private fun showSortPicker(useSystemDialog: Boolean) {
        val items = arrayOf(getString(R.string.ns_sort_init), getString(R.string.ns_sort_low), getString(R.string.ns_sort_high))
        val pick = { item: String ->
            sortType = item
            sortText.text = item
            showCurrentTab()
        }
        if (useSystemDialog) {
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.ns_sort)
                .setSingleChoiceItems(items, items.indexOf(sortType)) { dialog, which -> pick(items[which]); dialog.dismiss() }
                .show()
        } else {
            SelectionDialog(requireActivity(), getString(R.string.ns_sort), items, sortType) { pick(it) }.show()
        }
    }
}
