/*
 * Runs each submitted command at once on the calling thread, inside consume on a channel created
 * with the given capacity.
 */
package cn.ixvoro.ixvaren.manager

import java.util.concurrent.Executor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume

class ChannelExecutor(capacity:Int):Executor {
    private val channel = Channel<Any>(capacity)
    override fun execute(command: Runnable) =
        channel.consume {
            command.run()
        }
}
