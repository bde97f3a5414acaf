/*
 * done starts false; only notifyDone sets it, and nothing here resets it.
 */
package work

/** Owns pieces of work and knows when they are done. */
class WorkRegistry {
  var done = false

  fun notifyDone() {
    done = true
  }
}
