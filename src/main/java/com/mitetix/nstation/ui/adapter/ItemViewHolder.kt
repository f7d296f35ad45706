/*
 * Plain RecyclerView view holder; passing a null view throws at construction because of the
 * non-null assertion.
 */
package com.mitetix.nstation.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
