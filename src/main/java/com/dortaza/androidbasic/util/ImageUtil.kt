package com.dortaza.androidbasic.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dortaza.androidbasic.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Image loading helpers.
 */
object ImageUtil {

    private val client: OkHttpClient by lazy { OkHttpClient() }

    private val decodeExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Loads a round avatar into the view, showing the default head while loading and when the
     * address is empty or fails.
     */
    @JvmStatic
    fun loadSmallAvatar(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_defult_head)
            .error(R.drawable.ic_defult_head)
            .into(imageView)
    }

    /** The same, for callers that give the address first; onLoaded runs once the avatar is set. */
    @JvmStatic
    fun loadSmallAvatar(url: String?, imageView: ImageView?, onLoaded: () -> Unit = {}) {
        if (imageView == null) return
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_defult_head)
            .error(R.drawable.ic_defult_head)
            .into(object : com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {
                override fun setResource(resource: android.graphics.drawable.Drawable?) {
                    super.setResource(resource)
                    if (resource != null) onLoaded()
                }
            })
    }

    /**
     * Gets a bitmap from a web address or from base64 data (with or without a "data:image/...;base64,"
     * prefix). The callback runs on a background thread, with null when the image cannot be had.
     */
    @JvmStatic
    fun loadImage(base64DataOrUrl: String?, callback: (Bitmap?) -> Unit) {
        if (base64DataOrUrl.isNullOrEmpty()) {
            callback(null)
            return
        }
        if (!base64DataOrUrl.startsWith("http://", true) && !base64DataOrUrl.startsWith("https://", true)) {
            decodeExecutor.execute { callback(decodeBase64(base64DataOrUrl)) }
            return
        }
        val request = try {
            Request.Builder().url(base64DataOrUrl).build()
        } catch (e: IllegalArgumentException) {
            decodeExecutor.execute { callback(null) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.use {
                    if (!it.isSuccessful) null else it.body?.byteStream()?.use { stream -> BitmapFactory.decodeStream(stream) }
                }
                callback(bitmap)
            }
        })
    }

    private fun decodeBase64(data: String): Bitmap? {
        return try {
            val content = if (data.contains("base64,")) data.substringAfter("base64,") else data
            val bytes = Base64.decode(content, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * A hardware bitmap cannot be drawn on a software canvas; such a bitmap is copied into an
     * ARGB_8888 one. Any other bitmap is returned as it is.
     */
    @JvmStatic
    fun convertHardWareBitmap(bitmap: Bitmap): Bitmap {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }
        return bitmap
    }
}
