/*
 * Builds and fills a dialog that summarizes an offline run record. The Builder inflates the layout
 * in its init block, keeps references to its views, and fills in the user's avatar and nickname
 * from EasyStorer. setData is called after construction to write the run figures and choose which
 * of three result panels to show from a status code. Each setData call also records a process
 * entry through OfflineCompetitionVM, and tapping imgClose dismisses the dialog.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.util.ImageUtil
import com.lormetix.lutils.res.getResource
import java.util.Locale
import priv.songxusheng.easystorer.EasyStorer

class DialogTrackCompletion {

    /**
     * View references are nullable, and every write to them below goes through a safe call.
     */
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var tvStep: TextView? = null
        private var tvPaceAverage: TextView? = null
        private var tvAltitude: TextView? = null
        private var tvClimb: TextView? = null
        private var tvCalories: TextView? = null
        private var tvDistance: TextView? = null
        private var ivTitle: ImageView? = null
        private var portraitImage: ImageView? = null
        private var tvUserName: TextView? = null
        private var linearCompleted: View? = null
        private var linearNotCompleted: View? = null
        private var linearClosed: View? = null

        /**
         * The layout must be set before any findViewById lookup, so setContentView comes first.
         */
        init {
            setContentView(R.layout.dialog_track_completion)
            setAnimStyle(AnimAction.ANIM_IOS)
            tvStep = findViewById(R.id.tvStep)
            tvPaceAverage = findViewById(R.id.tvPaceAverage)
            tvAltitude = findViewById(R.id.tvAltitude)
            tvClimb = findViewById(R.id.tvClimb)
            tvCalories = findViewById(R.id.tvCalories)
            tvDistance = findViewById(R.id.tvDistance)
            ivTitle = findViewById(R.id.ivTitle)
            portraitImage = findViewById(R.id.portraitImage)
            tvUserName = findViewById(R.id.tvUserName)
            linearCompleted = findViewById(R.id.linearCompleted)
            linearNotCompleted = findViewById(R.id.linearNotCompleted)
            linearClosed = findViewById(R.id.linearClosed)
            // The distance text uses a custom font loaded from the app's assets each time a
            // builder is created.
            tvDistance?.typeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
            // The avatar and nickname are read only once, at construction, so later changes in
            // storage do not show in an open dialog.
            ImageUtil.loadSmallAvatar(portraitImage, EasyStorer.get("avatar", ""))
            tvUserName?.text = EasyStorer.get("nick_name", "")
            // Registers imgClose so that its taps reach onClick below.
            setOnClickListener(R.id.imgClose)
        }

        override fun onClick(v: View) {
            // Base handling runs first; only the close view then dismisses the dialog.
            super.onClick(v)
            if (v.id == R.id.imgClose) {
                dismiss()
            }
        }

        /**
         * Writes the record's metrics, then switches the title and visible panel by status; every
         * call, whatever the status, appends one process entry.
         */
        fun setData(status: Int, recordLDValue: OfflineRunRecordEntity) {
            // 步数
            tvStep?.text = "${recordLDValue.step}"
            tvPaceAverage?.text = DateUtils.getPace(recordLDValue.distribution)
            // Altitude and climb are truncated to whole numbers, so 152.9 becomes "152M".
            tvAltitude?.text = String.format(Locale.getDefault(), "%dM", recordLDValue.currentClimb.toInt())
            tvClimb?.text = String.format(Locale.getDefault(), "%dM", recordLDValue.climb.toInt())
            tvCalories?.text = "${recordLDValue.calorie.toInt()}"
            // StringUtil.formatDistance shapes the number, and "KM" is appended after it.
            tvDistance?.text = String.format("%sKM", StringUtil.formatDistance(recordLDValue.distance))
            // For the codes 300, 180 and 150, exactly one of the three panels is made visible and
            // a matching title image is set.
            when (status) {
                300 -> {
                    ivTitle?.setImageResource(R.mipmap.ic_track_title_completion)
                    linearCompleted?.visibility = View.VISIBLE
                    linearNotCompleted?.visibility = View.GONE
                    linearClosed?.visibility = View.GONE
                    OfflineCompetitionVM.addProcess("已完赛")
                }
                180 -> {
                    ivTitle?.setImageResource(R.mipmap.ic_track_title_uncompletion)
                    linearCompleted?.visibility = View.GONE
                    linearNotCompleted?.visibility = View.VISIBLE
                    linearClosed?.visibility = View.GONE
                    OfflineCompetitionVM.addProcess("未完赛")
                }
                150 -> {
                    ivTitle?.setImageResource(R.mipmap.ic_track_title_close_door)
                    linearCompleted?.visibility = View.GONE
                    linearNotCompleted?.visibility = View.GONE
                    linearClosed?.visibility = View.VISIBLE
                    OfflineCompetitionVM.addProcess("被关门")
                }
                else -> {
                    OfflineCompetitionVM.addProcess("其他状态：$status")
                }
            }
        }
    }
}
