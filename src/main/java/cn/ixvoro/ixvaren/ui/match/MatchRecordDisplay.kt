package cn.ixvoro.ixvaren.ui.match

import cn.ixvoro.ixvaren.db.bean.PathRecord
import kotlinx.coroutines.CoroutineScope

/**
 * 生成在协程中展示路径记录的代码块
 *
 * @param pathRecord 存储详细的路径记录
 */
private fun MatchRecordActivity.displayRecord(pathRecord: PathRecord): suspend CoroutineScope.() -> Unit = {
    display(pathRecord)
}
