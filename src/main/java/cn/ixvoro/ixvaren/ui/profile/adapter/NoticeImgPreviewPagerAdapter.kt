/*
 * Pages full-screen zoomable previews of a fixed array of image URLs, with one PhotoView per page
 * loaded through Glide.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.ixvoro.ixvaren.R
import com.hjq.base.http.glide.GlideApp
import com.luck.picture.lib.photoview.PhotoView

class NoticeImgPreviewPagerAdapter(
    private val mActivity: Activity,
    private val mData: Array<String>
) : PagerAdapter() {

    override fun getCount(): Int {
        return mData.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(mActivity)
        // The same drawable serves as both the placeholder and the error image.
        GlideApp.with(container.context).load(mData[position]).placeholder(R.mipmap.tou_xiang_err)
            .error(R.mipmap.tou_xiang_err).into(photoView)
        // Tapping any image closes the hosting activity.
        photoView.setOnClickListener {
            mActivity.finish()
        }
        container.addView(photoView)
        // The view itself is the page key, which is why isViewFromObject compares by equality and
        // destroyItem casts the key back to a View.
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
