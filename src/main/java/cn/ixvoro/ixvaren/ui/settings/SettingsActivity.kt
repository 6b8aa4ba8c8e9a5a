/*
 * A settings screen that only inflates ActivitySettingsBinding, while initData and initView do
 * nothing.
 */
package cn.ixvoro.ixvaren.ui.settings

import cn.ixvoro.ixvaren.databinding.ActivitySettingsBinding

import com.dortaza.androidbasic.base.BaseBindActivity

class SettingsActivity : BaseBindActivity<ActivitySettingsBinding>() {


    override fun initData() {
    }

    override fun initView() {

    }

    override fun initBind() {
        setBinding(ActivitySettingsBinding.inflate(inflater))
    }


}
