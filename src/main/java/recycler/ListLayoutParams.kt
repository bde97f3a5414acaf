/*
 * Margin layout params plus a Rect for decoration insets, which starts at all zeros.
 */
package recycler

import android.graphics.Rect
import android.view.ViewGroup

/** A list child's layout params, with the insets of its item decorations. */
class ListLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
  val decorInsets = Rect()
}
