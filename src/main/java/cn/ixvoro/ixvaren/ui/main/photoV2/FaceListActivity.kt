/*
 * Shows the faces passed in the "faceList" extra as a four-column grid and returns the tapped face
 * to the caller. The result carries that face's md5 and base64 image with RESULT_OK, and the
 * activity then finishes. FaceItemDecoration gives every cell the same padding on all sides.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityFaceListBinding
import cn.ixvoro.ixvaren.rpc.dto.FaceDetectEntity
import cn.ixvoro.ixvaren.ui.main.photoV2.adapter.FaceListAdapter
import com.dortaza.androidbasic.base.MyActivity
import com.lormetix.lutils.res.getDimensionPixelSize

class FaceListActivity : MyActivity<ActivityFaceListBinding>() {

    private var adapter: FaceListAdapter? = null

    override fun initBind() {
        binding = ActivityFaceListBinding.inflate(inflater)
    }

    override fun initView() {
        adapter = FaceListAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.addItemDecoration(FaceItemDecoration())
        binding.recyclerView.adapter = adapter
        // The extra must be present and hold FaceDetectEntity items, because the cast is unchecked
        // and non-null.
        val faceList = intent.getSerializableExtra("faceList") as List<FaceDetectEntity>
        adapter?.setList(faceList)
        adapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            val intent = Intent()
            // If getItem returns null, both extras are put as null.
            val item = adapter?.getItem(i)
            intent.putExtra("face_md5", item?.md5)
            intent.putExtra("face_base64", item?.image_base64)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    inner class FaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val parentWidth = parent.width
            val viewWidth= view.width
            // Each side gets this many pixels, so two neighbouring cells end up twice this
            // distance apart.
            val distance = getDimensionPixelSize(R.dimen.dp_5)
            outRect.left= distance
            outRect.right = distance
            outRect.top = distance
            outRect.bottom = distance
        }
    }

}
