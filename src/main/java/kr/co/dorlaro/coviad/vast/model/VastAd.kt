package kr.co.dorlaro.coviad.vast.model

/**
 * One ad as VastParser fills it from the ad server's VAST document.
 */
class VastAd {
    var adId: String = ""
    var adSystem: String = ""
    var adTitle: String = ""
    var description: String = ""
    val creative: Creative = Creative()
    val verification: Verification = Verification("", "", "", "", "")
    var videoAspectRatio: String = ""
    val nativeItem: NativeItem = NativeItem()
    val vendor: Vendor = Vendor()

    /**
     * The tracking URLs for the two play types (auto play and click to play).
     */
    var playTypeAtpUrl: String = ""
    var playTypeCtpUrl: String = ""
    var viewableRate: Int = 0
    val adError: VastAdError = VastAdError("", "")
}
