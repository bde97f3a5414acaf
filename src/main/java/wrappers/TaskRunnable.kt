/*
 * Closes the target output when run; kind is ignored and a non-output target throws.
 */
package wrappers

import app.runnable.SurfaceOutput

/** Kind 1 closes a surface output. */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
  override fun run() {
    (target as SurfaceOutput).close()
  }
}
