/*
 * Shows a step goal with a progress bar, a percentage and completed/remaining step counts, and
 * switches to a finished look once the goal is met. Both setters store their values and then call
 * showProgress, which redraws from the stored fields, so they work in either order. Nothing
 * changes until a positive target is set.
 */
package cn.ixvoro.ixvaren.widget.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ViewProgressStepBinding
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import java.util.Locale

class StepProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewProgressStepBinding = ViewProgressStepBinding.inflate(LayoutInflater.from(context))
    private var mTargetStep: Int = 0
    private var mProgress: Int = 0
    private var mCompleted: Int = 0
    private var mSurplus: Int = 0

    init {
        addView(binding.root)
    }

    fun setTarget(step: Int, target: String?) {
        mTargetStep = step
        // The step count, as text, is passed to StringUtil.orReplace together with target to form
        // the label.
        binding.txtTarget.text = String.format(Locale.getDefault(), "目标步数：%s", StringUtil.orReplace(target, step.toString()))
        showProgress()
    }

    fun setProgress(progress: Int, completeCount: Int, surplus: Int) {
        mProgress = progress
        mCompleted = completeCount
        mSurplus = surplus
        showProgress()
    }

    private fun showProgress() {
        // Zero or negative targets and negative percentages leave the view untouched.
        if (mTargetStep <= 0 || mProgress < 0) return
        // Either test marks the goal as met: with target 8000 and 8000 steps completed, the view
        // shows 100% even when progress is 99.
        if (mCompleted >= mTargetStep || mProgress == 100) {
            binding.imgProgressBg.setImageResource(R.drawable.progress_bg_step_completed)
            binding.progressBarStep.visibility = View.INVISIBLE
            binding.txtProgress.text = String.format(Locale.getDefault(), "%d%%", 100)
            binding.txtProgress.setTextColor(ContextCompat.getColor(context, R.color.target_step_completed))
            binding.lblCompleted.visibility = View.GONE
            binding.txtCompleted.visibility = View.GONE
            binding.txtRest.visibility = View.GONE
            binding.txtFinished.visibility = View.VISIBLE
        } else {
            // progress is used directly as the bar value and as the printed percentage, so 42
            // gives "42%".
            binding.progressBarStep.progress = mProgress
            binding.txtProgress.text = String.format(Locale.getDefault(), "%d%%", mProgress)
            binding.txtFinished.visibility = View.GONE
            // With no steps yet, the counts and the remaining label are hidden. Otherwise they are
            // formatted with the default locale's digits.
            if (mCompleted > 0) {
                binding.lblCompleted.visibility = View.VISIBLE
                binding.txtCompleted.text = String.format(Locale.getDefault(), "%d", mCompleted)
                binding.txtCompleted.visibility = View.VISIBLE
                binding.txtRest.text = String.format(Locale.getDefault(), "剩余：%d", mSurplus)
                binding.txtRest.visibility = View.VISIBLE
            } else {
                binding.lblCompleted.visibility = View.GONE
                binding.txtCompleted.visibility = View.GONE
                binding.txtRest.visibility = View.GONE
            }
        }
    }

    fun setRequirement(requirement: String?) {
        LogUtils.i("nijiess",requirement.toString())
        binding.txtRequirement.text = requirement
    }
}
