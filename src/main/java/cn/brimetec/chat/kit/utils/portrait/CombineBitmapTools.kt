package cn.brimetec.chat.kit.utils.portrait

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect

object CombineBitmapTools {

    /**
     * Lays up to nine bitmaps out in a grid on a light background, width x height pixels: one fills
     * it, two to four go two a row, more go three a row, and a short last row is centred. A null
     * bitmap leaves its cell empty. Returns null when there is nothing to lay out.
     */
    @JvmStatic
    fun combimeBitmap(context: Context, width: Int, height: Int, bitmaps: MutableList<Bitmap?>): Bitmap? {
        val count = minOf(bitmaps.size, 9)
        if (count == 0 || width <= 0 || height <= 0) {
            return null
        }
        val columns = when {
            count == 1 -> 1
            count <= 4 -> 2
            else -> 3
        }
        val rows = (count + columns - 1) / columns
        val gap = maxOf(1, minOf(width, height) / 40)
        val cell = minOf((width - gap * (columns + 1)) / columns, (height - gap * (rows + 1)) / rows)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.parseColor("#DDDDDD"))
        val top = (height - rows * cell - (rows - 1) * gap) / 2
        for (i in 0 until count) {
            val bitmap = bitmaps[i] ?: continue
            val row = i / columns
            val inRow = if (row == rows - 1) count - row * columns else columns
            val left = (width - inRow * cell - (inRow - 1) * gap) / 2
            val x = left + (i - row * columns) * (cell + gap)
            val y = top + row * (cell + gap)
            canvas.drawBitmap(bitmap, null, Rect(x, y, x + cell, y + cell), null)
        }
        return result
    }
}
