/*
 * Shows a share dialog on the current top activity whenever a ShareDialogEvent is posted on the
 * default EventBus, and posts a ShareDialogDismissEvent once that dialog closes. Nothing is
 * received until register() is called, and onCleared unregisters the ViewModel when it is
 * discarded.
 */
package cn.ixvoro.ixvaren.ui.main.viewModel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.dialog.team.ShareDialog

import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.eventbus.ShareDialogDismissEvent
import com.dortaza.androidbasic.eventbus.ShareDialogEvent

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModuleEventViewModel : ViewModel() {

    fun register() {
        // The check makes repeated register() calls harmless, since EventBus rejects a subscriber
        // that is registered twice.
        if (!EventBus.getDefault().isRegistered(this@ModuleEventViewModel))
            EventBus.getDefault().register(this@ModuleEventViewModel)
    }

    /**
     * MAIN mode delivers the event on the UI thread, where the dialog has to be built and shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getShareEvent(event: ShareDialogEvent) {
        viewModelScope.launch {
            // If there is no top activity, or it is not a FragmentActivity, the event is dropped
            // and no dialog appears.
            val activity = (ActivityUtils.getTopActivity() as? FragmentActivity)
                ?: return@launch
            ShareDialog(activity, event.data, event.shareTypeList).addOnDismissListener(object : BaseDialog.OnDismissListener{
                override fun onDismiss(dialog: BaseDialog?) {
                    // Tells other subscribers that the share dialog has closed.
                    EventBus.getDefault().post(ShareDialogDismissEvent())
                }
            }).show()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

}
