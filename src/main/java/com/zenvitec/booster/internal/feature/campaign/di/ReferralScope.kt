/*
 * Scope annotation for bindings kept once per ReferralComponent.
 */
package com.zenvitec.booster.internal.feature.campaign.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ReferralScope
