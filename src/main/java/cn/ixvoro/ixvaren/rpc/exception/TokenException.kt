package cn.ixvoro.ixvaren.rpc.exception

import com.hjq.http.exception.HttpException

/**
 * Raised when the server rejects the account's token; RequestHandler.requestFail posts LogOutEvent
 * for it.
 */
class TokenException(message: String?) : HttpException(message)
