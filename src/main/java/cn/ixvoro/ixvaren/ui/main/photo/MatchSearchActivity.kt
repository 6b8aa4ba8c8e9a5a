/*
 * Searches match photo entries by a typed keyword and lists the matches. Pressing the keyboard's
 * search action checks the input, hides the keyboard and calls loadMatchPhoto. That call always
 * sends the fixed arguments 1 and 10 along with the keyword, so no paging state is kept. On
 * success it switches between the list and the no-data view and replaces dataArray with the new
 * results. Tapping a result opens ImageList2Activity with the same extras that MatchPhotoFragment
 * sends.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.adapter.PhotoAdapter
import cn.ixvoro.ixvaren.databinding.ActivityMatchSearchBinding
import cn.ixvoro.ixvaren.rpc.dto.AllMatchPhoto
import cn.ixvoro.ixvaren.rpc.dto.MatchPhoto
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

/**
 * 赛事照片搜索
 */
class MatchSearchActivity : MyActivity<ActivityMatchSearchBinding>() {
    companion object{
        /**
         * Starts the activity with no extras, so each search screen starts empty.
         */
        fun forward(activity : FragmentActivity){
            val intent = Intent(activity, MatchSearchActivity::class.java)
            activity.startActivity(intent)
        }
    }
    private var dataArray = mutableListOf<MatchPhoto>()
    private lateinit var adapter: PhotoAdapter

    override fun initBind() {
        setBinding(ActivityMatchSearchBinding.inflate(inflater))
    }

    override fun initView() {

        // Returns true only on the empty-input path, which consumes the action; every other path
        // returns false and leaves default handling in place.
        binding.editInputNumName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 按下搜索键
                val content = binding.editInputNumName.text.toString()
                // Only an empty string is rejected; input made only of spaces is still sent as the
                // keyword.
                if (content.isEmpty()){
                    toast("请输入号码或姓名")
                    binding.editInputNumName.requestFocus()
                    return@setOnEditorActionListener true
                }
                KeyboardUtils.hideSoftInput(binding.editInputNumName)
                loadMatchPhoto(content)
            }
            false
        }

        adapter = PhotoAdapter()
        binding.photoList.layoutManager = LinearLayoutManager(this)
        binding.photoList.adapter = adapter

        // Positions index dataArray, which holds only the latest non-empty result set.
        adapter.setOnItemClickListener { _, _, position ->
            val data = dataArray[position]
            val bundle = Bundle()
            bundle.putInt("gameId",data.id)
            bundle.putString("gameName",data.name)

            val intent = Intent(this, ImageList2Activity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding.txtCancel.setOnClickListener {
            finish()
        }
    }

    private fun loadMatchPhoto(kw:String){
        EasyHttp.get(activity)
            .api(PhotoApi.getMatchPhotoListSouSuo(1,kw,10))
            .request(object  : HttpCallbackProxy<AppResponse<AllMatchPhoto>>(onHttpListener){
                override fun onHttpSuccess(result: AppResponse<AllMatchPhoto>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("pht",result?.data.toString())

                    // If the response has no data object, the visibility and the list both stay as
                    // they were.
                    result?.data?.let {
                        // An empty result hides the list but leaves dataArray and the adapter
                        // holding the previous results.
                        if (it.data.isNullOrEmpty()){
                            binding.photoList.visibility = View.GONE
                            binding.noData.visibility = View.VISIBLE
                        }else{
                            binding.photoList.visibility = View.VISIBLE
                            binding.noData.visibility = View.GONE
                            // 每次搜索只显示本次结果
                            dataArray.clear()
                            // The non-null assertion is reached only after the null-or-empty case
                            // has taken the other branch.
                            dataArray.addAll(it.data!!)
                            adapter.setList(dataArray)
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

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
