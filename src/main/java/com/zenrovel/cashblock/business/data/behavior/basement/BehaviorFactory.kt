package com.zenrovel.cashblock.business.data.behavior.basement

/**
 * A response model: the executor makes one with the no-argument constructor and hands it the body
 * of a successful answer. A mapper that throws turns the answer into a failure.
 */
abstract class BehaviorFactory {
    abstract fun mapper(responseValue: String)
}
