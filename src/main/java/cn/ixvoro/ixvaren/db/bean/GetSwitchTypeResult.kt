/*
 * Holds a nullable switch_type, which the no-argument constructor sets to 0.
 */
package cn.ixvoro.ixvaren.db.bean

class GetSwitchTypeResult {
    constructor() {
        // This runs after the property initializer, so a new instance holds 0, not null.
        switch_type = 0
    }

    var switch_type: Int? = null
}
