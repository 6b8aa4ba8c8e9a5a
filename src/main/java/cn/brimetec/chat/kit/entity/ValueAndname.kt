/*
 * Pairs a nullable display name with a nullable value; outside code can only read them.
 */
package cn.brimetec.chat.kit.entity

class ValueAndname {

    var name: String? = null
        private set

    var value: String? = null
        private set


}
