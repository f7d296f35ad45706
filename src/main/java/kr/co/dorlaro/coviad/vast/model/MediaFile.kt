/*
 * The video file the player loads from url, with its delivery, type and size.
 */
package kr.co.dorlaro.coviad.vast.model

data class MediaFile(
    var delivery: String = "",
    var type: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var url: String = "",
)
