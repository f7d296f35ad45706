package com.zenvitec.buzzad.benefit.policy

import java.util.Calendar

class FamiliesPolicy {

    private fun currentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * Get user's age
     *
     * @param birthYear User's year of birth
     * @return User's age
     */
    fun getAge(birthYear: Int): Int {
        return getAge(currentYear(), birthYear)
    }

    /**
     * Subtracts years only and ignores the birth month, so 2024 - 2011 = 13 even before the
     * birthday.
     */
    fun getAge(yearNow: Int, birthYear: Int): Int {
        return yearNow - birthYear
    }

    /**
     * Check if the user is a child by the policy followed
     *
     * @param birthYear User's year of birth
     * @return Return true if user is child by the policy followed
     */
    fun isChild(birthYear: Int?): Boolean {
        // A missing or pre-1900 birth year counts as a child, so an unknown age is restricted.
        if (birthYear == null || birthYear < 1900) return true
        return isChildAge(getAge(birthYear))
    }

    /**
     * Inclusive: age 13 is still a child.
     */
    fun isChildAge(age: Int): Boolean = age <= RESTRICTED_MAXIMUM_AGE

    companion object {
        const val RESTRICTED_MAXIMUM_AGE = 13
    }
}
