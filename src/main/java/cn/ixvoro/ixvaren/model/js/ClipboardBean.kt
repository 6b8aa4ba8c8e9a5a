/*
 * Holds a single nullable channel name, null until it is set.
 */
package cn.ixvoro.ixvaren.model.js

class ClipboardBean {
    var channelName: String?=null
}
