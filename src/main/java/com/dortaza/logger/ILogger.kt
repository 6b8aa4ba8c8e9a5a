/*
 * Logs a tagged message at debug, info, warning or error level, each also with a throwable; only
 * info's plain message may be null.
 */
package com.dortaza.logger

/**
 * Logging by tag and level.
 */
interface ILogger {
    fun d(tag: String, message: String)
    fun d(tag: String, message: String, t: Throwable)
    fun i(tag: String, message: String?)
    fun i(tag: String, message: String, t: Throwable)
    fun w(tag: String, message: String)
    fun w(tag: String, message: String, t: Throwable)
    fun e(tag: String, message: String)
    fun e(tag: String, message: String, t: Throwable)
}
