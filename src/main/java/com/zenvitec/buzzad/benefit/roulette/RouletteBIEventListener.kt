package com.zenvitec.buzzad.benefit.roulette

/**
 * The roulette's BI listener that the deprecated SdkFeedGame.init overload still takes; the game
 * no longer calls it.
 */
interface RouletteBIEventListener
