/*
 * Lets layout code read the edges of children and parent without knowing which axis they lie on;
 * getChildAt may return null.
 */
package recycler

import android.view.View

/** The bounds of a list's children and parent along its orientation. */
interface BoundsCallback {
  fun getChildAt(index: Int): View?

  fun getParentStart(): Int

  fun getParentEnd(): Int

  fun getChildStart(view: View): Int

  fun getChildEnd(view: View): Int
}
