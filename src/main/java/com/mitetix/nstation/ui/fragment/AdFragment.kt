package com.mitetix.nstation.ui.fragment

/**
 * Host of the clicks on an AdImageAdapter's pages.
 */
interface AdFragment
