/*
 * Holds the latest main activity; reading it before any onCreate throws.
 */
package shared

import app.MainActivity

object ActivityAccess {
  /** Set when the main activity is created. */
  lateinit var activity: MainActivity

  fun mainActivity(): MainActivity = activity
}
