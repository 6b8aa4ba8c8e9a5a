package com.example.playlive.bean

/**
 * One page of the match album.
 */
data class WBAllImages(
    var data: MutableList<WBImages?> = mutableListOf()
)
