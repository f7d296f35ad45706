/*
 * A vendor entry held by VastAd: role, name and body, empty until filled.
 */
package kr.co.dorlaro.coviad.vast.model

data class Vendor(
    var role: String = "",
    var name: String = "",
    var body: String = "",
)
