/*
 * Six plain states carrying no data, so they differ only by name and ordinal.
 */
package cn.ixvoro.ixvaren.constant

enum class Mp3State {
    Started,
    Running,
    End,
    Achieve,
    HalfMarathon,
    Marathon
}
