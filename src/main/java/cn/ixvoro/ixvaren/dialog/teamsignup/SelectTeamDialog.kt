/*
 * Lets the user pick one of the bean's groups and passes that TeamSignupNameBean to the callback.
 * Tapping a row flags it selected, unflags the earlier row, records the position, then calls back
 * and dismisses at once. The confirm button calls back with the recorded position, or shows a
 * toast when there is none. preSelectPosition is the state that the row listener and the click
 * handler share.
 */
package cn.ixvoro.ixvaren.dialog.teamsignup

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.adapter.teamsignup.SelectTeamAdapter
import cn.ixvoro.ixvaren.databinding.DialogTeamSignupSelectTeamBinding
import cn.ixvoro.ixvaren.rpc.dto.TeamSignupExclusiveBean
import cn.ixvoro.ixvaren.rpc.dto.TeamSignupNameBean

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.toast.shortToast

class SelectTeamDialog(
    context: Context,
    bean: TeamSignupExclusiveBean,
    private val callback: (item: TeamSignupNameBean) -> Unit
) : BaseDialog.Builder<SelectTeamDialog>(context){

    private val binding = DialogTeamSignupSelectTeamBinding.inflate(LayoutInflater.from(context))
    /**
     * -1 means no row has been chosen yet, and both handlers check for >= 0 before reading it.
     */
    private var preSelectPosition = -1
    private val selectTeamAdapter = SelectTeamAdapter()

    init {
        setContentView(binding.root)
        // With no animator, notifyItemChanged redraws a row's selection without a change
        // animation.
        binding.recyclerViewTeam.itemAnimator = null
        binding.recyclerViewTeam.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewTeam.adapter = selectTeamAdapter

        selectTeamAdapter.setList(bean.groups)
        selectTeamAdapter.setOnItemClickListener{ _, _, position ->
            if (preSelectPosition == position) return@setOnItemClickListener
            // Clears the earlier row's flag and redraws it, so moving from row 0 to row 2 unmarks
            // row 0 before marking row 2.
            if (preSelectPosition >= 0 && preSelectPosition != position) {
                selectTeamAdapter.getItem(preSelectPosition).isSelected = false
                selectTeamAdapter.notifyItemChanged(preSelectPosition)
            }

            selectTeamAdapter.getItem(position).isSelected = true
            selectTeamAdapter.notifyItemChanged(position)
            preSelectPosition = position

            callback.invoke(selectTeamAdapter.getItem(position))
            dismiss()
        }

        setOnClickListener(
            binding.btnSelectConfirm
        )
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v) {
            binding.btnSelectConfirm -> {
                // If no row has been tapped, nothing is recorded, so the toast asks for a group
                // instead of calling back.
                if (preSelectPosition >= 0) {
                    callback.invoke(selectTeamAdapter.getItem(preSelectPosition))
                    dismiss()
                } else {
                    shortToast("请选择团体")
                }
            }
        }
    }

}
