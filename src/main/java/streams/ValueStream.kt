/*
 * Stream that pushes its values into the collector passed to collect.
 */
package streams

interface ValueStream {
  suspend fun collect(collector: StreamCollector)
}
