/*
 * Shows the rescue reasons fetched from the server as a three-column grid. The user can toggle any
 * number of them and type a free-text remark, then submit them with the sign-up id to open the SOS
 * map screen. Callers launch it through forward, which packs the sign-up id and contact list into
 * the intent, and initData reads them back before loading the reasons. Toggled reason names
 * collect in selectIds and the remark mirrors the edit field; the start button reads both, only at
 * submission. A GPS strength observer set up here also drives the signal indicator.
 */
package cn.ixvoro.ixvaren.ui.sos

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityRescueReasonBinding
import cn.ixvoro.ixvaren.rpc.dto.Contact
import cn.ixvoro.ixvaren.rpc.dto.RescueReasonEntity
import cn.ixvoro.ixvaren.rpc.dto.SosApplyEntity
import cn.ixvoro.ixvaren.rpc.request.SosApi
import cn.ixvoro.ixvaren.ui.match.BaseLocationActivity
import com.blankj.utilcode.util.LogUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

/**
 * 救援原因
 */
class RescueReasonActivity : BaseLocationActivity<ActivityRescueReasonBinding>() {

    companion object {
        /**
         * The extra keys "signupId" and "phone" must match the ones initData reads; the contact
         * list travels as a serializable extra and may be null.
         */
        fun forward(activity: Activity, sign_id: Int, contact: ArrayList<Contact>?) {
            val intent = Intent(activity, RescueReasonActivity::class.java)
            intent.putExtra("signupId", sign_id)
            intent.putExtra("phone", contact)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays 0 when the intent carries no "signupId" extra, and that 0 is what submission then
     * sends.
     */
    private var signUpId = 0
    private var contact: ArrayList<Contact>? = null

    private lateinit var rescueReasonAdapter: RescueReasonAdapter

    private val dataList: MutableList<RescueReasonEntity> = ArrayList<RescueReasonEntity>()

    /**
     * Names of the reasons toggled on, in tap order; joinToString sends them separated by ", ", so
     * ["A", "B"] becomes "A, B" and an empty list becomes an empty string.
     */
    private val selectIds = ArrayList<String>()

    /**
     * Updated by afterTextChanged on the remark field; it stays empty until the user types.
     */
    private var remark = ""

    override fun initBind() {
        binding = ActivityRescueReasonBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = GridLayoutManager(myContext, 3)
        // With no item animator, notifyItemChanged after a toggle redraws the cell in place
        // without a change animation.
        binding.recyclerView.itemAnimator = null
        rescueReasonAdapter = RescueReasonAdapter(this)
        binding.recyclerView.adapter = rescueReasonAdapter
    }

    override fun initData() {
        super.initData()
        intent?.let {
            signUpId = intent!!.getIntExtra("signupId", 0)
            contact = intent!!.getSerializableExtra("phone") as ArrayList<Contact>?
        }

        getRescueReason()

        // The observer is kept in the base-class field and passed to the view model's GPS strength
        // data, so each reported strength updates the indicator view.
        super.gpsIntensityObserver = Observer { intensity ->
            binding.gpsIntensityView.setIntensity(intensity)
        }
        locViewModel.gpsIntensityLD.observeForever(gpsIntensityObserver as Observer<Int>)

        rescueReasonAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position < adapter.itemCount) {
                // Only the tapped index is changed: its isSelected flag flips and its name is
                // added or removed to match, so tapping one cell twice adds and then removes its
                // name, leaving selectIds as before.
                for (i in 0 until rescueReasonAdapter.getItemCount()) {
                    val entity = rescueReasonAdapter.getItem(i)
                    if (i == position) {
                        if (entity.isSelected == true) {
                            selectIds.remove(entity.name!!)
                            entity.isSelected = false
                        } else {
                            selectIds.add(entity.name!!)
                            entity.isSelected = true
                        }
                        // This reruns the adapter's convert for that cell, which restyles it from
                        // the new flag.
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }

        binding.btnStartRun.setOnClickListener {
            getSubmit()
        }


        binding.btnLock.setOnClickListener {
            finish()
        }

        binding.editInputNumName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                LogUtils.i(charSequence.toString())
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                LogUtils.i(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {
                remark = editable.toString()
            }
        })
    }

    /**
     * On success the SOS map screen gets the sign-up id, the contacts and the id of the created
     * record, which is null if the response has no data. This screen then finishes, so going back
     * does not return to it.
     */
    private fun getSubmit(){
        EasyHttp.post(activity)
            .api(SosApi.getSubmitApi(signUpId,selectIds.joinToString(),remark))
            .request(object : HttpCallbackProxy<AppResponse<SosApplyEntity>>(onHttpListener){
                override fun onHttpSuccess(result: AppResponse<SosApplyEntity>?) {
                    super.onHttpSuccess(result)
                    SosMapActivity.forward(activity,signUpId,contact,result?.data?.id)
                    finish()
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    private fun getRescueReason() {
        EasyHttp.get(activity)
            .api(SosApi.getRescueReasonApi())
            .request(object : HttpCallbackProxy<AppResponse<ArrayList<String>?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<ArrayList<String>?>?) {
                    super.onHttpSuccess(result)
                    // Each returned string becomes an unselected entity appended to dataList, and
                    // the whole list then goes to the adapter; a null payload leaves the grid
                    // empty.
                    if(result?.data != null){
                        result.data?.let {
                            for (i in it.indices) {
                                val entity = RescueReasonEntity()
                                entity.name = it[i]
                                entity.isSelected = false
                                dataList.add(entity)
                            }
                            rescueReasonAdapter.setList(dataList)
                        }
                    }
                }
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }


    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("RescueReasonActivity-onDestroy")
    }
}
