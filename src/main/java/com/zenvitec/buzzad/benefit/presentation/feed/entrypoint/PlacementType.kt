package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

/**
 * Where in the app a feed promotion is placed.
 */
enum class PlacementType {
    CAROUSEL,
}
