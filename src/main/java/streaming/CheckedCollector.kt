/*
 * Guards a collector: emit forwards a value only while the collector is not released, and only
 * from the exact coroutine context given at construction. Any other case fails check with
 * IllegalStateException.
 */
package streaming

import streams.StreamCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** Passes emissions on to [collector] from the coroutine context it is bound to, until it is released. */
class CheckedCollector(private val collector: StreamCollector, private val context: CoroutineContext) : StreamCollector {
  private var released = false

  override suspend fun emit(value: Any?) {
    check(!released) { "Emission after the stream's block ended." }
    // The comparison covers whole contexts, so a different Job on the same dispatcher also fails.
    check(coroutineContext == context) { "Emission from another coroutine context than the collector's." }
    collector.emit(value)
  }

  fun release() {
    released = true
  }
}
