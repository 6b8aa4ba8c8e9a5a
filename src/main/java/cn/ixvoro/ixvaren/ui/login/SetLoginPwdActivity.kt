/*
 * Inflates its layout binding and does nothing else, so the screen shows with no behaviour
 * attached.
 */
package cn.ixvoro.ixvaren.ui.login

import cn.ixvoro.ixvaren.databinding.ActivitySetLoginPwdBinding
import com.dortaza.androidbasic.base.MyActivity

class SetLoginPwdActivity : MyActivity<ActivitySetLoginPwdBinding>() {


    override fun initBind() {
        setBinding(ActivitySetLoginPwdBinding.inflate(inflater))
    }

    override fun initView() {

    }
}
