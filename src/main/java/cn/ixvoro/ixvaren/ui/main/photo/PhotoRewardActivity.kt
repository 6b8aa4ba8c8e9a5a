/*
 * Shows one photo's watermarked preview, lets the user choose the watermarked or unwatermarked
 * version, set a thank-you amount, and download the photo. initData reads the photo id, creates
 * the view model and observes two LiveData streams, and onResume then asks for the photo on every
 * resume. The photo observer fills the shared fields (price, minimum, chosen mode) and redraws the
 * top selector and the bottom action bar. Button clicks change the amount or start a reward, a
 * purchase or a save, and a finished save reports back through onTaskComplete. onResume relies on
 * initData having assigned viewModel before the first resume.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPhotoRewardBinding
import cn.ixvoro.ixvaren.db.bean.DownPhotoEntity
import cn.ixvoro.ixvaren.utils.PhotoCallback
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.Utils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.base.MyActivity
import com.lormetix.lutils.res.getResource
import java.math.BigDecimal

class PhotoRewardActivity : MyActivity<ActivityPhotoRewardBinding>(), PhotoCallback {
    override fun initBind() {
        binding = ActivityPhotoRewardBinding.inflate(inflater)
    }

    private var photoId: Int? = null
    private var gameId: Int? = null
    private var gameName: String? = null
    private var shuiYinUrl: String? = null
    private var money: BigDecimal? = null
    private var miniMoney: BigDecimal? = null
    /**
     * Loaded from the app's assets while the activity object is built, before initView applies it
     * to the amount text.
     */
    private var runDataTypeface = Typeface.createFromAsset(
        getResource().assets,
        "fonts/runData.ttf"
    )
    /**
     * Only the photo observer and the two selector cards write this; setBottomPartUI and the
     * download button read it to choose between a direct save and a server request.
     */
    private var downShuiYinOrYuantu: Int? = 0//0默认//1带水印原图 2无水印图
    private lateinit var viewModel: PhotoRewardViewModel
    /**
     * Last loaded photo record; setBottomPartUI and the click handlers read its flags, and every
     * field they read goes through ?. so they still run before the first load.
     */
    private var downPhotoEntity: DownPhotoEntity? = null
    /**
     * Builds the note for the unwatermarked choice from three pieces: a grey lead-in, a red middle
     * and an uncoloured full stop. Each span covers its whole piece, so appending them keeps each
     * colour on its own text.
     */
    override fun initView() {
        binding.moneyText.typeface = runDataTypeface
        val stringBuilder = SpannableStringBuilder()
        val string1 = SpannableString(
            "无水印原图: 摄影师拍摄照片原始尺寸，"
        )
        val string2 = SpannableString(
            "清晰度高，满足冲印等操作"
        )
        val string3 = SpannableString(
            "。"
        )
        string1.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            0,
            string1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string2.setSpan(
            ForegroundColorSpan(Color.parseColor("#F72143")),
            0,
            string2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(string1)
        stringBuilder.append(string2)
        stringBuilder.append(string3)
        binding.fuWenBenText.text = stringBuilder
        // These views go to onClick and onNoDoubleClick, which sort them by id; the two selector
        // cards get their own listeners below.
        setOnClickListener(
            binding.jianBt,
            binding.jiaBt,
            binding.daXieBt,
            binding.yuanTuBt,
            binding.dingGouBt
        )
        // Picking a card sets the mode first, because setBottomPartUI reads downShuiYinOrYuantu to
        // decide what the bottom bar shows.
        binding.linYuanTu.setOnClickListener {
            downShuiYinOrYuantu = 2
            setTopPartUI(false, true)
            setBottomPartUI()
        }
        binding.linShuiYin.setOnClickListener {
            downShuiYinOrYuantu = 1
            setTopPartUI(true, false)
            setBottomPartUI()
        }
    }

    /**
     * The load runs on every resume, not once, so purchase or reward flags changed on another
     * screen show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getDownPohoto(photoId)
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            // A missing "id" extra falls back to 0.
            photoId = getIntExtra("id", 0)
        }
        viewModel = PhotoRewardViewModel(activity)
        // Each load resets both money and miniMoney to down_price, so an amount raised with the
        // plus button is dropped whenever the screen reloads.
        viewModel.downPhotoLiveData.observe(this) {
            downPhotoEntity = it
            gameId = it.game_id
            gameName = it.game_name
            binding.titleBar.setTitle(gameName)
            shuiYinUrl = it.photo_info?.shuiyin_url
            Glide.with(this).load(it.photo_info?.shuiyin_url).into(binding.imageView)
            binding.moneyText.text = StringUtil.formatMoney("%s", it.down_price.toDouble())
            // Built from the value's text form, so the BigDecimal holds the digits as they print;
            // money starts equal to this minimum.
            miniMoney = BigDecimal(it.down_price.toString())
            money = BigDecimal(it.down_price.toString())
            // The minus button starts disabled because the amount already equals the minimum.
            binding.jianBt.isEnabled = false
            binding.jianBt.setImageDrawable(getDrawable(R.mipmap.photo_jian_hao))
            // When both versions exist, the selector is shown and the size labels use log_size for
            // the watermarked version and size for the unwatermarked one.
            if (it.hd == 1 && it.original == 1) {//存在无水印和高清图
                binding.linTypeSelect.visibility = View.VISIBLE
                binding.linPhotoSize.visibility = View.GONE
                binding.tvLabel.visibility = View.GONE
                binding.tvShuiYin.text = "(${it.photo_info?.log_size})"
                binding.tvNoShuiYin.text = "(${it.photo_info?.size})"
                // Mode 0 only occurs before the first load and becomes 1 (watermarked). A choice
                // the user made earlier is kept when the screen reloads on resume.
                downShuiYinOrYuantu = if (downShuiYinOrYuantu == 0) 1 else downShuiYinOrYuantu
                if (downShuiYinOrYuantu == 1) {//选择水印
                    setTopPartUI(true, false)
                } else {//选择无水印
                    setTopPartUI(false, true)
                }
                binding.shuiYinText.visibility = View.VISIBLE
                binding.fuWenBenText.visibility = View.VISIBLE
            } else {
                binding.linTypeSelect.visibility = View.GONE
                binding.linPhotoSize.visibility = View.VISIBLE
                binding.tvLabel.visibility = View.VISIBLE
                binding.chiCunText.text = "照片尺寸：${it.width}*${it.height}"
                binding.sizeText.text = "照片大小：${if (it.hd == 1) it.photo_info?.log_size else it.photo_info?.size}"
                binding.tvLabel.text = if(it.hd==1)"水印高清图" else "无水印原图"
                downShuiYinOrYuantu = if(it.hd==1)1 else 2
                binding.shuiYinText.isVisible = downShuiYinOrYuantu == 1
                binding.fuWenBenText.isVisible = downShuiYinOrYuantu == 2
            }
            // Runs after the mode is settled in either branch, because the bottom bar depends on
            // it.
            setBottomPartUI()
        }
        // Delivers the unwatermarked image's URL requested by the download button. Passing this as
        // the callback makes the save report to onTaskComplete.
        viewModel.downPhotoUrlLiveData.observe(this) {
            Utils.saveImgToLocal(myContext, it.url,this)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Each tap adds 3 and always switches to the thank-you button. Example: a 2.00 minimum
            // becomes 5.00 after one tap; the button is pink when the photographer offers ordering
            // and red otherwise.
            R.id.jiaBt -> {
                binding.jianBt.isEnabled = true
                binding.jianBt.setImageDrawable(getDrawable(R.mipmap.photo_jian_hao_2))
                money = money?.add(BigDecimal(3))
                binding.moneyText.text = money?.let { StringUtil.formatMoney("%s", it.toDouble()) }
                binding.daXieBt.visibility = View.VISIBLE
                binding.yuanTuBt.visibility = View.GONE
                if (downPhotoEntity?.is_set_photo_sku == 1) {
                    binding.daXieBt.background = getDrawable(R.mipmap.bg_download_pink)
                    binding.daXieBt.setTextColor(Color.parseColor("#FF2A4D"))
                } else {
                    binding.daXieBt.background = getDrawable(R.mipmap.bg_download_red)
                    binding.daXieBt.setTextColor(getColor(R.color.white))
                }
            }

            // Each tap subtracts 1, and the button disables itself once the amount is back at or
            // below the minimum. Example: from 5.00 with a 2.00 minimum, taps give 4.00, 3.00,
            // 2.00, and the button is then disabled.
            R.id.jianBt -> {
                money = money?.subtract(BigDecimal.ONE)
                binding.moneyText.text = money?.let { StringUtil.formatMoney("%s", it.toDouble()) }
                if (money!! <= miniMoney!!) {
                    binding.jianBt.setImageDrawable(getDrawable(R.mipmap.photo_jian_hao))
                    binding.jianBt.isEnabled = false
                }
                // Restores the free download button when download is not forced and both the
                // minimum and the amount are zero. Example: minimum 0, plus gives 3, and three
                // minus taps return to 0; this matches the zero-minimum branch of setBottomPartUI.
                if (downPhotoEntity?.forced == 0 && miniMoney?.compareTo(BigDecimal.ZERO) == 0 && money?.compareTo(BigDecimal.ZERO) == 0) {
                    binding.daXieBt.visibility = View.GONE
                    binding.yuanTuBt.visibility = View.VISIBLE
                    if (downPhotoEntity?.is_set_photo_sku == 1) {
                        binding.tvDownload.background = getDrawable(R.mipmap.bg_download_pink)
                        binding.tvDownload.setTextColor(Color.parseColor("#FF2A4D"))
                    } else {
                        binding.tvDownload.background = getDrawable(R.mipmap.bg_download_red)
                        binding.tvDownload.setTextColor(getColor(R.color.white))
                    }
                }
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.daXieBt -> {
                // Only a strictly positive amount is sent; the server receives the BigDecimal's
                // text form, such as "5.5" for 2.5 plus 3.
                if(money!=null&&money?.compareTo(BigDecimal.ZERO)!!>0)
                    viewModel.toReward(gameId, photoId, money.toString())
                else
                    ToastUtils.showShort("无效金额")
            }

            R.id.yuanTuBt -> {
                // The watermarked image is saved straight from the URL kept by the photo observer.
                // The original needs a server round trip, and its URL comes back through
                // downPhotoUrlLiveData.
                if (downShuiYinOrYuantu == 1) {//带水印
                    Utils.saveImgToLocal(myContext, shuiYinUrl,this)
                } else {
                    viewModel.getDownPohotoUrl(photoId)
                }

            }
            R.id.dingGouBt->{
                // Opens the ordering screen for this photo's game, using the id and name from the
                // last load.
                PhotoDingGouActivity.forward(this,gameId,gameName)
            }
        }
    }

    /**
     * Sets the bottom bar's visibility and styling from the chosen mode and the loaded flags. Mode
     * 1 always means a free watermarked download. Otherwise the tree branches on ordering set up,
     * ordering bought, forced payment, already thanked, time-limited free and a zero minimum, in
     * that order. Each branch sets only the views it names, so others, such as ivFreeTime and
     * ivUnLimitedDownLoad, keep whatever state an earlier call left.
     */
    private fun setBottomPartUI() {
        if (downShuiYinOrYuantu == 1) {//下载带水印
            binding.yuanTuBt.visibility = View.VISIBLE
            binding.moneyLayout.visibility = View.GONE
            binding.daXieBt.visibility = View.GONE
            binding.dingGouText.visibility = View.GONE
            binding.dingGouBt.visibility = View.GONE
            binding.ivFreeTime.visibility = View.GONE
            binding.tvDownload.background = getDrawable(R.mipmap.bg_download_red)
            binding.tvDownload.setTextColor(getColor(R.color.white))
            return
        }
        // When the photographer has set up ordering, the ordering button is offered and the pink
        // styling is used; the branch at the else below uses red styling and hides ordering.
        if (downPhotoEntity?.is_set_photo_sku == 1) {//该摄影师设置过订购
            // A bought ordering service makes the original free, so the amount row and the
            // thank-you button are hidden.
            if (downPhotoEntity?.is_buy_photo_sku == 1) {//已经购买
                binding.yuanTuBt.visibility = View.VISIBLE
                binding.dingGouText.visibility = View.VISIBLE
                binding.dingGouText.text = "已购买照片订购服务，可免费下载原图"
                binding.dingGouBt.visibility = View.GONE
                binding.moneyLayout.visibility = View.GONE
                binding.daXieBt.visibility = View.GONE
                binding.tvDownload.background = getDrawable(R.mipmap.bg_download_red)
                binding.tvDownload.setTextColor(getColor(R.color.white))
            } else {//未购买
                binding.dingGouBt.visibility = View.VISIBLE
                // Forced means the original is only given after a thank-you, unless is_dashang
                // shows one was already sent.
                if (downPhotoEntity?.forced == 1) {//强制下载
                    if (downPhotoEntity?.is_dashang == 1) {//已打赏
                        binding.moneyLayout.visibility = View.GONE
                        binding.daXieBt.visibility = View.GONE
                        binding.yuanTuBt.visibility = View.VISIBLE
                        binding.dingGouText.visibility = View.VISIBLE
                        binding.dingGouText.text = "已答谢摄影师"
                        binding.tvDownload.background = getDrawable(R.mipmap.bg_download_pink)
                        binding.tvDownload.setTextColor(Color.parseColor("#FF2A4D"))
                    } else {//正常
                        binding.moneyLayout.visibility = View.VISIBLE
                        binding.daXieBt.visibility = View.VISIBLE
                        binding.dingGouText.visibility = View.GONE
                        binding.yuanTuBt.visibility = View.GONE
                        binding.daXieBt.background = getDrawable(R.mipmap.bg_download_pink)
                        binding.daXieBt.setTextColor(Color.parseColor("#FF2A4D"))
                    }
                } else {//非强制下载
                    // A time-limited free original shows the free-time badge. Download and
                    // ordering then get the no-radius and rounded backgrounds that sit side by
                    // side.
                    if (downPhotoEntity?.time_limited == 1) {//限时原图
                        binding.yuanTuBt.visibility = View.VISIBLE
                        binding.ivFreeTime.visibility = View.VISIBLE
                        binding.moneyLayout.visibility = View.GONE
                        binding.daXieBt.visibility = View.GONE
                        binding.dingGouText.visibility = View.GONE
                        binding.ivUnLimitedDownLoad.visibility = View.GONE
                        binding.tvDownload.background =
                            getDrawable(R.mipmap.bg_download_pink_no_radius)
                        binding.tvDownload.setTextColor(Color.parseColor("#FF2A4D"))
                        binding.tvDingGou.background =
                            getDrawable(R.mipmap.bg_dinggou_have_radius)
                    } else {//正常
                        if (downPhotoEntity?.is_dashang == 1) {//已打赏
                            binding.moneyLayout.visibility = View.GONE
                            binding.daXieBt.visibility = View.GONE
                            binding.yuanTuBt.visibility = View.VISIBLE
                            binding.dingGouText.visibility = View.VISIBLE
                            binding.dingGouText.text = "已答谢摄影师"
                            binding.tvDownload.background = getDrawable(R.mipmap.bg_download_pink)
                            binding.tvDownload.setTextColor(Color.parseColor("#FF2A4D"))
                        } else {//正常
                            binding.moneyLayout.visibility = View.VISIBLE
                            binding.dingGouText.visibility = View.GONE
                            // With a zero minimum the download is free, but the amount row stays
                            // visible so the user can still raise a thank-you with the plus
                            // button.
                            if (miniMoney?.compareTo(BigDecimal.ZERO) == 0) {//最低打赏为0
                                binding.daXieBt.visibility = View.GONE
                                binding.yuanTuBt.visibility = View.VISIBLE
                                binding.tvDownload.background = getDrawable(R.mipmap.bg_download_pink)
                                binding.tvDownload.setTextColor(Color.parseColor("#FF2A4D"))
                            } else {//最低大于0
                                binding.daXieBt.visibility = View.VISIBLE
                                binding.yuanTuBt.visibility = View.GONE
                                binding.daXieBt.background = getDrawable(R.mipmap.bg_download_pink)
                                binding.daXieBt.setTextColor(Color.parseColor("#FF2A4D"))
                            }
                        }
                    }
                }
            }
        } else {//未设置过订制
            binding.dingGouBt.visibility = View.GONE
            // Same decision order as the ordering branch above, with red backgrounds and white
            // text instead of pink and red text.
            if (downPhotoEntity?.forced == 1) {//强制下载
                if (downPhotoEntity?.is_dashang == 1) {//已打赏
                    binding.moneyLayout.visibility = View.GONE
                    binding.daXieBt.visibility = View.GONE
                    binding.yuanTuBt.visibility = View.VISIBLE
                    binding.dingGouText.visibility = View.VISIBLE
                    binding.dingGouText.text = "已答谢摄影师"
                    binding.tvDownload.background = getDrawable(R.mipmap.bg_download_red)
                    binding.tvDownload.setTextColor(getColor(R.color.white))
                } else {//正常
                    binding.moneyLayout.visibility = View.VISIBLE
                    binding.daXieBt.visibility = View.VISIBLE
                    binding.dingGouText.visibility = View.GONE
                    binding.yuanTuBt.visibility = View.GONE
                    binding.daXieBt.background = getDrawable(R.mipmap.bg_download_red)
                    binding.daXieBt.setTextColor(getColor(R.color.white))
                }
            } else {//非强制下载
                if (downPhotoEntity?.time_limited == 1) {//限时原图
                    binding.yuanTuBt.visibility = View.VISIBLE
                    binding.ivFreeTime.visibility = View.VISIBLE
                    binding.moneyLayout.visibility = View.GONE
                    binding.daXieBt.visibility = View.GONE
                    binding.dingGouText.visibility = View.GONE
                    binding.tvDownload.background = getDrawable(R.mipmap.bg_download_red_no_radius)
                    binding.tvDownload.setTextColor(getColor(R.color.white))
                    binding.tvDingGou.background =
                        getDrawable(R.mipmap.bg_dinggou_have_radius)
                } else {//正常
                    if (downPhotoEntity?.is_dashang == 1) {//已打赏
                        binding.moneyLayout.visibility = View.GONE
                        binding.daXieBt.visibility = View.GONE
                        binding.yuanTuBt.visibility = View.VISIBLE
                        binding.dingGouText.visibility = View.VISIBLE
                        binding.dingGouText.text = "已答谢摄影师"
                        binding.tvDownload.background = getDrawable(R.mipmap.bg_download_red)
                        binding.tvDownload.setTextColor(getColor(R.color.white))
                    } else {//正常
                        binding.moneyLayout.visibility = View.VISIBLE
                        binding.dingGouText.visibility = View.GONE
                        // A zero minimum means a free download, matching the check onClick makes
                        // when the amount returns to zero.
                        if (miniMoney?.compareTo(BigDecimal.ZERO) == 0) {//最低单价为0.00
                            binding.daXieBt.visibility = View.GONE
                            binding.yuanTuBt.visibility = View.VISIBLE
                            binding.tvDownload.background = getDrawable(R.mipmap.bg_download_red)
                            binding.tvDownload.setTextColor(getColor(R.color.white))
                        } else {//最低单价大于0.00
                            binding.daXieBt.visibility = View.VISIBLE
                            binding.yuanTuBt.visibility = View.GONE
                            binding.daXieBt.background = getDrawable(R.mipmap.bg_download_red)
                            binding.daXieBt.setTextColor(getColor(R.color.white))
                        }
                    }
                }
            }
        }
    }

    /**
     * Callers always pass opposite flags, so exactly one card looks selected. The selected card
     * gets a light pink fill with red stroke and text, the other a white fill with dark grey
     * stroke and text. Each card's colours are set on its shapeDrawableBuilder before
     * intoBackground is called.
     */
    private fun setTopPartUI(isSelectShuiYin: Boolean, isSelectYuanTu: Boolean) {
        //水印
        var colorBg = if (isSelectShuiYin) {
            Color.parseColor("#FFF7F8")
        } else {
            Color.parseColor("#FFFFFF")
        }
        var colorText = if (isSelectShuiYin) {
            Color.parseColor("#FF2A4D")
        } else {
            Color.parseColor("#333333")
        }
        binding.linShuiYin.shapeDrawableBuilder.setSolidColor(colorBg)
        binding.linShuiYin.shapeDrawableBuilder.setStrokeColor(colorText)
        binding.linShuiYin.shapeDrawableBuilder.intoBackground()
        binding.tvShuiYin.setTextColor(colorText)
        binding.tvShuiYinLabel.setTextColor(colorText)
        //原图
         colorBg = if (isSelectYuanTu) {
            Color.parseColor("#FFF7F8")
        } else {
            Color.parseColor("#FFFFFF")
        }
        colorText = if (isSelectYuanTu) {
            Color.parseColor("#FF2A4D")
        } else {
            Color.parseColor("#333333")
        }
        binding.linYuanTu.shapeDrawableBuilder.setSolidColor(colorBg)
        binding.linYuanTu.shapeDrawableBuilder.setStrokeColor(colorText)
        binding.linYuanTu.shapeDrawableBuilder.intoBackground()
        binding.tvNoShuiYin.setTextColor(colorText)
        binding.tvNoShuiYinLabel.setTextColor(colorText)
    }

    /**
     * Called after a save. Only a saved photo (result true) is reported as downloaded through
     * getXiaZai.
     */
    override fun onTaskComplete(result: Boolean?) {
        if (result == true) viewModel.getXiaZai(photoId)
    }

    companion object {
        /**
         * Puts the id under the "id" key that initData reads back.
         */
        fun forward(activity: Activity?, id: Int) {
            val intent = Intent(activity, PhotoRewardActivity::class.java)
            intent.putExtra("id", id)
            activity?.startActivity(intent)
        }
    }

}
