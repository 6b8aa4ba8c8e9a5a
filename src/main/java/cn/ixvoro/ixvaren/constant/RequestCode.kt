/*
 * Three distinct Int codes, one written in decimal and two in hexadecimal.
 */
package cn.ixvoro.ixvaren.constant

object RequestCode {
    const val OpenRun = 9169
    const val OpenPunchInRecord = 0x10C2
    const val OpenImagePreview = 0x1C3A
}
