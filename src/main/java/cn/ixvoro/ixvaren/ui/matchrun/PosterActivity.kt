/*
 * Displays race posters in a pager, with the current poster's time, name, package and team text
 * below them, and captures the poster area as an image to share or save. The caller passes a route
 * tag, a batch id and the poster list as extras. initData turns the list into image URLs for the
 * adapter and keeps the text fields in step with the selected page through dataPosition. The
 * finish button uses the route tag to pick which screen opens next.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPosterBinding
import cn.ixvoro.ixvaren.rpc.dto.PosterEntity
import cn.ixvoro.ixvaren.ui.matchrun.adapter.PosterAdapter
import cn.ixvoro.ixvaren.utils.Utils

import com.blankj.utilcode.util.ImageUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.util.ShareUtils
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

import kotlinx.coroutines.launch

/**
 * Shows the shareable posters of a finished race and lets the user save or share them.
 */
class PosterActivity : MyActivity<ActivityPosterBinding>() {
    /**
     * Route tag from the caller; onNoDoubleClick compares it with "Result" and "MedalImg" to
     * choose the screen opened on finish.
     */
    private var route: String? = null
    private var mBatchId: String? = null
    private var list: ArrayList<PosterEntity> = arrayListOf()
    private lateinit var posterAdapter : PosterAdapter
    /**
     * Poster image URLs in the same order as list, so one pager position indexes both.
     */
    private val adapterList = mutableListOf<String?>()
    /**
     * Index of the selected page; onPageSelected sets it and the next-image button steps forward
     * from it.
     */
    private var dataPosition = 0
    companion object{
        /**
         * The list travels as a Serializable extra and may be null, in which case initData keeps
         * the empty default.
         */
        fun forward(activity: AppCompatActivity,route: String?, mBatchId:String,list : ArrayList<PosterEntity>?){
            val intent =Intent(activity,PosterActivity::class.java)
            intent.putExtra("route",route)
            intent.putExtra("mBatchId",mBatchId)
            intent.putExtra("list",list)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityPosterBinding.inflate(inflater)
    }

    override fun initView() {
        posterAdapter = PosterAdapter()
        binding.viewPager.adapter = posterAdapter
        setOnClickListener(binding.wanChengBt, binding.fenXiangBt,binding.baocunBt,binding.nextImage)
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            route = getStringExtra("route")
            mBatchId = getStringExtra("mBatchId")
            list= getSerializableExtra("list") as? ArrayList<PosterEntity> ?:list
        }
        // Adds one URL per poster, so the adapter's positions stay aligned with list.
        list.forEach {
            adapterList.add(it.share_poster_url)
        }
        val defaultDisplay: DisplayMetrics = myContext.resources.displayMetrics
        val width = defaultDisplay.widthPixels
        if (width > 0){
            // keep the poster area at a 1080x1920 aspect ratio
            val height = 1920 * width /1080
            // A 1080-pixel-wide screen gives 1920 and a 720-pixel one gives 1280. The product is
            // taken before dividing so the integer division loses little.
            binding.layout.layoutParams.height= height
        }

        // With a single poster the page counter and next button are hidden and the texts are
        // filled here directly. With more posters, the page callback fills them.
        if (list.size == 1){
            binding.pageText.visibility = View.GONE
            binding.nextImage.visibility=View.GONE
            binding.timeText.text = list[0].time_used
            binding.nameText.text = list[0].game_name
            binding.packageNameText.text = list[0].package_name
            if (list[0].team_info.isNotNullOrEmpty()){
                binding.teamInfoText.text = list[0].team_info
            }else{
                binding.teamInfoText.visibility = View.GONE
            }
        }
        posterAdapter.setList(adapterList)
        // Each page change moves dataPosition and rewrites the counter, so position 1 of 3 shows
        // "2/3". It also shows or hides the team line for that poster.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                dataPosition=position
                binding.pageText.text="${dataPosition+1}/${list.size}"
                binding.timeText.text = list[dataPosition].time_used
                binding.nameText.text = list[dataPosition].game_name
                binding.packageNameText.text = list[dataPosition].package_name
                if (list[dataPosition].team_info.isNotNullOrEmpty()){
                    binding.teamInfoText.text = list[dataPosition].team_info
                    binding.teamInfoText.visibility = View.VISIBLE
                }else{
                    binding.teamInfoText.visibility = View.GONE
                }
            }
        })

    }

    override fun isStatusBarEnabled() = true

    override fun getColorTitleBarBg() = R.color.picture_color_transparent

    override  fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.wanChengBt -> {
                when(route){
                    "Result" ->{
                        // When mBatchId is null, no screen is opened and the activity only
                        // finishes.
                        mBatchId?.let { FinishRaceActivity.forward(activity as AppCompatActivity, it) }
                        finish()
                    }
                    "MedalImg" ->{
                        mBatchId?.let { MedalActivity.forward(activity as AppCompatActivity,it) }
                        finish()
                    }
                    else ->{finish()}
                }
            }
            R.id.fenXiangBt -> {screenshot(1)}
            R.id.baocunBt -> {screenshot(2)}
            // Wraps round: with three posters, pressing next on the third page returns to the
            // first.
            R.id.nextImage -> if (dataPosition+1 < list.size){
                binding.viewPager.currentItem = dataPosition+1
            }else {
                binding.viewPager.currentItem = 0
            }
        }
    }

    /**
     * Captures the poster area without the controls; type 1 shares it, otherwise it is saved to the gallery.
     */
    private fun screenshot(type :Int){
        // The controls are hidden first so they are not drawn into the bitmap captured from
        // binding.layout.
        binding.wanChengBt.visibility=View.GONE
        binding.fenXiangBt.visibility=View.GONE
        binding.baocunBt.visibility=View.GONE
        binding.nextImage.visibility=View.GONE
        binding.pageText.visibility=View.GONE
        lifecycleScope.launch{
            val bitmap = ImageUtils.view2Bitmap(binding.layout)
            if (type == 1){
                val file = Utils.saveBitmapFile(bitmap)
                // Sharing needs a content URI from the FileProvider for the saved file rather than
                // a raw file path.
                val uri = FileProvider.getUriForFile(activity, "com.bravedex.ixvaren.provider", file)
                ShareUtils.toShareV2(uri, "mingzi", "image/*", activity as Activity)
            }else{
                Utils.saveImageToGallery(activity,bitmap)
            }
            binding.wanChengBt.visibility=View.VISIBLE
            binding.fenXiangBt.visibility=View.VISIBLE
            binding.baocunBt.visibility=View.VISIBLE
            // The counter and next button return only for lists of more than one poster, matching
            // how initData hid them for a single poster.
            if (list.size >1){
                binding.nextImage.visibility=View.VISIBLE
                binding.pageText.visibility=View.VISIBLE
            }

        }
    }
}
