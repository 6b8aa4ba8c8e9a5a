/*
 * Builds one instance lazily with double-checked locking. The argument is used only for the first
 * creation. After that the creator is dropped and later arguments are ignored.
 */
package cn.ixvoro.ixvaren.utils

open class SingletonHolder<out T, in A>(creator: (A) -> T) {

  private var creator: ((A) -> T)? = creator

  @Volatile
  private var instance: T? = null

  fun getInstance(arg: A): T {
    val i = instance
    if (i != null) {
      return i
    }

    return synchronized(this) {
      val i2 = instance
      if (i2 != null) {
        i2
      } else {
        val created = creator!!(arg)
        instance = created
        creator = null
        created
      }
    }
  }

}
