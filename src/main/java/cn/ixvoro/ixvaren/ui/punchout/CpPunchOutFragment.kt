/*
 * Shows the offline checkpoint punch-out screen for one entrant. It reads an OfflineEntity from
 * the arguments, fills the header from it and passes its cp_pos list to PunchOutViewModel.
 * LiveData observers then switch the screen between a loading frame, a can-punch panel and a
 * cannot-punch panel (out of range, or location service off), and keep the checkpoint last
 * reported as in range. The punch button opens PunchOutDialog with that checkpoint and the signup
 * id; the other taps restart location or send the user to turn location on.
 */
package cn.ixvoro.ixvaren.ui.punchout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentOfflineCpPunchOutBinding
import cn.ixvoro.ixvaren.dialog.punchout.PunchOutDialog
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import coil.load
import coil.transform.CircleCropTransformation
import com.dortaza.androidbasic.toast.shortToast

class CpPunchOutFragment :
    BaseBindingViewFragment<FragmentOfflineCpPunchOutBinding>(R.layout.fragment_offline_cp_punch_out) {

    private val punchOutViewModel: PunchOutViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()

    private var offlineEntity: OfflineEntity? = null

    /**
     * Stays 0 if no OfflineEntity came in the arguments.
     */
    private var signupId: Int = 0
    /**
     * Both hold what canPunchOutCPLD last emitted; before any emission the dialog gets 0 and an
     * empty name.
     */
    private var cpIdInRange: Int = 0
    private var cpName: String = ""


    override fun initBinding(layoutInflater: LayoutInflater): FragmentOfflineCpPunchOutBinding {
        return FragmentOfflineCpPunchOutBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener(
            binding.btnGPSHelp,
            binding.linearBtnPunchOut,
            binding.txtNotInRange,
            binding.txtOpenLocationService
        )
    }

    override fun initData() {
        super.initData()

        arguments?.apply {
            // The safe cast gives null when the key is missing or holds another type, and then the
            // block below is skipped.
            offlineEntity = getSerializable("offlineEntity") as? OfflineEntity

        }

        offlineEntity?.apply {
            signupId = id.toInt()
            binding.imgAvatar.load(image)
            binding.txtNameAndNumber.text =
                String.format("%s %S", name ?: "没有名字", no ?: "未分配号牌")
            binding.txtIdOfGroup.text =
                String.format("组别：%S", package_name ?: "无")
            punchOutViewModel.setCpList(cp_pos)
        }

        // When this emits, it reloads the same ImageView, now circle-cropped with a fallback
        // image, replacing the plain image loaded above.
        mProfileViewModel.avatarLiveData.observe(this) {
            binding.imgAvatar.load(it ?: "") {
                placeholder(R.mipmap.touxiang_36)
                transformations(CircleCropTransformation())
                error(R.mipmap.touxiang_36)
            }
        }

        punchOutViewModel.gpsIntensityLD.observe(this) {
            binding.gpsIntensityView.setIntensity(it)
        }

        punchOutViewModel.currentTimeLD.observe(this) {
            binding.txtCurrentTimeCan.text = it
            binding.txtCurrentTimeCannot.text = it
        }

        // The state observers all write the same views, so the last LiveData to emit decides what
        // is visible; the out-of-range branch also hides the no-location block.
        punchOutViewModel.isInRangeLD.observe(this) {
            if (it) {
                binding.frameLoading.visibility = View.GONE
                binding.linearCanPunchOut.visibility = View.VISIBLE
                binding.linearCannotPunchOut.visibility = View.GONE
            } else {
                binding.frameLoading.visibility = View.GONE
                binding.linearCanPunchOut.visibility = View.GONE
                binding.linearCannotPunchOut.visibility = View.VISIBLE
                binding.txtNotInRange.visibility = View.VISIBLE
                binding.linearNoLocationService.visibility = View.GONE
            }
        }

        // Only true is handled; false leaves the current layout untouched.
        punchOutViewModel.isNoLocationServiceLD.observe(this) {
            if (it) {
                binding.frameLoading.visibility = View.GONE
                binding.linearCanPunchOut.visibility = View.GONE
                binding.linearCannotPunchOut.visibility = View.VISIBLE
                binding.txtNotInRange.visibility = View.GONE
                binding.linearNoLocationService.visibility = View.VISIBLE
            }
        }
        punchOutViewModel.canPunchOutCPLD.observe(this) {
            binding.txtInCPRange.text = String.format("当前已进入%s打卡范围", it.cpName)
            cpIdInRange = it.cpid
            cpName = it.cpName
        }

        // Only true is handled: both panels hide behind the loading frame until a range or
        // location state arrives.
        punchOutViewModel.isRefreshLocationLD.observe(this) {
            if (it) {
                binding.frameLoading.visibility = View.VISIBLE
                binding.linearCanPunchOut.visibility = View.GONE
                binding.linearCannotPunchOut.visibility = View.GONE
            }
        }
    }

    /**
     * Receives taps from the four views registered in onViewCreated.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnGPSHelp -> {
                startActivity(Intent(activity, PunchOutHelpActivity::class.java))
            }

            R.id.linearBtnPunchOut -> {
                PunchOutDialog(mContext, cpIdInRange, signupId, cpName).show()
            }

            // Tapping the out-of-range notice starts a fresh location attempt.
            R.id.txtNotInRange -> {
                punchOutViewModel.startLocation()
            }

            R.id.txtOpenLocationService -> {
                // With the service on, location is requested directly; otherwise the settings jump
                // is tried, and its callback shows a toast asking the user to turn on location by
                // hand.
                if (GuideJumper.isLocationServiceEnabled(mContext)) GuideJumper.requestLocation()
                else GuideJumper.openLocationService {
                    shortToast("跳转失败，请手动开启定位服务")
                }
            }
        }
    }

}
