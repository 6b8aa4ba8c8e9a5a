/*
 * Pairs an optional CallHelp with a volunteer list that starts empty, not null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class HelpPhoneEntity {

    var call_help: CallHelp? = null
    var volunteers: ArrayList<Volunteers>? = ArrayList()
}
