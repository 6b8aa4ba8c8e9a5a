/*
 * String type tags for competition notices. Each constant's value equals its own name.
 */
package cn.ixvoro.ixvaren.constant

object CompetitionNoticeType {
    const val open_game_detail ="open_game_detail"
    const val open_wallet ="open_wallet"
    const val open_photo ="open_photo"
    const val recommend ="recommend"
    const val signup ="signup"
    const val webview ="webview"
}
