package cn.ixvoro.ixvaren.utils

import java.math.BigDecimal

/**
 * 数字转中文
 */
object NumberToChineseConverter {

  private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

  fun intToChinese(number: Int): String = decimalToChinese(number.toBigDecimal())

  fun doubleToChinese(number: Double): String = decimalToChinese(number.toBigDecimal())

  /**
   * Works from the Float's plain decimal text, so Float precision applies. 3.0 has no fraction left
   * once trailing zeros are stripped, giving 三. 1.5 gives 一点五.
   */
  fun floatToChinese(number: Float): String = decimalToChinese(number.toBigDecimal())

  private fun decimalToChinese(value: BigDecimal): String {
    if (value.signum() < 0) return "负" + decimalToChinese(value.negate())
    val parts = value.stripTrailingZeros().toPlainString().split(".")
    val integerChinese = convertInteger(parts[0])
    return if (parts.size > 1) "${integerChinese}点${convertDecimal(parts[1])}" else integerChinese
  }

  private fun convertInteger(num: String): String {
    if (num == "0") return "零"
    val result = StringBuilder()
    val length = num.length

    for (i in 0 until length) {
      val digit = num[i] - '0'
      if (digit == 0) {
        result.append("零")
      } else {
        result.append(DIGITS[digit])
        // Place units repeat every four digits; 万 and 亿 mark the groups.
        when ((length - i - 1) % 4) {
          1 -> result.append("十")
          2 -> result.append("百")
          3 -> result.append("千")
        }
      }
      val pos = length - i - 1
      if (pos > 0 && pos % 4 == 0) result.append(if (pos % 8 == 0) "亿" else "万")
    }

    // Collapses runs of 零 and drops a trailing one. 1005 builds 一千零零五 and becomes 一千零五. 120 builds
    // 一百二十零 and becomes 一百二十.
    return result.toString().replace("零+".toRegex(), "零").replace("零([万亿])".toRegex(), "\$1")
      .replace("亿万", "亿").replace("零$".toRegex(), "")
  }

  private fun convertDecimal(decimal: String): String {
    val result = StringBuilder()

    for (char in decimal) {
      val digit = char - '0'
      result.append(DIGITS[digit])
    }

    return result.toString()
  }
}
