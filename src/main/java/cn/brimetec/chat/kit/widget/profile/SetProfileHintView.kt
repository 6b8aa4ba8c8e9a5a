/*
 * Shows a prompt asking the user to set up their profile. It offers two buttons: both report an
 * analytics event, restore the previous event id and post a "later" request. The go-to-set button
 * also opens the personal page. While the view is alive, it replaces the shared
 * UMengCollection.CURRENT_EVENT_ID with "Um_Event_ReminderToSet" and keeps the earlier id in
 * preEventId, which it puts back on a click or on detach. Building the view stores the current
 * time under SET_PROFILE_HINT_SHOW_TIME, which CheckUserDetailViewModel.isCheck reads to show the
 * hint at most once a day.
 */
package cn.brimetec.chat.kit.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import cn.brimetec.chat.kit.R

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.therouter.TheRouter

import okhttp3.Call

import org.json.JSONObject

import priv.songxusheng.easystorer.EasyStorer

class SetProfileHintView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Called from onHttpEnd of the "later" request, so it runs after that request finishes; if no
     * listener is set, nothing is told.
     */
    private var listener: SetProfileHintViewListener? = null
    /**
     * The event id that was current before this view took over; empty until init sets it.
     */
    private var preEventId: String = ""

    init {
        inflate(context, R.layout.view_set_profile_hint_im, this)

        // The previous event id is restored before navigating. The user id comes from storage and
        // is 0 when none is stored.
        findViewById<View>(R.id.btnGotoSet).setOnClickListener {
            UMengCollection.uploadEvent("Um_ToSetClick", "聊天页面点击去设置")
            UMengCollection.CURRENT_EVENT_ID = preEventId
            setLater()
            TheRouter.build("cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity")
                    .withLong("user_id", EasyStorer.get("userId", 0L))
                    .navigation(context)
        }

        findViewById<View>(R.id.btnSetLater).setOnClickListener {
            UMengCollection.uploadEvent("Um_SetLaterClick", "聊天页面点击稍后设置")
            UMengCollection.CURRENT_EVENT_ID = preEventId
            setLater()
        }

        // 不给穿透点击事件
        setOnClickListener { }

        //本地保存当前时间
        EasyStorer.put("SET_PROFILE_HINT_SHOW_TIME", TimeUtils.getNowMills())

        //保存更改之前的事件ID，并且改为当前事件ID
        preEventId = UMengCollection.CURRENT_EVENT_ID
        // If the current id is already the reminder id, for example because another hint view set
        // it, the real earlier id is taken from lastPreEventId. Otherwise the id found here is
        // saved there for later instances. Example: with "A" current, the first view keeps "A" and
        // a second view, seeing the reminder id, also gets "A".
        if (preEventId == "Um_Event_ReminderToSet") preEventId = lastPreEventId else lastPreEventId = preEventId
        // The previous id is put back through a button click or when the view leaves the window.
        UMengCollection.CURRENT_EVENT_ID = "Um_Event_ReminderToSet"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On reattach, any id set meanwhile becomes the one to restore, and the reminder id is set
        // again.
        if (UMengCollection.CURRENT_EVENT_ID != "Um_Event_ReminderToSet") {
            preEventId = UMengCollection.CURRENT_EVENT_ID
            UMengCollection.CURRENT_EVENT_ID = "Um_Event_ReminderToSet"
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Restores the id only while it is still the reminder id, so an id already restored by a
        // click, or set by another screen, stays as it is.
        if (UMengCollection.CURRENT_EVENT_ID == "Um_Event_ReminderToSet") {
            UMengCollection.CURRENT_EVENT_ID = preEventId
        }
    }

    companion object {
        /**
         * Shared by all instances; holds the last non-reminder id any instance saw.
         */
        private var lastPreEventId: String = ""
    }

    fun setListener(listener: SetProfileHintViewListener) {
        this.listener = listener
    }

    fun setLater() {
        EasyHttp.post(ActivityUtils.getTopActivity() as LifecycleOwner)
                .api("api/web/user/detail/later")
                .request(object : OnHttpListener<AppResponse<JSONObject>> {

                    override fun onHttpSuccess(result: AppResponse<JSONObject>) {
                        result.data?.apply {
                            if (has("forever_status") && getBoolean("forever_status")) {
                                EasyStorer.put("NEVER_SHOW_SET_PROFILE_HINT", true)
                            }
                        }
                    }

                    override fun onHttpFail(e: java.lang.Exception?) {}

                    // This runs after the request ends, so the listener is told even when the
                    // request failed.
                    override fun onHttpEnd(call: Call) {
                        super.onHttpEnd(call)
                        listener?.onButtonClick()
                    }
                })
    }

    interface SetProfileHintViewListener {
        fun onButtonClick()
    }
}
