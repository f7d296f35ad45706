package com.zenvitec.buzzad.benefit.config

import java.io.Serializable

/**
 * The settings of one optional feature, found in the SDK config by its [ConfigurableFeature].
 */
interface FeatureConfig : Serializable
