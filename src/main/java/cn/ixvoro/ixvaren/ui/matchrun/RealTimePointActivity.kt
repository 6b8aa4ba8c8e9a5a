/*
 * Hosts a single fragment that shows a route point and titles the screen with the point's name.
 * The PointRouteBean extra is read for the title and passed to the fragment's arguments under the
 * same "data" key. The left title-bar button closes the screen.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRealTimePointBinding
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean

import com.dortaza.androidbasic.base.MyActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class RealTimePointActivity : MyActivity<ActivityRealTimePointBinding>() {
    private lateinit var fragment: Fragment
    companion object{
        fun forward(activity: Activity, bean: PointRouteBean?){
            val intent =Intent(activity,RealTimePointActivity::class.java);
            intent.putExtra("data",bean)
            activity .startActivity(intent)
        }
    }
    override fun initBind() {
        binding  = ActivityRealTimePointBinding.inflate(inflater)
    }

    override fun initView() {
        val pointRouteBean = intent.getSerializableExtra("data") as? PointRouteBean
        binding.title.setTitle(pointRouteBean?.name)
        binding.title.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        val manager = supportFragmentManager
        // After recreation the fragment manager has already restored the fragment in the
        // container, so it is reused instead of a second copy being added on top.
        val restored = manager.findFragmentById(R.id.container)
        if (restored != null) {
            fragment = restored
            return
        }
        val transaction = manager.beginTransaction()
        fragment = RealTimePointSpeFragment.instance()
        val data = Bundle()
        // The raw extra is forwarded, so the fragment still receives it even when the cast above
        // gave null.
        data.putSerializable("data",intent.getSerializableExtra("data"))
        fragment.arguments = data
        transaction.add(R.id.container, fragment)
        transaction.commit()
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun isUseHighRefreshRate(): Boolean {
        return false
    }

}
