package cn.ixvoro.ixvaren.rpc.dto

/**
 * One amount of the reward price list (RewardPriceBean.price): its label and the value sent when
 * it is picked. isSelected is the screen's choice.
 */
class RewardMoneyBean {
    var name: String? = null
    var value: String? = null
    var isSelected: Boolean = false
}
