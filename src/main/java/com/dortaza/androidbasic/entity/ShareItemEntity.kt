/*
 * Pairs a share target with an icon resource.
 */
package com.dortaza.androidbasic.entity

class ShareItemEntity {
    var name: ShareEnum? = null
    /**
     * Defaults to 0, not null.
     */
    var image: Int? = 0      //图标
}
