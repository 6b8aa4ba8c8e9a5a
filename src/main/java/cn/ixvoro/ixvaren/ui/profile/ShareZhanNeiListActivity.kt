/*
 * Shows a list of in-site recipients for a ShareDataEntity received through the intent, and sends
 * that shared item privately to the one tapped. A tap copies the recipient's avatar, nickname and
 * id into the entity, then opens SendChatDialog. When the dialog is dismissed, the typed text
 * becomes the leave word and the view model sends either the image or the plain variant. The
 * screen closes when the search screen returns RESULT_OK or when the view model emits
 * finashActivity.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityShareZhanNeiListBinding
import cn.ixvoro.ixvaren.dialog.team.SendChatDialog
import cn.ixvoro.ixvaren.ui.profile.adapter.ShareZhanNeiAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ShareZhanNeiViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.widget.EmptyTextView

/**
 * 站内私发列表页面
 */
class ShareZhanNeiListActivity : MyActivity<ActivityShareZhanNeiListBinding>() {

    private var adapter: ShareZhanNeiAdapter? = null
    lateinit var viewModel: ShareZhanNeiViewModel

    override fun isStatusBarEnabled(): Boolean {
        return false;
    }

    companion object {
        /**
         * The extra key "ShareDataEntity" must match the key read back in initView.
         */
        fun forward(activity: Activity, data: ShareDataEntity) {
            val bundle = Bundle();
            bundle.putSerializable("ShareDataEntity", data)
            val intent = Intent(activity, ShareZhanNeiListActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    var shareDataEntity: ShareDataEntity? = null
    override fun initBind() {
        setBinding(ActivityShareZhanNeiListBinding.inflate(inflater))
    }

    private lateinit var startActivitylaunch: ActivityResultLauncher<Intent>
    override fun initView() {
        // If the extra is missing or of another type, shareDataEntity stays null, so every
        // safe-call update below is skipped and getWithin receives null.
        intent?.let {
            val data = it.getSerializableExtra("ShareDataEntity")
            shareDataEntity = data as? ShareDataEntity
        }
        // Registered here, before any click can launch it, so that an OK result from the search
        // screen also closes this list.
        startActivitylaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                activity.finish()
            }
        }
        viewModel = ShareZhanNeiViewModel(this)
        adapter = ShareZhanNeiAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))
        // The request is fired before observing; the observer still gets the value whenever it is
        // posted.
        viewModel.getShareZhanNei()
        viewModel.zhanNeiList.observe(this) {
            adapter?.setList(it)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            var item = this.adapter!!.getItem(position)
            shareDataEntity?.head_img = item.head_img
            shareDataEntity?.name = item.nickname
            // Clearing first makes the entity target only the tapped user: tapping user 42 and
            // then user 7 leaves ["7"], not both.
            shareDataEntity?.user_ids?.clear()
            shareDataEntity?.user_ids?.add("${item.user_id}");
            SendChatDialog(this).setListener(object : SendChatDialog.OnDismissListener {
                override fun onDismiss(dialog: SendChatDialog, text: String) {
                    shareDataEntity?.leave_word = text

                    // isPhoto picks the image send path.
                    if (shareDataEntity != null && shareDataEntity!!.isPhoto) {
                        viewModel.getWithinImage(shareDataEntity)
                    } else {
                        viewModel.getWithin(shareDataEntity)
                    }
                }
            }).setData(shareDataEntity).show()
        }
        binding.editText.setOnClickListener {
            val intent = Intent(this, ShareZhanNeiSouSuoActivity::class.java)
            // The same entity is handed to the search screen so it can send without this list.
            intent.putExtra("ShareDataEntity", shareDataEntity);
            startActivitylaunch.launch(intent);
        }
        binding.quXiao.setOnClickListener {
            finish();
        }
        // Any emission closes the screen, whatever its value.
        viewModel.finashActivity.observe(this) {
            activity.finish()
        }
    }
}
