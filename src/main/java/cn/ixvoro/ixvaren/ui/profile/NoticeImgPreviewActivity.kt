/*
 * Shows a swipeable, full-screen preview of image URLs handed over by start. initData reads the
 * "urls" and "position" extras, clamps the position and attaches the pager adapter. It then jumps
 * to that page. A page-change listener and showIndex keep the "n/total" counter in step with the
 * current page. The images field holds the array so the counter can read its size.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityNoticeImgPreviewBinding
import cn.ixvoro.ixvaren.ui.profile.adapter.NoticeImgPreviewPagerAdapter
import com.dortaza.androidbasic.base.MyActivity

/**
 * 图片预览（通知图片、头像），左右滑动切换，点击图片或返回关闭
 */
class NoticeImgPreviewActivity : MyActivity<ActivityNoticeImgPreviewBinding>() {

    /**
     * Starts empty, so showIndex can run before initData has read the extras.
     */
    private var images: Array<String> = arrayOf()

    companion object {
        fun start(activity: Activity, urls: Array<String>, position: Int) {
            val intent = Intent(activity, NoticeImgPreviewActivity::class.java)
            // These extra keys must match the ones read back in initData.
            intent.putExtra("urls", urls)
            intent.putExtra("position", position)
            activity.startActivity(intent)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initBind() {
        binding = ActivityNoticeImgPreviewBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(binding.ivBack)
        binding.vpImagePreviewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndex(position)
            }
        })
    }

    override fun initData() {
        // A missing extra gives an empty array rather than null.
        images = intent.getStringArrayExtra("urls") ?: arrayOf()
        // Clamps the position to a valid page: 7 with 3 images becomes 2, and -1 becomes 0. With
        // no images the upper bound (-1).coerceAtLeast(0) is 0, which keeps coerceIn from failing
        // on a range whose maximum is below its minimum.
        val position = intent.getIntExtra("position", 0).coerceIn(0, (images.size - 1).coerceAtLeast(0))
        binding.vpImagePreviewPager.adapter = NoticeImgPreviewPagerAdapter(this, images)
        binding.vpImagePreviewPager.currentItem = position
        // Called directly so the counter is right for the starting page without relying on the
        // listener.
        showIndex(position)
    }

    private fun showIndex(position: Int) {
        // The counter is 1-based: position 0 of 5 images shows "1/5". An empty list shows a blank.
        binding.gameName.text = if (images.isEmpty()) "" else "${position + 1}/${images.size}"
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.iv_back) finish()
    }
}
