/*
 * Shows a rescue map with a horizontal list of people to be rescued and a detail panel for the
 * selected person. initView wires the map, the list and click routing through MapViewModel.
 * initData creates RescuingMapViewModel and forwards each new location from locViewModel to it. It
 * also feeds GPS strength to the indicator and, on every rescue data update, refills the list, the
 * count, the avatar task count and the map. A multi-process MMKV flag is 1 while the screen lives
 * and 0 after onDestroy. Leaving through finish or back asks for confirmation while
 * locViewModel.mHasStart is true.
 */
package com.ixrelin.matchhelper.rescuemap.ui

import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.logger.Logger
import com.tencent.mmkv.MMKV
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.databinding.ActivityMapRescuingBinding
import com.ixrelin.matchhelper.rescue.ui.BaseLocationActivity
import com.ixrelin.matchhelper.rescuemap.adapter.RescuedPersonNameAdapter
import com.ixrelin.matchhelper.rescuemap.viewmodel.MapViewInterface
import com.ixrelin.matchhelper.rescuemap.viewmodel.MapViewModel
import com.ixrelin.matchhelper.rpc.dto.LocationOV
import java.util.Locale

class RescuingMapActivity : BaseLocationActivity<ActivityMapRescuingBinding>() {


    private val mapViewModel: MapViewModel by viewModels()
    /**
     * MULTI_PROCESS_MODE lets other processes opening the same store read the
     * isRescuingMapActivity flag written here.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("id", MMKV.MULTI_PROCESS_MODE)
    private lateinit var mMapView: MapViewWrapper
    private lateinit var rescuedPersonNameAdapter: RescuedPersonNameAdapter
    private lateinit var rescuingMapViewModel: RescuingMapViewModel

    override fun initBind() {
        binding = ActivityMapRescuingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.run {
            setOnClickListener(
                txtSwitchMap,
                btnCallTelephone
            )
        }

        mmkv.encode("isRescuingMapActivity", 1)


        mMapView = binding.mapView
        mapViewModel.loadMap(mMapView)



        rescuedPersonNameAdapter = RescuedPersonNameAdapter()
        binding.recyclerRescuedPersonName.setLayoutManager(
            LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        // With no item animator, the notifyItemChanged calls that toggle selection redraw rows
        // without the default change animation.
        binding.recyclerRescuedPersonName.setItemAnimator(null)
        binding.recyclerRescuedPersonName.setAdapter(rescuedPersonNameAdapter)

        // List taps go to mapViewModel rather than straight to the panel; the activity updates the
        // panel only when mapViewModel calls performPersonClicked, set just below.
        rescuedPersonNameAdapter.setOnItemClickListener { _, _, i ->
            mapViewModel.onRescuedPersonClicked(i)
        }

        mapViewModel.onMapVMListener = object : MapViewInterface.OnMapVMListener {
            override fun performPersonClicked(position: Int) {
                onRescuedPersonClicked(position)
            }
        }
    }

    /**
     * Only one row stays selected. If row 0 is selected and row 2 is chosen, row 0 is cleared and
     * redrawn, the panel is filled from row 2, then row 2 is marked and redrawn.
     */
    private fun onRescuedPersonClicked(position: Int) {
        val callHelp = rescuedPersonNameAdapter.getItem(position)
        for ((i, data) in rescuedPersonNameAdapter.data.withIndex()) {
            if (data.isSelected) {
                data.isSelected = false
                rescuedPersonNameAdapter.notifyItemChanged(i)
            }
        }

        binding.txtRescuedPersonName.setText(String.format("姓名：%s", callHelp.name))
        binding.txtRescuedPersonSex.setText(String.format("性别：%s", callHelp.sex))
        binding.txtRescuedPersonAge.setText(String.format("年龄：%s", callHelp.age))
        binding.txtRescuedPersonBlood.setText(String.format("血型：%s", callHelp.blood))
        binding.txtRescuedPersonMobile.setText(String.format("联系电话：%s", callHelp.mobile))

        // A null cause becomes empty, and the remark is appended after a full-width comma only
        // when present. Cause "A" with remark "B" gives "求救原因：A，B"; with no remark it gives
        // "求救原因：A".
        val cause: String = callHelp.cause ?: ""
        val remark = if (callHelp.remark
                .isNullOrEmpty()
        ) "" else "，${callHelp.remark}"
        binding.txtCauseOfDistress.setText(String.format("求救原因：%s%s", cause, remark))

        callHelp.isSelected = true
        rescuedPersonNameAdapter.notifyItemChanged(position)
    }

