package com.mapbox.maps

import android.content.Context
import android.util.TypedValue
import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Throws IllegalStateException once the referent has been collected; otherwise runs method on the
 * live object.
 */
fun <T, R> WeakReference<T>.call(method: T.() -> R): R = (get() ?: throw IllegalStateException()).method()

/**
 * Suspends until [block] resumes the continuation; the returned [Cancelable] is cancelled
 * when the coroutine is cancelled.
 * */
suspend inline fun <E, V, T: Expected<E, V>> suspendMapboxCancellableCoroutine(
    crossinline block: (Continuation<T>) -> Cancelable
): T = suspendCancellableCoroutine { continuation ->
  block(continuation).apply {
    // Cancelling the coroutine also cancels the Mapbox operation started by block.
    continuation.invokeOnCancellation {
      cancel()
    }
  }
}

/**
 * Converts a dp value to pixels with the display density, in the receiver's number type (whole
 * types truncate). For example, 10 at density 2.0 gives 20 and 10f gives 20f.
 */
fun <T : Number> T.toDP(context: Context): T {
  val dp = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, toFloat(),
      context.resources.displayMetrics
  )
  return when (this) {
    is Int -> dp.toInt()
    is Long -> dp.toLong()
    is Double -> dp.toDouble()
    is Short -> dp.toInt().toShort()
    is Byte -> dp.toInt().toByte()
    else -> dp
  } as T
}
