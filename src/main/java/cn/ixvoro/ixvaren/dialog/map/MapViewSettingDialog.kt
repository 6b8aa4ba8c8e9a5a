/*
 * Builds a confirm/cancel dialog around a custom layout that holds one switch. It reports the
 * switch state to the caller-supplied listener only when the confirm button is tapped.
 */
package cn.ixvoro.ixvaren.dialog.map

import android.content.Context
import android.view.View
import cn.ixvoro.ixvaren.R
import com.dortaza.androidbasic.dialog.CommonDialog
import com.hjq.widget.view.SwitchButton

class MapViewSettingDialog
        (
    context: Context,
    private val listener: (Boolean) -> Unit
) : CommonDialog.Builder<MapViewSettingDialog>(context) {

    // Looked up once in init and read only at confirm time, so the value passed on is whatever the
    // user left the switch at.
    private val switchBtnShowBuildingName: SwitchButton

    init {

        setCustomView(R.layout.dialog_map_view_setting)

        switchBtnShowBuildingName = findViewById(R.id.switchBtnShowBuildingName)

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_ui_cancel -> {
                dismiss()
            }
            R.id.tv_ui_confirm -> {
                // The dialog is dismissed before the listener runs, so the callback fires while
                // the dialog is already closing; cancel never calls the listener.
                dismiss()
                listener(switchBtnShowBuildingName.isChecked)
            }
        }
    }

}
