/*
 * Lets the user edit a run group's list of custom fields, shown in a RecyclerView and held in
 * selectItemData. With a non-empty runGroupId, the list is loaded through RunGroupViewModel and
 * saving sends it back through the view model. Without one, the list comes in as an intent extra
 * and saving hands it back to the caller as an activity result. The add dialog, the delete
 * confirmation and the required toggle all change that list or its items, then refresh the
 * adapter. initData hands data to the adapter created in initView, and the safe calls skip the
 * update while that adapter is null.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRunGroupCustomSettingBinding
import cn.ixvoro.ixvaren.rpc.dto.RunGroupCustomSetInfo
import cn.ixvoro.ixvaren.ui.runGroup.adapter.RunGroupCustomSetAdapter
import cn.ixvoro.ixvaren.ui.runGroup.dialog.RunGroupCustomSettingDialog
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class RunGroupCustomSettingActivity : MyActivity<ActivityRunGroupCustomSettingBinding>() {
    private val viewModel: RunGroupViewModel by viewModels()
    private var runGroupId: String? = null
    private var adapter: RunGroupCustomSetAdapter? = null
    private var runGroupCustomSetDialog: RunGroupCustomSettingDialog? = null

    /**
     * The add dialog and the server response replace this list, while a confirmed delete removes
     * from it in place.
     */
    var selectItemData: MutableList<RunGroupCustomSetInfo> = mutableListOf()

    companion object {
        // A null runGroupId opens the local mode, where the result is returned instead of saved;
        // contexts that are not an Activity need FLAG_ACTIVITY_NEW_TASK to start one.
        fun forward(context: Context, runGroupId: String?) {
            val intent = Intent(context, RunGroupCustomSettingActivity::class.java).apply {
                putExtra("runGroupId", runGroupId)
            }
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }


    override fun initBind() {
        setBinding(ActivityRunGroupCustomSettingBinding.inflate(layoutInflater))
    }

    override fun initView() {
        adapter = RunGroupCustomSetAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Delete asks for confirmation only when the item has a label; the required row flips the
        // item's flag and redraws just that position.
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            when (view.id) {
                R.id.linDelete -> if (item != null) {
                    item.label?.let { deleteDialog(position, it) }
                }

                R.id.linRequired -> {
                    if (item != null) {
                        item.required = !item.required
                    }
                    adapter?.notifyItemChanged(position)
                }
            }
        }
        binding.linAddInfo.setOnClickListener {
            // The dialog gets the current list so it can show existing choices; its callback swaps
            // in the list it returns.
            runGroupCustomSetDialog = RunGroupCustomSettingDialog(this,selectItemData)
            runGroupCustomSetDialog?.setCancelable(true)
            runGroupCustomSetDialog?.setListener(object :
                RunGroupCustomSettingDialog.OnAddInfoListener {
                override fun onAddInfo(data: MutableList<RunGroupCustomSetInfo>) {
                    selectItemData = data
                    adapter?.setList(selectItemData)
                }

            })
            runGroupCustomSetDialog?.show()
        }
        // The save button is handled in onNoDoubleClick.
        setOnClickListener(binding.tvSaveSetting)
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, which sends the screen into local mode just
        // like null.
        runGroupId = intent.getStringExtra("runGroupId") ?: ""
        if (runGroupId.isNotNullOrEmpty()) {
            viewModel.getRunGroupCustomSet(activity, runGroupId)
        } else {
            selectItemData = intent.getSerializableExtra("selectItemData") as MutableList<RunGroupCustomSetInfo>
            adapter?.setList(selectItemData)
        }
        // A server response replaces the shared list; a successful update shows a toast and closes
        // the screen.
        viewModel.runGroupCustomSet.observe(activity) { response ->
            selectItemData = response
            adapter?.setList(response)
        }
        viewModel.updateRunGroupInfo.observe(activity) {
            ToastUtils.showShort("修改成功")
            finish()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.tvSaveSetting) {
            // Local mode copies the list into an ArrayList because putExtra needs a concrete
            // Serializable type, not the MutableList interface.
            if (runGroupId.isNotNullOrEmpty()) {
                viewModel.updateGroupCustomSet(activity, runGroupId, selectItemData)
            }else{
                val intent = Intent().apply {
                    putExtra("selectItemData", ArrayList(selectItemData))
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun deleteDialog(position: Int, label: String) {
        MessageDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("确认删除字段【${label}】？")
            .setCancelable(false)
            .setCancel("取消")
            .setConfirm("确认")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    // Removes by the position captured when the dialog opened, then resets the
                    // adapter so the remaining rows are re-indexed.
                    selectItemData.removeAt(position)
                    adapter?.setList(selectItemData)
                }

            }).show()
    }


    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }
}
