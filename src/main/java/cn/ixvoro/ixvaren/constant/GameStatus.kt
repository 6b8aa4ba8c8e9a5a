/*
 * Codes ascend from 100 to 300, and no entry uses the default 0.
 */
package cn.ixvoro.ixvaren.constant

/**
 * 赛事状态
 */
enum class GameStatus(val code :Int = 0) {
    ToStart(100),
    Closed(150),
    NotCompleted(180),
    Underway(200),
    Completed(300)
}
