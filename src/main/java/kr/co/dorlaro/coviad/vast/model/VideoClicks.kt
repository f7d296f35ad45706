/*
 * Holds the click-through string and the click-tracking list, with a text form joined from
 * Native.a pieces.
 */
package kr.co.dorlaro.coviad.vast.model

import com.goggles.Native

data class VideoClicks(
    var clickThrough: String,
    var clickTracking: MutableList<String>,
) {
    override fun toString(): String {
        return Native.a("000033c03522e89760450ae44e44dc2bc5f76f95897f250d90966367f9291a08d3b27a24") +
                clickThrough + Native.a("000033c1c33a5f95a62fee237e6223369c455ae6cd837f5692fb42bede6a7a839ff043f9") +
                clickTracking + Native.a("000026fe23ef41507cfa37289f7209355304b25d")
    }
}
