package com.zenvitec.buzzad.benefit.profile.di

import java.util.Calendar

/** The oldest birth year the profile form offers. */
internal const val MIN_BIRTH_YEAR = 1900

/** The newest birth year the profile form offers: this year. */
internal val MAX_BIRTH_YEAR: Int
    get() = Calendar.getInstance().get(Calendar.YEAR)
