/*
 * Shows a mileage goal as a progress bar, a percentage and completed/remaining distances, and
 * switches to a finished look once the goal is met. Both setters only store their values and then
 * call showProgress, which redraws from the stored fields, so the setters can be called in either
 * order. Nothing is drawn until a positive target has been set.
 */
package cn.ixvoro.ixvaren.widget.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ViewProgressMileageBinding
import cn.ixvoro.ixvaren.utils.StringUtil
import java.util.Locale

class MileageProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent and attached in init, so the layout's root becomes a child of this
     * FrameLayout.
     */
    private val binding: ViewProgressMileageBinding = ViewProgressMileageBinding.inflate(LayoutInflater.from(context))
    /**
     * Unit appended to the target fallback, the completed text and the remaining text; it stays
     * "km" until setTarget stores another value.
     */
    private var mSuffix = "km"
    private var mTargetMileage: Float = 0F
    private var mProgress: Int = 0
    private var mCompleted: Float = 0F
    private var mSurplus: Float = 0F

    init {
        addView(binding.root)
    }

    fun setTarget(mileage: Float, target: String?, suffix: String?) {
        mTargetMileage = mileage
        mSuffix = StringUtil.orReplace(suffix, mSuffix)
        binding.txtTarget.text = String.format("目标里程：%s", StringUtil.orReplace(target, mileage.toString() + mSuffix))
        showProgress()
    }

    fun setProgress(progress: Int, completeCount: Float, surplus: Float) {
        mProgress = progress
        mCompleted = completeCount
        mSurplus = surplus
        showProgress()
    }

    private fun showProgress() {
        // A target of zero or less, or a negative percentage, leaves the view as it is. For
        // example, calling setProgress before setTarget draws nothing until the target arrives.
        if (mTargetMileage <= 0F || mProgress < 0) return
        // Either condition counts as done: with target 5 and 5.0 completed, the view shows 100%
        // even if progress is 80, and progress 100 shows it even if only 3 is completed.
        if (mCompleted >= mTargetMileage || mProgress == 100) {
            binding.imgProgressBg.setImageResource(R.drawable.progress_bg_mileage_completed)
            binding.progressBarMileage.visibility = View.INVISIBLE
            binding.txtProgress.text = String.format(Locale.getDefault(), "%d%%", 100)
            binding.txtProgress.setTextColor(ContextCompat.getColor(context, R.color.target_mileage_completed))
            binding.lblCompleted.visibility = View.GONE
            binding.txtCompleted.visibility = View.GONE
            binding.txtRest.visibility = View.GONE
            binding.txtFinished.visibility = View.VISIBLE
        } else {
            binding.progressBarMileage.progress = mProgress
            binding.txtProgress.text = String.format(Locale.getDefault(), "%d%%", mProgress)
            binding.txtFinished.visibility = View.GONE
            // The completed and remaining figures appear only once some distance exists. The Float
            // is printed with its toString, so 3.0 becomes "3.0km".
            if (mCompleted > 0) {
                binding.lblCompleted.visibility = View.VISIBLE
                binding.txtCompleted.text = String.format("%s%s", mCompleted, mSuffix)
                binding.txtCompleted.visibility = View.VISIBLE
                binding.txtRest.text = String.format("剩余：%s%s", mSurplus, mSuffix)
                binding.txtRest.visibility = View.VISIBLE
            } else {
                binding.lblCompleted.visibility = View.GONE
                binding.txtCompleted.visibility = View.GONE
                binding.txtRest.visibility = View.GONE
            }
        }
    }

    fun setRequirement(requirement: String?) {
        binding.txtRequirement.text = requirement
    }
}
