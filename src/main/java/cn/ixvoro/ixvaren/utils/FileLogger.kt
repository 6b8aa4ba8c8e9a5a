/*
 * Appends text as one line to my_file.txt in the app's external cache directory, only when
 * external storage is enabled. An IOException is printed rather than thrown.
 */
package cn.ixvoro.ixvaren.utils

import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SDCardUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileLogger {

    fun createFileInDirectory(content: String) {
        if(SDCardUtils.isSDCardEnableByEnvironment()) {
            saveFileToSDCard("my_file.txt", content)
        }
    }

    private fun saveFileToSDCard(fileName: String, content: String) {
        Environment.getExternalStorageState()

        // The directory string ends with a separator; File(parent, child) joins it with the file
        // name.
        val externalStorageDir = "${PathUtils.getExternalAppCachePath()}${File.separator}"
        val file = File(externalStorageDir, fileName)

        try {
            // 檔案不存在時，FileOutputStream 會自動建立檔案名
            // 若 false 則會覆蓋原檔案，而 append = true 會在原檔案尾部新增內容
            FileOutputStream(file, true).use { outputStream ->
                outputStream.write(content.toByteArray())
                // Writing the platform line separator after the content makes each call add
                // exactly one line.
                outputStream.write(System.getProperty("line.separator")?.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
