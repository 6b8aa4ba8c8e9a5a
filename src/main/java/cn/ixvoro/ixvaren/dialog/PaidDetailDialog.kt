/*
 * Builds a centered dialog that lists payment detail rows in a vertical RecyclerView. setData
 * hands a list to the adapter created with the dialog, and ibClose closes it.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.paidfukuanDetail
import cn.ixvoro.ixvaren.ui.profile.adapter.FuKuanDetailAdapter

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class PaidDetailDialog(context: Context) :
    BaseDialog.Builder<PaidDetailDialog>(context){

    /**
     * Declared before the init block so it already exists when init attaches it to the
     * RecyclerView; Kotlin runs property initializers and init blocks in source order.
     */
    private val adapter1 = FuKuanDetailAdapter()

    init {
        setContentView(R.layout.dialog_paid_detail)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener( *intArrayOf(R.id.ibClose))
        val recyclerView = findViewById<RecyclerView>(R.id.rvDetail)
        val layoutManager = LinearLayoutManager(myContext)
        recyclerView.layoutManager=layoutManager
        recyclerView.adapter=adapter1
    }

    /**
     * Passes the list to the adapter attached in init, and returns the builder for chaining.
     */
    fun setData( msg: List<paidfukuanDetail>):PaidDetailDialog{
        adapter1.setList(msg)
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ibClose -> dismiss()
        }
    }


}
