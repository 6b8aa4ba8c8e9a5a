package cn.ixvoro.ixvaren.rpc.dto

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 赛前检测目标达标数据：one row per signup id, holding the run's figures as JSON
 * (a RecordTargetJsonEntity written with GsonUtils).
 */
@Entity
class RecordTargetBean {
    @Id(assignable = true)
    var id: Long = 0
    var dataJson: String? = null
}
