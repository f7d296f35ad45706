/*
 * One PopObjectHolder for the whole process, created when this object first loads.
 */
package com.zenvitec.buzzad.benefit.pop.di

/**
 * The pop's process-wide objects.
 */
object Injection {
    private val popObjectHolder = PopObjectHolder()

    @JvmStatic
    fun getPopObjectsHolder(): PopObjectHolder = popObjectHolder
}
