package cn.ixvoro.ixvaren.livedata

/**
 * A value delivered through LiveData that should be handled once, e.g. the stored account that
 * fills the login field only the first time.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The content the first time it is read, null afterwards.
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /**
     * The content, whether it has been handled or not.
     */
    fun peekContent(): T = content
}
