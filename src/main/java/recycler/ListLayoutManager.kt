/*
 * Reads width, children and horizontal padding live from the parent on every call; nothing is
 * cached.
 */
package recycler

import android.view.ViewGroup

/** Lays out the children of a list's [parent]. */
class ListLayoutManager(private val parent: ViewGroup) {
  val width: Int
    get() = parent.width

  fun childAt(index: Int) = parent.getChildAt(index)

  fun leftPadding() = parent.paddingLeft

  fun rightPadding() = parent.paddingRight
}
