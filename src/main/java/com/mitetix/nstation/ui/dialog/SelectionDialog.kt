package com.mitetix.nstation.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.mitetix.nstation.R

/**
 * The offerwall's own single-choice dialog (the system one is used when
 * NStation.setSystemRadioDialog is set): a title and the items, the selected one checked. A tap
 * hands the item on and closes the dialog.
 */
class SelectionDialog(
    context: Context,
    private val title: String,
    private val items: Array<String>,
    private val selected: String?,
    private val listener: OnItemSelectListener
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ns_dialog_selection)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        val list = findViewById<ListView>(R.id.lv_items)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items)
        if (selected in items) list.setItemChecked(items.indexOf(selected), true)
        list.setOnItemClickListener { _, _, position, _ ->
            listener.onItemSelect(items[position])
            dismiss()
        }
    }
}
