/*
 * Holds four optional match tags, each null until assigned.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SocialMatchTags {
    var league_tag: SocialMatchTag? = null
    var rec_tag: SocialMatchTag? = null
    var step_tag: SocialMatchTag? = null
    var time_tag: SocialMatchTag? = null
}
