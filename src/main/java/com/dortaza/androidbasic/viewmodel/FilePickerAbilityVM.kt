/*
 * Connects a web view's file-chooser request to the system picker and camera, then hands the
 * chosen URIs back to the page's callback. openFileChooseProcess stores the callback and checks
 * storage and camera permissions on the top activity. If any are missing, it asks for them next to
 * an explanatory dialog before opening a chooser that offers a content picker plus a camera
 * capture into a newly inserted MediaStore image. The hosting activity must forward its
 * onActivityResult here; that call delivers clip-data URIs, the picked URI, the camera URI or an
 * empty array, then clears the stored callback. The pending camera row lives in imageUri and is
 * deleted when the result does not use it.
 */
package com.dortaza.androidbasic.viewmodel

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.text.format.DateFormat
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.dialog.PermissionRequestNoteDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.logger.util.BuglyUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

class FilePickerAbilityVM : ViewModel() {
    /**
     * The pending web callback. It is set before the chooser opens and reset to null in the
     * finally block of onActivityResult, so that path answers it at most once.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri?>?>? = null
    /**
     * Tags the chooser launch. A result with another code still answers a pending callback with an
     * empty array, but it leaves imageUri alone.
     */
    private val selectFileRequestCode = 1064
    /**
     * The MediaStore row made for the camera output of the latest chooser; it is kept only when
     * the result returns it.
     */
    private var imageUri: Uri? = null
    private var permissionRequestNoteDialog:PermissionRequestNoteDialog?=null


    @Suppress("UNCHECKED_CAST")
    fun openFileChooseProcess(anyCallback: ValueCallback<*>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        // the web views' choosers give ValueCallback<Array<Uri>>: the same callback, read with nullable items
        val callback = anyCallback as ValueCallback<Array<Uri?>?>?
        mFilePathCallback = callback

        // With no visible activity nothing is requested or opened, and the stored callback stays
        // pending.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        // From API 33, READ_MEDIA_IMAGES replaces the read/write external-storage pair; CAMERA is
        // asked for either way.
        val permissions: MutableList<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableListOf(Permission.READ_MEDIA_IMAGES, Permission.CAMERA)

        } else {
            mutableListOf(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
        }
        if (!XXPermissions.isGranted(topActivity,permissions)){
            // The dialog is built before the request and shown right after it, so it sits beside
            // the system prompt; both callbacks dismiss it.
            permissionRequestNoteDialog = PermissionRequestNoteDialog(topActivity)
            XXPermissions.with(topActivity)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        permissionRequestNoteDialog?.dismiss()
                        if (all) {
                            openFileChooser(callback, fileChooserParams)
                            shortToast("获取存储/相机权限成功")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        permissionRequestNoteDialog?.dismiss()
                        // A denial still opens the chooser; only the toast text depends on whether
                        // the denial is permanent.
                        openFileChooser(callback, fileChooserParams)
                        if (never) {
                            shortToast("被永久拒绝授权，请手动授予存储/相机权限")
                        } else {
                            shortToast("获取存储/相机权限失败")
                        }
                    }
                })
            permissionRequestNoteDialog?.setData("存储/相机权限使用说明:\n为了选择照片，请允许获取存储和相机权限")
            permissionRequestNoteDialog?.show()
        }else{
            openFileChooser(callback, fileChooserParams)
        }
    }

    private fun openFileChooser(callback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        /*调用系统组件选择文件*/
        mFilePathCallback = callback
        // The page's own intent is preferred; without params the fallback is ACTION_GET_CONTENT on
        // the external images collection.
        val contentSelectionIntent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        contentSelectionIntent.addCategory(Intent.CATEGORY_DEFAULT)
        contentSelectionIntent.type = if (!fileChooserParams?.acceptTypes.isNullOrEmpty()) {
            fileChooserParams?.acceptTypes?.firstOrNull { !it.isNullOrEmpty() } ?: "*/*"
        } else {
            "*/*"
        }
        if (fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        val fileName =
            "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // The row exists before the camera runs, so an unused one must later be removed by
        // deleteUnusedImageUri.
        imageUri = Utils.getApp().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

        val chooserIntent = Intent.createChooser(contentSelectionIntent, "文件选择器")
        // The camera intent is added as an extra chooser entry, so both sources come back through
        // the single onActivityResult path.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))

        // The result goes to the top activity, which must pass it to onActivityResult.
        ActivityUtils.getTopActivity()?.startActivityForResult(chooserIntent, selectFileRequestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == selectFileRequestCode && resultCode == Activity.RESULT_OK && mFilePathCallback != null) {
                // A multi-select returns clipData; each item's URI is forwarded in order, e.g.
                // count 3 gives a 3-element array, and the camera row is dropped.
                if (data != null && data.clipData != null) {
                    val count = data.clipData!!.itemCount
                    Timber.i("url count ：  %s", count)
                    val results = Array<Uri?>(count) { i -> data.clipData!!.getItemAt(i).uri }
                    mFilePathCallback!!.onReceiveValue(results)
                    deleteUnusedImageUri()
                } else {
                    // Without a picked file, fall back to the camera output
                    val result = if (data?.data == null) imageUri else data.data
                    // When the camera URI is the result, imageUri is cleared so its row survives;
                    // otherwise the row is deleted.
                    if (result == imageUri) imageUri = null else deleteUnusedImageUri()
                    Timber.i("选择了文件：%s", result)
                    mFilePathCallback!!.onReceiveValue(arrayOf(result))}
            } else {
                // Cancel, failure or a foreign request code all answer a pending callback with an
                // empty array.
                mFilePathCallback?.onReceiveValue(emptyArray())
                if (requestCode == selectFileRequestCode) deleteUnusedImageUri()
            }
        } catch (e: Exception) {
            // Exceptions are reported and swallowed; the finally block still clears the callback.
            BuglyUtil.uploadException(e)
        } finally {
            mFilePathCallback = null
        }
    }

    /**
     * Deletes the pending camera row, if any, and forgets it, so a later call does nothing.
     */
    private fun deleteUnusedImageUri() {
        imageUri?.let { Utils.getApp().contentResolver.delete(it, null, null) }
        imageUri = null
    }
}
