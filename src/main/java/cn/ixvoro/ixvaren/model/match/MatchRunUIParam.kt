/*
 * A Serializable holder for game, signup, batch and running-group ids. The numeric ids default to
 * 0 and the string ids to null.
 */
package cn.ixvoro.ixvaren.model.match

import java.io.Serializable

class MatchRunUIParam(
        var gameId : Int = 0,
        var signupId : Int = 0,
        var batchId : String? = null,
        var runningGroupId : String? = null
        ) : Serializable {

        override fun toString(): String {
                // Null ids print as "null", for example "gameId: 5, signupId: 0, batchId: null,
                // runningGroupId: null".
                return "gameId: " + gameId + ", " +
                        "signupId: " + signupId + ", " +
                        "batchId: " + batchId + ", " +
                        "runningGroupId: " + runningGroupId
        }
}
