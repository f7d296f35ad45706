/*
 * Builds the overlay's display content, either from a built-in default or from a server
 * priority-content response. Any deeplink taken from a response is normalised so it carries the
 * SDK deeplink prefix. The default deeplink is shared by the local default and by the fallback
 * used when parsing fails. Both defaults are created lazily on first use.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import android.net.Uri
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.util.ZenvitecSdkDeeplink
import com.goggles.Native

data class NativeOverlayContent(
    val description: String,
    val imageUrl: String,
    val deeplink: Uri,
    val contentType: String,
) {
    companion object {
        val localDefault: NativeOverlayContent by lazy {
            NativeOverlayContent(
                description = Native.a("00002de8bae26b34835d3d9ad3d913d92fd359c487639182e10f5db753fa382dfb8aacfe0c7f4f1246d62967b63c3102fc6ca6a7"),
                imageUrl = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                deeplink = defaultDeeplink,
                contentType = Native.a("00002de7c8e47fe7eb40b66f0dc482d994c6fd93"),
            )
        }

        private val defaultDeeplink: Uri by lazy {
            Uri.parse(ZenvitecSdkDeeplink.prefix + Native.a("00002da6d7683cd7ae4437d8561d7aafa81d890c"))
        }

        fun fromPriorityContentResponse(
            priorityContentResponse: PriorityContentResponse,
        ): NativeOverlayContent {
            // A deeplink that already starts with the prefix is kept as is; otherwise the prefix
            // and a slash are prepended, so a response value "offers" becomes prefix + "/offers".
            val deeplinkUrl =
                if (priorityContentResponse.deeplink.startsWith(ZenvitecSdkDeeplink.prefix)) {
                    priorityContentResponse.deeplink
                } else {
                    ZenvitecSdkDeeplink.prefix + "/" + priorityContentResponse.deeplink
                }

            // If Uri.parse throws, the content falls back to the default deeplink instead of
            // failing the whole conversion.
            val parsedUri =
                try {
                    Uri.parse(deeplinkUrl)
                } catch (e: Exception) {
                    defaultDeeplink
                }

            return NativeOverlayContent(
                description = priorityContentResponse.description,
                imageUrl = priorityContentResponse.imageUrl,
                deeplink = parsedUri,
                contentType = priorityContentResponse.contentType,
            )
        }
    }
}
