/*
 * Lists downloadable files that arrive through the launching Intent, after first asking for the
 * manage-all-files storage permission. forward stores the list under the key that initData reads
 * back. initView must build the adapter before initData fills it.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityFileDownloadBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.rpc.dto.FileDownloadEntity
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class FileDownloadActivity : MyActivity<ActivityFileDownloadBinding>() {

    private var fileList = arrayListOf<FileDownloadEntity>()
    private var permissionInstructionDialog: PermissionNotificationDialog? = null

    /**
     * Assigned in initView and used in initData, so initData relies on initView having run first.
     */
    private lateinit var fileDownloadAdapter: FileDownloadAdapter


    override fun initBind() {
        binding = ActivityFileDownloadBinding.inflate(inflater)
    }

    override fun initView() {
        permissionInstructionDialog = PermissionNotificationDialog(this)
        // The request and its explanation dialog start only when the permission is missing. Either
        // callback dismisses the dialog, and a denial does not stop the list from loading.
        if (!XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionInstructionDialog?.dismiss()
                    if (all) {
                        toast("获取存储权限成功")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissionInstructionDialog?.dismiss()
                    if (never) {
                        toast("被永久拒绝授权，请手动授予存储权限")
                    } else {
                        toast("获取存储权限失败")
                    }
                }
            })
            permissionInstructionDialog?.setData("存储权限使用说明:\n为了记录跑步信息，请允许获取存储权限")
            permissionInstructionDialog?.show()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(myContext)
        fileDownloadAdapter = FileDownloadAdapter(this)
        binding.recyclerView.adapter = fileDownloadAdapter
    }

    override fun initData() {
        super.initData()
        intent?.let {
            // Replaces the empty default list with the one forward stored under this same key.
            fileList = it.getSerializableExtra("FileDownloadActivity") as ArrayList<FileDownloadEntity>
            hideDialog()
        }
        fileDownloadAdapter.setList(fileList)
    }

    companion object {
        fun forward(activity: Activity, file: ArrayList<FileDownloadEntity>?) {
            val intent = Intent(activity, FileDownloadActivity::class.java)
            intent.putExtra("FileDownloadActivity", file)
            activity.startActivity(intent)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Calls hideDialog again each time the activity returns from the background.
        hideDialog()
    }

}
