package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * One member-info item a run group asks for (CreateRunGroupInfo.info_config): the item's id and
 * whether it must be filled.
 */
class ConfigInfo : Serializable {
    var id: String? = null
    var required: Boolean = false
}
