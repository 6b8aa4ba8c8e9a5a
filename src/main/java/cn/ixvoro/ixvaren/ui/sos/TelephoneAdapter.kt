/*
 * Shows each volunteer's name and mobile number as a row and makes the whole row a call button. A
 * tap requests CALL_PHONE, checks the permission again and passes the number to PhoneUtils.dial.
 * It shows a toast instead when the number is empty or the permission is missing.
 */
package cn.ixvoro.ixvaren.ui.sos

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.Volunteers
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.XXPermissions
import android.widget.TextView

class TelephoneAdapter(var activity: FragmentActivity) : BaseQuickAdapter<Volunteers, BaseViewHolder>(R.layout.item_telephone_list) {

    override fun convert(holder: BaseViewHolder, item: Volunteers) {
        holder.getView<TextView>(R.id.nameText).text = item.name
        holder.getView<TextView>(R.id.dianhuText).text = item.mobile
        // The listener is set again on every bind, so a recycled view dials the item it currently
        // shows.
        holder.itemView.setOnClickListener {

            XXPermissions.with(activity).permission(Manifest.permission.CALL_PHONE).request { permissions, all ->
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // isNullOrEmpty covers both null and "", so the let below only guards the
                    // smart cast.
                    if (!item.mobile.isNullOrEmpty()) {
                        item.mobile?.let { it1 ->
                            PhoneUtils.dial(it1)
                        }
                    } else {
                        ToastUtils.showShort("电话号码不存在")
                    }
                } else {
                    ToastUtils.showShort("请先允许拨打电话")
                }
            }
        }
    }

}
