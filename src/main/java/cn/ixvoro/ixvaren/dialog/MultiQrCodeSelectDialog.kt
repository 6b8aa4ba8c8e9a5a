package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.dialog.BaseDialog
import com.google.zxing.Result

/**
 * Shows the scanned image and places a tappable marker over each detected code. Tapping a marker
 * passes that code's text to the callback, then closes the dialog.
 */
class MultiQrCodeSelectDialog(
    context: Context,
    bitmap: Bitmap?,
    codeResults: List<Result>,
    callback: (String) -> Unit
) :
    BaseDialog.Builder<MultiQrCodeSelectDialog>(context){

    init {
        setContentView(R.layout.dialog_multi_qr_code_select)
        setOnClickListener(R.id.txtCancel)
        val imgRecognized = findViewById<ImageView>(R.id.imgRecognized)
        imgRecognized.setImageBitmap(bitmap)
        val frameSelector = findViewById<FrameLayout>(R.id.frameSelector)
        for (result in codeResults) {
            // Skipping results with fewer than three points guarantees that indexes 0–2 exist
            // below.
            if (result.resultPoints.size < 3) {
                continue
            }
            // place a selector marker near the detected code's corner points
            val imgView = ImageView(myContext)
            imgView.setImageResource(R.drawable.img_qr_code_select)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Midpoint of points 1 and 2 on x and of points 0 and 1 on y, in the picture's pixels,
            // mapped through the picture's drawn scale and offset once it is laid out, then
            // shifted up and left by 51.
            val point = floatArrayOf((result.resultPoints[1].x + result.resultPoints[2].x) / 2,
                (result.resultPoints[0].y + result.resultPoints[1].y) / 2)
            imgRecognized.doOnLayout {
                imgRecognized.imageMatrix.mapPoints(point)
                imgView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = point[1].toInt() - 51
                    marginStart = point[0].toInt() - 51
                }
            }
            frameSelector.addView(imgView, layoutParams)
            // The callback runs before dismiss(), while the dialog is still showing.
            imgView.setOnClickListener {
                val codeText = result.text
                callback(codeText)
                dismiss()
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.txtCancel) {
            dismiss()
        }
    }
}
