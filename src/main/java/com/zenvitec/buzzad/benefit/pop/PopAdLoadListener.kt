package com.zenvitec.buzzad.benefit.pop

/**
 * Hears once that BuzzAdPop.load has finished, whether it loaded anything or not.
 */
fun interface PopAdLoadListener {
    fun onComplete()
}
