/*
 * Shows whether the user has a face portrait and lets them take a new one through
 * CameraDetectFaceActivity. subscribeUI observes ProfileViewModel's facePhotoLiveData and switches
 * between the uploaded and not-uploaded layouts. When the camera screen returns RESULT_OK with an
 * intent, getMyFacePhoto is called, and its result reaches the same observer. A non-empty value
 * also sets RESULT_OK for the screen that opened this one.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import coil.load
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPhotoDetectPortraitBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.dortaza.androidbasic.base.BaseBindActivity
import com.dortaza.androidbasic.base.MyActivity

class PhotoDetectPortraitActivity : MyActivity<ActivityPhotoDetectPortraitBinding>() {
    /**
     * Scoped to this activity, so the observer and the refresh call use the same instance.
     */
    private val mProfileViewModel: ProfileViewModel by viewModels()

    override fun initBind() {
       setBinding(ActivityPhotoDetectPortraitBinding.inflate(inflater))
    }

    override fun initView() {
        // Clicks are routed to onNoDoubleClick, which handles btnTakePhoto.
        setOnClickListener(binding.btnTakePhoto)
        //配置LiveData订阅
        subscribeUI()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnTakePhoto -> {
                startActivityForResult(CameraDetectFaceActivity::class.java, object : BaseBindActivity.OnActivityCallback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            // A cancelled capture or a missing intent leaves the portrait
                            // unchanged.
                            if (data != null) {
                               mProfileViewModel.getMyFacePhoto();
                            }
                        }
                    }
                })
            }
        }
    }

    private fun subscribeUI(){
        val myFacePhoto = mProfileViewModel.facePhotoLiveData
        myFacePhoto.observe(this){
            // A null or empty value shows the not-uploaded layout but does not clear a result
            // already set.
            if (!it.isNullOrEmpty()){
                binding.linearNotUploadFace.visibility = View.GONE
                binding.frameFaceUploaded.visibility = View.VISIBLE
                binding.imgPortrait.load(it)
                binding.btnTakePhoto.text = "重新拍照"
                setResult(Activity.RESULT_OK)
            } else{
                binding.linearNotUploadFace.visibility = View.VISIBLE
                binding.frameFaceUploaded.visibility = View.GONE
            }
        }
    }

}
