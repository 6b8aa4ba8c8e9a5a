package com.dortaza.net

/**
 * A call the server answered with a failure code, and the message it gave.
 */
class ApiError(val errorCode: Int, val errorInfo: String) : Exception(errorInfo)