    override fun initData() {
        super.initData()

        rescuingMapViewModel = ViewModelProvider(
            this,
            RescuingMapViewModelFactory(this)
        )[RescuingMapViewModel::class.java]


        // observeForever is not tied to the lifecycle, so each observer is also stored in the
        // inherited field to keep a reference for removal.
        val newLocationObserver = Observer<LocationOV> {
            rescuingMapViewModel.uploadLocation(it)
        }
        locViewModel.newLocation.observeForever(newLocationObserver)
        this.newLocationObserver = newLocationObserver

        val gpsIntensityObserver = Observer<Int> {
            binding.gpsIntensityView.setIntensity(it)
        }
        locViewModel.gpsIntensityLD.observeForever(gpsIntensityObserver)
        this.gpsIntensityObserver = gpsIntensityObserver



        // This observer is lifecycle-bound. An empty list with no selected person ends the screen
        // through super.finish, which skips the confirm dialog. If someone is selected, an empty
        // list still clears the list and shows a count of 0.
        rescuingMapViewModel.rescueAllDataLD.observe(this) {
            if (mapViewModel.selectedRescuedBean == null && it.isEmpty()) {
                ToastUtils.showToast("当前暂无待救援人员")
                super.finish()
                return@observe
            }


            rescuedPersonNameAdapter.setList(it)

            binding.txtRescuedPersonCount.setText(
                String.format(
                    Locale.getDefault(),
                    "被救援人员：%d人", it.size
                )
            )


            // The count is reset on each update so repeated emissions don't accumulate. It adds
            // two per volunteer: people with 3 and 1 volunteers give 8, and null volunteers add 0.
            mapViewModel.avatarLoadTaskCount = 0
            //计算头像数量
            for (callHelp in it) {
                val volunteers = callHelp.volunteers
                mapViewModel.avatarLoadTaskCount += (volunteers?.size ?: 0) * 2
            }
            Logger.w(
                "fillView",
                "总需要加载救援人头像数avatarLoadTaskCount：${mapViewModel.avatarLoadTaskCount}"
            )


            // avatarLoadTaskCount is set before fillView, so the map fill sees this update's
            // total.
            mapViewModel.fillView(it)
        }

        // Called after all observers are attached, so the first results reach them.
        rescuingMapViewModel.getLocation()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.getId() == R.id.txtSwitchMap) {
            // 1: normal map, 2: satellite map
            when (mapViewModel.mapType) {
                2 -> {
                    mapViewModel.mapType = 1
                    binding.txtSwitchMap.setText("卫星地图")
                    binding.txtSwitchMap.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_satellite_map,
                        0,
                        0,
                        0
                    )
                }

                1 -> {
                    mapViewModel.mapType = 2
                    binding.txtSwitchMap.setText("普通地图")
                    binding.txtSwitchMap.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ico_general_map,
                        0,
                        0,
                        0
                    )
                }
            }
            mapViewModel.switchMapType()
        } else if (v.getId() == R.id.btnCallTelephone) {
            // A missing selection and an empty number both end here with a toast; otherwise the
            // dialer opens with the number.
            if (mapViewModel.selectedRescuedBean?.mobile.isNullOrEmpty()) {
                shortToast("电话号码不存在")
                return
            }
            mapViewModel.selectedRescuedBean?.mobile?.let {
                PhoneUtils.dial(it)
            }
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun isUseHighRefreshRate(): Boolean {
        return false
    }

    override fun onDestroy() {
        // The flag is reset before the view model's cleanup and super.onDestroy.
        mmkv.encode("isRescuingMapActivity", 0)
        rescuingMapViewModel.onDestroy()
        super.onDestroy()
    }

    private fun closeConfirm() {
        // The dialog cannot be dismissed by tapping outside; only confirm leads to close.
        MessageDialog.Builder(activity)
            .setMessage("救援进行中，是否退出？")
            .setCancelable(false)
            .setListener(object : MessageDialog.OnListener {
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                }

                override fun onConfirm(dialog: BaseDialog?) {
                    close()
                }
            }).show()
    }

    private fun close() {
        // super.finish is called after a 200 ms delay and bypasses the overridden finish, so the
        // dialog isn't shown again.
        ThreadUtils.runOnUiThreadDelayed({
            super.finish()
        }, 200)
    }

    override fun finish() {
        // Other exits in this class call super.finish directly, so only outside callers of finish
        // get the prompt.
        if (locViewModel.mHasStart) {
            closeConfirm()
        } else {
            super.finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key while the prompt is shown; otherwise default
            // handling proceeds.
            if (locViewModel.mHasStart) {
                closeConfirm()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
