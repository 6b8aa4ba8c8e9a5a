/*
 * Shows the league promotion page. Its title comes from the "league_zone_name" MMKV entry, and
 * getLeagueBanner fills the image, intro and rules link through the lianMengBannerData observer.
 * Taps open the add-league list, the rules web page, or NewOrEditActivity in create mode.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPublicizeBinding
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.tencent.mmkv.MMKV

class PublicizeActivity : MyActivity<ActivityPublicizeBinding>() {

    private val leagueModel: LeagueViewModel by viewModels()
    /**
     * url and title are copied from the banner data and read when the rules text is tapped. Before
     * that data arrives, both are null.
     */
    private var url: String? = null
    private var title: String? = null

    override fun initBind() {
        setBinding(ActivityPublicizeBinding.inflate(layoutInflater))
    }

    override fun initView() {
        setOnClickListener(binding.addBt,binding.newBt,binding.guiZeText)
        leagueModel.lianMengBannerData.observe(this) {
            val img = it.img
            // The image load is skipped when the banner has no img.
            if (img != null) {
                CoilEngine.create()?.loadImage(this, img, binding.image)
            }
            binding.contentText.setText(it.intro)
            binding.guiZeText.setText(it.href_text)
            url = it.href_url;
            title = it.href_text;
        }

    }

    override fun initData() {
        super.initData()
        val mmkv = MMKV.defaultMMKV()
        binding.titleBar.setTitle(mmkv.decodeString("league_zone_name"))
        leagueModel.getLeagueBanner(this)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.addBt -> {
                AddLeagueListActivity.forward(this);
            }

            R.id.guiZeText -> {
                WebImageActivity.forward(activity as AppCompatActivity, url,title);
            }
            R.id.newBt -> {
                // Null name, xuanYan and id open the screen in create mode, and type 1 is passed
                // through to the upload call.
                NewOrEditActivity.forward(this, null, null, null, 1)
            }
        }
    }

    companion object {
        fun forward(
            activity: Activity,
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    PublicizeActivity::class.java
                )
            );
        }
    }

}
