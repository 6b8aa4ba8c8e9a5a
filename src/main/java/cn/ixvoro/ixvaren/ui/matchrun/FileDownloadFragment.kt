/*
 * Shows a list of route items passed in through the fragment arguments, and asks for all-files
 * storage access each time the view is created while that access is missing. The instance factory
 * puts the list into the arguments bundle under a fixed key, and onViewCreated reads it back under
 * the same key and hands it to the adapter. The explanatory dialog created in initViews is shown
 * while the permission request runs and is dismissed in either callback.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFileDownloadBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.adapter.FileDownloadAdapter
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

//文件下载

class FileDownloadFragment : BaseBindingViewFragment<FragmentFileDownloadBinding>(R.layout.fragment_file_download) {

    /**
     * Starts empty, so the adapter gets an empty list when no arguments were set.
     */
    private var routeList: ArrayList<PointRouteBean> = arrayListOf()

    private lateinit var fileDownloadAdapter: FileDownloadAdapter

    private var permissionDialog: PermissionNotificationDialog? = null


    companion object {
        // newInstance 有参构造
        fun instance(routeList: ArrayList<PointRouteBean>): FileDownloadFragment {
            val args = Bundle()
            // The key must match the one read in onViewCreated. Arguments are kept by the
            // framework when the fragment is recreated, unlike constructor parameters.
            args.putSerializable("RouteActivity", routeList)
            val fragment = FileDownloadFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentFileDownloadBinding {
        return FragmentFileDownloadBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        permissionDialog = PermissionNotificationDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs on every view creation, so the dialog and request come back until the
        // permission is granted.
        if (!XXPermissions.isGranted(
                requireActivity(),
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        ) {
            permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
            permissionDialog?.show()
            XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        permissionDialog?.dismiss()
                        // The toast appears only when every requested permission was granted. With
                        // the single permission here, that means the request fully succeeded.
                        if (all) {
                            ToastUtils.showLong("获取存储权限成功")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        permissionDialog?.dismiss()
                        // A true flag means the system will not ask again, so the user can only
                        // grant access from settings.
                        if (never) {
                            ToastUtils.showLong("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            ToastUtils.showLong("获取存储权限失败")
                        }
                    }
                })
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        fileDownloadAdapter = FileDownloadAdapter(activity as AppCompatActivity)
        binding.recyclerView.adapter = fileDownloadAdapter
        arguments?.let {
            // Relies on the bundle having been built by instance. A null value under this key
            // would make the non-null cast throw.
            routeList = it.getSerializable("RouteActivity") as ArrayList<PointRouteBean>
        }

        // Runs after the arguments are read, so the adapter receives the passed routes or the
        // empty default.
        fileDownloadAdapter.setList(routeList)
    }


}
