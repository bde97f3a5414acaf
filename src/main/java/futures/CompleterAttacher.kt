/*
 * Gives a future chain its completer and returns a description of it.
 */
package futures

interface CompleterAttacher {
  fun attachCompleter(completer: ResultCompleter): Any
}
