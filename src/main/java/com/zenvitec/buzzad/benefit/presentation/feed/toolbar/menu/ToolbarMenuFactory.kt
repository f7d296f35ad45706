package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu

interface ToolbarMenuFactory {
    /** Null: the toolbar has no such menu. */
    fun create(context: Context, type: MenuType): ToolbarMenu?
}
