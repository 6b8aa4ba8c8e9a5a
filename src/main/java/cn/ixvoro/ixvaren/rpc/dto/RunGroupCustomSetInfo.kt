package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * A member-info item a run group can ask its members for (name, phone, size...): label is its name,
 * required whether it must be filled, disabled marks the fixed items that cannot be removed or made
 * optional. selected is the picking dialog's state. Passed between screens as a Serializable list.
 */
class RunGroupCustomSetInfo : Serializable {
    var id: String? = null
    var label: String? = null
    var required: Boolean = false
    var disabled: Boolean = false
    var selected: Boolean = false
}
