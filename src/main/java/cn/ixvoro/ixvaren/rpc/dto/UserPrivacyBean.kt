/*
 * A named group of privacy settings, each Item giving a setting's name, value and switch.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * A group of privacy settings.
 */
class UserPrivacyBean {
    var name: String? = null
    var item: List<Item>? = null

    class Item {
        var name: String? = null
        var value: String? = null
        var switch: Int = 0
    }
}
