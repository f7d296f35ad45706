/*
 * An exception type for this package that carries only a message.
 */
package kr.co.dorlaro.coviad

internal class CoviException(message : String) : Exception(message)
