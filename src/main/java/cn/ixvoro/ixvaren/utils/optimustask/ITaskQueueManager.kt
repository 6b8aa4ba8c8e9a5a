/*
 * Contract for a store of IOptimusTask items that callers add to, query or remove by name or
 * instance, and clear.
 */
package cn.ixvoro.ixvaren.utils.optimustask

interface ITaskQueueManager {
    val taskQueue: Collection<IOptimusTask>
    val taskQueueSize: Int

    fun addTask(task: IOptimusTask) :Boolean

    fun hasTask(taskName: String): Boolean

    fun hasTask(task: IOptimusTask): Boolean

    fun removeTask(task: IOptimusTask)

    fun removeTask(taskName: String)

    fun clearTaskQueue()
}
