/*
 * Shows saved photos as rows of a year label over a nested three-column photo grid. Each bind
 * builds a new photo adapter with the shared image and URL lists and the current edit mode. Photo
 * taps toggle ids in one selection shared by all rows. The host switches edit mode through
 * selectItemPhoto and reads the selection through getPhotoIds.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.graphics.Typeface
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionEntity
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.WBImage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyCollectionAdapter(var activity: FragmentActivity, var isMyself: Boolean, var listener: (List<Int>) -> Unit) :
    BaseQuickAdapter<MyCollectionEntity, BaseViewHolder>(R.layout.my_collrction_item, null) {

    private var editorStatus: Boolean = false
    private var images = mutableListOf<WBImage>()
    private var urls = mutableListOf<String>()
    /**
     * Photo ids selected across every row; the contains check below keeps each id in the list at
     * most once.
     */
    private var selectIds = mutableListOf<Int>()
    private var allList = mutableListOf<MyCollectionInfoEntity>()

    override fun convert(holder: BaseViewHolder, item: MyCollectionEntity) {
        // Takes the images and urls references held at bind time, so setImages must run before
        // rows bind.
        val adapter =
            MyCollrctionPhotoAdapter(
                R.layout.my_collection_one_item,
                R.layout.my_collection_two_item,
                mutableListOf(),
                images,
                urls,
                isMyself
            )

        holder.getViewOrNull<TextView>(R.id.timeTextView)?.typeface =
            Typeface.createFromAsset(context.assets, "fonts/impact-2.ttf")
        holder.getView<TextView>(R.id.timeTextView).setText(item.year)
        val recyclerView = holder.getView<RecyclerView>(R.id.itemRecyclerView)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        adapter.setList(item.sixGame)

        getItemPosition(item)

        adapter.editMode(editorStatus)
        adapter.setOnItemClickListener(object : MyCollrctionPhotoAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: MyCollectionInfoEntity) {
                // Toggle the photo's selection and report the current selection
                if (!selectIds.contains(item.photoId)){
                    selectIds.add(item.photoId)
                    // Passes the live selection list itself rather than a copy.
                    listener.invoke(selectIds)
                }else{
                    selectIds.remove(item.photoId)
                    listener.invoke(selectIds)
                }

            }
        })
    }

    /**
     * Turning edit mode off also drops the selection. notifyDataSetChanged rebinds every row, so
     * each new photo adapter gets the new mode.
     */
    fun selectItemPhoto(status: Boolean) {
        this.editorStatus = status
        if (!status) {
            selectIds.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Ids in selection order, e.g. selecting 3 then 7 gives "3,7".
     */
    fun getPhotoIds(): String {
        return selectIds.joinToString(",")
    }


    /**
     * Keeps the caller's list objects, so later additions to them show here.
     */
    fun setImages(wbImages: MutableList<WBImage>, urlList: MutableList<String>) {
        this.urls = urlList
        this.images = wbImages
    }


}
