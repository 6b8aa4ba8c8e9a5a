/*
 * Shows a prompt to fill in the profile, with two buttons. Each button reports a click event,
 * restores the event id saved when the hint was built, and calls setLater; the go-to-set button
 * then also opens the personal page for the stored user id. When built, the view records its show
 * time and sets UMengCollection.CURRENT_EVENT_ID to a reminder id. setLater posts to the server
 * and notifies the registered listener once the request ends.
 */
package cn.ixvoro.ixvaren.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity

import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

import org.json.JSONObject

import priv.songxusheng.easystorer.EasyStorer

class SetProfileHintView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: SetProfileHintViewListener? = null
    // Holds the event id that was current when the hint was built, so both buttons and
    // onDetachedFromWindow can put it back.
    private var preEventId = ""

    init {
        inflate(context, R.layout.view_set_profile_hint, this)

        findViewById<View>(R.id.btnGotoSet).setOnClickListener {
            UMengCollection.uploadEvent("Um_ToSetClick","我的页面点击去设置")
            UMengCollection.CURRENT_EVENT_ID = preEventId
            setLater()
            // The stored value is read as a Number and widened with toLong; 0 is the fallback when
            // no user id is stored.
            val userId = (EasyStorer.get("userId", 0L) as Number).toLong()
            PersonalPageActivity.forward(context, userId)
        }

        findViewById<View>(R.id.btnSetLater).setOnClickListener {
            UMengCollection.uploadEvent("Um_SetLaterClick","我的页面点击稍后设置")
            UMengCollection.CURRENT_EVENT_ID = preEventId
            setLater()
        }

        // Consumes taps on the hint's background so they do not reach views behind it.
        setOnClickListener {
            // do nothing
        }
        // save the time when the view is shown
        EasyStorer.put("SET_PROFILE_HINT_SHOW_TIME", TimeUtils.getNowMills())
        preEventId = UMengCollection.CURRENT_EVENT_ID
        UMengCollection.CURRENT_EVENT_ID = "Um_Event_ReminderToSet"
    }

    // Taken off the screen without a tap, the hint puts the previous event id back as well.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (UMengCollection.CURRENT_EVENT_ID == "Um_Event_ReminderToSet") UMengCollection.CURRENT_EVENT_ID = preEventId
    }

    fun setListener(listener: SetProfileHintViewListener) {
        this.listener = listener
    }

    fun setLater() {
        EasyHttp.post(findViewTreeLifecycleOwner())
            .api("api/web/user/detail/later")
            .request(object : OnHttpListener<AppResponse<JSONObject>> {
                override fun onHttpSuccess(result: AppResponse<JSONObject>) {
                    val data = result.data
                    // Only an explicit true forever_status sets the never-show flag; a missing key
                    // or false leaves it unset.
                    if (data != null && data.has("forever_status") && data.getBoolean("forever_status")) {
                        EasyStorer.put("NEVER_SHOW_SET_PROFILE_HINT", true)
                    }
                }

                // The listener is notified here rather than in onHttpSuccess, so a failed request,
                // whose onHttpFail does nothing, still reaches it.
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    if (listener != null) {
                        listener!!.onButtonClick()
                    }
                }

                override fun onHttpFail(e: Exception) {
                }
            })
    }

    interface SetProfileHintViewListener {
        fun onButtonClick()
    }
}
