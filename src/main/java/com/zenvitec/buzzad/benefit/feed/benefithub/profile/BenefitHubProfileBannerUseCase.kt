package com.zenvitec.buzzad.benefit.feed.benefithub.profile

/**
 * The rule for the hub's profile banner; the view model holds it, and the hub shows no profile
 * banner yet.
 */
class BenefitHubProfileBannerUseCase
