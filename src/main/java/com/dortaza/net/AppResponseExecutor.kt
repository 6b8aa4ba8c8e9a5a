package com.dortaza.net

import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Sorts a call's outcome:
 * - a response that reports success: [ResponseResult.Success] with its data (which may be null);
 * - a response that reports an expired login, or HTTP 401: [ResponseResult.Expired];
 * - any other response: [ResponseResult.Failed] with the response's code and message;
 * - an exception (no connection, timeout, other HTTP status, unreadable body):
 *   [ResponseResult.HttpError].
 * Cancellation is passed on, not turned into a result.
 */
class AppResponseExecutor : IExecutor {

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> executeRequest(block: suspend () -> IAppResponse<T>): ResponseResult<T> {
        return try {
            val response = block()
            when {
                response.isSuccess -> ResponseResult.Success(response.responseData as T)
                response.isExpired -> ResponseResult.Expired(response.responseMessage)
                else -> ResponseResult.Failed(ApiError(response.responseCode, response.responseMessage ?: ""))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == NetConstant.HTTP_CODE_AUTHORIZED_ERROR) {
                ResponseResult.Expired(e.response()?.message())
            } else {
                ResponseResult.HttpError(e)
            }
        } catch (e: Exception) {
            ResponseResult.HttpError(e)
        }
    }
}
