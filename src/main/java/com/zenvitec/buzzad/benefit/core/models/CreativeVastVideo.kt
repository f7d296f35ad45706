package com.zenvitec.buzzad.benefit.core.models

/** A video creative described by a VAST document. */
open class CreativeVastVideo : CreativeVideo()
