/*
 * Shows a list of photos passed in through the launching Intent as a three-column grid, titled by
 * whether they are the user's own. forward packs the list and flag as extras; initView reads them
 * back and feeds the adapter. No further pages are requested.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityMyPhotoMoreBinding
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.utils.StringUtil
import com.dortaza.androidbasic.base.MyActivity
import java.io.Serializable

class MyPhotoMoreActivity: MyActivity<ActivityMyPhotoMoreBinding>() {
    private lateinit var adapter: PhotoScOrXzAdatper
    private val viewModel by viewModels<PhotoScOrXzViewModel>()

    //分页
    private var page = 1
    private var dataList: MutableList<WBImage> = mutableListOf();

    companion object {
        /**
         * If isMyself is null, the extra is stored as null and getBooleanExtra in initView falls
         * back to true.
         */
        fun forward(activity: Activity,list: List<WBImage>, isMyself:Boolean? = true) {
            val intent = Intent(activity, MyPhotoMoreActivity::class.java)
            // Copied into an ArrayList so the list can be put as Serializable; initView casts it
            // back to MutableList.
            intent.putExtra("myList", ArrayList(list) as Serializable)
            intent.putExtra("isMyself", isMyself as Serializable?)
            activity.startActivity(intent)
        }
    }
    override fun initBind() {
        binding = ActivityMyPhotoMoreBinding.inflate(inflater)
    }

    override fun initView() {
        intent
        // Throws if the activity is started without the "myList" extra, so launch it through
        // forward.
        dataList = (intent.getSerializableExtra("myList") as? MutableList<WBImage>)!!
        val isMyself =  intent.getBooleanExtra("isMyself",true);
        setTitle(if (isMyself)"我的照片" else "TA的照片")
        //设置adapter
        adapter = PhotoScOrXzAdatper(true)
        //RecyclerView 适配器绑定
        //setLayoutManager 设置演示的方式,竖直网格样式
        binding.recyclerView.layoutManager =GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        adapter.setNewInstance(dataList);

        dataList.forEachIndexed { index, wbImage ->
            val item =  MyCollectionInfoEntity(false)
            item.url = StringUtil.orReplace(wbImage.thumb_name,wbImage.thumb_name)
            item.photoId = wbImage.id
            item.position = index
            // Throws if orReplace yields null; imgList and urlList stay index-aligned, one entry
            // per photo.
            urlList.add(item.url!!)
            imgList.add(wbImage)
        }
        adapter.setImages(imgList ,urlList)
        
    }

    /**
     * 数据请求
     * */
    override fun initData() {
        super.initData()
    }

    /**
     * These are initialised at construction, so they exist before initView fills them.
     */
    private val imgList = mutableListOf<WBImage>()
    private val urlList = mutableListOf<String>()
}
