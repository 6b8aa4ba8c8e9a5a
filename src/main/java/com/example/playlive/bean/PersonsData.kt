/*
 * Holds one count as a Long, starting at zero by default.
 */
package com.example.playlive.bean

data class PersonsData(
    var count: Long=0L
)
