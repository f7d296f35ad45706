package kr.co.dorlaro.coviad.vast.model

/**
 * The texts and images that show the ad outside the player.
 */
data class NativeItem(
    var title: String = "",
    var name: String = "",
    var subCopy: String = "",
    var landingButton: String = "",
    var endCard: String = "",
    var logo: String = "",
    var bodyCopy: String = "",
    var thumbnail: String = "",
    var adChannel: String = "",
    var adIdentity: String = "",
    var coviLog: String = "",
    var landingTitle: String = "",
)
