/*
 * Extends PageBean with a read-only, nullable list of RunPerKMBean entries.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunPerKMListBean : PageBean(){
    val data: List<RunPerKMBean>? = null
}
