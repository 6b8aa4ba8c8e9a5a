package cn.ixvoro.ixvaren.manager

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dortaza.androidbasic.dialog.BaseDialog
import java.util.LinkedList

/**
 * Shows an activity's dialogs one after another: a dialog added while another is showing waits
 * until the ones before it are dismissed. There is one manager per activity, dropped with its
 * pending dialogs when the activity is destroyed.
 */
class DialogManager private constructor(private val activity: ComponentActivity) {

    private val queue = LinkedList<BaseDialog>()
    private var current: BaseDialog? = null

    /**
     * Queues the dialog, showing it at once when no other dialog of this manager is showing.
     */
    fun addShow(dialog: BaseDialog) {
        if (dialog === current || queue.contains(dialog)) return
        queue.add(dialog)
        if (current == null) showNext()
    }

    /**
     * Drops the dialogs still waiting; the one showing stays until it is dismissed.
     */
    fun clearShow() {
        queue.clear()
    }

    private fun showNext() {
        if (activity.isFinishing || activity.isDestroyed) {
            queue.clear()
            current = null
            return
        }
        val next = queue.poll()
        current = next
        if (next == null) return
        next.setOnDismissListener {
            if (current === next) {
                current = null
                showNext()
            }
        }
        next.show()
    }

    companion object {
        private val managers = HashMap<ComponentActivity, DialogManager>()

        @JvmStatic
        fun getInstance(activity: ComponentActivity): DialogManager =
            managers.getOrPut(activity) {
                DialogManager(activity).also { manager ->
                    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            manager.queue.clear()
                            managers.remove(activity)
                        }
                    })
                }
            }
    }
}
