/*
 * Shows a list of WBImage entries as swipeable zoomable PhotoView pages, each first loading
 * logo_name and falling back to thumb_name if that load fails. setPrimaryItem records the current
 * page's view, and the public setBlur, setLogoImage and setOriginalImage methods only redraw that
 * page, doing nothing until a page has become primary. Each WBImage's isBlurShown and
 * isOriginalShown flags track what its page shows. needToShowLogo arms a one-shot request that the
 * next setPrimaryItem honours only when that page is showing the blur or the original.
 */
package cn.ixvoro.ixvaren.adapter.photo

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hjq.base.http.glide.GlideApp
import com.luck.picture.lib.photoview.PhotoView
import kotlinx.coroutines.launch

class ImagePreviewPagerAdapter(
    private val mActivity: FragmentActivity,
    private val mData: List<WBImage>,
) : PagerAdapter() {
    /**
     * One-shot flag set by needToShowLogo and consumed in setPrimaryItem; a successful setBlur or
     * any setOriginalImage call clears it first.
     */
    private var isNeedShowLogo: Boolean = false
    /**
     * View of the current page from setPrimaryItem; the redraw methods target only this view and
     * skip their work while it is null.
     */
    private var itemView: PhotoView? = null

    override fun getCount(): Int {
        return mData.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page object is its PhotoView, so identity comparison is enough.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = PhotoView(mActivity)
        GlideApp.with(container.context)
            .load(mData[position].logo_name)
            .error(GlideApp.with(container.context).load(mData[position].thumb_name))
            .into(view)
        container.addView(view)
        // A freshly built page starts on the logo, so a stale blur flag from an earlier page
        // instance is cleared.
        mData[position].isBlurShown = false
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        itemView = obj as? PhotoView
        // The switch back to the logo happens only when this page shows something else, and the
        // flag is dropped so it happens once.
        if ((mData[position].isBlurShown || mData[position].isOriginalShown) && isNeedShowLogo) {
            isNeedShowLogo = false
            setLogoImage(mData[position])
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun setBlur(image: WBImage?) {
        itemView?.let { itemView ->
            GlideApp.with(mActivity)
                .asBitmap()
                .transform(FitCenter())
                .load(image?.thumb_name)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, and the page keeps its
                        // current image.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // A null blur result skips the update, leaving the page and flags
                        // unchanged.
                        ImageUtils.fastBlur(resource, 1f, 1f)?.let {
                            // lifecycleScope runs this on the main thread and drops it if the
                            // activity is destroyed, so the view is touched safely.
                            mActivity.lifecycleScope.launch {
                                image?.isBlurShown = true
                                isNeedShowLogo = false
                                itemView.setImageBitmap(it)
                            }
                        }
                        // False lets Glide still deliver the bitmap to the target created by
                        // submit.
                        return false
                    }

                })
                .submit()
        }
    }

    fun setLogoImage(image: WBImage?) {
        itemView?.let { itemView ->
            image?.isBlurShown = false
            image?.isOriginalShown = false
            GlideApp.with(mActivity)
                .load(image?.logo_name)
                .error(GlideApp.with(mActivity).load(image?.thumb_name))
                .into(itemView)
        }
    }

    fun setOriginalImage(image: WBImage?) {
        itemView?.let { itemView ->
            image?.isBlurShown = false
            image?.isOriginalShown = true
            // Showing the original cancels any pending logo request.
            isNeedShowLogo = false
            GlideApp.with(mActivity)
                .load(image?.cloud_name)
                .error(GlideApp.with(mActivity).load(image?.thumb_name))
                .into(itemView)
        }
    }

    fun needToShowLogo() {
        isNeedShowLogo = true
    }
}
