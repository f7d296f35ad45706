package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A part of a campaign page that is shown as a dialog or toast above it.
 */
interface DialogComponent
