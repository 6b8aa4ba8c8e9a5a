package com.dortaza.net.handler

/**
 * Makes the handler a view model gives its calls' results to.
 */
interface IResponseResultHandlerCreator {
    fun createResponseResultHandler(): IResponseResultHandler
}
