/*
 * A hand-written RecyclerView adapter for match rows, built from a context and a nullable list.
 * onCreateViewHolder inflates one row layout and wraps it in MyViewHolder, which looks up its
 * child views once. onBindViewHolder then fills the button text from the item at that position.
 * The list is fixed at construction, and no method here replaces it.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean

class MatchRunAdapter : RecyclerView.Adapter<MatchRunAdapter.MyViewHolder>{
    private val mContext: Context
    /**
     * The backing list, indexed directly by adapter position.
     */
    private var conmatchbean: List<ConMatchBean>? = null

    constructor(mContext: Context, conmatchbean: List<ConMatchBean>?) {
        this.mContext = mContext
        this.conmatchbean = conmatchbean
    }

    /**
     * The row is inflated with attachToRoot false, so it has no parent yet and rootView returns
     * the inflated view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_match_run, parent,false).rootView)
    }

    /**
     * Only the button text comes from the item. If the list or race_type_text is null, the
     * safe-call chain yields null, and the TextView shows empty text.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bt_challenge.text = conmatchbean?.get(position)?.race_type_text
    }

    override fun getItemCount(): Int {
       return  conmatchbean!!.size
    }

    /**
     * Caches every child view lookup once per inflated row, so binds do not call findViewById
     * again.
     */
    inner class MyViewHolder : RecyclerView.ViewHolder {
        var tv_complite:TextView
        var bt_challenge:Button
        var tv_challenge:TextView
        var tv_mill:TextView
        var tv_range:TextView
        var tv_number_of:TextView
        var tv_regional_restrictions:TextView
        var tv_time:TextView
        var tv_time_range:TextView

        constructor(itemView: View) : super(itemView) {
            tv_complite = itemView.findViewById(R.id.tv_complite)
            bt_challenge = itemView.findViewById(R.id.bt_challenge)
            tv_challenge= itemView.findViewById(R.id.tv_challenge)
            tv_mill= itemView.findViewById(R.id.tv_mill)
            tv_range= itemView.findViewById(R.id.tv_range)
            tv_number_of= itemView.findViewById(R.id.tv_number_of)
            tv_regional_restrictions= itemView.findViewById(R.id.tv_regional_restrictions)
            tv_time= itemView.findViewById(R.id.tv_time)
            tv_time_range= itemView.findViewById(R.id.tv_time_range)
        }
    }

}
