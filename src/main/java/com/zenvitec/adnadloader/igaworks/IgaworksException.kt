package com.zenvitec.adnadloader.igaworks

/**
 * The SSP's failure to serve a banner, with its message.
 */
class IgaworksException(message: String?) : Exception(message)
