/*
 * Lists the cities of one province and returns the tapped one to the caller. The province code
 * comes from the launching intent. The area list observed from the view model is tagged as cities
 * and given to the adapter. A tap puts the chosen item into the result intent under "CityData" and
 * closes the screen.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityChooseCityBinding
import cn.ixvoro.ixvaren.ui.runGroup.adapter.ChooseAreaAdapter
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.dortaza.androidbasic.base.MyActivity

class ChooseCityActivity : MyActivity<ActivityChooseCityBinding>() {

    private val viewModel: RunGroupViewModel by viewModels()
    private var chooseAreaAdapter: ChooseAreaAdapter?=null

    override fun initBind() {
        setBinding(ActivityChooseCityBinding.inflate(layoutInflater))
    }

    override fun initView() {
        chooseAreaAdapter=ChooseAreaAdapter()
        binding.recyclerView.layoutManager=LinearLayoutManager(activity)
        binding.recyclerView.adapter=chooseAreaAdapter
        // If the extra is absent, getIntExtra yields 0 rather than null.
        val provinceCode = intent?.getIntExtra("provinceCode",0)

        viewModel.getArea(activity,provinceCode,2)

        viewModel.getCityList.observe(activity){
            // Each item is marked "city" before display, so the item sent back carries that type.
            for (item in it){
                item.type="city"
            }
            chooseAreaAdapter?.setList(it)
        }


        chooseAreaAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = Intent()
            data.putExtra("CityData", chooseAreaAdapter?.getItem(position))
            setResult(RESULT_OK, data)
            finish()
        }

    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
