package com.dortaza.androidbasic.interfaces

/**
 * Lifecycle events a page hands on to its parts (view holders and other components).
 */
interface LifeCycleListener {
    fun onCreate()
    fun onStart()
    fun onReStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
