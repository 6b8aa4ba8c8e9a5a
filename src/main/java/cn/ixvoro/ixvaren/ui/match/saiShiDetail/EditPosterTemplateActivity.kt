/*
 * Builds an editable poster from a template fetched by template id and signup id, turning each
 * element of type text, image or qrcode into a child view placed by margins inside
 * framePosterTemplate. Coordinates and sizes are scaled by aspectRatio, so the widest element fits
 * the screen width minus dp_40. Text elements can be dragged and removed. Before the frame is
 * drawn to a bitmap for sharing or saving, the text outlines and remove buttons are hidden, then
 * restored. Template data lives in a companion list shared by all instances and keyed by the
 * template and signup pair.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityEditPosterTemplateBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.model.match.PosterTemplateEditBean
import cn.ixvoro.ixvaren.model.match.TemplateData
import cn.ixvoro.ixvaren.rpc.request.PosterApi
import cn.ixvoro.ixvaren.utils.StringUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.net.AppResponse
import com.example.playlive.util.QRCodeUtil
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.shape.view.ShapeImageView

class EditPosterTemplateActivity : MyActivity<ActivityEditPosterTemplateBinding>() {

    companion object {
        /**
         * Shared by every instance of this screen. initData fetches while it is empty or holds
         * another template, and onDestroy clears it.
         */
        var templateDataList: MutableList<TemplateData> = mutableListOf()

        // Template and signup that templateDataList was last fetched for.
        private var templateKey: String? = null

        /**
         * Puts the three extras that initData reads back, under the same keys; a missing id reads
         * back as 0.
         */
        fun open(context: Context, posterTemplateId: Int, signupId: Int, photoPath: String) {
            val intent = Intent(context, EditPosterTemplateActivity::class.java)
            intent.putExtra("posterTemplateId", posterTemplateId)
            intent.putExtra("signupId", signupId)
            intent.putExtra("photoPath", photoPath)
            context.startActivity(intent)
        }
    }

    /**
     * Loaded in initView and applied to every text element, so initView must run before showImage
     * builds any text.
     */
    private lateinit var typeface: Typeface
    private var photoPath = ""
    /**
     * Written by showImage before any element is built, and read by zoomSize.
     */
    private var aspectRatio = 1f

    override fun initBind() {
        binding = ActivityEditPosterTemplateBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(binding.frameSaveToAlbum)
        typeface = Typeface.createFromAsset(activity.assets, "fonts/D-DIN-PRO-700-Bold.otf")
    }

    /**
     * Hides the edit decorations, captures the frame, shows the share dialog, then restores the
     * decorations.
     */
    override fun onRightClick(titleBar: TitleBar?) {
        super.onRightClick(titleBar)
        // 分享图片
        binding.framePosterTemplate.children.forEach { child ->
            child.findViewById<TextView>(R.id.txtPosterTemplateText)?.background = null
            child.findViewById<ShapeImageView>(R.id.btnRemoveText)?.visibility = View.GONE
        }
        ShareDialog(
            activity,
            ShareDataEntity().apply {
                isPhoto = true
                // The frame is drawn to a bitmap here, before the restore below, so the shared
                // image never shows outlines or remove buttons.
                wxBitMap = ImageUtils.view2Bitmap(binding.framePosterTemplate)
            },
            listOf(
                ShareEnum.微信好友,
                ShareEnum.朋友圈,
                ShareEnum.站内,
                ShareEnum.保存相册
            )
        ).let {
            it.show()
        }
        binding.framePosterTemplate.children.forEach { child ->
            child.findViewById<TextView>(R.id.txtPosterTemplateText)?.setBackgroundResource(R.drawable.stroke_poster_template_text)
            child.findViewById<ShapeImageView>(R.id.btnRemoveText)?.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        super.initData()
        val posterTemplateId = intent.getIntExtra("posterTemplateId", 0)
        val signupId = intent.getIntExtra("signupId", 0)
        photoPath = intent.getStringExtra("photoPath") ?: ""
        // For example, template 12 with signup 34 gives "12-34". A change in either id forces a
        // new fetch.
        val key = "$posterTemplateId-$signupId"
        // Refetch only when nothing is cached for this template.
        if (templateDataList.isEmpty() || templateKey != key) {
            EasyHttp.get(this)
                .api(PosterApi.getExclusivePosterTemplate(posterTemplateId, signupId))
                .request(object : OnHttpListener<AppResponse<PosterTemplateEditBean>> {
                    override fun onHttpSuccess(result: AppResponse<PosterTemplateEditBean>?) {
                        // If the response carries no element list, showImage is never called and
                        // the frame stays empty.
                        result?.data?.content?.data?.let {
                            // Clearing before adding keeps the list limited to the elements of one
                            // template.
                            templateDataList.clear()
                            templateDataList.addAll(it)
                            templateKey = key
                            showImage()
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        // Draws whatever the shared list currently holds, which may be empty.
                        showImage()
                    }

                })
        } else {
            showImage()
        }
    }

    /**
     * Truncates toward zero. With aspectRatio 1.28, a template value of 100 becomes 128 px.
     */
    private fun zoomSize(originSize: Int) = (originSize * aspectRatio).toInt()

    private fun showImage() {
        // The floor of 100 keeps the divisor positive, even when the list is empty or all widths
        // are 0.
        var basicSize = 100
        templateDataList.forEach {
            basicSize = basicSize.coerceAtLeast(it.width)
        }
        // For example, with 960 px available and a widest element of 750, the ratio is 1.28.
        // Positions, sizes and corner radii are scaled by it, but text size is not.
        aspectRatio = (ScreenUtils.getAppScreenWidth() - resources.getDimensionPixelSize(R.dimen.dp_40)) / basicSize.toFloat()
        // Views are added in list order, so later elements are drawn above earlier ones.
        for (template in templateDataList) {
            when (template.type) {
                "text" -> {//文字模板
                    if (template.text.isNullOrEmpty()) {
                        continue
                    }
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val padding = resources.getDimensionPixelSize(R.dimen.dp_8)
                    // The margins are pulled back by dp_8 on both axes, so they can go negative
                    // for elements near the top or left edge.
                    layoutParams.leftMargin = zoomSize(template.left) - padding
                    layoutParams.topMargin = zoomSize(template.top) - padding
                    val textLayout = View.inflate(myContext, R.layout.view_poster_template_text, null)
                    val textView = textLayout.findViewById<TextView>(R.id.txtPosterTemplateText)
                    textView.typeface = typeface
                    textView.text = template.text
                    // The template size is halved and read as dp: fontSize 32 gives 16 dp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, template.fontSize /2f)
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    textView.setTextColor(Color.parseColor(StringUtil.orReplace(template.color, "#FFFFFF")))
                    // Only weights above 500 are bold; 500 itself stays normal.
                    textView.setTypeface(textView.typeface, if (template.fontWeight > 500) Typeface.BOLD else Typeface.NORMAL)
                    textLayout.findViewById<ShapeImageView>(R.id.btnRemoveText)
                        .setOnClickListener {
                            // Removes the button's direct parent, which is the whole inflated text
                            // element only while the button sits at the top level of that layout.
                            binding.framePosterTemplate.removeView(it.parent as View)
                        }
                    // Each text element captures its own pair of last positions in the listener
                    // closure.
                    var lastX = 0f
                    var lastY = 0f
                    // Raw screen coordinates are used because event.x and event.y are relative to
                    // the view, which moves while it is dragged.
                    textLayout.setOnTouchListener { view, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                lastX = event.rawX
                                lastY = event.rawY
                                // 避免scrollView拦截touch事件，否则移动会失效
                                binding.scrollView.requestDisallowInterceptTouchEvent(true)
                            }
                            MotionEvent.ACTION_MOVE -> {
                                val dx = event.rawX - lastX
                                val dy = event.rawY - lastY
                                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                                // The drag moves the view by changing its margins, so each move
                                // triggers a new layout pass of the frame.
                                layoutParams.leftMargin += dx.toInt()
                                layoutParams.topMargin += dy.toInt()
                                view.layoutParams = layoutParams
                                lastX = event.rawX
                                lastY = event.rawY
                            }
                            MotionEvent.ACTION_UP -> {
                                // Because the listener consumes every event, performClick is what
                                // still reports the tap as a click.
                                view.performClick()
                                binding.scrollView.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        // Returning true claims the gesture, so the later MOVE and UP events reach
                        // this listener.
                        true
                    }
                    binding.framePosterTemplate.addView(textLayout, layoutParams)
                }
                "image" -> {//图片模板
                    // Names starting with system-image mark the slot for the user's photo from
                    // photoPath. If such an element also has a src, both images are added at the
                    // same position.
                    if (template.name?.startsWith("system-image") == true) {
                        // 展示用户上传的照片
                        val view = ImageView(myContext)
                        val layoutParams = ViewGroup.MarginLayoutParams(zoomSize(template.width), zoomSize(template.height))
                        layoutParams.leftMargin = zoomSize(template.left)
                        layoutParams.topMargin = zoomSize(template.top)
                        binding.framePosterTemplate.addView(view, layoutParams)
                        // If CoilEngine.create() returns null, the view is added but stays blank.
                        CoilEngine.create()?.loadImage(myContext, photoPath, view)
                    }
                    if (!template.src.isNullOrEmpty()) {
                        val layoutParams = ViewGroup.MarginLayoutParams(zoomSize(template.width), zoomSize(template.height))
                        layoutParams.leftMargin = zoomSize(template.left)
                        layoutParams.topMargin = zoomSize(template.top)
                        val image = ImageView(myContext)
                        binding.framePosterTemplate.addView(image, layoutParams)
                        CoilEngine.create()?.loadImage(myContext, template.src!!, image)
                    }
                }
                "qrcode" -> {//二维码模板
                    // The QR content comes from text, so an element without it is skipped
                    // entirely.
                    if (template.text.isNullOrEmpty()) {
                        continue
                    }
                    val layoutParams = ViewGroup.MarginLayoutParams(zoomSize(template.width), zoomSize(template.height))
                    layoutParams.leftMargin = zoomSize(template.left)
                    layoutParams.topMargin = zoomSize(template.top)
                    val qrCode = ImageView(myContext)
                    // The bitmap is generated at the scaled size, so it matches the layout size
                    // and is not stretched.
                    qrCode.setImageBitmap(
                        ImageUtils.toRoundCorner(
                            QRCodeUtil.createQRCodeBitmap(
                                template.text,
                                zoomSize(template.width),
                                zoomSize(template.height),
                                1
                            ), zoomSize(template.borderRadius).toFloat(), true
                        )
                    )
                    binding.framePosterTemplate.addView(qrCode, layoutParams)
                }
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v) {
            // Uses the same hide, capture and restore order as onRightClick, saving a JPEG at
            // quality 90 under the app's name.
            binding.frameSaveToAlbum -> {
                // 保存到相册
                binding.framePosterTemplate.children.forEach { child ->
                    child.findViewById<TextView>(R.id.txtPosterTemplateText)?.background = null
                    child.findViewById<ShapeImageView>(R.id.btnRemoveText)?.visibility = View.GONE
                }
                val newPath: String? = ImageUtils.save2Album(
                    ImageUtils.view2Bitmap(binding.framePosterTemplate),
                    AppUtils.getAppName(),
                    Bitmap.CompressFormat.JPEG,
                    90,
                    true
                )?.absolutePath
                // A null path from a failed save fails the existence check, so it reports failure.
                toast(if (FileUtils.isFileExists(newPath)) "保存成功" else "保存失败")
                binding.framePosterTemplate.children.forEach { child ->
                    child.findViewById<TextView>(R.id.txtPosterTemplateText)?.setBackgroundResource(R.drawable.stroke_poster_template_text)
                    child.findViewById<ShapeImageView>(R.id.btnRemoveText)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the list is cleared, and templateKey is left as it is. An empty list alone makes
        // the next initData fetch again.
        templateDataList.clear()
    }

}
