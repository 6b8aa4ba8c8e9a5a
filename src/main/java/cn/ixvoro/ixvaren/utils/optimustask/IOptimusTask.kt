/*
 * Contract for a comparable, prioritised task with a name, duration and sequence, run through
 * doTask, doNextTask and finishTask.
 */
package cn.ixvoro.ixvaren.utils.optimustask

import java.util.concurrent.PriorityBlockingQueue

interface IOptimusTask : Comparable<IOptimusTask> {

    var priority: TaskPriority

    fun setDeferred(deferred: PriorityBlockingQueue<Int>)

    val duration: Long

    val taskName: String

    var sequence: Int

    fun doTask()

    fun doNextTask()

    fun finishTask()

}
