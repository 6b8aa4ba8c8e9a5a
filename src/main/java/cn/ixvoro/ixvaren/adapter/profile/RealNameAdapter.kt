/*
 * Renders one real-name verification record per row. The record's audit status, ID type and face
 * status choose which status labels, which re-audit link and which face-verify button are shown.
 * Taps on the face-verify button and the re-audit text go to the base adapter's child-click
 * listener.
 */
package cn.ixvoro.ixvaren.adapter.profile

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.model.user.IdType
import cn.ixvoro.ixvaren.rpc.dto.RealNameInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RealNameAdapter : BaseQuickAdapter<RealNameInfoBean, BaseViewHolder>(
    R.layout.item_real_name
) {
    init {
        addChildClickViewIds(
            R.id.btnVerifyFace,
            R.id.txtReAudit,
        )
    }

    override fun convert(holder: BaseViewHolder, item: RealNameInfoBean) {
        // The ID-type row is hidden for status 0 or for the ChineseMainland ID type, so it appears
        // only for other ID types with a status other than 0.
        holder.setGone(
            R.id.spaceIdType, item.status == 0
                    || item.id_type == IdType.ChineseMainland.type
        )
        holder.setText(R.id.txtIDType, item.id_type_text)
        holder.setText(R.id.txtRealName, item.name)
        holder.setText(R.id.txtIDNumber, item.id_num)

        // Each branch sets all five status views, so a recycled row keeps no state from the record
        // it showed before. A status outside 0 to 3 leaves these five views unchanged.
        when (item.status) {
            3 -> {
                holder.setGone(R.id.txtAuditPass, true)
                holder.setGone(R.id.txtToAudit, true)
                holder.setGone(R.id.txtAuditNotPass, false)
                holder.setGone(R.id.labelRealName, true)
                holder.setGone(
                    R.id.txtReAudit, false
                )
            }

            2 -> {
                // Under status 2 the pass label is shown only for ID types other than
                // ChineseMainland, while the real-name label and the re-audit link are shown for
                // every type.
                holder.setGone(
                    R.id.txtAuditPass,
                    item.id_type == IdType.ChineseMainland.type
                )
                holder.setGone(R.id.txtToAudit, true)
                holder.setGone(R.id.txtAuditNotPass, true)
                holder.setGone(R.id.labelRealName, false)
                holder.setGone(
                    R.id.txtReAudit, false
                )
            }

            1 -> {
                // Status 1 shows only the pending label and also hides the re-audit link.
                holder.setGone(R.id.txtAuditPass, true)
                holder.setGone(R.id.txtToAudit, false)
                holder.setGone(R.id.txtAuditNotPass, true)
                holder.setGone(R.id.labelRealName, true)
                holder.setGone(
                    R.id.txtReAudit, true
                )
            }

            0 -> {
                holder.setGone(R.id.txtAuditPass, true)
                holder.setGone(R.id.txtToAudit, true)
                holder.setGone(R.id.txtAuditNotPass, true)
                holder.setGone(R.id.labelRealName, false)
                holder.setGone(
                    R.id.txtReAudit, false
                )
            }
        }
        // The three face-verify views apply only to the ChineseMainland ID type. For that type,
        // face_status 1 shows the pass label, and face_status 0 shows the not-pass label and the
        // verify button. Example: ChineseMainland with face_status 0 hides txtFaceVerifyPass and
        // shows txtFaceVerifyNotPass and btnVerifyFace. Any other face_status value shows all
        // three views.
        holder.setGone(
            R.id.txtFaceVerifyPass, (item.id_type != IdType.ChineseMainland.type
                    || item.face_status == 0)
        )
        // Both face labels take the same face_status_name text, and visibility alone decides which
        // one the user sees.
        holder.setText(R.id.txtFaceVerifyPass, item.face_status_name)
        holder.setGone(
            R.id.txtFaceVerifyNotPass,
            (item.id_type != IdType.ChineseMainland.type
                    || item.face_status == 1)
        )
        holder.setText(R.id.txtFaceVerifyNotPass, item.face_status_name)
        holder.setGone(
            R.id.btnVerifyFace,
            (item.id_type != IdType.ChineseMainland.type
                    || item.face_status == 1)
        )
    }
}
