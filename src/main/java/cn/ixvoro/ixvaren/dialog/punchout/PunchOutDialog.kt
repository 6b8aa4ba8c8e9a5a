/*
 * Records a checkpoint punch-out and shows the outcome in a centered dialog. Building the dialog
 * stamps the current time on screen and at once posts the record to the match API. The result text
 * is set from the server reply or from the error. Whatever the outcome, the record is then saved
 * to the local database on a background thread. Its whetherSurfing flag is 1 unless the request
 * itself failed, in which case it is 0.
 */
package cn.ixvoro.ixvaren.dialog.punchout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity
import cn.ixvoro.ixvaren.objectbox.match.PunchOutRecordDao
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.utils.StringUtil
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

class PunchOutDialog(context: Context,private var cp_id:Int,private var signup_id:Int,private var cp_name:String) :
    BaseDialog.Builder<PunchOutDialog?>(context) {
    private val txtResult : TextView

    init {
        setContentView(R.layout.dialog_cp_punch_out)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.btnClose, R.id.txtGotIt)
        // The time is captured once, when the dialog is built, and is never refreshed.
        findViewById<TextView>(R.id.txtCurrentTime).text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm:ss"))
        txtResult = findViewById(R.id.txtResult)
        // Because the upload starts in init, creating the builder is enough to send the request,
        // even before show is called.
        uploadPunchOut()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnClose,R.id.txtGotIt -> {
                dismiss()
            }
        }
    }

    private fun uploadPunchOut(){
        val entity = PunchOutRecordEntity()
        entity.cpId = cp_id
        entity.whetherSurfing = 1
        entity.signupId = signup_id
        entity.cpTime = TimeUtils.getNowString()
        entity.cpName = cp_name
        // The request is bound to the host activity's lifecycle, not to the dialog's.
        EasyHttp.post(activity as LifecycleOwner).api(MatchApi.punchOut(entity))
            .request(object :OnHttpListener<AppResponse<Any>>{
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    // A reply the server marks as unsuccessful shows its message in the failure
                    // text, or empty text if the message is null. In that case whetherSurfing
                    // stays 1.
                    if (result.isSuccess()){
                        txtResult.text = "打卡成功"
                    }else{
                        txtResult.text = getString(R.string.punch_out_upload_failed,result.responseMessage ?: "")
                    }
                }

                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                    // This is set before onHttpEnd runs, so the stored record is marked with 0.
                    entity.whetherSurfing = 0
                    txtResult.text = StringUtil.orReplace(e.message,"打卡成功\n上传失败，请在打卡记录内重新上传")
                }

                // EasyHttp calls this after either success or failure, so the record is stored in
                // both cases.
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    // The database insert runs on a pooled thread to keep it off the main thread.
                    ThreadUtils.getCachedPool().execute {
                        val punchOutRecordDao = PunchOutRecordDao()
                        punchOutRecordDao.insertData(entity)
                    }
                }
            })
    }
}
