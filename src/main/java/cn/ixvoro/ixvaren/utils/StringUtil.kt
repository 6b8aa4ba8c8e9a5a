/*
 * Formats distances, money, byte sizes and durations as display text, picks fallbacks for empty
 * strings, and packs text into gzip plus Base64 and back. compress produces one Base64 block,
 * while uncompress accepts several such blocks separated by newlines and joins their decoded text.
 * isApiHost compares a url's host with the host of the base URL from ApiClient.
 */
package cn.ixvoro.ixvaren.utils

import android.net.Uri
import cn.ixvoro.ixvaren.rpc.ApiClient
import com.blankj.utilcode.util.EncodeUtils
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object StringUtil {
    /**
     * Null becomes 0.0, and the value is truncated rather than rounded to two decimals before
     * formatting, so 1.239 gives "1.23" and 0.0 gives "0.00".
     */
    fun formatKM(km:Double?):String{
        val bigDecimal = BigDecimal.valueOf(km ?: 0.0)
        val num = bigDecimal.setScale(2, RoundingMode.FLOOR).toDouble()
        return  DecimalFormat("0.00").format(num)
    }

    /**
     * Takes metres and divides by 1000 first, e.g. 1234.567 → 1.234567 → "1.23"; a null distance
     * stays null and prints "0.00".
     */
    fun formatDistance(distance:Double?)=formatKM(distance?.div(1000))

    /**
     * Shows up to four decimals with trailing zeros dropped, e.g. 1.5 → "1.5", then hands that
     * text to String.format as its argument.
     */
    fun formatKM(format: String, value: Any) =
        String.format(format, DecimalFormat("#.####").format(value));
    fun formatMoney(format: String, value: Any) =
        String.format(format, DecimalFormat("#.##").format(value));

    /**
     * False for null or empty titles, for titles containing the "/#/" path marker, and for the two
     * fixed titles, which are compared exactly.
     */
    fun isShowWebTitle(title: String?) = title.isNotNullOrEmpty() && (title?.contains("/#/") != true) && title != "微步" && title != "微步计时"

    /**
     * True when the url is on the app's own host, the only pages that may be given the user's token.
     */
    fun isApiHost(url: String): Boolean {
        // A url without a host, or a base URL without one, gives false rather than a match.
        val host = Uri.parse(url).host ?: return false
        val apiHost = Uri.parse(ApiClient.getURL()).host ?: return false
        return host.equals(apiHost, ignoreCase = true)
    }

    /**
     * 安全判断字符串是否为空，为空时返回place
     */
    fun String?.orReplace(place:String?):String{
        if(this.isNullOrEmpty()){
            return place?:""
        }else{
            return this
        }
    }

    /**
     * str, or place when str is null or empty; a null place gives "".
     */
    @JvmName("orReplaceOf")
    fun orReplace(str: String?, place: String?): String = if (str.isNullOrEmpty()) place ?: "" else str

    /**
     * 压缩一个字符串
     */
    fun compress(input: String): String {
        /* zip压缩 */
        val os = ByteArrayOutputStream()
        val gos = GZIPOutputStream(os)
        gos.write(input.toByteArray())
        // Closing finishes the gzip stream and writes its trailer; reading os before this would
        // give incomplete data.
        gos.close()
        return EncodeUtils.base64Encode2String(os.toByteArray())
    }

    /**
     * 解压缩一个字符串
     */
    @Throws(IOException::class)
    fun uncompress(zippedStr: String?): String {
        /* zip解压缩 */
        if(zippedStr.isNullOrEmpty()){
            return ""
        }
        // Each non-blank line is decoded as an independent gzip+Base64 block, and blank lines,
        // including one left by a trailing newline, are dropped.
        val strList = zippedStr.split('\n').filter {
            !it.isBlank()
        }
        val sb = StringBuilder()
        strList.forEach {
            val os = ByteArrayOutputStream()
            val gis = GZIPInputStream(ByteArrayInputStream(EncodeUtils.base64Decode(it)))
            val buffer = ByteArray(256)
            var n: Int
            // read returns -1 at the end of the stream, which ends the loop; n is the number of
            // bytes actually read into buffer.
            while (gis.read(buffer).also { n = it } >= 0) {
                os.write(buffer, 0, n)
            }
            sb.append(os.toString())
        }
        return sb.toString()
    }

    /**
     * 统计指定字符串出现的个数
     * @param str1
     * @param str2
     * @return
     */
    fun countStr(str1: String?, str2: String): Int {
        // Counts non-overlapping matches, because each search resumes past the end of the last
        // hit, so "aaa" with "aa" counts 1.
        if (str1==null||str1.indexOf(str2)==-1) {
        return 0
        }
        val rest = str1.substring(str1.indexOf(str2) + str2.length)
        return countStr(rest, str2) + 1
    }

    /**
     * return
     * byteSize < 0 -> "0B"
     * byteSize < 1024 -> sizeB + "B"
     * byteSize < 1024 * 1024 -> sizeK + "K"
     * byteSize < 1024 * 1024 * 1024 -> sizeM + "M"
     * else -> sizeG + "G"
     *
     * @param byteSize byte大小
     * @param precision 保留精度
     * @return 转换文件大小格式
     */
    fun byte2FitMemorySize(byteSize: Int, precision: Int = 1): String =
        byte2FitMemorySize(byteSize.toLong(), precision)

    /**
     *
     * return
     * byteSize < 0 -> "0B"
     * byteSize < 1024 -> sizeB + "B"
     * byteSize < 1024 * 1024 -> sizeK + "K"
     * byteSize < 1024 * 1024 * 1024 -> sizeM + "M"
     * else -> sizeG + "G"
     *
     * @param byteSize byte大小
     * @param precision 保留精度
     * @return 转换文件大小格式
     */
    fun byte2FitMemorySize(byteSize: Long, precision: Int = 1): String {
        // A negative precision is treated as 0, which gives whole numbers.
        val precisionRange = precision.coerceAtLeast(0)
        return when {
            byteSize < 0 -> {
                "0B"
            }
            // Each unit step divides by 1024, e.g. 1536 with precision 1 falls under 1024*1024 and
            // prints "1.5K".
            byteSize < 1024 -> {
                "%.${precisionRange}fB".format(byteSize.toDouble())
            }
            byteSize < 1024 * 1024 -> {
                "%.${precisionRange}fK".format(byteSize.toDouble() / 1024)
            }
            byteSize < 1024 * 1024 * 1024 -> {
                "%.${precisionRange}fM".format(byteSize.toDouble() / 1024 / 1024)
            }
            else -> {
                "%.${precisionRange}fG".format(byteSize.toDouble() / 1024 / 1024 / 1024)
            }
        }

    }

    fun getDistanceStr(distance: Double): String {
        // Exactly 1000 stays in metres: 1000.0 prints "1000.0米", while 1500.0 prints "1.5公里".
        return if (distance > 1000) {
            String.format("%.1f公里", distance / 1000f)
        } else {
            String.format("%.1f米", distance)
        }
    }

    fun getTimeStr(time: Long): String {
        // Values up to and including 60 print as whole seconds; 90 gives "1.5分钟".
        return if (time > 60) {
            String.format("%.1f分钟", time / 60f)
        } else {
            String.format("%d秒", time)
        }
    }

}
