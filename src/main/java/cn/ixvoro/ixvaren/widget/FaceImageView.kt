/*
 * Shows a bitmap and checks, off the main thread, whether the bitmap contains a face, using
 * Android's FaceDetector. setImage stores the bitmap and displays it. detectFaces works on that
 * stored bitmap, so it reports false at once if setImage has not supplied one. During detection a
 * wait dialog is shown. The result is posted back to the UI thread, where the listener is called,
 * the view is invalidated and the dialog is dismissed. When a face is found, a square around its
 * eyes is kept in rectArr.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.media.FaceDetector
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.dialog.WaitDialog
import timber.log.Timber

class FaceImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    // Detected image
    private var image: Bitmap? = null

    //最多检测几个人脸，此处为可修改项
    private val rectArr: Array<RectF?> = arrayOfNulls(MAX_FACES)


    /**
     * Draws a 2-pixel blue outline.
     */
    private val rectPaint = Paint().apply {
        strokeWidth = 2f //线宽
        color = Color.BLUE
        style = Paint.Style.STROKE //描边
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun setImage(image: Bitmap?) {
        this.image = image
        setImageBitmap(this.image)

    }

    /**
     * The listener is always called on the main thread: directly when there is no image, and
     * otherwise after detection finishes.
     */
    fun detectFaces(listener: (Boolean) -> Unit) {
        if (this.image == null) {
            Timber.w("no image")
            listener.invoke(false)
            return
        }

        Timber.i("Detecting faces....")

        val dialog = WaitDialog.Builder(context).setMessage("正在识别……").show()
        ThreadUtils.getCachedPool().execute {
            // FaceDetector.findFaces requires an RGB_565 bitmap, so a copy is made in that format.
            // The displayed bitmap is left as it is.
            val detectedBitmap = image!!.copy(Bitmap.Config.RGB_565, true)
            val detector = FaceDetector(detectedBitmap.width, detectedBitmap.height, MAX_FACES)
            val faces = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
            detector.findFaces(detectedBitmap, faces)
            var hasFace = false
            // Only the first slot is examined. MAX_FACES is 1, so it is also the only slot.
            val face = faces[0]
            Timber.tag("FaceDet").i("Face [$face]")
            face?.let {
                hasFace = true
                Timber.i("Face [%d] - Confidence [%s]", 0, it.confidence())
                val midPoint = PointF()
                it.getMidPoint(midPoint)
                Timber.tag("FaceDet").i("\t Eyes distance [%s] - Face midpoint [%s]", it.eyesDistance(), midPoint)

                val faceRect = RectF()

                // Builds a square centred on the midpoint between the eyes, with a side equal to
                // the eye distance. For example, a midpoint of (100,120) and a distance of 40 give
                // left 80, right 120, top 100 and bottom 140.
                faceRect.left = midPoint.x - (it.eyesDistance() / 2)
                faceRect.right = midPoint.x + (it.eyesDistance() / 2)
                faceRect.top = midPoint.y - (it.eyesDistance() / 2)
                faceRect.bottom = midPoint.y + (it.eyesDistance() / 2)
                rectArr[0] = faceRect
            }
            ThreadUtils.runOnUiThread {
                listener.invoke(hasFace)
                invalidate()
                // The dialog is dismissed only after the listener has returned.
                dialog.dismiss()
            }

        }
    }

    companion object {
        /**
         * Sets the size of the detector's search, the faces array and rectArr.
         */
        private const val MAX_FACES = 1
    }

}
