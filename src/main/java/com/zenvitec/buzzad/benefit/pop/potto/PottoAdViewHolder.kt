package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopNativeAdViewHolder

/**
 * The ad on the potto screen: the pop's ad layout, clicked to draw today's number.
 */
class PottoAdViewHolder(context: Context) : DefaultPopNativeAdViewHolder(context)
