package cn.ixvoro.ixvaren.ui.matchrun

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider3(
    private val extrasProducer:fun6?,
    private val activity: ComponentActivity
):fun6{
    /**
     * A non-null producer takes priority; a null one falls back to the activity's default extras.
     */
    override fun invoke(): CreationExtras {
      return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
