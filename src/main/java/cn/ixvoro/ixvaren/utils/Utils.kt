package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest

/**
 * App helpers for text placeholders, distances, versions, the network, files and the voice clips
 * of spoken numbers.
 */
object Utils {

    /** Authority of the app's FileProvider. */
    private const val FILE_PROVIDER = "com.bravedex.ixvaren.provider"

    /**
     * The value, or the string resource when the value is null or empty.
     */
    @JvmStatic
    fun emptyPlace(value: String?, placeRes: Int): String =
        if (value.isNullOrEmpty()) com.blankj.utilcode.util.Utils.getApp().getString(placeRes) else value

    /**
     * The value, or place when the value is null or empty.
     */
    @JvmStatic
    fun emptyPlace(value: String?, place: String): String = if (value.isNullOrEmpty()) place else value

    /**
     * Metres as kilometres with two decimals, cut rather than rounded: 5239.0 gives "5.23".
     */
    @JvmStatic
    fun meterToKilometer(meter: Double): String =
        BigDecimal(meter.toString()).divide(BigDecimal(1000)).setScale(2, RoundingMode.DOWN).toPlainString()

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context ?: com.blankj.utilcode.util.Utils.getApp()).resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context ?: com.blankj.utilcode.util.Utils.getApp()).resources.displayMetrics.widthPixels

    /**
     * The app's version name, "" when it cannot be read.
     */
    @JvmStatic
    fun getVersion(context: Context?): String {
        val ctx = context ?: return ""
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when v1 is newer, -1 when older, 0 when
     * equal. Missing parts count as 0, so "2.1" equals "2.1.0", and a leading 'v' is ignored.
     */
    @JvmStatic
    fun compareVersion(v1: String?, v2: String?): Int {
        val a = versionParts(v1)
        val b = versionParts(v2)
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return if (x > y) 1 else -1
        }
        return 0
    }

    private fun versionParts(v: String?): List<Long> =
        v.orEmpty().trim().trimStart('v', 'V').split('.')
            .map { part -> part.filter { it.isDigit() }.toLongOrNull() ?: 0L }

    /**
     * The downloaded APK of that version in the app's download folder, null if it is not there.
     */
    @JvmStatic
    fun findApkFile(context: Context?, version: String?): File? {
        val dir = context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
        val file = File(dir, "Running$version.apk")
        return if (file.exists()) file else null
    }

    /**
     * Opens the system installer for the APK; does nothing without a file.
     */
    @JvmStatic
    fun installApk(context: Context?, file: File?) {
        if (context == null || file == null || !file.exists()) return
        val uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * 0 without a network, 1 on mobile data and other networks, 2 on Wi-Fi.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetWorkStart(context: Context?): Int {
        val ctx = context ?: com.blankj.utilcode.util.Utils.getApp()
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return 0
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) return 0
        return if (info.type == ConnectivityManager.TYPE_WIFI) 2 else 1
    }

    @JvmStatic
    fun isNetworkOK(context: Context?): Boolean = getNetWorkStart(context) != 0

    /**
     * A 64-byte Realm encryption key derived from the text (its SHA-512 digest), so the same text
     * always opens the same database.
     */
    @JvmStatic
    fun getRealmKey(key: String): ByteArray =
        MessageDigest.getInstance("SHA-512").digest(key.toByteArray(Charsets.UTF_8))

    /**
     * Converts an object to another class through its JSON form; null when that fails.
     */
    @JvmStatic
    fun <T> modelA2B(source: Any?, clazz: Class<T>): T? {
        if (source == null) return null
        return try {
            GsonUtils.fromJson(GsonUtils.toJson(source), clazz)
        } catch (e: Exception) {
            LogUtils.e("modelA2B", e)
            null
        }
    }

    private fun cacheDir(): File {
        val app = com.blankj.utilcode.util.Utils.getApp()
        return app.externalCacheDir ?: app.cacheDir
    }

    /**
     * Writes the bitmap as a JPEG in the app's cache folder (external cache when present) and
     * returns the file, e.g. for sharing through the FileProvider.
     */
    @JvmStatic
    fun saveBitmapFile(bitmap: Bitmap): File {
        val file = File(cacheDir(), "share_${System.currentTimeMillis()}.jpg")
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)
        return file
    }

    /**
     * Writes the bitmap as a PNG under that name in the app's cache folder and returns its path,
     * or null when there is no bitmap or writing fails.
     */
    @JvmStatic
    fun saveBitMapToFile(bitmap: Bitmap?, fileName: String): String? {
        if (bitmap == null) return null
        val file = File(cacheDir(), fileName)
        return if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) file.absolutePath else null
    }

    /**
     * Saves the bitmap to the photo album and returns the saved file's path, or null when there is
     * no bitmap or saving fails.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context?, bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)?.absolutePath
    }

    /**
     * Loads the image at url and saves it to the photo album. The callback gets true when it was
     * saved and false otherwise, on the main thread.
     */
    @JvmStatic
    fun saveImgToLocal(context: Context?, url: String?, callback: PhotoCallback?) {
        if (context == null || url.isNullOrEmpty()) {
            callback?.onTaskComplete(false)
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .target(
                onSuccess = { drawable ->
                    val path = saveImageToGallery(context, drawable.toBitmap())
                    callback?.onTaskComplete(path != null)
                },
                onError = {
                    callback?.onTaskComplete(false)
                }
            )
            .build()
        context.imageLoader.enqueue(request)
    }

    /**
     * The clips of a spoken number text, one character each: "五点二" gives ["五", "点", "二"].
     */
    @JvmStatic
    fun getSaveMP3(text: String?): List<String>? = text?.map { it.toString() }

    /**
     * The clips of a spoken duration: 1, 5, 30 gives the characters of "一时五分三十秒". Zero
     * hours or minutes are left out, and the seconds are spoken when they are not zero or when
     * nothing else was.
     */
    @JvmStatic
    fun getSaveTimeMp3(hours: Int, minutes: Int, seconds: Int): List<String>? {
        val sb = StringBuilder()
        if (hours > 0) sb.append(NumberToChineseConverter.intToChinese(hours)).append("时")
        if (minutes > 0) sb.append(NumberToChineseConverter.intToChinese(minutes)).append("分")
        if (seconds > 0 || sb.isEmpty()) sb.append(NumberToChineseConverter.intToChinese(seconds)).append("秒")
        return getSaveMP3(sb.toString())
    }
}
