/*
 * Shows a paged list of WholeData fetched from WholeTeamViewModel with the type argument "1", and
 * nudges users who are not verified toward real-name verification. onViewCreated calls
 * subscribeUI, which requests the first page and observes wholeMatchData; each result is appended
 * to dataArray, and the whole list is handed to the adapter. The page counter and dataArray are
 * shared by the observer and the refresh and load-more listeners. textNoMatchInfo switches between
 * the list and the empty-state views after every result.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.WholeMatchAdapter
import cn.ixvoro.ixvaren.databinding.FragmentXianshangBinding
import cn.ixvoro.ixvaren.rpc.dto.WholeData
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog

import priv.songxusheng.easystorer.EasyStorer

class XianxiaFragment : BaseBindingViewFragment<FragmentXianshangBinding>(R.layout.fragment_xianshang) {
    private lateinit var wholeMatchAdapter: WholeMatchAdapter
    private var page = 1
    private var pageSize = 20
    private lateinit var viewModel: WholeTeamViewModel
    private val dataArray: MutableList<WholeData> = mutableListOf()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentXianshangBinding {
        return FragmentXianshangBinding.inflate(layoutInflater)
    }

    private var isShowRealNameDialog = false
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because Activity Result launchers must be registered before the
        // fragment reaches STARTED; an OK result from any activity started through it runs
        // subscribeUI again.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    subscribeUI()
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUI()

        setOnClickListener(binding.noShiMingBt)

        // A stored status of 3 skips the prompt. Any other value, for example 2 with
        // isOpenRealNameDialog still false, shows the dialog.
        val status = EasyStorer.get<Int>("RealNameStatus", 1) ?: 0
        if (status != 3) {
            // 未实名且未弹过时弹出实名提示
            val temp = EasyStorer.get("isOpenRealNameDialog", false)
            if (!temp) {
                realNameDialog()
            }
        }
    }

    private fun realNameDialog() {
        // Keeps a second call from stacking another dialog on the one already showing; the dismiss
        // listener clears the flag.
        if (isShowRealNameDialog) {
            return
        }
        isShowRealNameDialog = true
        // The flag is saved before showing, so later views of this fragment will not prompt again
        // even if the dialog is dismissed.
        EasyStorer.put("isOpenRealNameDialog", true)
        MessageDialog.Builder(mContext).setMessage("\u5b9e\u540d\u540e\u53ef\u9886\u53d6\u60a8\u5df2\u62a5\u540d\u7684\u7ebf\u4e0b\u8d5b")
            .setCancel(R.string.realname_temp_ignore).setCancelable(false)
            .setConfirm(R.string.realname_to_realname)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    // Confirm goes to the same real-name flow as the noShiMingBt button.
                    RealNameJumpActivityUtils.jumpToRealName(requireActivity())
                }

                override fun onCancel(dialog: BaseDialog) {
                    super.onCancel(dialog)
                    ToastUtils.showLong(R.string.realname_ignore_hint)
                }
            }).addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                    isShowRealNameDialog = false
                }
            }).show()
    }


    private fun subscribeUI() {
        viewModel = WholeTeamViewModel(onHttpListener)
        viewModel.getListData(requireActivity(), "1", page, pageSize, null)
        wholeMatchAdapter = WholeMatchAdapter(requireActivity() as AppCompatActivity, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity as Context?)
        binding.recyclerView.adapter = wholeMatchAdapter
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so results
        // are not delivered after that view is destroyed.
        viewModel.wholeMatchData.observe(viewLifecycleOwner) { entity ->
            dataArray.addAll(entity.data)
            textNoMatchInfo()
            wholeMatchAdapter.setList(dataArray)
            // A failed request posts an empty result, which leaves the page where it was.
            if (binding.refreshLayout.isLoading && entity.data.isNotEmpty()) page++
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        binding.refreshLayout.run {
            setOnRefreshListener {
                // A refresh that arrives during load-more is ignored. This stops it from clearing
                // dataArray and resetting page while a next-page request is still pending.
                if (!isLoading) {
                    page = 1
                    dataArray.clear()
                    viewModel.getListData(requireActivity(), "1", page, pageSize, null)
                }
            }
            setOnLoadMoreListener {
                // The next page is requested and the counter advances when its data arrives; from
                // page 2 with pageSize 20 this asks for items 41 to 60.
                viewModel.getListData(requireActivity(), "1", page + 1, pageSize, null)
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.noShiMingBt -> {
                // Opens the real-name flow directly, whether or not the dialog was ever shown.
                RealNameJumpActivityUtils.jumpToRealName(requireActivity())
            }
        }
    }

    private fun textNoMatchInfo() {
        if (dataArray.isEmpty()) {
            binding.txtNoMatchInfo.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            val status = EasyStorer.get<Int>("RealNameStatus", 1) ?: 0
            // 仅在已实名且已弹过提示时隐藏实名入口
            if (status != 3 || !EasyStorer.get("isOpenRealNameDialog", false)) {
                binding.noShiMingLayout.visibility = View.VISIBLE
            } else {
                binding.noShiMingLayout.visibility = View.GONE
            }
        } else {
            // When there is data, only the list visibility changes. noShiMingLayout keeps whatever
            // visibility it last had.
            binding.recyclerView.visibility = View.VISIBLE
            binding.txtNoMatchInfo.visibility = View.GONE
        }
    }
}
