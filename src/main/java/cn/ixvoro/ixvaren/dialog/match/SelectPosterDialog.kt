/*
 * Shows a centered list of poster entries and reports which position the user tapped. setData
 * creates the adapter, fills it with the given strings and wires the item click. It must therefore
 * run before setTitle, which otherwise finds tvTitle still null and sets nothing. Selecting an
 * item dismisses the dialog before the listener hears about it; the close icon only dismisses.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.match.adapter.PosterPopAdapter

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

/**
 * 海报选择弹窗
 */
class SelectPosterDialog(context: Context) :
    BaseDialog.Builder<SelectPosterDialog>(context) {

    private var recyclerView: RecyclerView? = null
    private lateinit var posterPopAdapter: PosterPopAdapter
    private var listener: OnListener? = null
    private var tvTitle: TextView? = null
         /**
          * Close-icon handling goes through onNoDoubleClick; the icon is registered for clicks in
          * init.
          */
         override fun onNoDoubleClick(view: View) {
             super.onNoDoubleClick(view)
             if(view.id==R.id.iv_pop_close) {
                 dismiss()
             }
    }
    init {
        setContentView(R.layout.dialog_select_poster)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.iv_pop_close)

    }

    fun setData(context: Context, list: List<String>): SelectPosterDialog {
        recyclerView=findViewById(R.id.recycler_view)
        tvTitle=findViewById(R.id.tv_title)
        posterPopAdapter= PosterPopAdapter()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager=linearLayoutManager
        recyclerView?.adapter=posterPopAdapter
        posterPopAdapter.setList(list)
        // The item is fetched after dismiss. onSelected fires only when getItem returns non-null,
        // and it passes the position rather than the string.
        posterPopAdapter.setOnItemClickListener{ adapter, view,position->
            dismiss()
            val bean: Any? =adapter.getItem(position)
            if(bean !=null){
                listener?.onSelected(dialog!!,position)
            }
        }
        return this
    }
    fun setTitle(title:String):SelectPosterDialog{
        tvTitle?.text=title
        return this
    }

    fun setListener(listener: OnListener): SelectPosterDialog {
        this.listener = listener
        return this
    }
    interface OnListener {
        /**
         * 选择条目时回调
         */
        fun onSelected(dialog: BaseDialog?, position: Int)

        /**
         * 点击取消时回调
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

}
