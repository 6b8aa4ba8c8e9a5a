/*
 * An immutable, serializable coupon with a nullable name and a required integer price.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class Coupon(
    val name: String?,
    val price: Int
) : Serializable
