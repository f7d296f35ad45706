package com.zenvitec.buzzad.benefit.core.network

/**
 * The ad server answered, but not with what was asked for.
 */
class ApiException(val errorType: ErrorType) : Exception(errorType.name) {
    enum class ErrorType { SERVER_ERROR }
}
