/*
 * Holds four nullable strings that anyone can read but that can be set only inside this class.
 */
package cn.ixvoro.ixvaren.rpc.dto

class PublicizeEntity {
    var href_text: String? = null
        private set
    var href_url: String? = null
        private set
    var img: String? = null
        private set
    var intro: String? = null
        private set
}
