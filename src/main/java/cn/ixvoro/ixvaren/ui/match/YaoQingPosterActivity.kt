/*
 * Builds a shareable poster from four intent extras. It loads photoUrl into imgPoster through
 * Glide, draws url as a 200×200 QR bitmap and fills in the name and match texts. Both buttons lead
 * to screenshot, which hides the controls, captures binding.layout as a bitmap, then either shares
 * it or saves it to the gallery before showing the controls again.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityYaoQingPosterBinding
import cn.ixvoro.ixvaren.utils.Utils

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.util.ShareUtils
import com.example.playlive.util.QRCodeUtil

import kotlinx.coroutines.launch

class YaoQingPosterActivity : MyActivity<ActivityYaoQingPosterBinding>() {
    private var url: String? = null
    private var photoUrl: String? = null
    private var name: String? = null
    private var matchName: String? = null
    override fun initBind() {
        binding = ActivityYaoQingPosterBinding.inflate(layoutInflater)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        setOnClickListener(binding.fenXiangBt, binding.baocunBt)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // Save passes 2 and share passes 1; screenshot treats any value other than 1 as save.
            R.id.baocunBt -> screenshot(2)
            R.id.fenXiangBt -> screenshot(1)
        }
    }

    override fun initData() {
        super.initData()
        // Any missing extra leaves its field null.
        intent?.apply {
            url = getStringExtra("url")
            photoUrl = getStringExtra("photoUrl")
            name = getStringExtra("name")
            matchName = getStringExtra("matchName")
        }
        // with(this) ties the load to this activity's lifecycle, and the custom target hands the
        // drawable straight to imgPoster instead of letting Glide bind an ImageView.
        Glide.with(this).load(photoUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.imgPoster.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        binding.imageView.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 200, 200))
        binding.nameText.text = "恭喜$name"
        binding.matchNameText.setText(matchName)
    }

    /**
     * 隐藏按钮和标题栏后截取海报，type 为 1 时分享，否则保存到相册
     */
    private fun screenshot(type: Int) {
        // Controls are hidden before capture so the bitmap leaves them out; INVISIBLE keeps their
        // space, so the poster layout does not shift.
        binding.fenXiangBt.visibility = View.INVISIBLE
        binding.baocunBt.visibility = View.INVISIBLE
        getTitleBar()?.visibility=View.INVISIBLE
        lifecycleScope.launch {
            val bitmap = ImageUtils.view2Bitmap(binding.layout as View)
            if (type == 1) {
                // Sharing writes the bitmap to a file and wraps it in a content URI; the authority
                // string must match a FileProvider declared for the app.
                val file = Utils.saveBitmapFile(bitmap)
                val contentUri = FileProvider.getUriForFile(
                    activity, "com.bravedex.ixvaren.provider", file
                )
                ShareUtils.toShareV2(contentUri!!, "mingzi", "image/*", activity)
            } else {
                Utils.saveImageToGallery(activity, bitmap)
            }
            // Controls come back after either path finishes inside the coroutine.
            binding.fenXiangBt.visibility = View.VISIBLE
            binding.baocunBt.visibility = View.VISIBLE
            getTitleBar()?.visibility=View.VISIBLE
        }
    }

    companion object {
        /**
         * The extra keys here must match those read in initData.
         */
        fun forward(activity: AppCompatActivity, url: String?, photoUrl: String?, name: String?, matchName: String?) {
            val intent = Intent(activity, YaoQingPosterActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("photoUrl", photoUrl)
            intent.putExtra("name", name)
            intent.putExtra("matchName", matchName)
            activity.startActivity(intent)
        }
    }
}
