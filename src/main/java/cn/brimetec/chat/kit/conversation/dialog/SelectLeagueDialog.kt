/*
 * Bottom-animated, centred dialog that lists strings in a vertical RecyclerView and reports which
 * row was tapped. Call setData before setTitle and setMessage, because setData is what looks up
 * the title and message views; before that, those setters change nothing. A row tap dismisses the
 * dialog and then passes the dialog and the row position to the OnListener given through
 * setListener.
 */
package cn.brimetec.chat.kit.conversation.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.brimetec.chat.kit.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.shape.view.ShapeTextView

class SelectLeagueDialog(context: Context) : BaseDialog.Builder<SelectLeagueDialog>(context) {

    private var recyclerView: RecyclerView? = null
    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    /**
     * Created in setData. It is lateinit, so reading it before setData throws.
     */
    private lateinit var leaguePopAdapter: LeaguePopAdapter;
    private var listener: OnListener? = null;

    interface OnListener {
        /**
         * position indexes the list passed to setData.
         */
        fun onSelected(dialog: BaseDialog?, position: Int)
    }

    init {
        setContentView(R.layout.dialog_select_league)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        // Only the close icon goes to onNoDoubleClick; row taps use the adapter's listener.
        setOnClickListener(R.id.iv_pop_close)
    }


    fun setData(context: Context, list: List<String>): SelectLeagueDialog {
        recyclerView = findViewById(R.id.recycler_view)
        tvTitle = findViewById(R.id.tv_title)
        tvMessage = findViewById(R.id.tv_message)

        // Each call builds a new adapter, so calling setData again replaces the list and the click
        // handling.
        leaguePopAdapter = LeaguePopAdapter();
        val gridLayoutManager = LinearLayoutManager(context)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = leaguePopAdapter
        leaguePopAdapter.setList(list)
        // The dialog is dismissed first. The listener is then called only if one is set and the
        // adapter has an item at that position.
        leaguePopAdapter.setOnItemClickListener { adapter, view, position ->
            dismiss();
            adapter.getItem(position)?.let {
                listener?.onSelected(dialog, position)
            }
        }
        return this
    }

    fun setTitle(title: String): SelectLeagueDialog {
        tvTitle?.text = title
        return this;
    }

    fun setMessage(message: String): SelectLeagueDialog {
        // An empty string hides the message view with GONE, so it takes no space.
        if (message.isEmpty()) {
            tvMessage?.visibility = View.GONE
        } else {
            tvMessage?.visibility = View.VISIBLE
            tvMessage?.text = message;
        }
        return this
    }

    fun setListener(listener: OnListener): SelectLeagueDialog {
        this.listener = listener
        return this
    }

    class LeaguePopAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_select_league) {

        override fun convert(holder: BaseViewHolder, title: String) {
            holder.getView<ShapeTextView>(R.id.tvSelectPoster).text = title
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.iv_pop_close -> {
                dismiss();
            }
        }


    }


}
