/*
 * Hosts OCRFragment in the fl_root container of its layout. forward starts it with no extras, and
 * onCreate registers the instance with ExampleApplication under its class name.
 */
package cn.ixvoro.ixvaren.ui.match.realName

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityBaiDuOcractivityBinding
import com.baidu.idl.face.example.ExampleApplication
import com.dortaza.androidbasic.base.MyActivity

class BaiDuOCRActivity : MyActivity<ActivityBaiDuOcractivityBinding>() {
    private lateinit var ocrFragment: OCRFragment

    companion object {
        /**
         * No extras are passed, because the fragment reads everything it shows from MMKV.
         */
        fun forward(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    BaiDuOCRActivity::class.java
                )
            )
        }
    }

    override fun initBind() {
        binding = ActivityBaiDuOcractivityBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is registered with ExampleApplication, keyed by this class's name.
        ExampleApplication.addDestroyActivity(this, javaClass.name);
    }

    override fun initView() {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        ocrFragment = OCRFragment()
        // The fragment is added once in initView and shown in the same transaction.
        fragmentTransaction.add(R.id.fl_root, ocrFragment)
        fragmentTransaction.show(ocrFragment)
        fragmentTransaction.commit()
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
