/*
 * Holds two amounts as strings, each defaulting to empty text rather than null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class GrQianBaoEntity{

    var pai_amount:String ?=""

    var amount:String ?=""//可提现金额
}
