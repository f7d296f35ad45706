package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import io.eldavik.hover.state.HoverViewState

/**
 * What a tap on the pop icon opens: a custom preview message's landing page, or the pop's feed,
 * which opens the previewed article first when the preview showed one.
 */
class PopActionIntentUseCase {
    private val popNavigator = PopNavigator()

    fun open(
        context: Context,
        hoverViewState: HoverViewState,
        unitId: String,
        landingUrl: String?,
        messageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        popEventSession: PopEventSession?,
        entryPoint: EntryPoint?,
    ) {
        val landingUri = landingUrl?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
        if (landingUri != null && !popNavigator.isDeepLink(context, landingUri)) {
            popNavigator.launchUri(context, landingUri, unitId, popEventSession)
            return
        }
        val showLanding = hoverViewState is HoverViewState.Previewed && nativeArticle != null &&
            messageViewClass != null && PopArticleMessageView::class.java.isAssignableFrom(messageViewClass)
        val intent = Intent(context, PopContentActivity::class.java).apply {
            data = landingUri
            putExtra(PopContentActivity.EXTRA_UNIT_ID, unitId)
            putExtra(PopContentActivity.EXTRA_SHOW_LANDING, showLanding)
            putExtra(
                PopContentActivity.EXTRA_BUNDLE,
                Bundle().apply {
                    putParcelable(PopContentActivity.EXTRA_POP_EVENT_SESSION, popEventSession)
                    putParcelable(PopContentActivity.EXTRA_POP_ENTRY_POINT, entryPoint)
                },
            )
            // The icon lives in a service, so the screen needs a task of its own.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        context.startActivity(intent)
    }
}
