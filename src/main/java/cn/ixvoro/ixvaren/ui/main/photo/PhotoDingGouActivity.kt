/*
 * Shows the order details for one game: it reads the game id and name from the launching intent,
 * sets the title, requests the row list through PhotoRewardViewModel, and fills a
 * PhotoDingGouAdapter and a header image from dingDouListLiveData. The zhiFuBt button sends a
 * second request keyed by the same id. initView must run before initData, because only initView
 * assigns the lateinit viewModel and the adapter.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.app.Activity
import android.content.Intent
import cn.ixvoro.ixvaren.databinding.ActivityPhotoDingGouBinding
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import com.dortaza.androidbasic.base.MyActivity
import androidx.recyclerview.widget.LinearLayoutManager

class PhotoDingGouActivity : MyActivity<ActivityPhotoDingGouBinding>() {

    private var adapter: PhotoDingGouAdapter? = null

    private var gameId:Int? = 0
    private var gameName:String? = null

    private lateinit var viewModel: PhotoRewardViewModel

    companion object{
        /**
         * Both arguments may be null; with a null activity nothing is started.
         */
        fun forward(activity: Activity?,id: Int?,name: String?){
            val intent = Intent(activity, PhotoDingGouActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("name",name)
            activity?.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityPhotoDingGouBinding.inflate(inflater)
    }

    override fun initView() {
        adapter = PhotoDingGouAdapter(this)
        viewModel = PhotoRewardViewModel(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.zhiFuBt.setOnClickListener {
            viewModel.getPhotoDingGouInfo(gameId)
        }
    }

    override fun initData() {
        super.initData()

        intent?.apply {
            // An absent or null id falls back to 0, and that value is what the list request and
            // the button request send.
            gameId = getIntExtra("id",0)
            gameName = getStringExtra("name")
        }

        binding.title.setTitle(gameName)

        viewModel.getPhotoDingGouList(gameId)
        viewModel.dingDouListLiveData.observe(this){
            val array = it.list
            adapter?.setList(array)
            it.image?.apply {
                CoilEngine.create()?.loadImage(this@PhotoDingGouActivity,this,binding.image)
            }
        }
        viewModel.dingDouInfoLiveData.observe(this){
        }
    }
}
