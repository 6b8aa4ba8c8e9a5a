package com.dortaza.net

/**
 * Runs one remote call and sorts its outcome into a [ResponseResult].
 */
interface IExecutor {
    suspend fun <T> executeRequest(block: suspend () -> IAppResponse<T>): ResponseResult<T>
}
