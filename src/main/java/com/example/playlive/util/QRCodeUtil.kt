package com.example.playlive.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * 二维码生成.
 */
object QRCodeUtil {

    /**
     * A black-on-white QR code of [content], [width] x [height] pixels, with a quiet zone of
     * [margin] modules (zxing's 4 when not given), at [errorCorrection] (zxing's L when not given;
     * H for a code with a logo laid over its centre). Null for empty content or when it can't be
     * encoded.
     */
    @JvmStatic
    @JvmOverloads
    fun createQRCodeBitmap(content: String?, width: Int, height: Int, margin: Int = 4,
                           errorCorrection: ErrorCorrectionLevel = ErrorCorrectionLevel.L): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to errorCorrection,
            EncodeHintType.MARGIN to margin
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
