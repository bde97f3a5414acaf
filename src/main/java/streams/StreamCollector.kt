/*
 * Receives stream values one at a time and may suspend between them.
 */
package streams

interface StreamCollector {
  suspend fun emit(value: Any?)
}
