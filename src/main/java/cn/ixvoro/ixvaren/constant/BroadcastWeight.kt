/*
 * Weights rise in declaration order from 10 to 100, with None highest. Only PunchInSuccess,
 * LowBattery, TimeDiffPlayerAhead and None set interrupt to true.
 */
package cn.ixvoro.ixvaren.constant

enum class BroadcastWeight(val weight :Int, val interrupt :Boolean) {
    OrganizingCommittee(10,false),
    FunctionSwitch(12,false),
    RouteDeviation(14,false),
    NavigateBroadcast(15,false),
    SupplyPoint(16,false),
    PaceMileage(17,false),
    PunchInSuccess(18,true),
    PointWillClose(19, false),
    LowBattery(20,true),
    TimeDiffPlayerAhead(21, true),
    None(100,true)

}
