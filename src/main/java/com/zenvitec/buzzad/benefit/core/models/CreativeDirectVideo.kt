package com.zenvitec.buzzad.benefit.core.models

/** A video creative played from its own file. */
open class CreativeDirectVideo : CreativeVideo()
