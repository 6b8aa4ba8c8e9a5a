package cn.ixvoro.ixvaren.utils.optimustask

import java.util.concurrent.PriorityBlockingQueue

/**
 * Base of a queued task. A task runs in doTask and calls doNextTask when it is done, which
 * restores its state through finishTask and then signals the deferred queue the task manager
 * waits on. Tasks order by priority, higher first, then by sequence, lower first.
 */
abstract class OptimusTask : IOptimusTask {

    override var priority: TaskPriority = TaskPriority.DEFAULT

    override var sequence: Int = 0

    /** Expected run time in milliseconds; 0 when unknown. */
    override val duration: Long = 0L

    override val taskName: String
        get() = javaClass.simpleName

    private var deferred: PriorityBlockingQueue<Int>? = null

    override fun setDeferred(deferred: PriorityBlockingQueue<Int>) {
        this.deferred = deferred
    }

    override fun doNextTask() {
        finishTask()
        deferred?.add(sequence)
    }

    override fun compareTo(other: IOptimusTask): Int {
        val byPriority = other.priority.compareTo(priority)
        return if (byPriority != 0) byPriority else sequence.compareTo(other.sequence)
    }
}
