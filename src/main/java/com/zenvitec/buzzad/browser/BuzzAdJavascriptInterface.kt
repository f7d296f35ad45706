package com.zenvitec.buzzad.browser

/**
 * A JavaScript bridge that a landing page's launcher may hand to the page; launchers are given
 * the classes, not instances.
 */
interface BuzzAdJavascriptInterface
