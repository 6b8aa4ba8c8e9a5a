/*
 * Shows a finished PK run as a shareable poster. `forward` packs a batch id, the run record as
 * JSON and a screenshot file path into the launch intent, and `initData` unpacks them. `initData`
 * then starts an HTTP request for the poster background and fills the stat views at once from the
 * local record, without waiting for the request. The screenshot is decoded and shaped on the IO
 * dispatcher before being shown. Sharing captures the whole poster view as a bitmap, with the back
 * and share controls hidden during the capture.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPkactionPosterBinding
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.MotionUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.UIHelper

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.res.getResource

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Call

class PKActionPosterActivity : MyActivity<ActivityPkactionPosterBinding>()  {
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Set only in `initData` from intent extras; it is the key sent to `MatchApi.getPKActionBg`.
     */
    private var mBatchId: String? = null
    /**
     * Path of an image file written elsewhere; `display` decodes it with `BitmapFactory`.
     */
    private var bitMapScreenShotPath: String? = null
    private var runRecord: OnlineRunRecordEntity? = null
    override fun initBind() {
        binding = ActivityPkactionPosterBinding.inflate(inflater)
    }

    override fun initView() {
        // `display` observes this view model, so it has to exist before `initData` calls
        // `display`.
        profileViewModel = ProfileViewModel(application)
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.tvShare.setOnClickListener {
            // The two controls are hidden so the bitmap taken of `binding.main` below leaves them
            // out.
            binding.imgBack.visibility = View.GONE
            binding.tvShare.visibility = View.GONE
            val entity = ShareDataEntity().apply {
                wxBitMap = ImageUtils.view2Bitmap(binding.main)
                isPhoto = true
            }
            val list = listOf(
                ShareEnum.微信好友,
                ShareEnum.朋友圈,
                ShareEnum.站内,
                ShareEnum.保存相册)
            // The dialog receives a bitmap that was already captured, so showing the controls
            // again right after `show()` does not change the shared image.
            ShareDialog(activity, entity, list).show()
            binding.imgBack.visibility = View.VISIBLE
            binding.tvShare.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        super.initData()
        intent?.run {
            mBatchId = getStringExtra("mBatchId")
            bitMapScreenShotPath = getStringExtra("bitMapScreenShotPath")
            mBatchId = getStringExtra("mBatchId")
            // The record comes back from the JSON string that `forward` wrote with the same Gson
            // helper.
            runRecord= GsonUtils.fromJson(getStringExtra("OnlineRunRecordEntity"),OnlineRunRecordEntity::class.java)
        }
        // The request is asynchronous, and `display` does not wait for it; the background arrives
        // later through Glide.
        getData()
        display(runRecord!!)
    }

    private fun display(runRecord: OnlineRunRecordEntity) {
        profileViewModel.avatarLiveData.observe(this){ path ->
            ImageUtil.loadSmallAvatar(binding.avatar,path?:"")
        }

        profileViewModel.nicknameLiveData.observe(this){ path ->
            binding.name.text=path
        }

        showDate(runRecord.startTime)
        // One typeface is loaded from assets and applied to each stat view below.
        val typeface = Typeface.createFromAsset(getResource().assets, "fonts/barlow-blackItalic-woff2.ttf")
        binding. distance.text = "%sKM".format(StringUtil.formatDistance(runRecord.distance))
        binding. distance.typeface = typeface
        binding.speed.text = DateUtils.getPace(runRecord.distribution)
        binding. speed.typeface = typeface
        binding.time.text = MotionUtils.formatseconds(runRecord.duration)
        binding. time.typeface = typeface
        // The default locale decides the decimal separator, so 123.456 shows as "123.46" in an
        // English locale.
        binding.calories.text = String.format(Locale.getDefault(), "%.2f",runRecord.calorie)
        binding. calories.typeface = typeface
        binding.climb.text =
            String.format(Locale.getDefault(), "%.2f", runRecord.climb)
        binding. climb.typeface = typeface
        binding.step.text = runRecord.step.toString()
        binding. step.typeface = typeface
        binding.cadence.text =
            String.format(Locale.getDefault(), "%d", runRecord.stepFrequency)
        binding. cadence.typeface = typeface

        // Decode, scale and round the screenshot off the main thread, then show it
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(bitMapScreenShotPath)
            // The screenshot is scaled to the pixel sizes of `dp_194` by `dp_345`, and the final
            // true argument lets the source bitmap be recycled.
            val bitmap1 = ImageUtils.scale(bitmap,
                resources.getDimensionPixelSize(R.dimen.dp_194),
                resources.getDimensionPixelSize(R.dimen.dp_345), true)
            // The corner radius is `dp_12` in pixels, and the scaled bitmap is recycled after
            // rounding.
            val bitmap2 = ImageUtils.toRoundCorner(bitmap1,
                resources.getDimensionPixelSize(R.dimen.dp_12).toFloat(), true)
            // Views may only be touched on the main thread, so the result is switched back to Main
            // here.
            withContext(Dispatchers.Main){
                binding.ivScreenshot.setImageBitmap(bitmap2)
            }

        }
    }
    private fun showDate(time:Long) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // `Calendar.MONTH` counts from zero, hence the `month+1` below. For example, 5 March at
        // 14:07 gives month 2, shown as 3.
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minutes = calendar[Calendar.MINUTE]
        // Minutes under ten are padded by hand, so 7 becomes "07", while hours go through
        // unpadded.
        binding.data.text = "%s %s".format(UIHelper.getString(R.string.date_month_day ,month+1,day) ,
            UIHelper.getString(R.string.time_hour_minute ,hour,if (minutes < 10) "0$minutes" else minutes))
    }

    /**
     * On success, the response data is treated as an image source for `ivBg`. A null result or
     * null data leaves the view unchanged, and failure only reaches the base callbacks.
     */
    private fun getData() {
        EasyHttp.get(activity)
            .api(MatchApi.getPKActionBg(mBatchId))
            .request(object : HttpCallbackProxy<AppResponse<String?>>(
                onHttpListener
            ) {
                override fun onHttpSuccess(result: AppResponse<String?>?) {
                    super.onHttpSuccess(result)
                    if (result != null) {
                        val bg = result.data
                        if (bg != null) {
                            Glide.with(activity).load(bg).placeholder(R.mipmap.bg_empty_black).into(binding.ivBg)
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }


                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }
    companion object{
        /**
         * The extra keys here must match those read in `initData`. The record is passed as JSON
         * rather than as an object.
         */
        fun forward(activity :AppCompatActivity,
                    mBatchId:String, runRecord: OnlineRunRecordEntity, bitMapScreenShot :String){
            val intent=Intent(activity,PKActionPosterActivity::class.java)
            intent.putExtra("mBatchId",mBatchId)
            intent.putExtra("OnlineRunRecordEntity", GsonUtils.toJson(runRecord))
            intent.putExtra("bitMapScreenShotPath", bitMapScreenShot)
            activity.startActivity(intent)
        }
    }





    /**
     * These overrides set the base activity's bar options: both flags are off and the title bar
     * background uses the transparent colour resource.
     */
    override fun isStatus(): Boolean {
        return false;
    }
    override fun isStatusBarDarkFont(): Boolean {
        return false;
    }
    override fun getColorTitleBarBg(): Int {
        return R.color.transparent
    }

}
