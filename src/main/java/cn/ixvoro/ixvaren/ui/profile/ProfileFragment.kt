/*
 * Profile tab fragment. It wires its entry views to onNoDoubleClick and fills the avatar, nickname
 * and mobile from a ProfileViewModel shared with the host activity. onViewCreated wires the clicks
 * first and then starts observing. A null or blank auth token sends the user to MainActivity and
 * finishes the host. Clicks are dispatched by view id, either to other activities or to a share
 * routine that writes a bundled image to a file and shares it through a FileProvider uri.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import cn.ixvoro.ixvaren.MainActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentProfileBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.settings.MatchCareerActivity
import cn.ixvoro.ixvaren.ui.settings.MyPhotoActivity
import cn.ixvoro.ixvaren.ui.settings.SettingsActivity
import cn.ixvoro.ixvaren.ui.settings.WithdrawalActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.WholeActivity
import cn.ixvoro.ixvaren.utils.Utils
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.util.ShareUtils

class ProfileFragment : BaseBindingViewFragment<FragmentProfileBinding>(R.layout.fragment_profile) {
    /**
     * activityViewModels scopes the model to the host activity, so fragments of that activity
     * observe the same LiveData.
     */
    private val mProfileViewModel: ProfileViewModel by activityViewModels()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        // A view acts only if it is registered here and also has a branch in onNoDoubleClick.
        setOnClickListener(
            binding.btnEditProfile, binding.txtMyMatch, binding.shengYaCollection, binding.txtSettings,
            binding.txtShape, binding.txtCustomer, binding.txtRun, binding.textCollection, binding.txtQr, binding.txtWithdrawal
        )
    }

    private fun subscribeUI() {
        mProfileViewModel.avatarLiveData.observe(viewLifecycleOwner) { url: String? ->
            val avatarView: ImageView = binding.avatarView
            // A null url is replaced by an empty string so data is never null; the same drawable
            // serves as placeholder and error image.
            val request = ImageRequest.Builder(avatarView.context)
                .data(url ?: "")
                .target(avatarView)
                .placeholder(R.mipmap.touxiang_36)
                .error(R.mipmap.touxiang_36)
                .build()
            // enqueue loads asynchronously and fills the ImageView when the request completes.
            Coil.imageLoader(avatarView.context).enqueue(request)
        }

        mProfileViewModel.nicknameLiveData.observe(viewLifecycleOwner) { nickname: String? ->
            binding.nameView.text = nickname
        }

        mProfileViewModel.mobileLiveData.observe(viewLifecycleOwner) { mobile: String? ->
            binding.idView.text = String.format("微步号：%s", mobile)
        }

        // Logged out: return to the main screen
        mProfileViewModel.authTokenLiveData.observe(viewLifecycleOwner) { s: String? ->
            if (s.isNullOrBlank()) {
                // A token that is null, empty or only whitespace counts as logged out.
                ActivityUtils.startActivity(MainActivity::class.java)
                activity?.finish()
            }
        }
    }


    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.btnEditProfile -> startActivity(
                Intent(
                    activity,
                    ProfileDetailActivity::class.java
                )
            )
            // This branch and the customer branch cast the host to AppCompatActivity, so they need
            // an attached host of that type.
            R.id.shengYaCollection -> MatchCareerActivity.forward(activity as AppCompatActivity)
            R.id.textCollection -> startActivity(Intent(activity, MyPhotoActivity::class.java))
            R.id.txtCustomer -> CustomerActivity.forward(activity as AppCompatActivity, 0)
            R.id.txtMyMatch -> startActivity(Intent(activity, WholeActivity::class.java))
            R.id.txtRun -> startActivity(Intent(activity, RunRecordActivity::class.java))
            R.id.txtSettings -> startActivity(Intent(activity, SettingsActivity::class.java))
            R.id.txtShape -> getShareIntent()
            // Runs only while the fragment is attached; a null activity skips the branch.
            R.id.txtWithdrawal -> activity?.let {
                WithdrawalActivity.forward(it)
            }
        }
    }

    private fun getShareIntent() {
        // The bundled share image is decoded again on every tap.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.fenxiang_bg)
        val file = Utils.saveBitmapFile(bitmap)
        // The authority must match a declared FileProvider, and getUriForFile throws
        // IllegalArgumentException if the file is outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(requireContext(), "com.bravedex.ixvaren.provider", file)
        ShareUtils.toShareV2(uri, "Running派", "image/*", requireActivity())
    }

}
