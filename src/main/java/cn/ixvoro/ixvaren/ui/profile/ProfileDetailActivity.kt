/*
 * Hosts the profile detail screen by inflating its view binding; initView and initData are left
 * empty.
 */
package cn.ixvoro.ixvaren.ui.profile

import cn.ixvoro.ixvaren.databinding.ActivityProfileDetailBinding
import com.dortaza.androidbasic.base.BaseBindActivity

class ProfileDetailActivity : BaseBindActivity<ActivityProfileDetailBinding>() {
    override fun initBind() {
        setBinding(ActivityProfileDetailBinding.inflate(inflater))
    }

    override fun initView() {

    }

    override fun initData() {

    }

}
