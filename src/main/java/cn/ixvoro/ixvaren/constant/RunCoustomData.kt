/*
 * Ten metrics, each pairing a Chinese label with a tag from 1 to 10 that equals its ordinal plus
 * one.
 */
package cn.ixvoro.ixvaren.constant

//MetricCustomData
enum class RunCoustomData(val nameInChinese : String, val tag : Int) {
    one("距离", 1),
    two("用时", 2),
    three("实时配速", 3),
    four("平均配速", 4),
    five("实时时速", 5),
    six("平均时速", 6),
    seven("千卡", 7),
    eight("海拔", 8),
    nine("总步数", 9),
    ten("平均步频", 10);
}
