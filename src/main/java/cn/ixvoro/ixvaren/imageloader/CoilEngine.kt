package cn.ixvoro.ixvaren.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Loads images with Coil, for the app's lists and as the picture selector's image engine. A
 * null or empty url leaves the view as it is. The context only picks the image loader; the view's
 * own context is used when it is null.
 */
class CoilEngine private constructor() : ImageEngine {

    private fun loader(context: Context?, imageView: ImageView) =
        (context ?: imageView.context).imageLoader

    private fun load(
        context: Context?,
        data: Any?,
        imageView: ImageView,
        builder: ImageRequest.Builder.() -> Unit = {}
    ) {
        if (data == null || (data is String && data.isEmpty())) return
        imageView.load(data, loader(context, imageView)) {
            crossfade(true)
            builder()
        }
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        load(context, url, imageView)
    }

    /**
     * The same for a url that may be missing, or other image data such as a Uri or a File.
     */
    fun loadImage(context: Context?, url: Any?, imageView: ImageView) {
        load(context, url, imageView)
    }

    /**
     * Preview of one picture in the selector. The long-image view is not used; the loading
     * callback is told when the image has loaded or failed.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        callback?.onShowLoading()
        load(context, url, imageView) {
            listener(
                onSuccess = { _, _ -> callback?.onHideLoading() },
                onError = { _, _ -> callback?.onHideLoading() }
            )
        }
    }

    /**
     * Folder cover in the selector: centre-cropped with rounded corners of 8 pixels.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        loadCenterCropRounded(context, url, imageView, FOLDER_RADIUS)
    }

    /**
     * Grid cell: the image is centre-cropped to fill the view.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        load(context, url, imageView) { scale(Scale.FILL) }
    }

    /**
     * The image with rounded corners of radius pixels, scaled as the view says.
     */
    @JvmOverloads
    fun loadImageRounded(context: Context?, url: String?, imageView: ImageView, radius: Int = DEFAULT_RADIUS) {
        load(context, url, imageView) { transformations(RoundedCornersTransformation(radius.toFloat())) }
    }

    /**
     * The image centre-cropped to fill the view, with rounded corners of radius pixels.
     */
    fun loadCenterCropRounded(context: Context?, url: String?, imageView: ImageView, radius: Int) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        load(context, url, imageView) {
            scale(Scale.FILL)
            transformations(RoundedCornersTransformation(radius.toFloat()))
        }
    }

    /**
     * The image cut to a circle, e.g. for head portraits.
     */
    fun loadImageCircular(context: Context?, url: String?, imageView: ImageView) {
        load(context, url, imageView) { transformations(CircleCropTransformation()) }
    }

    /**
     * The image blurred; a larger radius blurs more, and 1 or less leaves it sharp.
     */
    fun loadImageAndVague(context: Context?, url: String?, imageView: ImageView, radius: Float) {
        load(context, url, imageView) { transformations(BlurTransformation(radius)) }
    }

    /**
     * A picture or an animation by url. Without a GIF decoder an animated image shows its first
     * frame.
     */
    fun imageOrGif(context: Context?, url: String?, imageView: ImageView) {
        load(context, url, imageView)
    }

    /**
     * Same as imageOrGif for a drawable already at hand.
     */
    fun imageOrGifs(context: Context?, drawable: Drawable, imageView: ImageView) {
        load(context, drawable, imageView)
    }

    /**
     * Blurs by shrinking the bitmap by the radius and drawing it back at full size with
     * filtering, so every output pixel mixes about radius × radius source pixels.
     */
    private class BlurTransformation(private val radius: Float) : Transformation {

        override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius"

        override suspend fun transform(input: Bitmap, size: Size): Bitmap {
            val factor = radius.coerceAtLeast(1f)
            if (factor <= 1f) return input
            val w = (input.width / factor).toInt().coerceAtLeast(1)
            val h = (input.height / factor).toInt().coerceAtLeast(1)
            val small = Bitmap.createScaledBitmap(input, w, h, true)
            return Bitmap.createScaledBitmap(small, input.width, input.height, true)
        }
    }

    companion object {
        /** Corner radius in pixels when the caller gives none. */
        const val DEFAULT_RADIUS = 10
        private const val FOLDER_RADIUS = 8

        private var instance: CoilEngine? = null

        /**
         * The one shared engine.
         */
        @JvmStatic
        fun create(): CoilEngine? {
            if (instance == null) {
                synchronized(CoilEngine::class.java) {
                    if (instance == null) instance = CoilEngine()
                }
            }
            return instance
        }
    }
}
