package com.zenvitec.buzzad.benefit.util

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.goggles.Native

object ZenvitecSdkDeeplink {
    @JvmField
    val scheme = Native.a("00002da52a25d6ca038a2a71e477f5035c1e1106")
    /**
     * Looked up on every access, unlike prefix, which keeps the value from first use.
     */
    val host: String
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext.packageName
    // Built once, from the host at the time this object is first used
    val prefix: String = Native.a("0000317d636a4a44ab2ef9ed7ac36cb25981f065") + host
}
