/*
 * Lets the user pick a province and then a city, and returns one city item to whoever started this
 * screen. Provinces come from the view model, are tagged "province" and are shown in the list. For
 * four specific province codes, a tap answers at once with a fixed city item; for any other code
 * it opens ChooseCityActivity with the province code. That screen's result is copied back under
 * the same "CityData" key, so the caller reads one key on both paths.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityChooseProvinceBinding
import cn.ixvoro.ixvaren.rpc.dto.PrefectureBean
import cn.ixvoro.ixvaren.ui.runGroup.adapter.ChooseAreaAdapter
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.dortaza.androidbasic.base.MyActivity

class ChooseProvinceActivity : MyActivity<ActivityChooseProvinceBinding>() {
    private val viewModel: RunGroupViewModel by viewModels()
    private var chooseAreaAdapter: ChooseAreaAdapter?=null

    override fun initBind() {
        setBinding(ActivityChooseProvinceBinding.inflate(layoutInflater))
    }

    override fun initView() {
        chooseAreaAdapter=ChooseAreaAdapter()
        binding.recyclerView.layoutManager=LinearLayoutManager(activity)
        binding.recyclerView.adapter=chooseAreaAdapter

        viewModel.getArea(activity,null,1)

        viewModel.getProvinceList.observe(activity){

            for (item in it){
                item.type="province"
            }

            chooseAreaAdapter?.setList(it)
        }


        chooseAreaAdapter?.setOnItemClickListener { adapter, view, position ->

            val item = chooseAreaAdapter?.getItem(position)
            // Municipalities return their single city directly
            if (item?.code == 110000){
                // For this code no city list is fetched. A PrefectureBean with a fixed city code
                // and type "city" is built here, in the same shape the city screen returns.
                val prefectureBean = PrefectureBean(110100, "北京市", "city")
                val data = Intent()
                data.putExtra("CityData", prefectureBean)
                setResult(RESULT_OK, data)
                finish()
            } else if(item?.code == 120000){
                val prefectureBean = PrefectureBean(120100, "天津市", "city")
                val data = Intent()
                data.putExtra("CityData", prefectureBean)
                setResult(RESULT_OK, data)
                finish()
            }else if(item?.code == 310000){
                val prefectureBean = PrefectureBean(310100, "上海市", "city")
                val data = Intent()
                data.putExtra("CityData", prefectureBean)
                setResult(RESULT_OK, data)
                finish()
            }else if(item?.code == 500000){
                val prefectureBean = PrefectureBean(500100, "重庆市", "city")
                val data = Intent()
                data.putExtra("CityData", prefectureBean)
                setResult(RESULT_OK, data)
                finish()
            }else{
                // Any other code, including the case of a null item, goes to the city screen with
                // the province code; its answer comes back through chooseCityLauncher.
                val intent = Intent(activity,ChooseCityActivity::class.java)
                intent.putExtra("provinceCode",item?.code)
                chooseCityLauncher.launch(intent)
            }
        }


    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * This is registered as a property initializer, so it exists before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK is forwarded; if the city screen closes
     * without a choice, this screen stays open.
     */
    private val chooseCityLauncher=registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode== RESULT_OK){
            val data = result.data
            val returnData = Intent() // 创建一个新的Intent对象
            // The extra is passed through unchanged, so "CityData" holds the child's Serializable
            // city item, or null if the child sent none.
            returnData.putExtra("CityData", data?.getSerializableExtra("CityData"))
            setResult(RESULT_OK,returnData)
            finish()
        }
    }
}
