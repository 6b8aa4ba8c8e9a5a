/*
 * Models a request outcome as one of five cases: expired, HTTP error, ApiError failure, or success
 * with data, optionally alongside the full response.
 */
package com.dortaza.net

sealed class ResponseResult<out T> {

    data class Expired(val message: String? = null) : ResponseResult<Nothing>()

    data class HttpError(val exception: Exception) : ResponseResult<Nothing>()

    data class Failed(val exception: ApiError) : ResponseResult<Nothing>()

    data class Success<out T>(val data: T) : ResponseResult<T>()

    data class SuccessResponse<out T>(val data: T, val response: IAppResponse<out T>) : ResponseResult<T>()
}
