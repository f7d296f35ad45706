package com.zenvitec.buzzad.benefit.core.models

import com.zenvitec.adnadloader.AdnAdLoadData

/**
 * A creative that an ad network's SDK renders or loads, from the data it is loaded with.
 */
abstract class CreativeSdk : Creative() {
    abstract val adnAdLoadData: AdnAdLoadData
}
