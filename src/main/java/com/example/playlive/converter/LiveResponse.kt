/*
 * Pairs an event name with content of any type, both nullable.
 */
package com.example.playlive.converter

class LiveResponse<T> {
    var event: String? = null
    var content: T? = null
}
